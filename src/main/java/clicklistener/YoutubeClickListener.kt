package clicklistener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.nav.AppNavigator

/**
 * Tap on the YouTube thumbnail of a detail row: plays the video [videoId] in the app's YouTube
 * player screen.
 */
class YoutubeClickListener(private val holder: RecyclerView.ViewHolder, private val videoId: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppNavigator.startFanPageYouTube(holder.itemView.context, videoId)
    }
}
