package app.infomodule.list

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.infomodule.model.InfoModule
import infoadapter.CouponDataSource

/**
 * The info module list screen as InfoModuleListPresenter drives it: the loaded modules, the
 * adapter showing them, the list and its empty view, and the screen's context for dialogs.
 */
interface InfoModuleListView {

    var infoModules: List<InfoModule>

    val adapter: CouponDataSource

    val emptyView: View

    val recyclerView: RecyclerView

    fun getContext(): Context?
}

/** The screen's context, for the dialogs the presenter shows; the screen must be attached. */
val InfoModuleListView.context: Context
    get() = requireNotNull(getContext())
