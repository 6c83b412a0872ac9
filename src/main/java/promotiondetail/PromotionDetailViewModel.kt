package promotiondetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.WebApiClient
import app.cms.AppConfig
import app.log.Logger
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import kotlinx.coroutines.launch

/**
 * State of the promotion detail info screen: the promotion's detail, and the server's message when
 * it could not be loaded.
 */
class PromotionDetailViewModel : ViewModel() {

    private val mutableDetail = MutableLiveData<PromotionEngineDetailData>()
    val detail: LiveData<PromotionEngineDetailData> = mutableDetail

    private val mutableStatus = MutableLiveData<String>()
    val status: LiveData<String> = mutableStatus

    /**
     * Shows [data] when the caller already has it; otherwise loads promotion [promotionId] from the
     * server.
     */
    fun loadPromotionDetail(data: PromotionEngineDetailData?, promotionId: Int) {
        if (data != null) {
            mutableDetail.value = data
            return
        }
        viewModelScope.launch {
            try {
                val response = WebApiClient.getPromotionEngineDetail(AppConfig.getShopId(), promotionId, 0, "", 0L)
                val loaded = response.data
                if (loaded != null) {
                    mutableDetail.value = loaded
                } else {
                    mutableStatus.value = response.message ?: ""
                }
            } catch (t: Throwable) {
                Logger.logException(t)
                mutableStatus.value = t.message ?: ""
            }
        }
    }
}
