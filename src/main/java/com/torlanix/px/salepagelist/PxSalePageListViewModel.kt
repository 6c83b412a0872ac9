package com.torlanix.px.salepagelist

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.rx.AnalyticsTracker
import category.SidebarCategoryStore
import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.category.Category
import service.ServiceType
import sidebar.CategorySidebarItem
import subcategory.PxSubCategoryWrapper

/**
 * State of a PX shop's category page: the category shown, its sub-categories ([wrappers]), the
 * sort order ([sortModeLiveData]), how products show ([getDisplayMode]), the page's share link
 * ([shareUrl]) and the product lists of its service pages ([dataSourceMap]), which a change of
 * category or order reloads.
 */
class PxSalePageListViewModel(application: Application) : AndroidViewModel(application) {

    /** How the products show: one a row or in a grid. */
    enum class DisplayMode { Linear, Grid }

    /** What the page's texts and requests need: the app's context. */
    class Repository(val context: Context)

    /** What a service page's product list loads: the category, the service and the sort order. */
    data class Params(val categoryId: Int, val serviceType: ServiceType?, val order: SalePageOrderType?)

    /** One service page's product list: its parameters and the data source loading them, set by the page. */
    class ListSource(var params: Params) {
        var dataSource: DataSource<*, *>? = null
    }

    val repository = Repository(application)

    private val displayMode = MutableLiveData(DisplayMode.Linear)

    fun getDisplayMode(): MutableLiveData<DisplayMode> = displayMode

    /** The product list of each service page, by service. */
    val dataSourceMap: MutableMap<ServiceType, ListSource> = LinkedHashMap()

    /** The page's short share link, once made; null until then. */
    val shareUrl = MutableLiveData<String?>()

    /** The sort order of the lists; null for the shop's default order. */
    val sortModeLiveData = MutableLiveData<SalePageOrderType?>()

    /** The sub-categories of the category, as chips; none when it has none. */
    val wrappers = MutableLiveData<List<PxSubCategoryWrapper>>(emptyList())

    private var currentCategoryId = 0
    private var currentCategoryName: String? = null

    fun getCategoryId(): Int = currentCategoryId

    fun getCategoryName(): String? = currentCategoryName

    /** Reports a switch of the display mode, [label] naming the mode switched to. */
    fun trackSwitchMode(label: String) {
        AnalyticsTracker.getInstance().trackEvent(label, currentCategoryId.toString(), currentCategoryName)
    }

    /**
     * Shows category [categoryId] in [order]: its name and sub-categories come from the shop's
     * category tree, the service pages' lists take the new parameters and reload.
     */
    fun loadCategory(categoryId: Int, order: SalePageOrderType?) {
        val tree = SidebarCategoryStore.getInstance().categoryItems.mapNotNull { (it as? CategorySidebarItem)?.category }
        val category = findCategory(tree, categoryId)
        val parent = tree.firstOrNull { top -> top.categoryId == categoryId || findCategory(childrenOf(top), categoryId) != null }
        currentCategoryId = categoryId
        currentCategoryName = category?.name
        val group = parent ?: category
        wrappers.value = if (group == null) {
            emptyList()
        } else {
            childrenOf(group).map {
                PxSubCategoryWrapper(it.categoryId, it.name.orEmpty(), group.categoryId, group.name.orEmpty(), it.categoryId == categoryId)
            }
        }
        sortModeLiveData.value = order
        for (source in dataSourceMap.values) {
            source.params = source.params.copy(categoryId = categoryId, order = order)
            source.dataSource?.invalidate()
        }
    }

    private fun childrenOf(category: Category): List<Category> = category.childList.orEmpty().filterIsInstance<Category>()

    private fun findCategory(categories: List<Category>, categoryId: Int): Category? {
        for (category in categories) {
            if (category.categoryId == categoryId) return category
            findCategory(childrenOf(category), categoryId)?.let { return it }
        }
        return null
    }
}
