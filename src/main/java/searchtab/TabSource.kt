package searchtab

/**
 * Marks a pager whose tabs come from search filters (FilterTab items) rather than from service
 * pages.
 */
interface TabSource
