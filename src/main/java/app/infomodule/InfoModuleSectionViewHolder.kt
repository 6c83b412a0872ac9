package app.infomodule

import android.view.View
import app.infomodule.detail.InfoModuleBaseViewHolder
import infomodule.InfoModuleItem

/**
 * The header row (view type 1) that opens the linked products under an info module's content; its
 * layout is fixed, so binding has nothing to fill in.
 */
class InfoModuleSectionViewHolder(view: View) : InfoModuleBaseViewHolder(view) {

    override fun bind(infoModuleItem: InfoModuleItem, position: Int) {
        // The section row carries no data (InfoTextItem); its text comes from the layout.
    }
}
