package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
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
        setContentView(R.layout.shoppingcart_main_activity)
        val toolbar = findViewById<Toolbar>(R.id.activity_main_toolbar)
        setSupportActionBar(toolbar)
        setActionBarTitleRes(R.string.shoppingcart_shipping_other_option)
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener(BackClickListener(this))
        if (bundle == null) {
            val fragment = ShoppingCartDeliveryOtherOptionFragment().apply { arguments = intent.extras }
            supportFragmentManager.beginTransaction().add(R.id.shoppingcart_content_frame, fragment).commit()
        }
    }
}
