package action

import shareaction.ShareListener

/**
 * A share action a screen hands to its action bar's share button: run when the button is tapped.
 */
interface ClickAction : ShareListener, Runnable {
    override fun onShare() {
        run()
    }
}
