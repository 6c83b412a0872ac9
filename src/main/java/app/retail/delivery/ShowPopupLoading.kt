/*
 * Carries whether a loading popup should show; it defaults to true.
 */
package app.retail.delivery

data class ShowPopupLoading(val shouldShow: Boolean = true)
