package invitedetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.WebApiClient
import app.cms.AppConfig
import app.log.Logger
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse.InvitePromoCodeDetail
import kotlinx.coroutines.launch

/**
 * State of the invite campaign detail page: the campaign (promotion engine) the member's invite
 * code belongs to.
 */
class InviteCodeDetailState : ViewModel() {

    /** The campaign; null when it could not be loaded. */
    val detailData = MutableLiveData<InvitePromoCodeDetail?>()

    /** True while the campaign loads with the loading dialog shown. */
    val loading = MutableLiveData<Boolean>()

    /**
     * Loads the member's invite campaign; [promotionEngineId] stands in for the campaign id when
     * the answer has none.
     */
    fun getDetail(showLoadingDialog: Boolean, promotionEngineId: Long) {
        if (showLoadingDialog) {
            loading.value = true
        }
        viewModelScope.launch {
            try {
                val shopId = AppConfig.getShopId().toLong()
                val detail = WebApiClient.getInvitePromoCodeDetail(shopId, AppConfig.getMemberId()).data
                detailData.value = detail?.copy(promotionEngineId = detail.promotionEngineId ?: promotionEngineId)
            } catch (t: Throwable) {
                Logger.log(t)
                detailData.value = null
            } finally {
                loading.value = false
            }
        }
    }
}
