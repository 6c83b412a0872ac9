/*
 * Decides which single dialog, if any, the main screen should show once the coupon and cytero
 * lists have loaded. Both subscribers store their list, set a loaded flag and call
 * checkAndShowDialog, which waits until each enabled list is loaded. It then tries, in order, a
 * first-download cytero, a first-download coupon, and a new basic cytero to draw out. The choice
 * goes into static MainViewModel fields through setDialogState, and the main view model adds a
 * Coupon event only when a dialog was chosen.
 */
package app.cytero;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import app.cms.AppConfig;
import app.coupon.CouponCheckData;
import app.dispatch.ForceLogoutDialogListener;
import app.rx.TimeProvider;
import feature.MemberFeature;
import app.modules.ModuleRegistry;
import app.modules.coupon.CouponModule;
import rx.CompositeDisposableHelper;

import com.torlanix.MainActivity;
import com.torlanix.MainViewModel;
import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;

import java.util.HashMap;
import java.util.List;

public class CyteRoDialogController {

    // Two data lists: coupon and cytero. Need to wait for both to proceed.
    public boolean cyteroLoaded = false;
    public boolean couponLoaded = false;

    /**
     * Set by CouponListSubscriber; it stays null until then.
     */
    public List<CouponCheckData> couponList;
    /**
     * Set by CyteroListSubscriber; the checks below treat null as having no cyteros.
     */
    public List<CyteRoDetail> cyteroDetails;
    public CyteRoDetail pendingCyteRo;

    public CompositeDisposableHelper subscriptions = new CompositeDisposableHelper();
    public CyteRoDialogHelper helper;
    public DialogListener listener;

    public FragmentActivity activity;
    public CyteRoPreferences cyteroPrefs;
    public MainViewModel eventHandler;

    public CyteRoDialogController(@NonNull FragmentActivity ac, MainViewModel eventHandler, CyteRoPreferences cyteroPrefs, DialogListener listener) {
        this.activity = ac;
        this.listener = listener;
        this.eventHandler = eventHandler;
        this.cyteroPrefs = cyteroPrefs;
        this.helper = new CyteRoDialogHelper();
    }

