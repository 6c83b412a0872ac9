/*
 * Applies a brightness through the bridge's controller; does nothing when that controller is null.
 */
package webview

internal class BrightnessUpdater(private val owner: WebViewBridge, private val brightness: Float) :
    Runnable {
    override fun run() {
        owner.activityLazy.value?.setScreenBrightness(brightness)
    }
}
