/*
 * Observer for the retail store location request made at login; its constructor and its item and
 * error handlers take no action, so responses and failures change no state.
 */
package app.login3;

import app.api.ApiObserver;

import com.torlanix.data.model.px.AvailableRetailStoreLocation;

public class PxStoreLocationSubscriber extends ApiObserver<AvailableRetailStoreLocation> {
    public PxStoreLocationSubscriber(LoginFlow loginFlow) {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onNext(AvailableRetailStoreLocation availableRetailStoreLocation) {
        AvailableRetailStoreLocation availableRetailStoreLocation2 = availableRetailStoreLocation;
    }
}
