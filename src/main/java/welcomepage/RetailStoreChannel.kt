package welcomepage

/**
 * One channel (tab) of the PX retail store page, as the retail store settings query gives it:
 * its type, title, CMS page code, whether the store address shows, icon, action and tab colours.
 */
data class RetailStoreChannel(
    val typeDef: String,
    val displayText: String,
    val pageCode: String,
    val isShowAddress: Boolean,
    val icon: String,
    val actionType: String,
    val selectedColor: String,
    val notSelectedColor: String
) {
    /** The channel's type name (a StoreType name): [typeDef]. */
    val type: String
        get() = typeDef

    /** The colour of the channel's tab when selected: [selectedColor]. */
    val tabColor: String
        get() = selectedColor

    /** The code of the shop page the channel shows (what a CMS page is matched by): its [pageCode]. */
    val shopCode: String?
        get() = pageCode

    /** The CMS custom page the channel shows: its [pageCode]. */
    val customPageId: String
        get() = pageCode

    /** The channel's tab text: its [displayText]. */
    val title: String
        get() = displayText

    /** The URL of the channel's tab icon: its [icon]. */
    val iconUrl: String
        get() = icon
}
