/*
 * Stores each emitted cytero list in the owning controller, marks cyteros loaded and calls
 * checkAndShowDialog, which proceeds once the coupon side is also ready.
 */
package app.cytero;

import app.api.ApiObserver;

import com.torlanix.data.model.cytero.CyteRoDetail;

import java.util.List;

public class CyteroListSubscriber extends ApiObserver {
    public final CyteRoDialogController owner;

    public CyteroListSubscriber(CyteRoDialogController owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        owner.cyteroDetails = (List<CyteRoDetail>) o;
        owner.cyteroLoaded = true;
        owner.checkAndShowDialog();
    }

}
