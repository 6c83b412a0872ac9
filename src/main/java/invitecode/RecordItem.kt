/*
 * Models the two kinds of invite-code record row, each fixing its view type through the sealed
 * parent's constructor.
 */
package invitecode

import com.torlanix.data.model.invitecode.CampaignStatus
import com.torlanix.data.model.invitecode.CampaignType

sealed class RecordItem(
        val viewType: Int
) {

    /**
     * Uses view type 1, one above the default, and adds the reward's campaign status and type,
     * both nullable.
     */
    data class Complete(
            val id: Long,
            val namePhone: String,
            val status: String,
            val mission: String,
            val reward: String,
            val datetime: String,
            val rewardStatus: CampaignStatus?,
            val rewardType: CampaignType?
    ) : RecordItem(RecordViewHolder.defaultType + 1)


    data class Processing(
            val id: Long,
            val namePhone: String,
            val status: String,
            val mission: String,
            val reward: String,
            val datetime: String
    ) : RecordItem(RecordViewHolder.defaultType)

}
