package promotionflow

import app.mapping.ResultMapper
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import io.reactivex.Flowable
import io.reactivex.functions.Function
import promotion.detail.PromoteDetailPresenter

/**
 * The promote detail step after the detail request: builds the page from the loaded detail (tabs,
 * basket, prompts) and loads every tab's first sale pages, keyed by tag id. A promotion that has
 * not begun, has ended or failed completes without a result.
 */
class PromotionGroupLoader(presenter: PromoteDetailPresenter) :
    Function<PromotionEngineDetail, Flowable<Map<String, PromotionEngineSalePageList>>> {

    /** The detail step is the promote-detail case of the shared result mapper. */
    private val mapper = ResultMapper(presenter)

    @Suppress("UNCHECKED_CAST")
    override fun apply(detail: PromotionEngineDetail): Flowable<Map<String, PromotionEngineSalePageList>> =
        mapper.apply(detail) as Flowable<Map<String, PromotionEngineSalePageList>>
}
