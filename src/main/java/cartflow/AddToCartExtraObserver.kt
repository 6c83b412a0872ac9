package cartflow

import androidx.fragment.app.Fragment
import app.api.ApiObserver
import com.torlanix.data.model.apiresponse.ReturnCode
import qty.UpdateQtyCallback

/**
 * Hands the answer of an add-to-cart made after reading the sale page (an untyped stream) to
 * [callback], as long as [fragment] is still added; an answer that is no return code, or a
 * failed request, is its onError.
 */
class AddToCartExtraObserver(
    private val fragment: Fragment,
    private val callback: UpdateQtyCallback,
) : ApiObserver<Any>() {

    override fun onNext(result: Any) {
        if (!fragment.isAdded) return
        if (result is ReturnCode) callback.onResult(result) else callback.onError()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        if (fragment.isAdded) callback.onError()
    }
}
