/*
 * Click handler for the sale page history screen, whose type picks the action: type 0 sends the
 * user home, and any other type shows a confirmation dialog for clearing the history. The dialog's
 * positive button goes to a DialogClickHandler that wraps the fragment, and no listener is set for
 * the negative button.
 */
package app.valnevik

import android.os.Bundle
import android.view.View
import app.dispatch.DialogClickHandler
import app.dispatch.StringRes2
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment
import common.StringRes
import d3.SalePageNavigator

class ValneVikClickListener(
    private val fragment: SalePageListHistoryFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                SalePageNavigator.navigateToHome(fragment.requireContext())
            }
            else -> {
                // Asks for confirmation before clearing the history
                val activity = fragment.activity!!
                val positiveButtonText = activity.getString(StringRes.ok)
                val negativeButtonText = activity.getString(StringRes.cancel)

                val title = activity.getString(StringRes2.history_dialog_clear_title)
                val message = activity.getString(StringRes2.history_dialog_clear_message)
                val clickHandler = DialogClickHandler(fragment)

                val dialog = QuestionDialogFragment()
                val bundle = Bundle()
                bundle.putString("title", title)
                bundle.putString("message", message)
                bundle.putString("positiveButtonText", activity.getString(StringRes2.ok))
                bundle.putString("negativeButtonText", activity.getString(StringRes2.cancel))
                dialog.arguments = bundle
                dialog.positiveListener = clickHandler
                dialog.negativeListener = null
                // The dialog is shown through the activity's fragment manager under a fixed tag,
                // so it can be looked up by that tag.
                dialog.show(activity.supportFragmentManager, "com.torlanix.dialog.questionDialog")
            }
        }
    }
}
