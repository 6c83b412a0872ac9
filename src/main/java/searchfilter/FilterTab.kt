package searchfilter

/** One tab of a filter pager, shown under [title]. */
data class FilterTab(val title: String?)
