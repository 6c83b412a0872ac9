/*
 * Each broadcast either shows a bottom panel saying connectivity is lost or, when the device is
 * connected, asks the host activity to refresh its status bar. The owner's activity holds a
 * windowHelper with the single panel view. That view is detached before a new one is inflated.
 */
package app.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.torlanix.activity.NyBaseActionBarActivity;

import ui.DensityUtils;
import app.res.R;
import app.util2.CrashlyticsLogger;
import app.util2.TypeUtils;
import app.window.DismissListener;
import app.window.WindowHelper;

public class NetworkSnackbarReceiver extends BroadcastReceiver {

	public final ReceiverHolder.ReceiverOwner owner;
	public final Activity activity;

	/**
	 * The holder argument is not stored.
	 */
	public NetworkSnackbarReceiver(ReceiverHolder receiverHolder, ReceiverHolder.ReceiverOwner receiverOwner, Activity activity) {
		this.owner = receiverOwner;
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// The owner must be a NetworkReceiverOwner; any other kind of owner throws
		// ClassCastException here.
		NyBaseActionBarActivity.NetworkReceiverOwner activity = (NyBaseActionBarActivity.NetworkReceiverOwner) owner;

		// The connectivity check, the inflation and the window service all use the stored
		// activity, not the broadcast context.
		Context hostContext = this.activity;

		if (!TypeUtils.isNetworkConnected(hostContext)) {
			// 沒網路
			WindowHelper windowHelper = activity.activity.windowHelper;
			WindowManager windowManager = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
			// Detaching first means repeated disconnect broadcasts replace the panel instead of
			// stacking new ones.
			windowHelper.detach(windowManager);
			windowHelper.view = LayoutInflater.from(hostContext).inflate(R.layout.network_snackbar, null);
			windowHelper.view.findViewById(R.id.network_snackbar_confirm).setOnClickListener(
					new DismissListener(windowHelper, windowManager));
			WindowManager.LayoutParams mBackgroundLayoutParams = new WindowManager.LayoutParams();

			Resources r = hostContext.getResources();
			mBackgroundLayoutParams.height = DensityUtils.dpToPx(50f, r.getDisplayMetrics());
			mBackgroundLayoutParams.gravity = Gravity.BOTTOM;
			mBackgroundLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
			mBackgroundLayoutParams.windowAnimations = R.style.NySnackBarAnimation;
			// The panel is 50 dp tall and sits at the bottom. It is not focusable, so key input
			// stays with the activity.
			mBackgroundLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
			                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			try {

				// When the activity's window token is no longer valid, addView throws
				// BadTokenException; it is logged instead of crashing.
				windowManager.addView(windowHelper.view, mBackgroundLayoutParams);
			} catch (WindowManager.BadTokenException e) {
				CrashlyticsLogger.getInstance().recordException2(e);
			}
		} else {
			// 有網路
			activity.activity.refreshStatusBar();
		}
	}

}
