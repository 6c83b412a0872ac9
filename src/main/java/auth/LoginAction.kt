/*
 * An RxJava Action that, when run, either hides the login presenter's progress or tells a sidebar
 * loader listener its load finished, chosen by the kind fixed at construction.
 */
package auth

import io.reactivex.functions.Action
import sidebar2.SidebarLoader

class LoginAction : Action {
    val target: Any
    val kind: Int

    constructor(listener: SidebarLoader.SidebarLoaderListener) {
        target = listener
        kind = 2
    }

    constructor(presenter: LoginPresenter, kind: Int) {
        target = presenter
        this.kind = kind
    }

    override fun run() {
        // Kinds 0 and 1 need a LoginPresenter target; every other kind casts target to
        // SidebarLoaderListener, so a presenter must never be paired with another kind.
        when (kind) {
            0, 1 -> {
                (target as LoginPresenter).view.hideProgress()
                return
            }
            else -> {
                (target as SidebarLoader.SidebarLoaderListener).onLoadFinished()
                return
            }
        }
    }
}
