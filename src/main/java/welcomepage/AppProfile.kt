/*
 * Immutable set of app-wide settings: domains and URLs, feature toggles, a sold-out type and a
 * list of service items. Every field has a default, so a profile can be built from only the values
 * known.
 */
package welcomepage

import welcomepage.service.ServiceItem

data class AppProfile(
    val cdnDomain: String = "",
    val isOfficialUrlAvailable: Boolean = false,
    val isForcedOfficialDomain: Boolean = false,
    val officialUrl: String = "",
    val mobileDomain: String = "",
    val isFbFanPageWebView: Boolean = false,
    val isAntiFraud: Boolean = false,
    val isEnabledCartPreview: Boolean = false,
    val soldOutType: Int = 0,
    val serviceTypeList: List<ServiceItem> = emptyList(),
    val isEnabledDefaultRetailStorePage: Boolean = true,
    val isEnableAddMultipleQuantities: Boolean = false,
    val isPassOuterMemberCode: Boolean = false,
    val isEnabledBackInStockAlert: Boolean = false,
)
