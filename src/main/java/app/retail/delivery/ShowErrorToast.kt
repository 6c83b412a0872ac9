/*
 * Value holding message text; two instances are equal when their messages match.
 */
package app.retail.delivery

data class ShowErrorToast(val message: String)
