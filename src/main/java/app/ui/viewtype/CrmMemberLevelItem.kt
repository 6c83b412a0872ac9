package app.ui.viewtype

/**
 * The row naming the member tier a member-tier promotion is for.
 */
class CrmMemberLevelItem(@JvmField val vipTagName: String?) : ViewTypeProvider<CrmMemberLevelItem> {
    override fun getViewType(): Int = 4
}
