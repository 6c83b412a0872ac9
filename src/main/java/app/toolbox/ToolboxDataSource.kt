/*
 * Common contract for the CMS repository and the in-memory toolbox cache.
 */
package app.toolbox

import io.reactivex.Flowable
import app.toolbox.model.ToolboxItemModel

interface ToolboxDataSource {
    fun hasCache(): Boolean
    fun load(): Flowable<List<ToolboxItemModel>>
    fun save(toolboxList: List<ToolboxItemModel>)
}
