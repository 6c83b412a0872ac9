package promotedetail

import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import io.reactivex.subscribers.DisposableSubscriber
import promotion.detail.PromoteDetailPresenter
import promotion.detail.TagSalePageListObserver

/**
 * Receives the first sale pages of every tab of the promote detail page and hands them to the
 * page's [TagSalePageListObserver], which fills the tabs.
 */
class PromotionDetailSubscriber(presenter: PromoteDetailPresenter) :
    DisposableSubscriber<Map<String, PromotionEngineSalePageList>>() {

    private val observer = TagSalePageListObserver(presenter)

    override fun onNext(pages: Map<String, PromotionEngineSalePageList>) {
        observer.onNext(HashMap(pages))
    }

    override fun onError(t: Throwable) {
        observer.onError(t)
    }

    override fun onComplete() {
        observer.onComplete()
    }
}
