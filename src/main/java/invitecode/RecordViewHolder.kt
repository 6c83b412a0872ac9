/*
 * Holds one record row's views, each found by id only when its value is first read, so a row that
 * is never bound to a record skips the lookups.
 */
package invitecode

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.IdRes
import app.util2.lazyFindViewIn

class RecordViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val nameView: Lazy<TextView> = itemView.lazyFindViewIn(IdRes.record_list_name_phone)
    val missionView: Lazy<TextView> = itemView.lazyFindViewIn(IdRes.record_list_mission)
    val statusView: Lazy<TextView> = itemView.lazyFindViewIn(IdRes.record_list_status)
    val rewardView: Lazy<TextView> = itemView.lazyFindViewIn(IdRes.record_list_reward)
    val datetimeView: Lazy<TextView> = itemView.lazyFindViewIn(IdRes.record_list_datetime)
    val goToDetailButton : Lazy<TextView> = itemView.lazyFindViewIn(IdRes.invite_code_item_go_to_detail_button)

    companion object {
        // View type of in-progress records and of unloaded list items; finished records use one
        // above it.
        const val defaultType = 0
    }
}
