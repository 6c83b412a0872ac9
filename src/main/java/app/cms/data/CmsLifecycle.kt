package app.cms.data

/**
 * The loading lifecycle of a CMS page's presenter, driven by its view.
 */
interface CmsLifecycle {
    /** Loads the next page of modules. */
    fun start()

    /** Drops the loaded modules and reloads from the first page. */
    fun stop()

    /** Loads the first page when no module is held yet. */
    fun release()

    /** Disposes the running loads. */
    fun cleanUp()
}
