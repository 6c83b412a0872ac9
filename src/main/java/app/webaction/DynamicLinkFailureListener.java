/*
 * Failure callback for a Play services task; onFailure discards the exception, so a failed lookup
 * ends with no effect.
 */
package app.webaction;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public class DynamicLinkFailureListener implements OnFailureListener {

    public DynamicLinkFailureListener(UrlHandlerResolver UrlHandlerResolver) {
    }

    @Override
    public void onFailure(@NonNull Exception e) {

    }

}
