/*
 * Shows invite-code records in a paged RecyclerView list, one row per RecordItem. The view type
 * comes from the item's own viewType. onCreateViewHolder inflates the shared row layout for types
 * 0 and 1, and onBindViewHolder fills that row differently for in-progress and finished records.
 */
package invitecode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.dispatch.LayoutRes
import app.common.StringRes
import app.productcard.ProductCardDiffCallback
import price.ExchangedPriceReplacer
import unnamed.ViewClickListener

class InviteCodeRecordAdapter : PagedListAdapter<RecordItem, RecordViewHolder>(ProductCardDiffCallback(1) as DiffUtil.ItemCallback<RecordItem>) {

    override fun getItemViewType(position: Int): Int {
        // Items the paged list has not loaded yet come back null and get the in-progress type 0.
        return getItem(position)?.viewType ?: RecordViewHolder.defaultType
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val item = getItem(position)

        holder.run {
            when(item) {
                is RecordItem.Processing -> {
                    nameView.value.text = item.namePhone
                    missionView.value.text = item.mission.getPriceRegexString()
                    statusView.value.visibility = View.GONE
                    rewardView.value.text = item.reward.getPriceRegexString()
                    datetimeView.value.text = item.datetime
                    goToDetailButton.value.text = holder.itemView.context.getString(StringRes.invite_code_detail_page_title)

                    // Only in-progress rows are clickable, with a listener built from the item
                    // itself.
                    itemView.setOnClickListener(ViewClickListener(item))
                }
                is RecordItem.Complete -> {
                    nameView.value.text = item.namePhone
                    missionView.value.text = item.mission
                    datetimeView.value.text = item.datetime
                    statusView.value.visibility = View.GONE
                    rewardView.value.visibility = View.GONE
                    goToDetailButton.value.visibility = View.GONE

                    // The listener is cleared because a recycled holder may still carry one from
                    // an in-progress row.
                    itemView.setOnClickListener(null)
                }
                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type other than 0 or 1 gets a plain empty View with no record layout.
        val viewHolder = when (viewType) {
            0 -> RecordViewHolder(inflater.inflate(LayoutRes.invite_code_record_list_item, parent, false))
            1 -> RecordViewHolder(inflater.inflate(LayoutRes.invite_code_record_list_item, parent, false))
            else -> RecordViewHolder(View(parent.context))
        }

        return viewHolder
    }

}

// Rewrites the currency amounts in the text; null or empty text, or a failed replace, gives an empty string.
private fun String?.getPriceRegexString(): String {
    if (this == null || this.isEmpty()) {
        return ""
    }
    return try {
        // Matches an NT$, RM or HK$ prefix, an optional space, and an amount that must end in a
        // digit. In "Earn NT$1,000." the match is "NT$1,000", which leaves the final period
        // outside; ExchangedPriceReplacer supplies the text put in its place.
        Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(this, ExchangedPriceReplacer)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
