/*
 * Turns a buy-extra API response into a single SelectionListener call. Only a success code whose
 * data holds a non-empty sale page list is reported as available, together with that data. Every
 * other code, and an empty result, is reported as null with false.
 */
package app.prilavik;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVik;

import app.api3.ApiResultCode;

import java.util.Objects;

import app.api.ApiObserver;

public class PrilaVikResponseSubscriber extends ApiObserver {

    public final CartCountProvider presenter;
    public final PrilaVikContract.SelectionListener callback;

    public PrilaVikResponseSubscriber(CartCountProvider presenter, PrilaVikContract.SelectionListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onNext(Object obejct) {
        // Throws ClassCastException if the stream emits anything other than a PrilaVik.
        PrilaVik response = (PrilaVik) obejct;
        final CartCountProvider presenter = this.presenter;
        PrilaVikContract.SelectionListener callback = this.callback;
        // A null presenter throws here, before the callback is told anything.
        Objects.requireNonNull(presenter);
        ApiResultCode resultCode = ApiResultCode.from(response.getReturnCode());
        switch (resultCode) {
            case API0001:
                // Example: API0001 with an empty list gives null and false, the same as a failure
                // code.
                if (response.getData() != null && response.getData().getSalePageList() != null && !response.getData().getSalePageList().isEmpty()) {
                    // With a null callback the response is dropped without any notification.
                    if (callback != null) {
                        callback.onPrilaVikResult(response.getData(), true);
                    }
                    break;
                }
                if (callback != null) {
                    callback.onPrilaVikResult(null, false);
                }
                break;
            case API0002:
                if (callback != null) {
                    callback.onPrilaVikResult(null, false);
                }
                break;
            default:
                if (callback != null) {
                    callback.onPrilaVikResult(null, false);
                }
                break;
        }
    }
}
