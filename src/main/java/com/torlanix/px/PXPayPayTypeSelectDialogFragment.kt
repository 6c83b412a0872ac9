package com.torlanix.px

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import payment.pxpay.PXPayPayTypeView

/**
 * Lets the member pick how to pay with PXPay, member card or credit card; the view opens the
 * chosen card's page, and the dialog closes after either pick or on close.
 */
class PXPayPayTypeSelectDialogFragment : DialogFragment(), PXPayPayTypeView.PXPayPayTypeCallback {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PXPayPayTypeView(requireContext(), this, null)

    override fun onMemberCardClick() {
        dismiss()
    }

    override fun onCreditCardClick() {
        dismiss()
    }

    override fun onCloseClick() {
        dismiss()
    }
}
