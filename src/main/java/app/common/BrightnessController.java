/*
 * Sets the screen brightness of a single activity's window by rewriting that window's layout
 * params.
 */
package app.common;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 設定指定 Activity 螢幕亮度的模組。
 */
public class BrightnessController {

	public Activity activity;

	public BrightnessController(Activity activity) {
		this.activity = activity;
	}

    @SuppressWarnings("SameParameterValue")
	public void setScreenBrightness(float brightness) {
		WindowManager.LayoutParams lp = this.activity.getWindow().getAttributes();
		lp.screenBrightness = brightness;
		// The change takes effect only when the params are written back.
		this.activity.getWindow().setAttributes(lp);
	}

}
