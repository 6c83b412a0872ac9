/*
 * Fetches welcome page data once and applies each optional section to its own store: shop status,
 * CRM status, SSO status, CMS configuration and promote code. A null section is skipped and leaves
 * its stored values unchanged. The steps run in order, so the exception thrown in the SSO step
 * stops the CMS and promote code sections from being applied.
 */
package app.welcomepage

import app.cms.CmsPreferences
import app.cms.ShopContractSettings
import app.cms.ShopStaticSettings
import app.dispatch.AppContextHolder
import app.dispatch.editPutBoolean
import com.torlanix.cms.CmsContext
import app.util2.CrashlyticsLogger
import app.ui.PromoteCodeSettings

internal suspend fun WelcomePageViewModel.runWelcomePageDataTask() {
    val result = repo.fetchWelcomePageData()

    // 設定: shop status
    result.shopStatus?.let {
        val settings = ShopContractSettings.getInstance(repo.context)
        settings.isShopEnabled = it.isLocationMember
        settings.isBusinessEnabled = it.isMemberModule
    }

    // 設定: CRM status
    result.crmStatus?.let {
        // Mode 0 opens the preferences as private to the app, and apply writes them
        // asynchronously.
        AppContextHolder.context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0).edit()
            .putBoolean("com.torlanix.shopapp.iscrmenabled", it.isCrmAvailable).apply()
    }

    // 設定: SSO status
    result.ssoStatus?.let {
        val s = ShopStaticSettings.getInstance(repo.context)
        s.isSsoFlagEnabled = it.isThirdPartyAppSSOEnabled
        // When the cookie-based flag is null, the setting is forced to false before throwing, so
        // an earlier true is not kept. The outer assignment never runs in that case.
        s.isThirdPartyBasedAuthEnabled = it.isCookieBasedAuthEnabled ?: run {
            s.isThirdPartyBasedAuthEnabled = false
            throw Exception("WelcomePage: set isThirdPartyBasedAuthEnabled failed!")
        }
    }

    // 設定: CMS
    result.cmsConfig?.let {
        val cmsContext = CmsContext.getInstance()
        cmsContext.addConfig(it.themeColorInfo)
        cmsContext.addConfig(it.styles)

        val cmsEnable = it.isCnaEnabled
        val cmsPreferenceManager = CmsPreferences.getInstance()
        // A null state is only logged, and the stored flag and hasCmsCache keep their previous
        // values.
        if (cmsEnable == null) {
            CrashlyticsLogger.getInstance().recordException2(Exception("CmsConfig error, " +
                "Exception: ${"CMS enable state get null"}"))
        } else {
            cmsPreferenceManager.apply {
                // commit writes synchronously, unlike the apply calls used elsewhere here.
                preferences.edit().putBoolean("com.torlanix.shopapp.cms.hascms", cmsEnable).commit()
                hasCmsCache = cmsEnable
            }
        }

        CmsPreferences.getInstance().apply {
            preferences.editPutBoolean("com.torlanix.cms.preference.isShowTagCategory", it.showTagCategory)
        }
    }

    // 設定: Promote code
    result.promoteCodeConfig?.let {
        val promoteCodeSettings = PromoteCodeSettings(repo.context)
        promoteCodeSettings.setIsEnabled(it.isEnabled)
    }
}
