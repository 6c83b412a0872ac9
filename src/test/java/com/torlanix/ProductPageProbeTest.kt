package com.torlanix

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.AppRun.texts
import com.torlanix.product.ProductPageActivity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductPageProbeTest {
    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppRun.server }
    }

    @Test
    fun probe() {
        AppRun.home()
        val intent = (app.nav.AppNavigator.createProductPageDestination(101) as app.launcher.ActivityDestination).let {
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductPageActivity::class.java).putExtras(it.bundle!!)
        }
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
        AppRun.idleUntil { "Cast Iron Skillet 26 cm" in texts(page) }
        println("HOT " + page.salePageDetail?.items)
        fun lists(v: android.view.View): List<RecyclerView> = when (v) {
            is RecyclerView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { lists(v.getChildAt(it)) }
            else -> emptyList()
        }
        for (list in lists(page.window.decorView)) {
            println("LIST " + list.javaClass.name + " items=" + list.adapter?.itemCount)
            for (i in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(i); shadowOf(Looper.getMainLooper()).idle()
                val vh = list.findViewHolderForAdapterPosition(i)
                println("  $i ${vh?.javaClass?.simpleName} ${vh?.itemView?.let { texts(it) }}")
            }
        }
    }
}
