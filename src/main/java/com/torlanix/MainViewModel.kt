package com.torlanix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coupon.CouponCheckData
import app.cytero.CyteRoDialogController
import app.dispatch.AppUpdateEvent
import app.dispatch.ForceLogoutEvent
import app.dispatch.LoginBlurNotifyEvent
import app.dispatch.NavigationState
import app.dispatch.PopupAdEvent
import app.dispatch.PopupCouponEvent
import app.dispatch.ShopClosedEvent
import app.lifecycle.SingleLiveEvent

/**
 * The home screen's start-up sequence. MainActivity runs its checks (shop status, login,
 * reminder, promotions, pop-up ad) and sets the matching flag when each is done; the dialogs the
 * checks ask for are queued as [MainEvent]s and shown one at a time, only once every check is
 * done. Each dialog goes out through its own LiveData, which MainActivity's StatusObservers show.
 */
class MainViewModel : ViewModel() {

    /** A dialog of the start-up sequence. */
    enum class MainEvent {
        /** The shop is closed ([mainEvent]). */
        AppDisable,

        /** The content needs a logged-in member ([storeEnableEvent]). */
        ForceLogin,

        /** The member is logged out for this version ([storeEvent], with [forceLogoutMessage]). */
        ForceLogout,

        /** A coupon pop-up ([forceLoginEvent], from [dialogType], [dialogCount], [dialogCoupon]). */
        Coupon
    }

    var shopStatusLoaded = false
    var loginChecked = false
    var reminderChecked = false
    var promotionChecked = false
    var popupAdChecked = false
    var announcementLoaded = false
    /** The promotion step done by the coupon pop-up's check (CyteRoDialogController), once both lists loaded. */
    @JvmField
    var couponDialogChecked = false

    val mainEvent: Lazy<MutableLiveData<ShopClosedEvent>> = lazy { SingleLiveEvent<ShopClosedEvent>() }
    val announcementEvent: Lazy<MutableLiveData<AppUpdateEvent>> = lazy { SingleLiveEvent<AppUpdateEvent>() }
    val storeEvent: Lazy<MutableLiveData<ForceLogoutEvent>> = lazy { SingleLiveEvent<ForceLogoutEvent>() }
    val storeEnableEvent: Lazy<MutableLiveData<LoginBlurNotifyEvent>> = lazy { SingleLiveEvent<LoginBlurNotifyEvent>() }
    val forceLoginEvent: Lazy<MutableLiveData<PopupCouponEvent>> = lazy { SingleLiveEvent<PopupCouponEvent>() }
    val popupAdEvent: Lazy<MutableLiveData<PopupAdEvent>> = lazy { SingleLiveEvent<PopupAdEvent>() }

    val viewState: Lazy<MutableLiveData<NavigationState>> =
        lazy { MutableLiveData<NavigationState>(NavigationState.Checking) }

    /** Dialogs waiting to be shown, in the order they were asked for; each at most once. */
    private val pendingEvents = ArrayList<MainEvent>()

    /** True when every start-up check has finished. */
    val isChecked: Boolean
        get() = shopStatusLoaded && loginChecked && reminderChecked && (promotionChecked || couponDialogChecked) && popupAdChecked

    /** Queues [event] without showing anything yet. */
    fun addEvent(event: MainEvent) {
        if (!pendingEvents.contains(event)) {
            pendingEvents.add(event)
        }
    }

    /** Queues [event] and shows it when the checks allow. */
    fun sendEvent(event: MainEvent) {
        addEvent(event)
        processEvents()
    }

    /** Shows the next queued dialog once every check is done. */
    fun processEvents() {
        if (!isChecked || pendingEvents.isEmpty()) {
            return
        }
        val event = pendingEvents.removeAt(0)
        when (event) {
            MainEvent.AppDisable -> mainEvent.value.setValue(ShopClosedEvent())
            MainEvent.ForceLogin -> storeEnableEvent.value.setValue(LoginBlurNotifyEvent())
            MainEvent.ForceLogout -> storeEvent.value.setValue(ForceLogoutEvent(forceLogoutMessage))
            MainEvent.Coupon -> dialogType?.let {
                forceLoginEvent.value.setValue(PopupCouponEvent(it, dialogCount, dialogCoupon))
            }
        }
        viewState.value.value = NavigationState.ShowingDialog(event)
    }

    /**
     * Called after a check finished or a dialog closed: shows the next dialog, or marks the
     * sequence done (or still checking) when there is none.
     */
    fun updateState() {
        when {
            !isChecked -> viewState.value.value = NavigationState.Checking
            pendingEvents.isEmpty() -> viewState.value.value = NavigationState.Ready
            else -> processEvents()
        }
    }

    companion object {
        /** The shop's message for the forced logout of this version. */
        @JvmField
        var forceLogoutMessage: String? = null

        /**
         * The coupon pop-up the coupon check chose (a CyteRoDialogController.DialogType), with its
         * coupon count and coupon.
         */
        @JvmField
        var dialogType: CyteRoDialogController.DialogType? = null

        @JvmField
        var dialogCount: Int = 0

        @JvmField
        var dialogCoupon: CouponCheckData? = null
    }
}
