/*
 * Declares a contract for a sheet that can be dismissed.
 */
package productsku.ui

interface SkuBottomSheet {
    fun dismiss()
}
