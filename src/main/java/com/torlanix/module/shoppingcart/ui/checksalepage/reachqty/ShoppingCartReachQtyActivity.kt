package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.torlanix.activity.RetrofitActivity
import shoppingcart.R

/**
 * Opens a cart promotion's add-on page (the cart's reach-quantity link, its VIEW intent's scheme):
 * [ShoppingCartReachQtyFragment] with the link's extras as its arguments.
 */
class ShoppingCartReachQtyActivity : RetrofitActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shoppingcart_main_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.activity_main_toolbar))
        setActionBarTitle2(getString(R.string.shoppingcart_reachqty_title))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.shoppingcart_content_frame, ShoppingCartReachQtyFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
