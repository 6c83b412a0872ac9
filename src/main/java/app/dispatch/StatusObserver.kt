/*
 * Reacts to events for MainActivity, showing one kind of UI chosen by the constructor int: a
 * shop-closed alert, an update or close-app dialog, a forced-logout alert, a login prompt, a
 * coupon dialog fragment or a popup ad. onChanged casts each value to the event class for its kind
 * and passes it to one handler, so an instance must only observe a source of that event type. The
 * handlers take their helpers from the activity. The coupon and popup-ad handlers commit
 * SharedPreferences changes before the dialog is shown.
 */
package app.dispatch

import android.app.AlertDialog
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button

import androidx.lifecycle.Observer

import com.torlanix.MainActivity
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoShopCyteRo
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList
import com.torlanix.popupad.PopupAd
import com.torlanix.popupad.PopupAdWrapper
import com.torlanix.views.ShopHomeDialogFragment

import adprefs.PopupAdPreferences
import app.cms.AppConfig
import cytero.CyteRoFormatter
import app.cytero.CyteRoDialogController
import app.cytero.ShopHomeDialogListener
import json.GsonProvider
import dialogaction.CancelClickListener
import logout.ForceLogoutClickListener
import navigation.ActivityNavigator
import theme.ThemeColors
import uikit.Colors
import uikit.Layouts
import uikit.Strings
import app.util2.DownloadDialog

import java.util.ArrayList

/**
 * StatusObserver
 * @param activity The activity the events are shown on.
 * @param kind Selects the event this observer handles:
 * 0 -> shop closed dialog
 * 1 -> app update / close app announcement
 * 2 -> force logout dialog
 * 3 -> login blur notification dialog
 * 4 -> cytero popup dialog
 * Other -> popup ad
 */
class StatusObserver(private val activity: MainActivity, private val kind: Int) : Observer<Any> {

