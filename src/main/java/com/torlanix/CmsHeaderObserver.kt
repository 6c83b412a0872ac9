package com.torlanix

import adprefs.PopupAdPreferences
import app.api.ApiObserver
import app.dispatch.PopupAdEvent
import com.torlanix.popupad.PopupAd
import com.torlanix.popupad.PopupAdWrapper
import java.util.Calendar

/**
 * Receives the home screen's pop-up ad (from the CMS header query). An ad with an image is handed
 * to the pop-up ad event (which shows it as a [PopupAd] dialog) when its rule allows, unless one
 * is already showing; then the pop-up ad step counts as done.
 */
class CmsHeaderObserver(private val activity: MainActivity) : ApiObserver<Any>() {

    override fun onNext(result: Any) {
        val wrapper = result as PopupAdWrapper
        val fragmentManager = activity.supportFragmentManager
        if (wrapper.imageUrl.isNotEmpty() && fragmentManager.fragments.none { it is PopupAd } &&
                !fragmentManager.isStateSaved && mayShow(wrapper)) {
            activity.mainViewModel.popupAdEvent.value.value = PopupAdEvent(wrapper)
        }
        activity.mainViewModel.popupAdChecked = true
        activity.mainViewModel.updateState()
    }

    /**
     * The ad's rule: it shows displayFrequencyPerDay times a day. A new ad (another item key than
     * the one shown last) and each new day start the count afresh.
     */
    private fun mayShow(wrapper: PopupAdWrapper): Boolean {
        val prefs = PopupAdPreferences.from(activity)
        val lastShown = prefs.sharedPreferences().getLong("com.torlanix.shareprefs.popup.ad.last.show.time", 0L)
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        if (prefs.lastShownAdId != wrapper.itemKey || lastShown < today) {
            prefs.remainingShowCount = wrapper.displayFrequencyPerDay
        }
        return prefs.remainingShowCount > 0
    }
}
