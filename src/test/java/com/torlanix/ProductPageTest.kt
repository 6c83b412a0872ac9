package com.torlanix

import android.os.Looper
import com.torlanix.AppRun.find
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product page as a user opens it: a product card on the home screen's CMS page. */
@RunWith(RobolectricTestRunner::class)
class ProductPageTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    private val server get() = AppRun.server

    @Test
    fun tappingAProductCardOpensItsPage() {
        val main = AppRun.home()
        val title = server.state().product(101)["title"] as String
        val cms = { find(main.window.decorView, app.cms.data.CmsView::class.java)?.recyclerView }
        idleUntil { (cms()?.adapter?.itemCount ?: 0) > 0 }
        var card: ProductCardComponentView? = null
        for (position in 0 until cms()!!.adapter!!.itemCount) {
            cms()!!.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            card = cards(cms()!!).firstOrNull { title in texts(it) }
            if (card != null) break
        }
        card!!.findViewById<android.view.View>(res.R.id.cms_product_card_view)!!.performClick()
        val page = follow(main, ProductPageActivity::class.java)
        idleUntil { title in texts(page) }
        println("PAGE TEXTS: " + texts(page))
        assertTrue(title in texts(page))
    }

    private fun cards(view: android.view.View): List<ProductCardComponentView> = when (view) {
        is ProductCardComponentView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }
}
