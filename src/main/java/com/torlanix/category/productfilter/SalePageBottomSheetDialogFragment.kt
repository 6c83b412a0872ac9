/*
 * Hosts the product filter in a bottom sheet by embedding a ProductFilterFragment three quarters
 * of the screen tall, with close, confirm and clear controls wired to the shared
 * ProductFilterViewModel. As a ProductFilterProvider it also builds the filter repository, whose
 * reload step rebuilds a sale page list request from the parent host's presenter. That repository
 * uses the context captured in onAttach, so createPresenter must run after attachment.
 */
package com.torlanix.category.productfilter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterFragment
import com.torlanix.productfilter.ProductFilterProvider
import com.torlanix.productfilter.ProductFilterRepository
import com.torlanix.productfilter.ProductFilterViewModel
import filter.EmptyProductFilterLoader
import filter.ProductFilterHost
import filter.ProductFilterParams
import filter.ProductFilterRepositoryImpl
import category.salepagelist.SalePageListRequest as SalePageListParams
import category.salepagelist.initSalePageListData
import category.salepagelist.SalePageListPresenter
import theme.ThemeManager
import viewmodel.ViewModelProperty

class SalePageBottomSheetDialogFragment : NyBottomSheetDialogFragment(), ProductFilterProvider {

    private val productFilterViewModel: ProductFilterViewModel by ViewModelProperty(
        ProductFilterViewModel::class,
        this
    ) { ViewModelProvider.NewInstanceFactory() }
    /**
     * Set in onAttach and read by createPresenter; because it is lateinit, reading it before
     * attachment throws.
     */
    private lateinit var attachedContext: Context

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.salepage_list_product_filter_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ProductFilterFragment().apply {
            val heightRatio = 0.75
            // Screen height times 0.75, truncated to an Int; a 2000 px display gives 1500 px.
            contentHeight = (view.context.resources.displayMetrics.heightPixels * heightRatio).toInt()
        }.also {
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it)
                .commitAllowingStateLoss()
        }

        view.findViewById<TextView>(R.id.product_filter_close_icon).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(R.id.product_filter_confirm_button).apply {
            ThemeManager.getInstance().applyButtonStyle(this)
            setOnClickListener {
                // Confirm hands the choice to the view model before closing the sheet, while clear
                // below leaves the sheet open.
                productFilterViewModel.onConfirmFilterAction()
                dismiss()
            }
        }

        view.findViewById<TextView>(R.id.product_filter_clear_filter_button).setOnClickListener {
            productFilterViewModel.onClearFilterAction()
        }
    }

    /**
     * The repository depends on the parent. A ProductFilterHost supplies its own filter params and
     * a loader lambda, and any other parent gets empty params with an EmptyProductFilterLoader.
     * requireParentFragment throws when there is no parent fragment.
     */
    override fun createPresenter(): ProductFilterRepository {
        (requireParentFragment() as? ProductFilterHost)?.let { productFilterHost ->
            return ProductFilterRepositoryImpl(
                attachedContext,
                productFilterHost.getProductFilterParams(),
            ) {
                // The loader copies the presenter's list type, category, filter option and tag
                // into a new request, with false as its third argument, and asks for data from 0.
                // The cast throws if the host returns another presenter type.
                val presenter = productFilterHost.getSalePageListPresenter() as SalePageListPresenter
                val params = SalePageListParams(
                    presenter.listType,
                    presenter.selectedCategory,
                    false,
                    presenter.pageState.filterOption,
                    presenter.selectedTagId
                )
                presenter.mRepo.initSalePageListData(presenter.categoryId, 0, params)
            }
        }
        return ProductFilterRepositoryImpl(attachedContext, ProductFilterParams(), EmptyProductFilterLoader(null))
    }

}
