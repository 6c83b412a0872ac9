/*
 * Starts the QG SDK only when the Minevel flag in AppConfig's enabled flags is true. It passes
 * appId and, only if non-empty, senderId from the Minevel config entry.
 */
package app.minevel

import android.app.Application
import app.cms.AppConfig
import com.quantumgraph.sdk.QG

object LoginState : SdkIntegration(0) {
    @JvmStatic
    fun initialize(application: Application) {
        if (isEnabled()) {
            // A missing Minevel entry or non-String values fall back to empty strings.
            val sdkConfig = AppConfig.sdkConfigs.value["Minevel"] ?: emptyMap()
            val appId = sdkConfig["appId"] as? String ?: ""
            val senderId = sdkConfig["senderId"] as? String ?: ""

            if (senderId.isEmpty()) {
                QG.initializeSdk(application, appId)
            } else {
                QG.initializeSdk(application, appId, senderId)
            }
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean = (AppConfig.sdkEnabledFlags.value["Minevel"] as? Boolean) ?: false
}
