/*
 * Starts three separate async jobs on the collector, each writing its own shared state. The
 * external-browser whitelist goes into AppConfig, with a JSON copy kept in its preferences.
 * Currency exchange rates become a map on the repository's locale. Censor info is fetched only
 * when the censor is enabled; it is cached in static AdultCensorSettings fields and persisted to
 * AppPreferences.
 */
package app.welcomepage

import android.content.Context
import app.api3.ApiUrls
import app.cms.AppConfig
import app.common.AdultCensorSettings
import app.repo.NyRepo
import app.prefs.AppPreferences
import app.util2.AsyncCollector

class ExecuteAwsS3TasksLambda(
    private val viewModel: WelcomePageViewModel,
    private val censorHelper: AdultCensorSettings
) : Function1<AsyncCollector, Unit> {

    override fun invoke(collectedAsync: AsyncCollector) {
        collectedAsync.async {
            val externalBrowserWhiteList = viewModel.repo.fetchExternalBrowserWhiteList()
            AppConfig.setExternalBrowserWhiteList(externalBrowserWhiteList)
            // The gson JSON copy is stored alongside the in-memory list set just above.
            AppConfig.getExternalBrowserPrefs().externalBrowserListPref = ApiUrls.gson.toJson(externalBrowserWhiteList)
        }
        collectedAsync.async {
            val currencyExchanges = viewModel.repo.fetchCurrencyExchangeRate()
            val locale = viewModel.repo.locale
            // A duplicate currency keeps the last rate, e.g. [USD 30.1, USD 30.5] gives
            // {USD=30.5}. An empty list gives an empty map.
            locale.currencyRateMap = currencyExchanges.let {
                val map = HashMap<String, Double>()
                it.forEach {
                    map[it.currency] = it.exchange
                }
                map
            }
        }
        collectedAsync.async {
            // When disabled, nothing is fetched and the previously cached static values stay as
            // they are.
            if (!censorHelper.isEnabled()) return@async
            val entity = viewModel.repo.fetchCensorInfo()
            val internalVersionCode = entity.versionCode
            val expireTime = entity.expireTime
            val internalCancelable = entity.isCancelable
            AdultCensorSettings.cachedExpireTime = expireTime
            AdultCensorSettings.cachedVersionCode = internalVersionCode
            AdultCensorSettings.cachedCancelable = internalCancelable
            val context = NyRepo.requireInitializedInstance().target as Context
            // Each value is written with its own editor and a synchronous commit.
            AppPreferences.getInstance(context).prefs.edit().putInt("com.torlanix.adultcensor.expiretime", expireTime).commit()
            AppPreferences.getInstance(context).prefs.edit().putInt("com.torlanix.adultcensor.versioncode", internalVersionCode).commit()
            AppPreferences.getInstance(context).prefs.edit().putBoolean("com.torlanix.adultcensor.cancelable", internalCancelable).commit()
        }
    }

}
