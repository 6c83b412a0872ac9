/*
 * Acts as an RxJava Consumer whose behaviour is fixed by mode at construction. With a
 * SidebarLoader, modes 0 and 2 record the received Throwable to Crashlytics, while mode 1 ignores
 * the value. In all three modes, if a load is still running, the consumer marks it complete and
 * reports onLoadFinished. The ProductPageActivity constructor sets mode 3, which shares the
 * received short link under the share title and hides a progress bar.
 */
package sidebar2

import android.view.View
import com.torlanix.product.ProductPageActivity
import io.reactivex.functions.Consumer
import app.util2.CrashlyticsLogger
import share.ShareContent
import share.ShareHelper
import sidebar2.SidebarLoader.SidebarLoaderListener

class SidebarLoadConsumer : Consumer<Any> {

    private val mode:Int
    private val receiver:Any
    private val argument:Any

    constructor(productPageActivity: ProductPageActivity, shareInfo: ShareHelper.ShareInfo) {
        mode=3
        receiver=productPageActivity
        argument=shareInfo
    }

    /**
     * index must be 0, 1 or 2. Any other value selects the share branch, whose casts would throw.
     */
    constructor(sidebarLoader: SidebarLoader, listener: SidebarLoaderListener, index:Int) {
        mode=index
        receiver=sidebarLoader
        argument=listener
    }

    override fun accept(tHandler: Any) {
        when(mode){
            0 -> {
                receiver as SidebarLoader
                argument as SidebarLoaderListener

                val e: Throwable = tHandler as Throwable
                "bff/loadSidebar: getSidebarData error:  ${e.message}"
                CrashlyticsLogger.getInstance().recordException2(e)
                if (receiver.isLoading()) {
                    // Setting loadedCount to totalCount makes isLoading false; for example, 2 of 5
                    // becomes 5 of 5. This means these handlers report onLoadFinished at most once
                    // per load.
                    receiver.loadedCount = receiver.totalCount
                    argument.onLoadFinished()
                }
            }
            1 -> {
                receiver as SidebarLoader
                argument as SidebarLoaderListener

                if (receiver.isLoading()) {
                    receiver.loadedCount = receiver.totalCount
                    argument.onLoadFinished()
                }
            }
            2 -> {
                receiver as SidebarLoader
                argument as SidebarLoaderListener

                val throwable = tHandler as Throwable
                CrashlyticsLogger.getInstance().recordException2(throwable)
                if (receiver.isLoading()) {
                    receiver.loadedCount = receiver.totalCount
                    argument.onLoadFinished()
                }
            }
            else -> {
                receiver as ProductPageActivity
                argument as ShareHelper.ShareInfo

                tHandler as String
                val shareContent = ShareContent.Builder().apply {
                    title = argument.title
                    url = tHandler
                }.build()
                shareContent.share(receiver)
                receiver.progressBar5.visibility = View.GONE
            }
        }
    }
}