    /**
     * The cast is unchecked, so a value of another event type throws ClassCastException here.
     */
    override fun onChanged(serverTime: Any) {
        when (kind) {
            0 -> onShopClose(activity, serverTime as ShopClosedEvent)
            1 -> onShowUpdate(activity, serverTime as AppUpdateEvent)
            2 -> onForceLogout(activity, serverTime as ForceLogoutEvent)
            3 -> onOpenLoginBlurNotification(activity, serverTime as LoginBlurNotifyEvent)
            4 -> onShowFedPopUp(activity, serverTime as PopupCouponEvent)
            else -> onShowPopUp(activity, serverTime as PopupAdEvent)
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through the OK button, which runs
     * ShopClosedClickListener with the activity's handler.
     */
    private fun onShopClose(activity: MainActivity, serverTime: ShopClosedEvent) {
        val handler = activity.shopClosedHandler
        val builder = AlertDialog.Builder(handler.context)
        builder.setPositiveButton(AppStrings.ok, ShopClosedClickListener(handler))
        builder.setMessage(AppStrings.shop_closed)
        builder.setTitle(AppStrings.notice).setCancelable(false).show()
    }

    private fun onShowUpdate(activity: MainActivity, serverTime: AppUpdateEvent) {
        val message = serverTime.message
        val code = serverTime.code
        val builder = AlertDialog.Builder(activity).setMessage(message)
        val updateHelper = DownloadDialog(activity, PermissionHelper(ActivityNavigator(activity)))
        // 101 and 103 first run a version check and then pass the prepared builder to a
        // forced-update or suggested-update observer. 105 shows a close-app announcement. Any
        // other code shows nothing.
        when (code) {
            // The subscription is registered with the activity so it is disposed together with the
            // activity's other work.
            101 -> activity.addDisposable(
                activity.versionService.checkVersion(AppConfig.instance.versionCheckKey())
                    .subscribeWith(ForceUpdateObserver(activity, builder, updateHelper))
            )
            103 -> activity.addDisposable(
                activity.versionService.checkVersion(AppConfig.instance.versionCheckKey())
                    .subscribeWith(SuggestUpdateObserver(activity, builder, updateHelper))
            )
            // Both confirming and cancelling this announcement go to listeners that are given the
            // activity.
            105 -> builder.setPositiveButton(AppStrings.ok, CloseAppClickListener(activity))
                .setOnCancelListener(CloseAppCancelListener(activity))
                .setTitle(AppStrings.announcement_closeapp)
                .show()
        }
    }

    private fun onShowFedPopUp(activity: MainActivity, serverTime: PopupCouponEvent) {
        val checker = activity.popupCouponChecker
        val type = serverTime.type
        val count = serverTime.count
        val coupon = serverTime.coupon
        // The trigger time is committed before the type is checked, so it is updated even for
        // types that return without showing a dialog.
        val currentTimeMillis = System.currentTimeMillis()
        val editor: SharedPreferences.Editor = checker.cyteroPrefs.preferences.edit()
        editor.putLong("com.ecouponshare.last.trigger", currentTimeMillis)
        editor.commit()
        // The value -1 stays when no coupon is found, for example when there is no first drawable
        // coupon or no pending draw-out coupon.
        var couponId = -1L
        val fragment = ShopHomeDialogFragment(type)
        val bigTitle: String?
        val title: String?
        val subTitle: String?
        val buttonText: String?
        when (type) {
            // The shown flag is committed at once, before the fragment is shown.
            CyteRoDialogController.DialogType.FirstDownLoadCyteRo -> {
                val showedEditor: SharedPreferences.Editor = checker.cyteroPrefs.preferences.edit()
                showedEditor.putBoolean("com.cytero.is.firstdownload.dialog.showed", true)
                showedEditor.commit()
                val detail: CyteRoDetail? = checker.findFirstDrawableCyteRo()
                if (detail != null) {
                    couponId = detail.Id
                }
                // When count is greater than one, the plural title is formatted with the count as
                // text, so a count of 3 becomes "3". When count is 1 or less, the title comes from
                // the first drawable coupon, or is empty if there is none.
                bigTitle = if (count > 1) {
                    checker.activity.getString(
                        AppStrings.shop_home_cytero_first_download_dialog_big_title_ecoupons,
                        count.toString()
                    )
                } else if (detail != null) {
                    CyteRoFormatter.formatTitle(checker.activity, detail)
                } else {
                    ""
                }
                title = checker.activity.getString(AppStrings.shop_home_cytero_first_download_dialog_title_v3_coupon)
                subTitle = checker.activity.getString(AppStrings.shop_home_cytero_first_download_dialog_sub_title_v2)
                buttonText = checker.activity.resources.getString(AppStrings.shop_home_dialog_right_btn)
            }
            CyteRoDialogController.DialogType.FirstDownLoadCoupon -> {
                val showedEditor: SharedPreferences.Editor = checker.cyteroPrefs.preferences.edit()
                showedEditor.putBoolean("com.coupon.is.firstdownload.dialog.showed", true)
                showedEditor.commit()
                bigTitle = checker.activity.getString(AppStrings.shop_home_cytero_first_download_dialog_big_title_coupon)
                title = checker.activity.getString(AppStrings.shop_home_cytero_first_download_dialog_title_v3_coupon)
                subTitle = checker.activity.getString(AppStrings.shop_home_cytero_first_download_dialog_sub_title_v2)
                buttonText = checker.activity.resources.getString(AppStrings.shop_home_dialog_right_btn)
                couponId = coupon.id
            }
            // The pending coupon is appended to the stored coupon list, which is then written back
            // as JSON.
            CyteRoDialogController.DialogType.CyteRoDrawOut -> {
                val drawOutCoupon = checker.pendingCyteRo
                if (drawOutCoupon != null) {
                    var list: CyteRoShopCyteRoList? = checker.cyteroPrefs.shopCyteRoList
                    // When nothing is stored yet, a list is built with a single shop entry that
                    // has an empty coupon list, so the index 0 below exists.
                    if (list == null) {
                        list = CyteRoShopCyteRoList()
                        list.ShopCyteRoList = ArrayList()
                        list.ShopCyteRoList.add(CyteRoShopCyteRo())
                        list.ShopCyteRoList[0].CyteRoList = ArrayList()
                    }
                    // Only the first shop entry ever receives the drawn coupon.
                    list.ShopCyteRoList[0].CyteRoList.add(drawOutCoupon)
                    val promotionEditor: SharedPreferences.Editor = checker.cyteroPrefs.preferences.edit()
                    promotionEditor.putString("com.ecouponshare.promotion", GsonProvider.gson.toJson(list))
                    promotionEditor.commit()
                    bigTitle = CyteRoFormatter.formatTitle(checker.activity, drawOutCoupon)
                    title = checker.activity.getString(AppStrings.shop_home_cytero_draw_out_dialog_title)
                    subTitle = checker.activity.getString(AppStrings.shop_home_cytero_draw_out_dialog_sub_title)
                    buttonText = checker.activity.resources.getString(AppStrings.shop_home_dialog_right_btn_draw_out)
                    couponId = drawOutCoupon.Id
                } else {
                    bigTitle = ""
                    title = ""
                    subTitle = ""
                    buttonText = ""
                }
            }
            else -> return
        }
        // Null strings from the branches above are shown as empty text.
        fragment.bigTitle = bigTitle ?: ""
        fragment.title = title ?: ""
        fragment.subTitle = subTitle ?: ""
        fragment.buttonText = buttonText ?: ""
        // The listener gets the checker, the chosen coupon id and the dialog type to handle the
        // button press.
        val listener = ShopHomeDialogListener(checker, couponId, type)
        fragment.listener = listener
        fragment.show(checker.activity.supportFragmentManager, "ShopHomeDialog")
    }

    private fun onForceLogout(activity: MainActivity, serverTime: ForceLogoutEvent) {
        val handler = activity.forceLogoutHandler
        val message = serverTime.message
        // The alert cannot be cancelled, so the user can only leave it through the confirm button
        // and ForceLogoutClickListener.
        AlertDialog.Builder(handler.context).setMessage(message)
            .setPositiveButton(AppStrings.force_logout_confirm, ForceLogoutClickListener(handler))
            .setCancelable(false)
            .show()
    }

    private fun onOpenLoginBlurNotification(activity: MainActivity, serverTime: LoginBlurNotifyEvent) {
        val loginListener = LoginClickListener(activity)
        val cancelListener = CancelClickListener.INSTANCE
        val dismissListener = BlurDialogDismissListener(activity)
        val inflater = LayoutInflater.from(activity)
        val layoutId = Layouts.blur_notify_dialog_layout
        inflater.inflate(layoutId, null)
        val dialog = androidx.appcompat.app.AlertDialog.Builder(activity)
            .setView(LayoutInflater.from(activity).inflate(layoutId, null))
            .setPositiveButton(activity.getText(Strings.blur_notify_dialog_login_button), loginListener)
            .setNegativeButton(activity.getText(Strings.blur_notify_dialog_cancel_button), cancelListener)
            .setCancelable(false)
            .setOnDismissListener(dismissListener)
            .show()
        // -1 and -2 are the Android dialog constants for the positive and negative buttons. Both
        // buttons are tinted with the theme's resolved ui_default colour, which works only after
        // show() has created them.
        val button: Button = dialog.getButton(-1)
        val themeColors = ThemeColors.getInstance()
        val resources: Resources = activity.resources
        val uiDefault = Colors.ui_default
        button.setTextColor(themeColors.resolveColor(resources.getColor(uiDefault)))
        dialog.getButton(-2).setTextColor(ThemeColors.getInstance().resolveColor(activity.resources.getColor(uiDefault)))
    }

    private fun onShowPopUp(activity: MainActivity, serverTime: PopupAdEvent) {
        val adPreferences = PopupAdPreferences.from(activity)
        // The ad's key, the show time and the decremented remaining count are saved before the
        // fragment is shown.
        adPreferences.lastShownAdId = serverTime.wrapper.itemKey
        adPreferences.sharedPreferences().edit()
            .putLong("com.torlanix.shareprefs.popup.ad.last.show.time", System.currentTimeMillis())
            .commit()
        adPreferences.remainingShowCount = adPreferences.remainingShowCount - 1
        val data: PopupAdWrapper = serverTime.wrapper
        val bundle = Bundle()
        bundle.putParcelable("arg_popup_ad_data", data)
        val popupAd = PopupAd()
        popupAd.arguments = bundle
        // The activity keeps a reference to the shown fragment.
        activity.popupAd = popupAd
        popupAd.show(activity.supportFragmentManager, "")
    }
}
