package com.torlanix.router

import android.app.Application
import app.page.SalePageListFilter
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.SalePageListFragmentArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rule that turns a shop's category link into the category's sale page list, which the
 * category and CMS jobs open links through. The app's Application class is not in the build yet,
 * so this runs on a plain Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SalePageListUrlDeterminerTest {

    /** The host the stand-in of other tests set, given back after each test. */
    private var standIn: String? = null

    @Before
    fun pointHostsAtTheShop() {
        standIn = System.getProperty("app.server.host")
        System.setProperty("app.server.host", "shop.test")
    }

    @After
    fun clearHost() {
        standIn?.let { System.setProperty("app.server.host", it) } ?: System.clearProperty("app.server.host")
    }

    @Test
    fun categoryLinkOnTheShopHostOpensThatCategoryInItsListMode() {
        val url = "https://shop.test/v2/official/salepagecategory/12?m=s"
        assertTrue(SalePageListUrlDeterminer.check(url))

        val meta = SalePageListUrlDeterminer.determine(url, RuntimeEnvironment.getApplication())!!
        val holder = ContentRedirectActivityArgs.fromBundle(meta.extras)
        assertEquals("com.torlanix.base.router.args.SalePageListFragment", holder.targetName)
        val list = SalePageListFragmentArgs.fromBundle(holder.targetArguments)
        assertEquals(12, list.categoryId)
        assertEquals(SalePageListFilter.s, list.listMode)
    }

    @Test
    fun idFollowedByLettersAndOtherHostsAreNotCategoryLinks() {
        assertFalse(SalePageListUrlDeterminer.check("https://shop.test/v2/official/salepagecategory/12abc"))
        assertFalse(SalePageListUrlDeterminer.check("https://other.example/v2/official/salepagecategory/12"))
    }
}
