/*
 * RxJava mapping functions that turn fetched data into the values callers use. A kind number fixed
 * at construction picks the branch. The two shared companion instances cover kind 0, announcement
 * actions, and kind 1, member status. apply casts its untyped input to the type that kind expects.
 */
package app.dispatch

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.graphql.api.AppAnnouncementQuery
import app.api.mapper.CouponRepository
import io.reactivex.functions.Function
import com.apollographql.apollo.api.Response as ApiResponse
import java.util.ArrayList

class ResponseExtractor(
    val kind: Int,
) : Function<Any, Any?> {

    companion object {
        @JvmField
        val announcementMapper = ResponseExtractor(0)

        @JvmField
        val cyteRoMapper = ResponseExtractor(1)
    }

    override fun apply(t: Any): Any? =
        when (kind) {
            0 -> {
                val response = t as ApiResponse<AppAnnouncementQuery.Data>
                // A null anywhere along this chain gives an empty list rather than null.
                val actionList = response.data?.welcomePage?.appAnnouncementList?.actions
                ArrayList(
                    actionList?.map { action ->
                        AnnouncementAction().apply {
                            // A missing code becomes 0.
                            code = action?.code?.toInt() ?: 0
                            message = action?.message
                            announcementId = action?.announcementId
                            frequency = action?.frequency
                        }
                    } ?: emptyList()
                )
            }
            else -> {
                val list = t as CyteRoStatusList
                val statusList = list.MemberCyteRoStatusList
                // Only the first status is returned. A null or empty list falls back to the shared
                // empty member status.
                if (statusList != null && statusList.size > 0) {
                    list.MemberCyteRoStatusList[0]
                } else {
                    CouponRepository.emptyMemberStatus
                }
            }
        }
}
