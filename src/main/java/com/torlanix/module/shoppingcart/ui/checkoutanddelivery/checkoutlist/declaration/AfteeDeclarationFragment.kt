/*
 * Shows the Aftee payment declaration as a page with an action bar. onCreateView builds the
 * declaration text with clickable links, and onStart sets the page title. onActivityCreated
 * prepares the content page only when the host is a ContentFragmentHolderActivity.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.shoppingcart.R
import payment.view.AfteePaymentView

internal class AfteeDeclarationFragment : ActionBarFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? ContentFragmentHolderActivity)?.run { setupContentPage() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is passed only for layout params. attachToRoot is false because the
        // fragment manager adds the returned view itself.
        val view = inflater.inflate(
            R.layout.aftee_declaration_fragment,
            container,
            false
        )

        view.findViewById<TextView?>(R.id.afteeDeclaration)!!.run {
            text = AfteePaymentView.buildDeclaration(context).append("\n\n")
            // Without this movement method, links in the declaration text would not respond to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        setActionBarTitle(getString(R.string.shoppingcart_declaration_title))
    }
}
