/*
 * Two SKU dialog states; the view model maps Shown to its loading flag.
 */
package app.productcard

sealed class SkuDialogState {
    object SkuDialogShown : SkuDialogState()
    object SkuDialogHidden : SkuDialogState()
}
