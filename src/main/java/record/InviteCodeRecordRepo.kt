/*
 * Loads pages of invite history from the web API for two history types, processing and ended, and
 * turns each entry into a RecordItem built from formatted resource strings. Both list methods
 * follow the same path: fetch with the shop id and member id, post the response's total count only
 * when offset is 0, then map each history through getStatusText and getCampaignRewardText. The
 * counts are exposed as read-only LiveData while the mutable backing fields stay private, so only
 * these two fetches change them.
 */
package record

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.WebApiClient
import base.IdManager
import app.dispatch.StringRes2
import com.torlanix.data.model.invitecode.Campaign
import com.torlanix.data.model.invitecode.CampaignStatus
import com.torlanix.data.model.invitecode.InviteHistoryType
import com.torlanix.data.model.invitecode.Status
import app.cms.AppConfig
import datetime.DateFormatter
import invitecode.RecordItem

class InviteCodeRecordRepo(val context: Context) {

    private val _processingCount = MutableLiveData<Int>()
    val processingCount: LiveData<Int> = _processingCount

    private val _completeCount = MutableLiveData<Int>()
    val completeCount: LiveData<Int> = _completeCount

    /**
     * Requests one page of pageSize items starting at offSet; when the response has no history
     * list or no histories, an empty list is returned instead of null.
     */
    @SuppressLint("StringFormatInvalid")
    suspend fun getProcessingList(offSet: Int, pageSize: Int): List<RecordItem> {
        val appConfig = AppConfig.applicationHolder

        val list = WebApiClient.fetchInviteHistory(
            historyType = InviteHistoryType.Processing.typeName,
            offset = offSet,
            pageSize = pageSize,
            shopId = appConfig.getShopId(),
            memberId = IdManager().memberId.toLong()
        ).apply {
            // Only the first page posts the count, so later pages never overwrite it, and a
            // missing totalCount posts 0; postValue, unlike setValue, may be called from a
            // background thread.
            if (offSet == 0) {
                _processingCount.postValue(this.inviteHistoryList?.totalCount ?: 0)
            }
        }.inviteHistoryList?.histories?.map {
            // A missing promotionEngineId falls back to 0L, so several items can share id 0.
            val id = it.promotionEngineId ?: 0L
            val nameFormat = context.getString(
                StringRes2.invite_code_user_name_phone_format,
                it.memberName ?: "",
                it.memberCellPhone ?: ""
            )
            val statusString = getStatusText(it.status)
            val missionString =
                context.getString(StringRes2.invite_code_record_mission_title, it.description)
            val rewardString = getCampaignRewardText(it.campaign)
            // A missing finish time is formatted from 0L; timeIncluded is set before toString so
            // the text includes the time of day.
            val date = DateFormatter(it.finishDateTime?.timeLong ?: 0L).also {
                it.timeIncluded = true
            }.toString()

            RecordItem.Processing(
                id,
                nameFormat,
                statusString,
                missionString,
                rewardString,
                date
            )
        }

        return list ?: listOf()
    }

    /**
     * Works like getProcessingList but for ended histories and completeCount; each Complete item
     * also keeps the campaign's status and type, either of which is null when the campaign is
     * missing.
     */
    suspend fun getCompleteList(offSet: Int, pageSize: Int): List<RecordItem> {
        val appConfig = AppConfig.applicationHolder

        val list = WebApiClient.fetchInviteHistory(
            historyType = InviteHistoryType.End.typeName,
            offset = offSet,
            pageSize = pageSize,
            shopId = appConfig.getShopId(),
            memberId = IdManager().memberId.toLong()
        ).apply {
            if (offSet == 0) {
                _completeCount.postValue(this.inviteHistoryList?.totalCount ?: 0)
            }
        }.inviteHistoryList?.histories?.map {
            val id = it.promotionEngineId ?: 0L
            val nameFormat = context.getString(
                StringRes2.invite_code_user_name_phone_format,
                it.memberName ?: "",
                it.memberCellPhone ?: ""
            )
            val statusString = getStatusText(it.status)
            val missionString =
                context.getString(StringRes2.invite_code_record_mission_title, it.description)
            val rewardString = getCampaignRewardText(it.campaign)
            val date = DateFormatter(it.finishDateTime?.timeLong ?: 0L).also {
                it.timeIncluded = true
            }.toString()

            RecordItem.Complete(
                id,
                nameFormat,
                statusString,
                missionString,
                rewardString,
                date,
                it.campaign?.status,
                it.campaign?.type
            )
        }

        return list ?: listOf()
    }

    /**
     * Finish and Cancel each wrap their own word in the shared status format; any other value,
     * null included, gives an empty string.
     */
    @SuppressLint("StringFormatInvalid")
    fun getStatusText(status: Status?): String {
        return when (status) {
            Status.Finish -> context.getString(
                StringRes2.invite_code_record_status,
                context.getString(StringRes2.invite_code_record_status_complete)
            )
            Status.Cancel -> context.getString(
                StringRes2.invite_code_record_status,
                context.getString(StringRes2.invite_code_record_status_cancel)
            )
            else -> ""
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun getCampaignRewardText(campaign: Campaign?): String {
        // A null campaign has a null status and lands in the else branch along with any status not
        // listed, so for example campaign = null gives the reward title filled with " - ".
        return when (campaign?.status) {
            CampaignStatus.None, CampaignStatus.Success -> {
                // Only the first description entry is used; a null or empty description list fills
                // the title with an empty string.
                context.getString(
                    StringRes2.invite_code_record_reward_title,
                    campaign?.description?.firstOrNull() ?: ""
                )
            }
            // Over-quota campaigns show the "reward none" resource text instead of a campaign
            // description.
            CampaignStatus.OverQuota -> {
                context.getString(
                    StringRes2.invite_code_record_reward_title,
                    context.getString(StringRes2.invite_code_record_reward_none)
                )
            }
            else -> {
                context.getString(StringRes2.invite_code_record_reward_title, " - ")
            }
        }
    }
}
