/*
 * Loads one shop's toolbox items from the CDN copy of the CMS header query and maps the response
 * with TOOLBOX_MAPPER. This source keeps nothing itself.
 */
package app.toolbox

import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.retrofit.TorlaNixApiClient
import app.cdn.unwrapData
import app.rxutil.applySchedulers
import io.reactivex.Flowable
import app.toolbox.model.ToolboxItemModel

class CmsToolboxRepository(
    @JvmField val shopId: Int
) : ToolboxDataSource {

    /**
     * Always true whatever has been loaded, and save below discards its input.
     */
    override fun hasCache(): Boolean = true

    @Suppress("UNCHECKED_CAST")
    override fun load(): Flowable<List<ToolboxItemModel>> {
        return TorlaNixApiClient.queryCdn(GetCmsHeaderQuery(shopId))
            .unwrapData()
            .applySchedulers()
            .map(CmsToolboxMapper.TOOLBOX_MAPPER) as Flowable<List<ToolboxItemModel>>
    }

    override fun save(toolboxList: List<ToolboxItemModel>) {}
}
