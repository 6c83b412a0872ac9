/*
 * Click handler that asks its activity's appUpdateManager to complete an update; the activity must
 * have that manager set before any click.
 */
package app.ui;

import android.view.View;

import com.torlanix.activity.NyBaseActionBarActivity;

public class UpdateClickListener implements View.OnClickListener {

    public final NyBaseActionBarActivity activity;

    public UpdateClickListener(NyBaseActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.appUpdateManager.completeUpdate();
    }
}
