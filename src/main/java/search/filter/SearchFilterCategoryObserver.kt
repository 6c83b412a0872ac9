/*
 * Feeds values into a SearchFilterCategoryView, choosing how to read them by the kind fixed at
 * construction: kind 0 treats them as a selected index, any other kind as CategoryData to bind.
 */
package search.filter

import androidx.lifecycle.Observer
import app.dispatch.StringRes2
import search.model.CategoryData

internal class SearchFilterCategoryObserver(
    private val categoryView: SearchFilterCategoryView,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (this.kind) {
            0 -> {
                // A value that is not an Int here throws ClassCastException.
                val value = t as Int
                // The title is reset to "all" before the selection list is updated with the
                // received value.
                this.categoryView.titleView.setText(StringRes2.search_filter_category_all)
                this.categoryView.updateSelection(
                    this.categoryView.categoryList,
                    value
                )
            }
            else -> {
                // Any kind other than 0 expects CategoryData and throws ClassCastException
                // otherwise.
                val categoryData = t as CategoryData
                this.categoryView.bindCategories(categoryData)
            }
        }
    }
}
