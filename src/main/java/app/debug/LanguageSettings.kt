package app.debug

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import app.cms.NyConfigV2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import kotlin.reflect.KProperty
import preference.BooleanPreference
import preference.GsonPreferenceDelegate
import preference.PreferenceSyncMode

class LanguageSettings(context: Context) {

    /**
     * The preferences file is opened lazily, on the first property access.
     */
    private val preferencesLazy = lazy { context.getSharedPreferences("language_settings", Context.MODE_PRIVATE) }
    val preferences: SharedPreferences get() = preferencesLazy.value

    /** The preference behind [availableLangs], for Java readers. */
    @JvmField
    val enabledLanguagesDelegate = BooleanPreference<Set<String>>(
        preferences = this.preferences,
        keyValue = "com.torlanix.app.shop.available.langs",
        defaultValue = HashSet(NyConfigV2.availableLanguages)
    )

    var availableLangs: Set<String> by enabledLanguagesDelegate

    var defaultLanguage: String by BooleanPreference<String>(
        preferences = this.preferences,
        keyValue = "com.torlanix.app.shop.default.lang",
        defaultValue = NyConfigV2.defaultLanguage
    )

    /**
     * The default is computed once from the system locale when this object is built, so later
     * changes to the system language do not alter it.
     */
    var switchLanguage: String by BooleanPreference(
        preferences = this.preferences,
        keyValue = "com.torlanix.app.switch.lang",
        defaultValue = getSystemLanguageTag()
    )

    var isSwitchLangEnable: Boolean by BooleanPreference(
        preferences = this.preferences,
        keyValue = "com.torlanix.app.shop.switch.lang.status",
        defaultValue = false
    )

    var isSwitchCurrencyEnable: Boolean by BooleanPreference(
        preferences = this.preferences,
        keyValue = "com.torlanix.app.shop.switch.currency.status",
        defaultValue = false
    )

    var availableCurrency: Set<String> by BooleanPreference<Set<String>>(
        preferences = this.preferences,
        keyValue = "com.torlanix.app.shop.available.currency",
        defaultValue = HashSet(NyConfigV2.availableCurrencies)
    )

    /**
     * An empty string is stored as the default when no region info exists.
     */
    var baseCurrency: String by BooleanPreference(
        preferences = this.preferences,
        keyValue = "com.torlanix.app.default.base.currency",
        defaultValue = NyConfigV2.regionInfo?.currency ?: ""
    )

    // Falls back to the base currency when nothing has been stored yet.
    var switchCurrency: String by BooleanPreference(
        preferences = this.preferences,
        keyValue = "com.torlanix.app.switch.base.currency",
        defaultValueProvider = { baseCurrency },
        syncMode = PreferenceSyncMode.SYNC
    )

    /** The currency prices are switched to: [switchCurrency]. */
    @get:JvmName("switchCurrency2Value")
    val switchCurrency2: String
        get() = switchCurrency

    /** [switchCurrency2], for callers that ask for it by its getter name. */
    fun getSwitchCurrency2(): String = switchCurrency

    /** The code of the currency prices are switched to (e.g. "USD"): [switchCurrency]. */
    fun getCurrencyCode(): String = switchCurrency

    /** [getCurrencyCode], for Kotlin callers that read it as a property. */
    @get:JvmName("currencyCodeValue")
    val currencyCode: String
        get() = switchCurrency

    /** [getCurrencyCode], in the form the cart line calls it. */
    fun currencyCode(): String = switchCurrency

    var salesMarketCountryCode: String by BooleanPreference(
        preferences = this.preferences,
        keyValue = "com.torlanix.app.salemarket.country.code",
        defaultValue = NyConfigV2.regionInfo?.countryCode ?: ""
    )

    // Stored as JSON and converted with Gson on access.
    var currencyRateMap: Map<String, Map<String, BigDecimal>> by GsonPreferenceDelegate(
        BooleanPreference(
            preferences = this.preferences,
            keyValue = "com.torlanix.app.currency.rate.map",
            defaultValue = Gson().toJson(NyConfigV2.defaultCurrencyRate)
        ),
        object : TypeToken<Map<String, Map<String, BigDecimal>>>() {}.type
    )

    fun getSystemLanguageTag(): String {
        // Android N and above expose a locale list; its first entry is the primary locale, and
        // older versions only have the single locale field.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0].toLanguageTag()
        } else {
            Resources.getSystem().configuration.locale.toLanguageTag()
        }
    }

    companion object {
        /** The delegated properties read from Java with their delegates: [0] is availableLangs. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(LanguageSettings::availableLangs)
    }
}
