package search.filter

import android.content.Context
import app.R
import app.itemtag.ProductTagsGroups
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.search.result.filter.SearchFilterKind
import filteritem.ItemSelectionState
import productwrapper.ProductFilterWrapper

/*
 * Product tag groups as filter sections and back, shared by the search and sale page filter
 * sheets. A tag section's kind is its group id; the pay and shipping sections use the
 * SearchFilterKind values.
 */

/** One section per tag group, its tags marked when [selectedTags] holds them. */
fun buildTagFilters(
    groups: ProductTagsGroups,
    selectedTags: List<SelectedItemTag>
): List<ProductFilterWrapper.FilterSection> = groups.groups.map { group ->
    ProductFilterWrapper.FilterSection(
        title = group.groupDisplayName,
        kind = group.groupId,
        items = group.tags.map { tag ->
            ItemSelectionState(
                tag.tagId,
                tag.displayName,
                selectedTags.any { it.typeName == group.groupId && it.tagName == tag.tagId }
            )
        }
    )
}

/** The marked items of the tag sections, as selected tags. */
fun selectedTagsOf(sections: List<ProductFilterWrapper.FilterSection>): List<SelectedItemTag> =
    sections.filter { section -> SearchFilterKind.values().none { it.value == section.kind } }
        .flatMap { section ->
            section.items.filter { it.isSelected }.map { SelectedItemTag(section.kind, it.id) }
        }

/** The codes of the marked items of the [kind] section. */
fun selectedCodesOf(
    sections: List<ProductFilterWrapper.FilterSection>,
    kind: SearchFilterKind
): HashSet<String> = sections.filter { it.kind == kind.value }
    .flatMap { section -> section.items.filter { it.isSelected }.map { it.id } }
    .toHashSet()

/** The price range section: its items [PRICE_MIN] and [PRICE_MAX] hold the prices as typed. */
fun buildPriceFilter(context: Context, min: String, max: String) = ProductFilterWrapper.FilterSection(
    title = context.getString(R.string.search_filter_price),
    kind = SearchFilterKind.Price.value,
    items = listOf(ItemSelectionState(PRICE_MIN, min, false), ItemSelectionState(PRICE_MAX, max, false))
)

/** The lowest and highest price typed in the price section; empty when not typed. */
fun typedPriceOf(sections: List<ProductFilterWrapper.FilterSection>): Pair<String, String> {
    val items = sections.firstOrNull { it.kind == SearchFilterKind.Price.value }?.items.orEmpty()
    fun typed(id: String) = items.firstOrNull { it.id == id }?.name?.trim().orEmpty()
    return typed(PRICE_MIN) to typed(PRICE_MAX)
}

const val PRICE_MIN = "min"
const val PRICE_MAX = "max"
