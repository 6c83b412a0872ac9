package share

import android.content.Context
import android.content.Intent

/**
 * What the system share sheet is given for a page: its title as the subject, and the
 * description and link as the text.
 */
class ShareContent private constructor(
    val title: String?,
    val description: String?,
    val link: String?
) {

    /**
     * The text shared: the title, the description and the link, each on its own line, skipping
     * the empty ones.
     */
    val text: String
        get() = listOf(title, description, link).filter { !it.isNullOrBlank() }.joinToString("\n")

    /**
     * Opens the share sheet; with no context nothing happens.
     */
    fun share(context: Context?) {
        if (context == null) return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title.orEmpty())
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(send, title)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * Collects the parts of a [ShareContent]. [url] and [link] both name the page's address;
     * [url] wins when both are set.
     */
    open class Builder {
        var title: String? = null
        var description: String? = null
        var url: String? = null
        var link: String? = null

        fun build(): ShareContent = ShareContent(title, description, url ?: link)
    }

    class ShareContentBuilder : Builder()
}
