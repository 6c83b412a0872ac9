package couponviewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torlanix.module.coupon.ui.CouponPage;

import couponmain.CouponTabEvent;

/**
 * State shared by the coupon screen's fragments (one per activity): which main tab to scroll to,
 * and the coupon type to open there. A routed link sets it through setCouponArgs, an empty list's
 * button through navigate.
 */
public class CouponViewModel extends ViewModel {

    /** The main tab to show next; CouponMainFragment selects it. */
    public final MutableLiveData<CouponTabEvent> scrollPage = new MutableLiveData<>();

    /**
     * Takes the routed link's arguments: tab is the main tab's link scheme (list, myecoupon,
     * ecouponhistory), type the kind of coupon inside it; a null or unknown tab changes nothing.
     */
    public void setCouponArgs(String type, String tab) {
        navigate(tab, type);
    }

    /** Moves the coupon screen to the tab whose link scheme is stopByScheme. */
    public void navigate(String stopByScheme, String type) {
        for (CouponPage page : CouponPage.values()) {
            if (page.getStopByScheme().equals(stopByScheme)) {
                scrollPage.setValue(new CouponTabEvent(page, type));
                return;
            }
        }
    }
}
