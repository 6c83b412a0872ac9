/*
 * A named group of tags plus a more-tags flag, printed under the ItemTagGroup label.
 */
package app.itemtag

data class ItemGroup(
    val groupDisplayName: String,
    val groupId: String,
    val areMoreTags: Boolean,
    val tags: List<GroupItem>
) {
    override fun toString(): String =
        "ItemTagGroup(groupDisplayName=$groupDisplayName, groupId=$groupId, areMoreTags=$areMoreTags, tags=$tags)"
}
