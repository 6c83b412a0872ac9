package infolist

import app.infomodule.model.InfoModule
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment
import inforecommend.OnInfoModuleClickListener
import navigation.InfoModuleRouter

/**
 * Taps on the rows of an info module list: opens the tapped article, album or video on its detail
 * page.
 */
class ListActionDispatcher(private val fragment: InfoModuleListFragment) : OnInfoModuleClickListener {

    override fun onInfoModuleClick(m: InfoModule?) {
        // A null module is ignored and causes no navigation.
        m?.let {
            InfoModuleRouter.build(it.type, it.id, fragment.presenter).navigate(fragment.activity)
        }
    }
}
