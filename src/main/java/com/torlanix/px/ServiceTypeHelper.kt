package com.torlanix.px

import android.content.Context
import app.api3.ApiUrls
import app.settings.AppSettings
import com.google.gson.reflect.TypeToken
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import service.ServiceType
import welcomepage.service.ServiceItem

/**
 * The shopping services of a PX shop as the welcome page stored them in the app settings.
 */
class ServiceTypeHelper(private val context: Context) {

    /** The stored service of [type], with its title as name; null when the shop has none of it. */
    fun getServiceItem(type: ServiceType): ServicePageWrapper? {
        val json = AppSettings.getInstance(context).prefs.getString(KEY_SERVICE_LIST, null)
        if (json.isNullOrEmpty()) return null
        val items: List<ServiceItem?> = try {
            ApiUrls.gson.fromJson(json, object : TypeToken<List<ServiceItem?>>() {}.type) ?: emptyList()
        } catch (e: RuntimeException) {
            emptyList()
        }
        return items.firstOrNull { it?.type == type }?.let { ServicePageWrapper(it.type, it.text) }
    }

    companion object {
        private const val KEY_SERVICE_LIST = "com.torlanix.shareprefs.px.service"
    }
}
