package shopmain

/**
 * An event that a page of the shop home screen sends up to the screen (through the pager
 * adapter's subject).
 */
interface ShopMainEvent
