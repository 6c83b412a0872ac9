/*
 * Adapts a no-argument function into an ErrorListener and calls that function whenever onError
 * fires.
 */
package app.outfit

import carterror.ErrorListener

class ErrorCallbackListener(
    private val errorCallback: () -> Unit,
    private val errorHandlerType: Int
) : ErrorListener {
    override fun onError() {
        when (errorHandlerType) {
            0 -> errorCallback()
            else -> errorCallback()
        }
    }
}
