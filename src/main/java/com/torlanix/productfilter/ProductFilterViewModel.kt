package com.torlanix.productfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.search.result.filter.SearchFilterKind
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import productwrapper.ProductFilterWrapper

/**
 * The choices of a product filter sheet, shared by the sheet and its ProductFilterFragment: the
 * sections the bound factory supplies, with the items the user marked.
 */
class ProductFilterViewModel : ViewModel() {

    private var factory: ProductFilterFactory? = null
    private var loadJob: Job? = null

    /** The sections shown, with the current choices. */
    val sections = MutableLiveData<List<ProductFilterWrapper.FilterSection>>(emptyList())

    /** The sections with the choices made and the prices typed; typing doesn't redraw [sections]. */
    private var current: List<ProductFilterWrapper.FilterSection> = emptyList()

    private fun show(list: List<ProductFilterWrapper.FilterSection>) {
        current = list
        sections.value = list
    }

    /** The filter option confirmed last (see [onConfirmFilterAction]). */
    val confirmedState = MutableLiveData<Any>()

    /** Shows [factory]'s sections; binding the same factory again keeps the current choices. */
    fun bind(factory: ProductFilterFactory) {
        if (this.factory === factory) return
        this.factory = factory
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            var first = true
            factory.createSections().collect {
                show(if (first) it else keepChoices(it))
                first = false
            }
        }
    }

    private fun keepChoices(list: List<ProductFilterWrapper.FilterSection>) = list.mapIndexed { i, section ->
        val old = current.getOrNull(i)?.takeIf { it.kind == section.kind } ?: return@mapIndexed section
        val typed = section.kind == SearchFilterKind.Price.value
        section.copy(items = section.items.map { item ->
            old.items.find { it.id == item.id }
                ?.let { item.copy(isSelected = it.isSelected, name = if (typed) it.name else item.name) } ?: item
        })
    }

    /** Whether the bound factory can load more sections. */
    val canLoadMore: Boolean
        get() = factory?.canLoadMore == true

    fun loadMore() {
        factory?.loadMore()
    }

    /** Marks or unmarks the item [itemId] of the section at [sectionIndex]. */
    fun toggle(sectionIndex: Int, itemId: String) {
        val section = current.getOrNull(sectionIndex) ?: return
        val items = section.items.map { if (it.id == itemId) it.copy(isSelected = !it.isSelected) else it }
        show(current.toMutableList().apply { set(sectionIndex, section.copy(items = items)) })
    }

    /** Keeps [text] as typed in the item [itemId] (a price) of the section at [sectionIndex]. */
    fun type(sectionIndex: Int, itemId: String, text: String) {
        val section = current.getOrNull(sectionIndex) ?: return
        val items = section.items.map { if (it.id == itemId) it.copy(name = text) else it }
        current = current.toMutableList().apply { set(sectionIndex, section.copy(items = items)) }
    }

    /** Unmarks every item of every section and empties the typed prices. */
    fun reset() {
        show(current.map { section ->
            val typed = section.kind == SearchFilterKind.Price.value
            section.copy(items = section.items.map { it.copy(isSelected = false, name = if (typed) "" else it.name) })
        })
    }

    /** The filter option for the current choices; null while no factory is bound. */
    fun state(): Any? = factory?.createState(current)

    /** Publishes the option for the current choices through [confirmedState]. */
    fun onConfirmFilterAction() {
        state()?.let { confirmedState.value = it }
    }

    fun onClearFilterAction() {
        reset()
    }
}
