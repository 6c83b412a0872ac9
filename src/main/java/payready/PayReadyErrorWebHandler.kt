package payready

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import carterror.OnShoppingCartErrorListener
import com.torlanix.web.UrlHandler

/**
 * An error page that checkout reached (back to the shopping cart): [type] 0 is a plain cart error,
 * 1 a cart page that carries the store location id, 2 a "no space" error that comes with a
 * message, 3 a cart preview page. The cart page host ([listener]) is told, and closes or reloads.
 */
class PayReadyErrorWebHandler(
    private val listener: OnShoppingCartErrorListener,
    private val type: Int
) : UrlHandler {

    override fun handle(activity: FragmentActivity, fragment: Fragment?, view: WebView?, url: String) {
        when (type) {
            // The url carries what the cart needs (location id, preview type), so it is handed on.
            1, 3 -> listener.onErrorUrl(url)
            2 -> {
                listener.onMessage(Uri.parse(url).getQueryParameter("errMsg"))
                listener.onError()
            }
            else -> listener.onError()
        }
    }
}
