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
)
