package share

import android.app.Activity
import sharecontent.TextShareContent

/**
 * Shares a text from an activity through the system share sheet.
 */
class ShareHelper(private val content: TextShareContent, private val activity: Activity) {

    /** Opens the share sheet with the text; a finishing activity shares nothing. */
    fun share() {
        if (activity.isFinishing) return
        ShareContent.Builder().apply { description = content.text }.build().share(activity)
    }

    /** Something that can be shared under a title, such as a product page. */
    interface ShareInfo {
        val title: String?
    }
}
