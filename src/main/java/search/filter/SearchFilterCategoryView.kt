package search.filter

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch.StringRes2
import search.model.Category
import search.model.CategoryData

/**
 * The category page of the search filter sheet: a title naming the chosen category, then one row
 * per category; tapping a row picks it in the bound [SearchFilterViewModel].
 */
internal class SearchFilterCategoryView(context: Context) : LinearLayout(context) {

    val titleView: TextView = TextView(context).apply {
        setText(StringRes2.search_filter_category_all)
        setTypeface(typeface, Typeface.BOLD)
    }
    private val rowsLayout = LinearLayout(context).apply { orientation = VERTICAL }
    private var boundViewModel: SearchFilterViewModel? = null
    private var shownCategories: List<Category> = emptyList()

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(rowsLayout)
    }

    val viewModel: SearchFilterViewModel
        get() = checkNotNull(boundViewModel)

    /** The categories listed, in row order. */
    val categoryList: List<Category>
        get() = shownCategories

    fun setViewModel(viewModel: SearchFilterViewModel) {
        boundViewModel = viewModel
    }

    /** Lists [categories], none of them picked yet. */
    fun setCategories(categories: List<Category>) {
        updateSelection(categories, -1)
    }

    fun bindCategories(categoryData: CategoryData) {
        setCategories(categoryData.categories)
    }

    /**
     * Lists [categories] with the one at [index] picked and named in the title; an index outside
     * the list picks none.
     */
    fun updateSelection(categories: List<Category>, index: Int) {
        shownCategories = categories
        rowsLayout.removeAllViews()
        categories.forEachIndexed { position, category ->
            rowsLayout.addView(TextView(context).apply {
                text = category.categoryName
                isSelected = position == index
                setTypeface(typeface, if (position == index) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener { boundViewModel?.setSelectedIndex(position) }
            })
        }
        categories.getOrNull(index)?.let { titleView.text = it.categoryName }
    }
}
