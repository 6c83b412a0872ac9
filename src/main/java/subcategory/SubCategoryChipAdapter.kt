/*
 * Mirrors the sub-category list onto the children of one ChipGroup by implementing
 * ListUpdateCallback, so each update inflates, restyles or removes the chip view at the matching
 * index. The caller must replace items before firing a callback, because insert and restyle read
 * items by index. bindChipGroup moves the adapter to another group and rebuilds every chip there.
 */
package subcategory

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.ListUpdateCallback
import app.dispatch.ColorRes
import app.dispatch.LayoutRes
import com.google.android.material.chip.ChipGroup

class SubCategoryChipAdapter : ListUpdateCallback {
    var chipGroup: ChipGroup? = null
    var items = emptyList<PxSubCategoryWrapper>()
    var onChipClick: ((Int) -> Unit)? = null

    fun bindChipGroup(chipGroup: ChipGroup) {
        this.chipGroup = chipGroup
        chipGroup.removeAllViews()
        // Rebuilding inserts every item, so a rebound group shows the current list and selection.
        onInserted(0, items.size)
    }

    /** The position of the selected chip, or -1 when none is selected. */
    val selectedPosition: Int
        get() = findSelectedIndex()

    fun findSelectedIndex(): Int {
        return items.indexOfFirst { it.isSelected }
    }

    fun refreshChipAt(index: Int) {
        (chipGroup?.getChildAt(index) as? TextView)?.run {
            styleChip(this, items[index].isSelected)
        }
    }

    fun styleChip(chip: TextView, isSelected: Boolean) {
        with(chip) {
            if (isSelected) {
                background.setTint(resources.getColor(ColorRes.cms_color_black_20, null))
                setTextColor(context.getColor(ColorRes.cms_color_white))
            } else {
                background.setTint(Color.parseColor("#ECECEC"))

                setTextColor(context.getColor(ColorRes.cms_color_black_40))
            }
        }
    }

    override fun onInserted(position: Int, count: Int) {
        repeat(count) {
            val item = items[position + it]

            // With no group bound, insertions are skipped; bindChipGroup later recreates the chips
            // from items.
            chipGroup?.let { chipGroup ->

                LayoutInflater.from(chipGroup.context).inflate(
                    LayoutRes.salepage_category_chip,
                    chipGroup,
                    false
                ).let { it as TextView }.run {

                    styleChip(chip = this, isSelected = item.isSelected)

                    text = item.name

                    setOnClickListener {
                        onChipClick?.invoke(item.categoryId)
                    }

                    chipGroup.addView(this, position + it)
                }
            }
        }
    }

    /**
     * Changes only restyle chips by selection; a changed name or id is not applied to the existing
     * view.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        repeat(count) {
            refreshChipAt(position + it)
        }
    }

    /**
     * Views stay where they are, and only the two affected positions are restyled from items.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        refreshChipAt(fromPosition)
        refreshChipAt(toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        // 由後往前刪除，避免索引位移
        repeat(count) {
            chipGroup?.run {
                // For example, position 2 with count 3 removes indexes 4, then 3, then 2.
                removeViewAt(position + count - (it + 1))
            }
        }
    }
}
