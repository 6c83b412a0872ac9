package login

/**
 * Receives the stages of a Facebook login: in progress, succeeded, failed or cancelled.
 */
interface FbLoginListener {
    fun onProcessing()
    fun onSuccess()
    fun onError()
    fun onCancel()
}
