package promotion.detail

import android.content.SharedPreferences
import app.debug.LanguageSettings
import app.promotion.dialog.PromotionDialogPrefs
import cart.CartConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartSalePageListReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.retrofit.TorlaNixApiClient
import app.cms.AppConfig
import io.reactivex.Flowable
import prefs.PromotionHeaderPrefs

class PromotionSalePageRepository {
    /**
     * Must be assigned before it is read, or a lateinit access error is thrown.
     */
    lateinit var sharedPreferences: SharedPreferences

    lateinit var tagRepository: PromotionHeaderPrefs

    var cartConfig: CartConfig? = null

    /** Which promotions' dialogs the member has already seen. */
    var dialogPrefs: PromotionDialogPrefs? = null

    lateinit var languageSettings: LanguageSettings

    /** The tab hint preferences, or null before they are set. */
    val mSp: SharedPreferences?
        get() = if (::sharedPreferences.isInitialized) sharedPreferences else null

    /** The dialog preferences, as the promotion loader calls them. */
    val pref: PromotionDialogPrefs?
        get() = dialogPrefs

    /** The first or a later page of a tab's sale pages, as the promotion loader asks for it. */
    fun fetchPromoteSalePageList(promotionId: Int, categoryId: Int, offset: Int, limit: Int, tagIds: String): Flowable<PromotionEngineSalePageList> =
        getSalePageList(promotionId, categoryId, offset, limit, tagIds)

    /**
     * The store's shop id comes from AppConfig; the shopId parameter is sent as a separate
     * argument.
     */
    fun getSalePageList(promotionId: Int,
                        shopId: Int,
                        offset: Int,
                        limit: Int,
                        tagIds: String) : Flowable<PromotionEngineSalePageList> {

        return TorlaNixApiClient.client.getPromotionEngineSalePageList(
            AppConfig.getShopId(),
            promotionId,
            shopId,
            offset,
            limit,
            tagIds
        )
    }

    /** The member's cart products that match the promotion, for the basket. */
    fun loadMatchedCartSalePages(promotionId: Int): Flowable<PromotionEngineMatchedCartSalePageListReturnCode> =
        TorlaNixApiClient.getPromotionEngineMatchedCartSalePageList(AppConfig.getShopId(), promotionId)
}
