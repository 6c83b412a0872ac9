package app.cms.model

/**
 * One row or cell of a CMS page's list; [type] is its view type in the page adapter.
 */
interface CmsItem {
    val type: Int

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_HEADER_A = 1
        const val TYPE_HEADER_B = 2
        const val TYPE_BANNER_A = 3
        const val TYPE_BANNER_B = 4
        const val TYPE_BANNER_C = 5
        const val TYPE_PRODUCT_A = 6
        const val TYPE_BANNER_D = 7
        const val TYPE_BANNER_E = 8
        const val TYPE_BLOG_A = 9
        const val TYPE_BLOG_B = 10
        const val TYPE_ACTIVITY_A = 11
        const val TYPE_ACTIVITY_B = 12
        const val TYPE_PRODUCT_B = 13
        const val TYPE_BOARD_A = 14
        const val TYPE_BOARD_FOOTER = 15
        const val TYPE_QUICK_ENTRY = 16
    }
}
