package share

/**
 * Sharing a page through the system share sheet; [ShareContent] collects the title and link
 * that are shared.
 */
class ShareAction {

    /** The content to share: set its title and link, then build and share it. */
    class ShareContent : share.ShareContent.Builder()
}
