package phoneverify

/**
 * The phone number input of the login screen, as its presenter and view see it.
 */
interface PhoneNumberInputPresenter {
    /** Shows the input again after the area around it changed. */
    fun refresh()

    /** The page around the input scrolled: the keyboard goes away. */
    fun onParentScrolled()

    /** The phone number typed in. */
    val phoneNumber: String

    /** The screen is paused: the keyboard goes away. */
    fun pause()

    /** Shows the input, ready for a number. */
    fun show()

    /** Empties the input. */
    fun clear()

    /** Puts [phoneNumber] into the input. */
    fun fill(phoneNumber: String)

    /** Shows [message] as the input's error. */
    fun showError(message: String)

    /** Takes away the error the input shows, if any. */
    fun clearError()
}
