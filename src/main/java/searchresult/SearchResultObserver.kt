/*
 * Turns each value a search result view model's LiveData posts into changes on the search result
 * fragment's views, one observer per piece, chosen by the number it was built with. Every value
 * arrives untyped and is cast for its case, so null or a value of another type is dropped without
 * touching the screen. Type 7 draws nothing; it hands the filter sheet's option on to the view
 * model, which reloads the result.
 */
package searchresult

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.productcard.ProductCardEntity
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.ui.StackLayout
import app.dispatch.StringRes2
import search.filter.SearchFilterOption

/**
 * Draws one piece of the search result view model on the search result screen; [type] picks
 * which: 0 the product cards, 1 the suggested keywords, 2 loading, 3 the result count, 4 the
 * empty result, 5 the filter tags, 6 the filter bar, 7 the option the filter sheet applies.
 */
class SearchResultObserver(
    private val fragment: SearchResultFragment,
    private val type: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Values that arrive while the fragment has no view are ignored, so no view field is
        // touched then.
        if (fragment.view == null) return
        when (type) {
            0 -> {
                val cards = value as? List<ProductCardEntity> ?: return
                // The whole list is replaced, since the view model posts every card loaded so far,
                // not just the new page.
                fragment.categoryAdapter.clearItems()
                fragment.categoryAdapter.addItems(cards)
            }
            1 -> {
                val keywords = value as? List<String> ?: return
                // The keyword chips are rebuilt from scratch, so keywords from an earlier post
                // never linger.
                fragment.hotSuggestView.removeAllViews()
                for (keyword in keywords) {
                    fragment.hotSuggestView.addView(TextView(fragment.requireContext()).apply {
                        text = keyword
                        // Tapping a keyword makes it the search keyword and then refreshes the
                        // result with it.
                        setOnClickListener { fragment.viewModel.keyword.value = keyword; fragment.onRefresh() }
                    }, StackLayout.StackLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
                fragment.hotSuggestLayout.visibility = if (keywords.isEmpty()) View.GONE else View.VISIBLE
            }
            2 -> {
                val loading = value as? Boolean ?: return
                fragment.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                // Only the end of a load stops the pull-to-refresh spinner.
                if (!loading) {
                    fragment.stopRefreshing()
                }
            }
            3 -> {
                val count = value as? Int ?: return
                fragment.countTitleView.text = fragment.getString(StringRes2.search_result_count, count)
            }
            4 -> {
                val empty = value as? Boolean ?: return
                fragment.emptyImageView.visibility = if (empty) View.VISIBLE else View.GONE
                fragment.emptyPoweredByView.visibility = if (empty) View.VISIBLE else View.GONE
                fragment.salePageListLayout.visibility = if (empty) View.GONE else View.VISIBLE
            }
            5 -> {
                val tags = value as? List<SelectedItemTag> ?: return
                // With 3 tags the button reads the filter label followed by "(3)".
                fragment.filterButton.text = if (tags.isEmpty()) {
                    fragment.getString(StringRes2.search_filter)
                } else {
                    fragment.getString(StringRes2.search_filter) + "(" + tags.size + ")"
                }
            }
            7 -> {
                val option = value as? SearchFilterOption ?: return
                // The view model keeps the option and reloads the first page with it.
                fragment.viewModel.applyFilter(option)
            }
            else -> {
                val shown = value as? Boolean ?: return
                fragment.filterLayout.visibility = if (shown) View.VISIBLE else View.GONE
            }
        }
    }
}
