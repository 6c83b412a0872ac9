/*
 * Holds toolbox items in memory, shared by every instance through the companion field.
 */
package app.toolbox

import io.reactivex.Flowable
import app.toolbox.model.ToolboxItemModel

class ToolboxCache : ToolboxDataSource {

    override fun hasCache(): Boolean = !cachedList.isNullOrEmpty()

    override fun load(): Flowable<List<ToolboxItemModel>> = Flowable.just(cachedList ?: emptyList())

    override fun save(newList: List<ToolboxItemModel>) {
        // Copied so that later changes to the caller's list leave the cache unchanged.
        cachedList = newList.toList()
    }

    companion object {
        @JvmField var cachedList: List<ToolboxItemModel>? = null
    }
}
