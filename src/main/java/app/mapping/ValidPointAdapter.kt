/*
 * Shows each LoyaltyPointInfo of pointList as one plain TextView: the balance formatted by
 * NumberUtils, two spaces, then the expiry text. Replacing pointList needs the adapter notified.
 */
package app.mapping

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.StringRes
import app.util2.NumberUtils
import com.torlanix.data.model.brivanor.LoyaltyPointInfo

/**
 * The valid points rows: each entry's points and when they expire, or "Permanently valid" for
 * points that never do.
 */
class ValidPointAdapter : RecyclerView.Adapter<ValidPointAdapter.Holder>() {

    var pointList: List<LoyaltyPointInfo> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = pointList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = pointList[position]
        val resources = holder.itemView.resources
        // ExpireDateChecker decides whether the date counts as never expiring; only otherwise is
        // the date itself shown.
        val expiry = if (ExpireDateChecker.isNeverExpire(info.expireDate)) {
            resources.getString(StringRes.member_loyalty_point_permanent_validity)
        } else {
            // A null expireDate still yields the expiry template, with no date in it.
            resources.getString(StringRes.member_loyalty_point_expire_date, info.expireDate?.date ?: "")
        }
        holder.text.text = resources.getString(StringRes.member_loyalty_point_balance, NumberUtils.format(info.balancePoint)) + "  " + expiry
    }
}
