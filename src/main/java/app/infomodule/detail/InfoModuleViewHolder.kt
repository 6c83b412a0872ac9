package app.infomodule.detail

import infomodule.InfoModuleItem

/** A row holder of the info module detail list: shows the row at a position. */
interface InfoModuleViewHolder {
    fun bind(infoModuleItem: InfoModuleItem, position: Int)
}
