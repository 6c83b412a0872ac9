package app.retail.delivery

/**
 * Data class to represent whether the loading progress bar should be shown.
 *
 * @param shouldShow true - the loading progress bar is visible
 *                   false - the loading progress bar is gone
 */
data class ShowProgressBar(val shouldShow: Boolean = true)
