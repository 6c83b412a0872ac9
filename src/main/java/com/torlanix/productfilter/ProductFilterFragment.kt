package com.torlanix.productfilter

import android.graphics.Typeface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.R
import app.dispatch.StringRes2
import com.torlanix.search.result.filter.SearchFilterKind
import filter.FilterOption
import filter.SalePageFilterAble
import productwrapper.ProductFilterWrapper
import search.filter.PRICE_MIN

/**
 * The list of a product filter sheet: each section's title and its items as check boxes (the price
 * range's as the two prices to type). The
 * sections come from the hosting sheet (a [ProductFilterContract] or a [ProductFilterProvider]);
 * the choices live in the sheet's [ProductFilterViewModel].
 */
class ProductFilterFragment : Fragment() {

    /** The height of the list in pixels; 0 leaves it to the sheet's layout. */
    var contentHeight: Int = 0

    private lateinit var viewModel: ProductFilterViewModel
    private lateinit var sectionsLayout: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        sectionsLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (contentHeight > 0) contentHeight else ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(sectionsLayout)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sheet = requireParentFragment()
        // Shared with the sheet, whose buttons confirm or clear the choices made here.
        viewModel = ViewModelProvider(sheet).get(ProductFilterViewModel::class.java)
        val factory = (sheet as? ProductFilterContract)?.createFilterAdapter()
            ?: (sheet as? ProductFilterProvider)?.createPresenter()
        factory?.let { viewModel.bind(it) }

        viewModel.sections.observe(viewLifecycleOwner) { showSections(it) }
        // A sale page list's option goes to the list the sheet was opened from.
        viewModel.confirmedState.observe(viewLifecycleOwner) { state ->
            val option = state as? FilterOption ?: return@observe
            (sheet.parentFragment as? SalePageFilterAble)?.onFilterOptionSelected(option)
        }
    }

    private fun showSections(sections: List<ProductFilterWrapper.FilterSection>) {
        val context = sectionsLayout.context
        sectionsLayout.removeAllViews()
        sections.forEachIndexed { sectionIndex, section ->
            sectionsLayout.addView(TextView(context).apply {
                text = section.title
                setTypeface(typeface, Typeface.BOLD)
            })
            if (section.kind == SearchFilterKind.Price.value) section.items.forEach { item ->
                sectionsLayout.addView(EditText(context).apply {
                    setText(item.name)
                    setHint(if (item.id == PRICE_MIN) R.string.search_filter_price_min else R.string.search_filter_price_max)
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                    doAfterTextChanged { viewModel.type(sectionIndex, item.id, it.toString()) }
                })
            } else section.items.forEach { item ->
                sectionsLayout.addView(CheckBox(context).apply {
                    text = item.name
                    isChecked = item.isSelected
                    setOnClickListener { viewModel.toggle(sectionIndex, item.id) }
                })
            }
        }
        if (viewModel.canLoadMore) {
            sectionsLayout.addView(TextView(context).apply {
                setText(StringRes2.product_filter_show_more)
                setOnClickListener { viewModel.loadMore() }
            })
        }
    }
}