    @VisibleForTesting
    public void checkAndShowDialog() {

        // A disabled feature counts as loaded, so with both features disabled the check runs at
        // once. Each list's arrival calls this method again, so it may run more than once.
        if ((cyteroLoaded || !AppConfig.instance.isFeatureEnabled(MemberFeature.CyteRo)) &&
            (couponLoaded || !AppConfig.instance.isCouponEnabled())) {

            boolean shouldShowDialog = false;

            // CyteRo first download
            CyteRoDetail firstCyteRo = findFirstDrawableCyteRo();
            // The first-download cytero dialog has priority, and shows only when it was not shown
            // or picked before and the coupon is in period now.
            if (firstCyteRo != null
                && !cyteroPrefs.preferences.getBoolean("com.cytero.is.firstdownload.dialog.showed", false)
                && !cyteroPrefs.isCyteRoFirstDownloadPicked()
                && CyteRoUtils.isInPeriod(TimeProvider.getInstance().getTime(), firstCyteRo)) {
                DialogType dialogData = DialogType.FirstDownLoadCyteRo;
                // The count covers every first-download cytero in the list, not only the one
                // checked for period.
                int firstCyteRoCount = 0;
                if (cyteroDetails != null) {
                    for (CyteRoDetail cyteroDetail : cyteroDetails) {
                        if (CyteRoUtils.isFirstDownload(cyteroDetail.TypeDef)) {
                            firstCyteRoCount++;
                        }
                    }
                }
                setDialogState(dialogData, firstCyteRoCount, null);
                shouldShowDialog = true;
            } else {

                // Coupon first download
                CouponModule coupon = ModuleRegistry.getInstance().getCouponModule();
                // Reached only when the cytero branch fails any one of its four conditions.
                CouponCheckData couponCheckData = coupon.findFirstDownloadCoupon(couponList);
                if (couponCheckData != null
                    && !cyteroPrefs.preferences.getBoolean("com.coupon.is.firstdownload.dialog.showed", false)
                    && !cyteroPrefs.isCouponFirstDownloadPicked()
                    && coupon.isInPeriod(couponCheckData.startDate, couponCheckData.endDate)) {
                    CouponCheckData firstCoupon = ModuleRegistry.getInstance().getCouponModule().findFirstDownloadCoupon(couponList);
                    // Passes a count of 0 for coupons; only the first-download cytero dialog
                    // carries a count.
                    setDialogState(DialogType.FirstDownLoadCoupon, 0, firstCoupon);
                    shouldShowDialog = true;
                } else {

                    // CyteRo drawout: only when some cytero is not in the stored shop list yet
                    boolean hasNewCyteRo = true;
                    CyteRoShopCyteRoList shopCyteroList = cyteroPrefs.getShopCyteRoList();
                    // With no stored list or no loaded details, hasNewCyteRo stays true. Otherwise
                    // it becomes true only when some loaded id, as a string, is missing from the
                    // stored map; for example, stored ids {1,2} and loaded ids {2,3} give true.
                    if (shopCyteroList != null && cyteroDetails != null) {
                        HashMap<String, Long> cyteroIdMap = cyteroPrefs.buildCyteRoIdMap(shopCyteroList);
                        hasNewCyteRo = false;
                        for (CyteRoDetail detail : cyteroDetails) {
                            if (!cyteroIdMap.containsKey(String.valueOf(detail.Id))) {
                                hasNewCyteRo = true;
                                break;
                            }
                        }
                    }

                    if (hasNewCyteRo && cyteroDetails != null) {
                        int firstBasicCyteRoIndex = -1;
                        CyteRoShopCyteRoList storedShopCyteroList = cyteroPrefs.getShopCyteRoList();
                        // With a stored list, stored ids are skipped; without one, the first
                        // basic-type cytero with any id is taken.
                        if (storedShopCyteroList != null) {
                            HashMap<String, Long> cyteroIdMap = cyteroPrefs.buildCyteRoIdMap(storedShopCyteroList);
                            // cyteroDetails is non-null here, as checked above.
                            for (int i = 0; i < cyteroDetails.size(); i++) {
                                if (!cyteroIdMap.containsKey(String.valueOf(cyteroDetails.get(i).Id)) && CyteRoUtils.isBasicCouponType(cyteroDetails.get(i).TypeDef)) {
                                    firstBasicCyteRoIndex = i;
                                    break;
                                }
                            }
                        } else {
                            for (int i = 0; i < cyteroDetails.size(); i++) {
                                if (CyteRoUtils.isBasicCouponType(cyteroDetails.get(i).TypeDef)) {
                                    firstBasicCyteRoIndex = i;
                                    break;
                                }
                            }
                        }

                        // Picks the first basic-type cytero not already stored; -1 means none
                        // qualifies and no dialog is set.
                        if (firstBasicCyteRoIndex >= 0 && !cyteroDetails.isEmpty()) {
                            // The chosen cytero is kept in the public pendingCyteRo field; the
                            // draw-out dialog state itself carries no count or coupon.
                            pendingCyteRo = cyteroDetails.get(firstBasicCyteRoIndex);
                            setDialogState(DialogType.CyteRoDrawOut, 0, null);
                            shouldShowDialog = true;
                        }
                    }
                }
            }

            // With no listener, the choice stays only in the static MainViewModel fields and no
            // events are processed. The cast requires the listener to be a
            // ForceLogoutDialogListener.
            if (listener != null) {
                MainActivity mainActivity = ((ForceLogoutDialogListener) listener).getActivity();
                // couponDialogChecked is set even when no dialog was chosen, and processEvents
                // runs in both cases.
                mainActivity.mainViewModel.couponDialogChecked = true;
                if (shouldShowDialog) {
                    mainActivity.mainViewModel.addEvent(MainViewModel.MainEvent.Coupon);
                }
                mainActivity.mainViewModel.processEvents();
            }
        }
    }

    /**
     * Returns the first first-download cytero in list order, or null when the list is not loaded
     * or has none; checkAndShowDialog checks its period separately.
     */
    public final CyteRoDetail findFirstDrawableCyteRo() {

        if (cyteroDetails == null) {
            return null;
        }

        for (CyteRoDetail cyteRoDetail : cyteroDetails) {
            if (CyteRoUtils.isFirstDownload(cyteRoDetail.TypeDef)) {
                return cyteRoDetail;
            }
        }

        return null;
    }

    /**
     * Writes static fields shared by every MainViewModel, and only when eventHandler is non-null;
     * otherwise the choice is dropped.
     */
    public final void setDialogState(@Nullable DialogType type, int count, @Nullable CouponCheckData coupon) {
        if (eventHandler != null) {
            MainViewModel.dialogType = type;
            MainViewModel.dialogCount = count;
            MainViewModel.dialogCoupon = coupon;
        }
    }

    /**
     * Names which of the three dialogs checkAndShowDialog chose; it is stored in
     * MainViewModel.dialogType.
     */
    public enum DialogType {
        FirstDownLoadCyteRo,
        FirstDownLoadCoupon,
        CyteRoDrawOut
    }

    /**
     * Declares no methods; checkAndShowDialog casts an instance to ForceLogoutDialogListener to
     * reach the activity.
     */
    public interface DialogListener {

    }

}
