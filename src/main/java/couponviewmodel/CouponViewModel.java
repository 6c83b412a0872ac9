package couponviewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torlanix.module.coupon.ui.CouponPage;

import couponmain.CouponTabEvent;

/**
 * State shared by the coupon screen's fragments (one per activity): which main tab to scroll to.
 * A routed link sets it through setCouponArgs, a row that leads to another tab through openScheme.
 */
public class CouponViewModel extends ViewModel {

    /** The main tab to show next; CouponMainFragment selects it. */
    public final MutableLiveData<CouponTabEvent> scrollPage = new MutableLiveData<>();

    /**
     * Takes the routed link's arguments: tab is the main tab's link scheme (list, myecoupon,
     * ecouponhistory), type the kind of coupon inside it; a null or unknown tab changes nothing.
     */
    public void setCouponArgs(String type, String tab) {
        openScheme(tab, type);
    }

    /**
     * Moves the coupon screen to the tab whose link scheme is stopByScheme; the coupon type is the
     * caller's, the tab shows all its coupons.
     */
    public void openScheme(String stopByScheme, String type) {
        for (CouponPage page : CouponPage.values()) {
            if (page.getStopByScheme().equals(stopByScheme)) {
                scrollPage.setValue(new CouponTabEvent(page));
                return;
            }
        }
    }

    /** The same as {@link #openScheme}, as an empty list's button moves to another tab. */
    public void navigate(String stopByScheme, String type) {
        openScheme(stopByScheme, type);
    }
}
