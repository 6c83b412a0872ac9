package telrinex.reminder

/**
 * The order reminder bar's trailing control: a close button with its [text] (else the expand
 * chevron), and whether tapping the text opens the shop information page.
 */
data class MegaMenuState(
    val showClose: Boolean,
    val text: CharSequence?,
    val clickable: Boolean
)
