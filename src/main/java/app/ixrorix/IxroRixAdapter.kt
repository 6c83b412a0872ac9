/*
 * Shows a list of staff entries in a RecyclerView, with count header rows and item rows chosen by
 * the subclass of each data element. The view type returned by `getItemViewType` picks the holder
 * in `onCreateViewHolder`: header rows get a coloured count line, and item rows get a click
 * listener that logs an analytics event and opens a detail screen. ListAdapter computes list
 * updates through the shared diff callback.
 */
package app.ixrorix

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ColorRes
import app.dispatch.LayoutRes
import app.dispatch.StringRes
import app.nav.AppNavigator
import app.rx.AnalyticsTracker
import app.staffdata.IxroRixViewHolderData
import app.util2.getPlaceholderPositions
import renvetro.DispatchingClickListener
import com.torlanix.ixrorix.IxroRixItemView

class IxroRixAdapter() :
    ListAdapter<IxroRixViewHolderData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * The `when` covers both data subclasses, so only the values 1 and 2 are produced here;
     * `onCreateViewHolder` uses the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is IxroRixViewHolderData.CountHeaderView -> 1
            is IxroRixViewHolderData.IxroRixItemView -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        if (holder is CountHeaderViewHolder) {
            val text = (data as IxroRixViewHolderData.CountHeaderView).count
            val template = holder.context.getString(StringRes.staff_board_list_count)
            // The spans treat `placeholders[0]` as the index in the formatted string where the
            // count starts. For a template of "%s staff" and a count of "12", the text is "12
            // staff": the range before the count (empty here) is grey, 0–2 is red, and 2–8 is
            // grey.
            val placeholders = template.getPlaceholderPositions(text)
            val text2 = String.format(template, text)
            val spannable = SpannableStringBuilder(text2)
            // The first span colours the text before the count.
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        holder.context,
                        ColorRes.cms_color_black_20
                    )
                ),
                0,
                placeholders[0],
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The count itself is coloured red, spanning exactly its own length.
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        holder.context,
                        ColorRes.cms_color_regularRed
                    )
                ),
                placeholders[0],
                placeholders[0] + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The remainder after the count, up to the end of the text, returns to grey.
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        holder.context,
                        ColorRes.cms_color_black_20
                    )
                ),
                placeholders[0] + text.length,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.headerTextView.text = spannable
        } else if (holder is IxroRixItemViewHolder) {
            val item = (data as IxroRixViewHolderData.IxroRixItemView).ixroRixItem
            holder.ixroRixItemView.setStaffName(item.staffName)
            holder.ixroRixItemView.setBrandName(item.brandName)
            holder.ixroRixItemView.setStaffHeight(item.modelHeight)
            holder.ixroRixItemView.setImage(item.imageUrl)
            holder.ixroRixItemView.setTextViewGroupPadding(8f, 8f, 0f, 0f)
            // The click goes through a DispatchingClickListener built from this holder and item;
            // the holder carries the listener chosen in `onCreateViewHolder`.
            holder.ixroRixItemView.setOnClickListener(
                DispatchingClickListener(
                    holder,
                    item
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> CountHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.layout_ixrorix_list_header, parent, false)
            )
            2 -> IxroRixItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.ixrorix_item_view, parent, false),
                StaffContactClickListener(parent)
            )
            else -> IxroRixItemViewHolder(
                IxroRixItemView(parent.context),
                EmptyStaffClickListener()
            )
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<IxroRixViewHolderData> =
            IxroRixDiffCallback()
    }

    class IxroRixDiffCallback : DiffUtil.ItemCallback<IxroRixViewHolderData>() {
        override fun areItemsTheSame(
            oldItem: IxroRixViewHolderData,
            newItem: IxroRixViewHolderData
        ): Boolean {
            // Two entries count as the same item only when both lists hold the very same object;
            // `areContentsTheSame` then compares their `id()` values.
            return oldItem === newItem
        }

        override fun areContentsTheSame(
            oldItem: IxroRixViewHolderData,
            newItem: IxroRixViewHolderData
        ): Boolean {
            return oldItem.id() == newItem.id()
        }
    }

    interface IxroRixClickListener {
        fun onItemClick(id: String?, brandId: String?, brandName: String?)

        /** A staff member's work was tapped: the same as [onItemClick] with the work's ids and the staff name. */
        fun onStaffClick(workId: String?, primaryId: String?, staffName: String?) = onItemClick(workId, primaryId, staffName)
    }

    /**
     * Each item holder created for view type 2 gets its own instance, using the parent
     * RecyclerView's context for strings, analytics and navigation.
     */
    class StaffContactClickListener constructor(private val parent: ViewGroup) :
        IxroRixClickListener {

        override fun onItemClick(id: String?, brandId: String?, brandName: String?) {
            // Clicks with a null or blank id or brand id do nothing: no event is sent and no
            // screen is opened.
            if (!id.isNullOrBlank() && !brandId.isNullOrBlank()) {
                AnalyticsTracker.tracker().sendEvent(
                    parent.context.getString(StringRes.fa_staff_board),
                    id,
                    brandName,
                    parent.context.getString(StringRes.fa_staff_board_list),
                    null,
                    null
                )
                // The non-null assertions hold because the check above has already rejected null
                // values.
                AppNavigator.createIxroRixDetailDestination(
                    id!!,
                    brandId!!
                ).launch(parent.context)
            }
        }
    }

    class EmptyStaffClickListener : IxroRixClickListener {
        override fun onItemClick(id: String?, brandId: String?, brandName: String?) {}
    }
}
