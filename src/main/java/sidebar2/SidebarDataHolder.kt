/*
 * The single process-wide SidebarData that ResponseMapper fills and SidebarLoader reads.
 */
package sidebar2

object SidebarDataHolder {
    val data = SidebarData()
}
