/*
 * A separate class from the nested interface of the same name in CheckSalePageView. Codes 0, 2 and
 * 4 open login through the view; any other code calls onRetry.
 */
package app.shoppingcart.checksalepage

import android.content.DialogInterface

class DialogButtonClickListener(private val presenter: CheckSalePagePresenter2,
                                private val action: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0, 2, 4 -> presenter.view.navigateToLogin()
            else -> presenter.onRetry()
        }
    }
}
