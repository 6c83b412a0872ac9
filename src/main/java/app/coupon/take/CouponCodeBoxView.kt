package app.coupon.take

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import app.coupon5.StringRes2
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData.MemberCouponSetupItem
import routing.AppRouter

/**
 * The coupon code box above a coupon list: a code field and a redeem button that hands the code
 * to its presenter, a progress while the code is taken, and the outcome as a short message.
 */
class CouponCodeBoxView(context: Context) : CouponListModel(context) {

    private val codeField = EditText(context)
    private val submitButton = Button(context)
    private val progress = ProgressBar(context)
    private var presenter: CouponCodeView? = null

    init {
        orientation = HORIZONTAL
        codeField.setHint(StringRes2.coupon_code_hint)
        codeField.setSingleLine()
        submitButton.setText(StringRes2.coupon_code_submit)
        progress.visibility = View.GONE
        addView(codeField, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(submitButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        submitButton.setOnClickListener {
            val code = codeField.text.toString().trim()
            if (code.isNotEmpty()) {
                presenter?.submitCouponCode(code)
            }
        }
    }

    override fun setPresenter(presenter: CouponCodeView) {
        this.presenter = presenter
    }

    override fun initView(isEditable: Boolean) {
        codeField.isEnabled = isEditable
        submitButton.isEnabled = isEditable
    }

    override fun showLoading() {
        progress.visibility = View.VISIBLE
        submitButton.isEnabled = false
    }

    override fun hideLoading() {
        progress.visibility = View.GONE
        submitButton.isEnabled = true
    }

    override fun showTakeCouponError(errorCode: String) {
        hideLoading()
        Toast.makeText(context, errorCode.ifEmpty { context.getString(StringRes2.coupon_code_failed) }, Toast.LENGTH_LONG).show()
    }

    override fun showError() {
        hideLoading()
        Toast.makeText(context, StringRes2.coupon_code_failed, Toast.LENGTH_LONG).show()
    }

    /** A gift coupon taken by its code: the server's message, else the taken message. */
    override fun showGiftCouponResult(message: String?, item: MemberCouponSetupItem?) {
        codeField.text.clear()
        Toast.makeText(context, if (message.isNullOrEmpty()) context.getString(StringRes2.coupon_code_taken) else message, Toast.LENGTH_LONG).show()
    }

    override fun showCouponTaken() {
        codeField.text.clear()
        Toast.makeText(context, StringRes2.coupon_code_taken, Toast.LENGTH_LONG).show()
    }

    /** A guest's code is kept by the presenter; the login page opens so it can be taken after. */
    override fun goToLogin() {
        AppRouter.loginRoute().navigate(context, null)
    }
}
