package loginmode

/**
 * How a login button of the login screen looks: its text and colours.
 */
interface LoginAppMode {
    val text: CharSequence
    val textColor: Int
    val backgroundColor: Int
}
