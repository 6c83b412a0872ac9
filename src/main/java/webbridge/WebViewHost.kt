package webbridge

/**
 * A screen hosting a web view, which shows its progress bar while a page loads.
 */
interface WebViewHost {
    fun showProgress()

    fun hideProgress()
}
