package cartflow

import androidx.fragment.app.Fragment
import app.api.ApiObserver
import com.torlanix.data.model.apiresponse.ReturnCode
import qty.UpdateQtyCallback

/**
 * Hands the answer of a cart quantity update to [callback], as long as [fragment] is still
 * added; a failed request is its onError.
 */
class UpdateQtyObserver(
    private val fragment: Fragment,
    private val callback: UpdateQtyCallback,
) : ApiObserver<ReturnCode>() {

    override fun onNext(returnCode: ReturnCode) {
        if (fragment.isAdded) callback.onResult(returnCode)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        if (fragment.isAdded) callback.onError()
    }
}
