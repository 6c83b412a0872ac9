/*
 * Success callback for a dynamic-link lookup that forwards the received link to the current
 * analytics tracker.
 */
package app.webaction;

import app.rx.AnalyticsTracker;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * 取得 dynamic link 成功時，把 link 交給 tracker
 */
public class DynamicLinkSuccessListener implements OnSuccessListener<Object> {

    public DynamicLinkSuccessListener(UrlHandlerResolver UrlHandlerResolver) {
    }

    @Override
    public void onSuccess(Object pendingDynamicLinkData) {
        // The listener is typed to Object, so the result is cast here; a null result, or data
        // whose link is null, sends nothing to the tracker.
        PendingDynamicLinkData data = (PendingDynamicLinkData) pendingDynamicLinkData;
        if (data != null && data.getLink() != null) {
            AnalyticsTracker.current().handleDynamicLink(data.getLink());
        }
    }

}
