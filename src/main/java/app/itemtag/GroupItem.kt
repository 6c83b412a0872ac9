/*
 * One tag's display name and id, printed under the ItemTag label.
 */
package app.itemtag

data class GroupItem(val displayName: String, val tagId: String) {
    override fun toString(): String = "ItemTag(displayName=$displayName, tagId=$tagId)"
}
