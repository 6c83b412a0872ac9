package app.staffdata

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem

/**
 * A row of the staff board list: the header counting the works, or one work.
 */
sealed class IxroRixViewHolderData {

    /** What identifies the row between two lists. */
    abstract fun id(): String

    /** The header: how many works the board has, as text. */
    data class CountHeaderView(val count: String) : IxroRixViewHolderData() {
        override fun id(): String = "count_header"
    }

    /** One work of the board. */
    data class IxroRixItemView(val ixroRixItem: CmsIxroRixItem) : IxroRixViewHolderData() {
        override fun id(): String = ixroRixItem.workId
    }
}
