/*
 * Builds the customer service list rows in code: one contact row per service, then an optional
 * question row at the end. The view type is chosen by position alone, and any position at or past
 * the service count is the question row. Contact rows are a column of an icon and five id-tagged
 * text views inside a CustomServiceViewHolder. Binding sets the title and content texts and
 * attaches a click listener given the link, holder and service type.
 */
package customservice

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.StringRes2
import com.torlanix.data.model.shopintroduction.CustomerService
import shopintroduction.R

/**
 * Rows of the shop's customer service page: one per contact (tapping it opens the contact by its
 * type), then, when [isShowQuestionInsert] is set, a row that opens the shop's question form.
 */
class CustomerServiceAdapter(
    private val isShowQuestionInsert: Boolean,
    private val customerServices: List<CustomerService>,
) : RecyclerView.Adapter<CustomServiceBaseViewHolder>() {

    override fun getItemCount(): Int = customerServices.size + if (isShowQuestionInsert) 1 else 0

    /**
     * For example, with 3 services and the question row, positions 0–2 are contacts and position 3
     * is the question row.
     */
    override fun getItemViewType(position: Int): Int =
        if (position >= customerServices.size) DefaultCustomServiceViewHolder.viewType else VIEW_TYPE_SERVICE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomServiceBaseViewHolder {
        val context = parent.context
        if (viewType == DefaultCustomServiceViewHolder.viewType) {
            val row = TextView(context).apply {
                setText(StringRes2.customer_service_question_insert)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return DefaultCustomServiceViewHolder(row)
        }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(ImageView(context).apply { id = R.id.customer_icon })
            // Each text view takes its id from this array. Binding here sets only the title and
            // title content texts.
            for (id in intArrayOf(R.id.item_title, R.id.item_title_content, R.id.item_sub_title_content, R.id.item_message_content, R.id.item_description)) {
                addView(TextView(context).apply { this.id = id })
            }
        }
        return CustomServiceViewHolder(row)
    }

    override fun onBindViewHolder(holder: CustomServiceBaseViewHolder, position: Int) {
        // The question row has nothing to bind. Returning here also stops its position, which lies
        // past the list's end, from indexing customerServices.
        if (holder !is CustomServiceViewHolder) return
        val service = customerServices[position]
        holder.titleView.text = service.title
        holder.itemTitleContentView.text = service.content
        // A null link is passed on as an empty string.
        val link = service.link.orEmpty()
        holder.itemView.setOnClickListener(CustomServiceClickListener(link, holder, service.type))
    }

    companion object {
        /**
         * This must differ from DefaultCustomServiceViewHolder.viewType. If they matched,
         * onCreateViewHolder would build only question rows.
         */
        private const val VIEW_TYPE_SERVICE = 1
    }
}
