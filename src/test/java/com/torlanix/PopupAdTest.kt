package com.torlanix

import android.view.View
import com.torlanix.AppRun.home
import com.torlanix.AppRun.idleUntil
import com.torlanix.popupad.PopupAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home screen's pop-up ad: the shop's ad (from its CMS header) shows over the home screen as
 * often a day as its rule says, and its close button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PopupAdTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    private fun ad(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<PopupAd>().firstOrNull()

    @Test
    fun theShopsAdShowsOnceADayAndCloses() {
        AppRun.server.state().setShopField("popupAdOn", true)
        try {
            val main = home()
            idleUntil { ad(main)?.view != null }
            val ad = ad(main)!!
            assertEquals("Winter sale", ad.viewModel.popupAdWrapper.title)
            // A manually closed ad shows its close button; a tap closes it.
            assertEquals(View.VISIBLE, ad.binding.closeBtn.visibility)
            ad.binding.closeBtn.performClick()
            idleUntil { ad(main) == null }

            // Its rule shows it once a day: the next start today shows none.
            val again = home()
            idleUntil { again.mainViewModel.popupAdChecked }
            assertNull(ad(again))
        } finally {
            AppRun.server.state().setShopField("popupAdOn", false)
        }
    }
}
