package loginmain

/**
 * Navigation of the login and shopping cart flows: its [Listener] is told when the page that
 * checks the cart's sale pages is to be shown.
 */
class LoginMainNavigator {

    interface Listener {
        /** The data the cart check needs has arrived: show the check page. */
        fun showCheckSalePage()
    }
}
