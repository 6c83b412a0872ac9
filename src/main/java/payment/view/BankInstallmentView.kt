/*
 * Fills a payment entry for one installment option from a BankListWrapper. The icon is picked by
 * pay type and interest, the title is the display name, and the description and bulleted body come
 * from the bank list. A promotion strip is matched from a list of display settings by pay type.
 */
package payment.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.dispatch.R
import app.util2.toBulletedSpanned
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import payment.PayType
import price.ExchangedPriceReplacer.Companion.parseLocalCurrency

class BankInstallmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PaymentExpandableView(context, attrs, defStyleAttr) {

    /**
     * The bank count is passed as a String format argument, and the annotation silences lint's
     * format check for that call.
     */
    @SuppressLint("StringFormatInvalid")
    fun bindBankList(
        bankListWrapper: BankListWrapper,
        payTypeDisplaySettingDetailList: List<ShopPayTypeDisplaySettingDetail>
    ) {
        // Branch order matters here: a pay type equal to PayType.CathayPay's value, ignoring case,
        // gets the credit-card icon even when hasInterest is true.
        when {
            PayType.CathayPay.value.equals(
                bankListWrapper.payType,
                ignoreCase = true
            ) -> {
                icon.setImageResource(R.drawable.icon_delivery_creditcard)
            }
            bankListWrapper.hasInterest -> {
                icon.setImageResource(R.drawable.icon_delivery_staging)
            }
            else -> {
                icon.setImageResource(R.drawable.icon_delivery_zeropercent)
            }
        }
        title.text = bankListWrapper.displayName.parseLocalCurrency()
        // One bank shows its own name and disables expanding. Several banks show a count string
        // (three banks pass "3") and allow expanding. An empty list matches neither branch, so the
        // description and expandability stay as they were.
        when {
            bankListWrapper.bankList.size == 1 -> {
                descriptionText.apply {
                    visibility = View.VISIBLE
                    text = bankListWrapper.bankList[0]
                }
                setIsExpandable(false)
            }
            bankListWrapper.bankList.size > 1 -> {
                val size = bankListWrapper.bankList.size
                descriptionText.apply {
                    visibility = View.VISIBLE
                    text = this@BankInstallmentView.context.getString(
                        R.string.salepage_paymentmethod_installment_bank_count,
                        size.toString()
                    )
                }
                setIsExpandable(true)
            }
        }
        expandableContent.text = toBulletedSpanned(bankListWrapper.bankList)

        // Takes the first setting whose payTypeDef matches the pay type, ignoring case. With no
        // match, or with an end time already past, the promotion is hidden.
        val payTypeDisplaySetting = payTypeDisplaySettingDetailList.find {
            bankListWrapper.payType.equals(other = it.payTypeDef, ignoreCase = true)
        }

        if (null != payTypeDisplaySetting) {
            if (payTypeDisplaySetting.displayEndDateTime.timeLong > System.currentTimeMillis()) {
                showPromotion(
                    payTypeDisplaySetting.displayText,
                    payTypeDisplaySetting.colorCode,
                    payTypeDisplaySetting.linkUrl
                )
            } else {
                hidePromotion()
            }
        } else {
            hidePromotion()
        }
    }
}
