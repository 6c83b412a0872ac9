package welcomepage

/**
 * The app's remote config for the welcome page: session management and whether GraphQL queries
 * are persisted. The defaults stand for a shop with no remote config.
 */
data class RemoteConfig(
    val sessionManagement: SessionManagementConfig? = null,
    val isPersistedQueryEnabled: Boolean = false
)

/** The remote feature switches and the session check: its on switch and the paths it checks. */
data class SessionManagementConfig(
    val isBoardModuleEnabled: Boolean,
    val isInAppUpdateEnabled: Boolean,
    val isBrandIdentityFixed: Boolean,
    val isReCaptchaEnabled: Boolean,
    val isEnable: Boolean,
    val checkItems: List<CheckItem>
)

/** One API path whose return code [logoutReturnCode] logs the member out. */
data class CheckItem(
    val path: String,
    val logoutReturnCode: String
)
