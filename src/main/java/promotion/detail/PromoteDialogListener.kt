package promotion.detail

import android.content.DialogInterface
import app.common.R_string_common
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import routing.AppRouter

/**
 * The buttons of the promote detail page's dialogs; [kind] tells them apart: 0 is the OK of a
 * message that ends the page, 2 opens the promotion list instead of this promotion, 4 is the OK of
 * an error dialog.
 */
class PromoteDialogListener(
    private val fragment: PromoteDetailFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        when (kind) {
            0 -> fragment.activity?.finish()
            2 -> {
                AppRouter.route(fragment.getString(R_string_common.scheme_promotion_list))
                    .navigate(fragment.context)
                fragment.activity?.finish()
            }
            else -> fragment.hideProgress()
        }
    }
}
