package sidebarview

import android.os.Bundle

/**
 * A sidebar tap waiting to be carried out once the drawer has closed: the target
 * ([navigateName] with [bundle]), the tapped row's [position], and whether it is still [pending].
 */
class PendingNavigation {
    var navigateName: String = ""
    var bundle: Bundle = Bundle()
    var position: Int = -1
    var pending: Boolean = false
}
