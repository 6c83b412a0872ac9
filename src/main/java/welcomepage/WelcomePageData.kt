package welcomepage

/**
 * The shop's start-up settings that the welcome page query returns: shop contract, CRM, SSO, CMS
 * and promote-code settings. A part is null when the query gave nothing for it.
 */
data class WelcomePageData(
    val shopStatus: ShopStatus2? = null,
    val crmStatus: CrmStatus? = null,
    val ssoStatus: SsoStatus? = null,
    val cmsConfig: CmsConfig? = null,
    val promoteCodeConfig: PromoteCodeConfig? = null
)

/** The shop's contract: whether it has location members and the member module. */
data class ShopStatus2(
    val isLocationMember: Boolean,
    val isMemberModule: Boolean
)

/** Whether the shop's CRM is available. */
data class CrmStatus(
    val isCrmAvailable: Boolean
)

/**
 * The shop's sign-on settings: third-party based auth (null when the shop did not say) and
 * single sign-on from third-party apps.
 */
data class SsoStatus(
    val isCookieBasedAuthEnabled: Boolean?,
    val isThirdPartyAppSSOEnabled: Boolean
)

/** The shop's CMS settings: whether it has a CMS, its theme colours and global styles. */
data class CmsConfig(
    val isCnaEnabled: Boolean,
    val themeColorInfo: Map<String, Any>,
    val styles: Map<String, Any>,
    val showTagCategory: Boolean
)

/** Whether the shop's promote (member-get-member) codes are on. */
data class PromoteCodeConfig(
    val isEnabled: Boolean
)
