/*
 * Shows one shopping service's product list on a PX category page. onViewCreated reads the service
 * from the arguments, takes the parent PxSalePageListMainFragment's view model, and gets or
 * creates that service's ListSource in its dataSourceMap. A LivePagedListBuilder then asks
 * SalePageSourceFactory for a SalePageSource, which fetches pages with a GraphQL query and turns
 * each SalePage fragment into a ProductCardEntity. Each paged list goes to ProductAdapter, and the
 * view model's display mode picks both the layout manager and the card type. The fragment must be
 * a child of PxSalePageListMainFragment and must be given ARG_PAGE.
 */
package com.torlanix.px.salepagelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.BffClients
import app.cms.AppConfig
import app.cms.SoldOutActionType
import app.log.Logger
import app.productcard.ProductCardEntity
import cartevent.SalePageCategoryTracker
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.graphql.api.fragment.SalePage
import com.torlanix.graphql.api.salePageList.Android_getSalePagePagingQuery
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import d3.SalePageNavigator
import time.DateTime
import unnamed.GridListProductCardComponentView
import java.math.BigDecimal

/**
 * One shopping service's page of a PX category page ([PxSalePageListMainFragment]): the products
 * the service offers in the page's category, in the page's sort order, loaded page by page as the
 * list scrolls and shown one a row or two a row as the page's display mode says. The service comes
 * from the arguments; the list is registered in the page's view model, so a new category or order
 * reloads it.
 */
class PxSalePageListFragment : Fragment() {

