/*
 * Tag groups plus a more-groups flag, printed under the ItemTagGroups label.
 */
package app.itemtag

data class ProductTagsGroups(val areMoreGroups: Boolean, val groups: List<ItemGroup>) {
    override fun toString(): String = "ItemTagGroups(areMoreGroups=$areMoreGroups, groups=$groups)"
}
