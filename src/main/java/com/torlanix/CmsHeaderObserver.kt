package com.torlanix

import android.os.Bundle
import app.api.ApiObserver
import com.torlanix.popupad.PopupAd
import com.torlanix.popupad.PopupAdWrapper

/**
 * Receives the home screen's pop-up ad (from the CMS header query). An ad with an image is shown
 * as a [PopupAd] dialog, unless one is already showing; then the pop-up ad step counts as done.
 */
class CmsHeaderObserver(private val activity: MainActivity) : ApiObserver<Any>() {

    override fun onNext(result: Any) {
        val wrapper = result as PopupAdWrapper
        val fragmentManager = activity.supportFragmentManager
        if (wrapper.imageUrl.isNotEmpty() && fragmentManager.findFragmentByTag(TAG) == null && !fragmentManager.isStateSaved) {
            val popupAd = PopupAd()
            popupAd.arguments = Bundle().apply { putParcelable("arg_popup_ad_data", wrapper) }
            activity.popupAd = popupAd
            popupAd.show(fragmentManager, TAG)
        }
        activity.mainViewModel.popupAdChecked = true
        activity.mainViewModel.updateState()
    }

    companion object {
        private const val TAG = "PopupAd"
    }
}