    /**
     * Made once for each fragment instance, so a recreated view reattaches the same adapter and
     * then receives a fresh paged list.
     */
    private val adapter = ProductAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateView returns a bare RecyclerView as the whole view.
        val recyclerView = view as RecyclerView
        recyclerView.adapter = adapter
        // The !! throws if the fragment was created without a ServicePageWrapper under ARG_PAGE.
        val page = requireArguments().getParcelable<ServicePageWrapper>(ARG_PAGE)!!
        // The cast throws unless the fragment is hosted directly inside
        // PxSalePageListMainFragment.
        val mainFragment = requireParentFragment() as PxSalePageListMainFragment
        val viewModel = mainFragment.viewModel
        // Until the page's first load has run, the category is the one the page opened with.
        val categoryId = viewModel.getCategoryId().takeIf { it != 0 } ?: mainFragment.categoryId
        // Keyed by service type, so only the first view for a service builds its Params, from the
        // category and the sort value at that moment (which may be null). Later views reuse the
        // stored ListSource with whatever params it holds.
        val source = viewModel.dataSourceMap.getOrPut(page.type) {
            PxSalePageListViewModel.ListSource(
                PxSalePageListViewModel.Params(categoryId, page.type, viewModel.sortModeLiveData.value)
            )
        }
        // With a page size of 40 and an initial hint of 40, the first request asks for indexes 0
        // to 39 and the next for 40 to 79. Placeholders are off because the total count is never
        // known.
        val config = PagedList.Config.Builder()
            .setPageSize(PAGE_SIZE)
            .setInitialLoadSizeHint(PAGE_SIZE)
            .setEnablePlaceholders(false)
            .build()
        // The builder calls the factory's create again each time the current source is
        // invalidated. The observer is tied to the view's lifecycle, so a destroyed view stops
        // receiving lists.
        LivePagedListBuilder(SalePageSourceFactory(source), config).build()
            .observe(viewLifecycleOwner, Observer { adapter.submitList(it) })
        // Grid uses two columns; any other value, including null, falls back to one product per
        // row.
        viewModel.getDisplayMode().observe(viewLifecycleOwner, Observer { mode ->
            recyclerView.layoutManager = if (mode == PxSalePageListViewModel.DisplayMode.Grid) {
                GridLayoutManager(recyclerView.context, 2)
            } else {
                LinearLayoutManager(recyclerView.context)
            }
            // This is set after the layout manager is swapped, so the adapter rebuilds every card
            // in the matching card type.
            adapter.displayMode = mode ?: PxSalePageListViewModel.DisplayMode.Linear
        })
    }

    /** Makes each load's data source from the list's current parameters and registers it, so invalidating it reloads the list. */
    private class SalePageSourceFactory(
        private val source: PxSalePageListViewModel.ListSource,
    ) : DataSource.Factory<Int, ProductCardEntity>() {
        /**
         * Stores the new source in the ListSource, so code holding the ListSource can reach the
         * source currently loading.
         */
        override fun create(): DataSource<Int, ProductCardEntity> =
            SalePageSource(source.params).also { source.dataSource = it }
    }

    /** Pages of the service's products, keyed by the start index of the next page; a short page is the last. */
    private class SalePageSource(
        private val params: PxSalePageListViewModel.Params,
    ) : PageKeyedDataSource<Int, ProductCardEntity>() {

        override fun loadInitial(loadParams: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ProductCardEntity>) {
            // The first page starts at index 0 and has no previous key.
            load(0, loadParams.requestedLoadSize) { items, next -> callback.onResult(items, null, next) }
        }

        override fun loadAfter(loadParams: LoadParams<Int>, callback: LoadCallback<Int, ProductCardEntity>) {
            // The key is the start index that the previous page computed for this one.
            load(loadParams.key, loadParams.requestedLoadSize) { items, next -> callback.onResult(items, next) }
        }

        // The list starts at its first product, so there is never a page before it.
        override fun loadBefore(loadParams: LoadParams<Int>, callback: LoadCallback<Int, ProductCardEntity>) = Unit

        /**
         * Results arrive asynchronously through the Apollo callback, which PageKeyedDataSource
         * allows. deliver is called exactly once per request, whether it succeeds or fails.
         */
        private fun load(start: Int, count: Int, deliver: (List<ProductCardEntity>, Int?) -> Unit) {
            val query = Android_getSalePagePagingQuery(
                shopId = AppConfig.getShopId(),
                categoryId = params.categoryId,
                salePageListOrderBy = Input.optional(params.order?.orderType),
                salePageListStartIndex = start,
                salePageListCount = count,
                serviceType = Input.optional(params.serviceType?.value),
            )
            // Chooses between the persisted-query client and the plain one from the shop's config
            // flag.
            val client = if (AppConfig.usePersistedQuery()) BffClients.bffPersistedQueryCdnClient else BffClients.bffCdnClient
            client.query(query).enqueue(object : ApolloCall.Callback<Android_getSalePagePagingQuery.Data>() {
                override fun onResponse(response: Response<Android_getSalePagePagingQuery.Data>) {
                    // Any missing level of the response yields an empty list. A position is the
                    // row's index on the server plus start, so with start 40 and a null third row
                    // the positions run 40, 41, 43.
                    val items = response.data?.shopCategory?.salePageList?.fragments?.salePageListResponse
                        ?.salePageList?.mapIndexedNotNull { index, row -> row?.fragments?.salePage?.toEntity(start + index) }
                        .orEmpty()
                    // A short page ends the list. With count 40 and start 40, getting 40 items
                    // sets the next key to 80, while getting 12 items sets it to null.
                    deliver(items, if (items.size < count) null else start + count)
                }

                // A failed page ends the list where it is.
                override fun onFailure(e: ApolloException) {
                    Logger.log(e)
                    // After a failure on the first page, the list shows empty.
                    deliver(emptyList(), null)
                }
            })
        }

        private fun SalePage.toEntity(position: Int): ProductCardEntity? {
            // A row without a salePageId gives null and is dropped by mapIndexedNotNull.
            val id = salePageId ?: return null
            val pictures = picList.orEmpty().filterNotNull().map { if (it.startsWith("//")) "https:$it" else it }
            // The single picture prefers picUrl, then the first picture, then an empty string.
            // Missing prices become zero, and missing flags become false.
            return ProductCardEntity(
                salePageId = id,
                title = title.orEmpty(),
                multiplePicUrls = pictures,
                singlePicUrl = picUrl?.let { if (it.startsWith("//")) "https:$it" else it } ?: pictures.firstOrNull().orEmpty(),
                price = price?.let { BigDecimal("$it") } ?: BigDecimal.ZERO,
                suggestPrice = suggestPrice?.let { BigDecimal("$it") } ?: BigDecimal.ZERO,
                isSoldOut = isSoldOut ?: false,
                isComingSoon = isComingSoon ?: false,
                sellingStartDateTime = sellingStartDateTime ?: DateTime(0L),
                position = position,
                soldOutActionType = SoldOutActionType.from(soldOutActionType),
            )
        }
    }

    /** The product cards, in the card of the current display mode; a tap opens the product's page. */
    private class ProductAdapter : PagedListAdapter<ProductCardEntity, RecyclerView.ViewHolder>(DIFF) {

        var displayMode = PxSalePageListViewModel.DisplayMode.Linear
            set(value) {
                // Only a real change triggers a rebind, which avoids redrawing every card when the
                // observer repeats the same mode.
                if (field != value) {
                    field = value
                    // A full refresh is needed because the view type of every row changes along
                    // with the mode.
                    notifyDataSetChanged()
                }
            }

        /**
         * The view type is the mode's ordinal, so grid cards and list cards are never recycled
         * into each other's rows.
         */
        override fun getItemViewType(position: Int): Int = displayMode.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Any view type other than Grid's ordinal gets the small list card.
            val card: ProductCardComponentView = if (viewType == PxSalePageListViewModel.DisplayMode.Grid.ordinal) {
                GridListProductCardComponentView(parent.context, SalePageCategoryTracker(), null)
            } else {
                SmallListProductCardComponentView(parent.context, SalePageCategoryTracker(), null)
            }
            // Without these layout params, the card would not fill its row or grid cell.
            card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(card) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getItem can return null for a row not yet loaded; such a holder is left as it is.
            val item = getItem(position) ?: return
            val card = holder.itemView as ProductCardComponentView
            card.setup(item)
            // The listener is replaced on every bind, so a recycled card opens its current
            // product.
            card.setOnClickListener { SalePageNavigator.openSalePage(it.context, item.salePageId) }
        }
    }

    companion object {
        /** The argument key of the page's [ServicePageWrapper]. */
        const val ARG_PAGE = "com.torlanix.px.salepagelist.PxSalePageListFragment.page.type"

        private const val PAGE_SIZE = 40

        private val DIFF = object : DiffUtil.ItemCallback<ProductCardEntity>() {
            // Rows are matched by salePageId, and their contents are compared with ==, so a
            // changed price or flag rebinds the card in place.
            override fun areItemsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity) = oldItem.salePageId == newItem.salePageId
            override fun areContentsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity) = oldItem == newItem
        }
    }
}
