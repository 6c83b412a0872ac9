package app.fanpage

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.IdRes2
import app.dispatch.StringRes2
import app.util2.SharedPrefsHolder
import com.torlanix.base.facebook.model.FBData
import com.torlanix.fanpage.event.FanpageViewClickEvent
import de.greenrobot.event.EventBus

/**
 * Rows of the fan page's posts: the post text, its link and a share button. Taps are posted on the
 * event bus as [FanpageViewClickEvent]s whose index tells the part tapped (1 the text, 3 the
 * photo, 5 the link, the share button's id for share); the fan page screen opens the target.
 */
class FanPageAdapter(
    private val posts: List<FBData>?,
    /** Holds the Graph API token the posts were read with. */
    val accessTokenHolder: SharedPrefsHolder
) : RecyclerView.Adapter<FanPageAdapter.PostViewHolder>() {

    override fun getItemCount(): Int = posts?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val message = TextView(context)
        val link = TextView(context)
        val share = TextView(context)
        share.id = IdRes2.FBShare
        share.setText(StringRes2.share)
        row.addView(message)
        row.addView(link)
        row.addView(share)
        return PostViewHolder(row, message, link, share)
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val post = posts!![position]
        holder.message.text = post.message ?: ""
        holder.message.setOnClickListener { post(post, 1) }
        if (post.link.isNullOrEmpty()) {
            holder.link.visibility = View.GONE
        } else {
            holder.link.visibility = View.VISIBLE
            holder.link.text = post.link
            // A photo post's link opens its pictures; any other link opens the link itself.
            holder.link.setOnClickListener { post(post, if (post.type == "photo") 3 else 5) }
        }
        holder.share.setOnClickListener { post(post, FanpageViewClickEvent.shareViewId) }
    }

    private fun post(post: FBData, index: Int) {
        EventBus.getDefault().post(FanpageViewClickEvent(post, index))
    }

    class PostViewHolder(
        itemView: View,
        val message: TextView,
        val link: TextView,
        val share: TextView
    ) : RecyclerView.ViewHolder(itemView)
}
