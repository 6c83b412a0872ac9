package com.torlanix.ixrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.torlanix.ixrorix.order.ISearchDropdownView
import dropdown.DropdownContentView
import staff.StaffBoardFilter

/**
 * The filter panel of a staff board list, shown as the content of a dropdown: a group of filter
 * radio buttons; a pick goes to [filterListener] and closes the dropdown it was handed.
 */
class IxroRixFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), DropdownContentView {

    /** Told which filter the member picked. */
    interface FilterListener {
        fun onFilterSelected(filter: StaffBoardFilter)
    }

    var filterListener: FilterListener? = null

    /** The dropdown this panel is the content of, once the dropdown has handed itself over. */
    var dropdownLayout: ISearchDropdownView? = null

    /** The panel's view, in which its radio group is looked up. */
    val view: View
        get() = this

    override fun setISearchDropdownView(dropdownView: ISearchDropdownView) {
        dropdownLayout = dropdownView
    }
}
