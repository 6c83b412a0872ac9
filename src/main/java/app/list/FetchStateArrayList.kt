package app.list

import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import promotion.PromotionItem
import promotion.PromotionSalePageItem

/**
 * The rows of a promotion page's tabs, one list per tag id, with how many sale pages each tag has
 * asked the server for so far (its limit), which is where the tag's next page starts. [getList]
 * gives the sale page rows ([T]) of every tag.
 */
class FetchStateArrayList<T>(initialCapacity: Int) {

    private val lists = LinkedHashMap<String, ArrayList<PromotionItem<*>>>(initialCapacity)

    private val limits = HashMap<String, Int>()

    /** The sale page rows of every tag, in tag order. */
    @Suppress("UNCHECKED_CAST")
    fun getList(): List<T> = lists.values.flatten().filter { it is PromotionSalePageItem } as List<T>

    /** One empty list per group's tag, in the groups' order. */
    fun setupGroups(groups: List<PromotionEngineGroup>) {
        groups.forEach { group -> lists.getOrPut(group.tagId) { ArrayList() } }
    }

    /** Forgets every tag's rows and limit. */
    fun reset() {
        lists.clear()
        limits.clear()
    }

    fun setLimit(tagId: String, limit: Int) {
        limits[tagId] = limit
    }

    /** The offset of the tag's next page: the number of sale pages asked for so far. */
    fun getNextPage(tagId: String): Int = limits[tagId] ?: 0

    operator fun get(tagId: String): List<PromotionItem<*>> = lists.getOrPut(tagId) { ArrayList() }

    /** Starts the tag's rows over with [item] alone. */
    operator fun set(tagId: String, item: PromotionItem<*>) {
        lists[tagId] = arrayListOf(item)
    }

    /** Puts [item] (the tab's category row) first in the tag's rows, replacing an earlier one. */
    fun setCategoryItem(tagId: String, item: PromotionItem<*>) {
        val list = lists.getOrPut(tagId) { ArrayList() }
        if (list.isNotEmpty() && list[0].javaClass == item.javaClass) {
            list[0] = item
        } else {
            list.add(0, item)
        }
    }

    fun addTo(tagId: String, item: PromotionItem<*>) {
        lists.getOrPut(tagId) { ArrayList() }.add(item)
    }

    fun addAll(tagId: String, items: Collection<PromotionItem<*>>) {
        lists.getOrPut(tagId) { ArrayList() }.addAll(items)
    }

    /** The tag's rows as the tab's list shows them; an unknown tag has none. */
    fun getSalePageListItems(tagId: String): List<PromotionItem<*>> = lists[tagId] ?: ArrayList()
}
