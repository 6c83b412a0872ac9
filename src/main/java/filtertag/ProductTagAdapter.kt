package filtertag

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import productwrapper.ProductWrapper

/**
 * Shows a tag group's tags as checkable chips in [chipGroup]; a tap on a chip tells [onTagClick]
 * its tag.
 */
class ProductTagAdapter(private val chipGroup: ChipGroup) {

    var onTagClick: ((ProductWrapper.Tag) -> Unit)? = null

    /** Replaces the chips by one chip a tag of [tags], checked when the tag is selected. */
    fun submitTags(tags: List<ProductWrapper.Tag>) {
        chipGroup.removeAllViews()
        for (tag in tags) {
            chipGroup.addView(Chip(chipGroup.context).apply {
                text = tag.value
                isCheckable = true
                isChecked = tag.selected
                setOnClickListener { onTagClick?.invoke(tag) }
            })
        }
    }
}
