/*
 * Handles selection changes in radio groups on four different fragments: each public constructor
 * pairs its fragment with a fixed type code, and onCheckedChanged branches on that code and casts
 * the stored target back to the matching fragment class. Code 0 switches the pickup list between
 * name and area modes. Codes 1 to 3 read the chosen value from the checked button's tag. They act
 * only when that value differs from the stored setting: they save it, send an analytics event, and
 * then either refresh the page or upload the email notification settings.
 */
package app.storepickup

import android.widget.RadioButton
import android.widget.RadioGroup
import app.cms.AppConfig
import app.debug.LanguageSettings
import app.emailsetting.EmailSettingObserver
import app.localeutils.countryDisplayName
import app.localeutils.currencyName
import app.localeutils.getDisplayName
import app.nav.NetworkChecker
import rxtransform.SchedulerTransformer
import d3.SalePageNavigator
import app.rx.AnalyticsTracker
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.px.selectstore.pickuplist.RetailStorePickupMainFragment
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment

/**
 * The type code is fixed by whichever public constructor built the object, so the code and the
 * class of target always match and the casts below hold.
 */
class CheckedChangeListener private constructor(private val type: Int, private val target: Any) :
    RadioGroup.OnCheckedChangeListener {

    constructor(fragment: RetailStorePickupMainFragment) : this(0, fragment)

    constructor(fragment: SwitchCurrencyFragment) : this(1, fragment)

    constructor(fragment: SwitchEmailLangFragment) : this(2, fragment)

    constructor(fragment: SwitchLangFragment) : this(3, fragment)

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (type) {
            0 -> {
                val fragment = target as RetailStorePickupMainFragment
                // Any other id selects Area mode, including -1, which RadioGroup passes when the
                // selection is cleared.
                if (checkedId == R.id.retail_store_pickup_switch_store_name) {
                    fragment.showMode(RetailStorePickupMainFragment.PickupMode.Name)
                } else {
                    fragment.showMode(RetailStorePickupMainFragment.PickupMode.Area)
                }
            }

            1 -> {
                val fragment = target as SwitchCurrencyFragment
                // A checkedId of -1 means no button is checked, so there is no tag to read and the
                // change is ignored.
                if (checkedId > -1) {
                    // The currency value comes from the button's tag; a button whose tag is
                    // missing or not a String makes this cast throw.
                    val newCurrency = group.findViewById<RadioButton>(checkedId).tag as String
                    // Re-selecting the current currency does nothing, so no repeat analytics event
                    // or page refresh is sent.
                    if (newCurrency != fragment.mLocaleConfig.switchCurrency) {
                        // The new currency is stored before the network check, analytics event and
                        // page refresh below run.
                        fragment.mLocaleConfig.switchCurrency = newCurrency
                        NetworkChecker.checkNetwork(fragment.requireContext())
                        AnalyticsTracker.getInstance()
                            .trackEvent(
                                fragment.getString(R.string.fa_view_type_switch_currency),
                                newCurrency,
                                LanguageSettings(fragment.requireContext()).currencyName,
                                fragment.getString(R.string.fa_view_type_switch_currency),
                                null,
                                null
                            )
                        // If the fragment is detached and context is null, the sidebar reset and
                        // page refresh are skipped, although the new currency is already saved.
                        val context = fragment.context
                        if (context != null) {
                            (context as NyBaseDrawerActivity).sidebarController
                                ?.resetApiState()
                            SalePageNavigator.refreshPage(context)
                        }
                    }
                }
            }

            2 -> {
                val fragment = target as SwitchEmailLangFragment
                if (checkedId > -1) {
                    val newLangType = group.findViewById<RadioButton>(checkedId).tag as String
                    // Proceeds only for a real language change while the fragment is still
                    // attached, because requireContext below would throw otherwise.
                    if (newLangType != fragment.getEmailLangPreferences().langType &&
                        fragment.context != null
                    ) {
                        fragment.getEmailLangPreferences().commitLang(newLangType)
                        AnalyticsTracker.getInstance()
                            .trackEvent(
                                fragment.getString(R.string.fa_view_type_switch_notification_language),
                                newLangType,
                                LanguageSettings(fragment.requireContext()).getDisplayName(newLangType),
                                fragment.getString(R.string.fa_view_type_switch_notification_language),
                                null,
                                null
                            )
                        // The notification settings are loaded after the new language is
                        // committed; when none are available, nothing is sent to the server.
                        val settingItem = fragment.emailNotificationHelper.loadEmailNotifyData()
                        if (settingItem != null) {
                            // The update runs through SchedulerTransformer, and
                            // EmailSettingObserver receives the outcome together with the
                            // fragment.
                            TorlaNixApiClient.instance.apiService
                                .updateEmailNotificationSetting(
                                    AppConfig.getShopId(),
                                    settingItem
                                )
                                .compose(SchedulerTransformer())
                                .subscribeWith(EmailSettingObserver(fragment))
                                .let {
                                    // The subscription goes into the fragment's disposable
                                    // collection, which holds it from here on.
                                    fragment.disposableHelper
                                        .disposables
                                        .add(it)
                                }
                        }
                    }
                }
            }

            else -> {
                // Every remaining type code lands here, and only code 3 is ever constructed for
                // it.
                val fragment = target as SwitchLangFragment
                if (checkedId > -1) {
                    val languageSettings = LanguageSettings(fragment.requireContext())
                    val newLanguage = group.findViewById<RadioButton>(checkedId).tag as String
                    // The language is compared with the stored setting, so re-checking the current
                    // language triggers nothing.
                    if (newLanguage != languageSettings.switchLanguage) {
                        languageSettings.switchLanguage = newLanguage
                        NetworkChecker.checkNetwork(fragment.requireContext())
                        AnalyticsTracker.getInstance()
                            .trackEvent(
                                fragment.getString(R.string.fa_view_type_switch_language),
                                newLanguage,
                                languageSettings.countryDisplayName,
                                fragment.getString(R.string.fa_view_type_switch_language),
                                null,
                                null
                            )
                        // The host is checked with is before the cast, so a context of another
                        // type, or a null one, skips only the sidebar reset.
                        val activity: NyBaseDrawerActivity? =
                            if (fragment.context is NyBaseDrawerActivity) fragment.context as NyBaseDrawerActivity? else null
                        activity?.sidebarController
                            ?.resetApiState()
                        // The refresh runs even when the host check failed, and it is given
                        // fragment.context as it stands, which may be null.
                        SalePageNavigator.refreshPage(fragment.context)
                    }
                }
            }
        }
    }
}
