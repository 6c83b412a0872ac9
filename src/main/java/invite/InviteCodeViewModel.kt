package invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.WebApiClient
import app.cms.AppConfig
import app.log.Logger
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse.InvitePromoCodeDetail
import kotlinx.coroutines.launch

/**
 * State of the invite code page: the member's invite code, the campaign behind it, and whether the
 * page shows its content or its empty layout.
 */
class InviteCodeViewModel : ViewModel() {

    /** True when the shop runs no invite campaign for the member, so the empty layout shows. */
    val layoutState = MutableLiveData<Boolean>()

    /** True while the code and the campaign are being loaded. */
    val loading = MutableLiveData<Boolean>()

    val progressState: LiveData<Boolean> = loading

    /** The member's invite code. */
    val codeState = MutableLiveData<String>()

    /** The invite campaign the code belongs to. */
    val detailState = MutableLiveData<InvitePromoCodeDetail>()

    /** The code to share while the campaign is running; null once it has ended. */
    val inviteButtonState = MutableLiveData<String?>()

    /**
     * Loads the member's invite code with the id of its campaign (promotion engine), then that
     * campaign; a missing code or campaign, or a failed call, shows the empty layout.
     */
    fun getPromotionEngineId() {
        viewModelScope.launch {
            try {
                val shopId = AppConfig.getShopId().toLong()
                val memberId = AppConfig.getMemberId()
                val code = WebApiClient.getInvitePromoCode(shopId, memberId).data
                val promoCode = code?.promoCode
                if (code?.promotionEngineId == null || promoCode.isNullOrEmpty()) {
                    layoutState.value = true
                    return@launch
                }
                val detail = WebApiClient.getInvitePromoCodeDetail(shopId, memberId).data
                if (detail == null) {
                    layoutState.value = true
                    return@launch
                }
                layoutState.value = false
                codeState.value = promoCode
                detailState.value = detail.copy(promotionEngineId = detail.promotionEngineId ?: code.promotionEngineId)
                val end = detail.endDateTime?.timeLong
                inviteButtonState.value = if (end == null || System.currentTimeMillis() <= end) promoCode else null
            } catch (t: Throwable) {
                Logger.log(t)
                layoutState.value = true
            } finally {
                loading.value = false
            }
        }
    }
}
