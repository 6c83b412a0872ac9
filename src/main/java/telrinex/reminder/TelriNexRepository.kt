package telrinex.reminder

import android.content.Context
import app.api.WebApiClient
import app.cms.AppConfig
import app.settings.AppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Where the order reminder gets the member's active trades orders, and the reminder state kept
 * between launches (the order group and status last shown, and how the bar was left).
 */
class TelriNexRepository(val context: Context) {

    /** The member's active orders, from the server; a failed request throws. */
    suspend fun getStatus(): TelriNexStatusWrapper {
        val response = withContext(Dispatchers.IO) {
            WebApiClient.webApiService.getTelriNexStatus(AppConfig.getShopId())
        }
        return response.body() ?: throw HttpException(response)
    }

    /** Forgets the kept reminder state, so a new order group shows the reminder afresh. */
    fun reset() {
        val settings = AppSettings.get(context)
        settings.telriNexGroupCode = ""
        settings.telriNexStatus = ""
        settings.reminderActionValue = ""
    }
}
