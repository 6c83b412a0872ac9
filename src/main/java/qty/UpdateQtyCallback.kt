package qty

import com.torlanix.data.model.apiresponse.ReturnCode

/** Answer of a cart item quantity update: the server's return code, or a failed request. */
interface UpdateQtyCallback {
    /** The request failed (no answer from the server). */
    fun onError()

    /** The server answered with [returnCode] (API0001 on success, else its message). */
    fun onResult(returnCode: ReturnCode)
}
