/*
 * Drives the search screens against the server's data. The tests cover the hot keywords reached
 * from the bottom bar, suggestions while typing, the empty-result view and its fallback keywords,
 * the history across freshly built search pages, and the result's filter sheet by price and by
 * category. The first test reaches the search page from home(), and the others build it directly
 * with Robolectric. inFilterSheet is the shared setup for both filter tests: it runs the "best
 * seller" search, opens the filter sheet and hands the result activity and the sheet fragment to
 * the test's lambda.
 */
package com.torlanix

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.AppRun.follow
import com.torlanix.AppRun.home
import com.torlanix.AppRun.idleUntil
import com.torlanix.AppRun.texts
import com.torlanix.search.SearchPageActivity
import com.torlanix.search.SearchPageFragment
import com.torlanix.search.SearchViewNavContentsActivity
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.filter.SearchFilterCategoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Search: the bottom bar's search tab shows the shop's hot keywords; a keyword shows the products
 * the stand-in finds for it, an unknown one the no-result message; typing shows suggestions; a
 * search is kept in the history, which can be cleared; the filter sheet's category narrows the result.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Closes the screens each test opened, so history and result screens do not leak into the next
     * test.
     */
    @After
    fun leaveScreens() = AppRun.leaveScreens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppRun.server
        }
    }

    private val server get() = AppRun.server
    /**
     * Cast to String so the titles compare with the texts read from the views.
     */
    private fun title(id: Long) = server.state().product(id)["title"] as String
    /**
     * single() fails if the page holds no search fragment or more than one.
     */
    private fun searchPage(page: SearchPageActivity) =
        page.supportFragmentManager.fragments.filterIsInstance<SearchPageFragment>().single()

    private fun view(root: View, text: String): View {
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // first() throws when nothing matches; when several match, the first in traversal order is
        // taken.
        return found.first()
    }

    @Test
    fun theSearchTabsHotKeywordShowsItsProducts() {
        val main = home()
        main.findViewById<View>(app.dispatch.IdRes2.navigation_search)!!.performClick()
        val page = follow(main, SearchPageActivity::class.java)
        // The keywords load from the server; Gift card is waited on before all four are checked.
        idleUntil { texts(page).contains("Gift card") }
        assertTrue(texts(page).containsAll(listOf("Popular searches", "Skillet", "Mug", "Lamp", "Gift card")))

        view(page.window.decorView, "Skillet").performClick()
        val result = follow(page, SearchViewNavContentsActivity::class.java)
        idleUntil { texts(result).contains(title(101)) }
        // Skillet matches one product: 101 shows with a count of 1, and 102 does not.
        assertTrue(texts(result).containsAll(listOf(title(101), "1 products")))
        assertFalse(texts(result).contains(title(102)))
        assertEquals(View.GONE, result.findViewById<View>(app.dispatch.IdRes2.search_empty_img)!!.visibility)
    }

    @Test
    fun typingSuggestsAndASearchIsKeptInTheHistoryUntilCleared() {
        val page = Robolectric.buildActivity(SearchPageActivity::class.java).setup().get()
        // submit=false only types the query, which brings suggestions instead of a result page.
        searchPage(page).searchView.setQuery("mug", false)
        idleUntil { texts(page).contains(title(104)) }
        assertTrue(texts(page).contains(title(104)))

        // An unknown keyword finds nothing.
        searchPage(page).searchView.setQuery("teapot", true)
        val result = follow(page, SearchViewNavContentsActivity::class.java)
        // A local function, so each check reads the view again after the screen has updated.
        fun noResult() = result.findViewById<View>(app.dispatch.IdRes2.search_empty_img)!!
        idleUntil { noResult().visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, noResult().visibility)
        assertTrue(texts(noResult()).contains("No products match your search."))
        // It suggests the shop's hot keywords instead; one of them searches again.
        idleUntil { texts(result).contains("Mug") }
        // The fallback keyword searches again on the same result screen, and the empty view is
        // then hidden.
        view(result.window.decorView, "Mug").performClick()
        idleUntil { texts(result).contains(title(104)) }
        assertEquals(View.GONE, noResult().visibility)

        // A freshly built search page reads the stored history, so the teapot search from above is
        // listed.
        val again = Robolectric.buildActivity(SearchPageActivity::class.java).setup().get()
        idleUntil { texts(again).contains("teapot") }
        assertTrue(texts(again).containsAll(listOf("Recent searches", "teapot")))
        view(again.window.decorView, "Clear search history").performClick()
        idleUntil { !texts(again).contains("teapot") }
        assertFalse(texts(again).contains("teapot"))
        // A third page also lacks it, which shows the clear reached the stored history and not
        // just this screen's list.
        assertFalse(texts(Robolectric.buildActivity(SearchPageActivity::class.java).setup().get()).contains("teapot"))
    }

    /** Searches "best seller" (two products) and opens the result's filter sheet; [use] gets the result and the sheet. */
    private fun inFilterSheet(use: (Activity, Fragment) -> Unit) {
        val page = Robolectric.buildActivity(SearchPageActivity::class.java).setup().get()
        searchPage(page).searchView.setQuery("best seller", true)
        val result = follow(page, SearchViewNavContentsActivity::class.java)
        idleUntil { texts(result).contains(title(201)) }
        // "best seller" matches 101 and 201, two products; both filter tests narrow this baseline.
        assertTrue(texts(result).containsAll(listOf(title(101), title(201), "2 products")))

        result.findViewById<View>(app.dispatch.IdRes2.salepage_list_filter_button)!!.performClick()
        val results = (result as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single()
        // The sheet is a child fragment of the result fragment under the tag SearchFilter, so the
        // wait looks for it there.
        idleUntil { results.childFragmentManager.findFragmentByTag("SearchFilter") != null }
        use(result, results.childFragmentManager.findFragmentByTag("SearchFilter")!!)
    }

    @Test
    fun theFilterSheetsPriceRangeNarrowsTheResult() = inFilterSheet { result, sheet ->
        fun lowest() = AppRun.find(sheet.requireView(), EditText::class.java)?.takeIf { it.hint == "Lowest price" }
        idleUntil { lowest() != null }
        // A lower bound of 1500 keeps 201 and drops 101, leaving 1 product.
        lowest()!!.setText("1500")
        view(sheet.requireView(), "Confirm").performClick()

        idleUntil { !texts(result).contains(title(101)) }
        assertTrue(texts(result).containsAll(listOf(title(201), "1 products")))
    }

    @Test
    fun theFilterSheetsCategoryNarrowsTheResult() = inFilterSheet { result, sheet ->
        fun categories() = sheet.childFragmentManager.fragments.filterIsInstance<SearchFilterCategoryFragment>().singleOrNull()?.view
        idleUntil { categories()?.let { texts(it).contains("Home") } == true }
        assertTrue(texts(categories()!!).containsAll(listOf("All", "Kitchen", "Home")))
        view(categories()!!, "Home").performClick()
        // Waits until the chosen category is the first text shown before confirming.
        idleUntil { texts(categories()!!).first() == "Home" }
        view(sheet.requireView(), "Confirm").performClick()

        idleUntil { !texts(result).contains(title(101)) && texts(result).contains(title(201)) }
        assertTrue(texts(result).containsAll(listOf(title(201), "1 products")))
        assertFalse(texts(result).contains(title(101)))
        // Also checks the request itself: a search call carrying shopCategoryId 20 in its body or
        // its URL-decoded query. The two are joined so the check holds for either.
        assertTrue(server.received().any {
            it.operationName == "android_searchProductByKeyword" && (it.body.orEmpty() + java.net.URLDecoder.decode(it.query.orEmpty(), "UTF-8")).contains("\"shopCategoryId\":20")
        })
    }
}
