package filter

/**
 * One row of a filter list: the filter [item] it shows.
 */
class FilterWrapper(val item: Any?)
