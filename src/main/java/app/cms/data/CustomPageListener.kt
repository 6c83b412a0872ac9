package app.cms.data

/**
 * The screen of a hidden or custom CMS page: takes the page's title and description and shows the
 * turn-back message.
 */
interface CustomPageListener {
    fun setTitle(title: String)

    fun setDescription(desc: String)

    /** Shows the message that sends the user back from a page that cannot be shown. */
    fun showMessage(message: String)

    fun hideTopButton()
}
