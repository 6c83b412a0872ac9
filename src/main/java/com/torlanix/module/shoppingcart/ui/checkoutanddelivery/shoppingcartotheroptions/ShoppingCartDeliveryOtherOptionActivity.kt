package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.dispatch.IdRes2
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import renvetro.BackClickListener

/**
 * The checkout's other delivery options (the scheme scheme_shoppingcart_delivery_other_potion):
 * holds a [ShoppingCartDeliveryOtherOptionFragment] opened with this activity's extras, under a
 * toolbar whose back button closes the page.
 */
class ShoppingCartDeliveryOtherOptionActivity : NyActionBarActivity() {

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val toolbar = Toolbar(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(FrameLayout(context).apply { id = IdRes2.content_frame })
        })
        setSupportActionBar(toolbar)
        setActionBarTitleRes(R.string.shoppingcart_shipping_other_option)
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener(BackClickListener(this))
        if (bundle == null) {
            val fragment = ShoppingCartDeliveryOtherOptionFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().add(IdRes2.content_frame, fragment).commit()
        }
    }
}
