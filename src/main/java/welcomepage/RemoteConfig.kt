package welcomepage

/**
 * The app's remote config for the welcome page: session management and whether GraphQL queries
 * are persisted. The defaults stand for a shop with no remote config.
 */
data class RemoteConfig(
    val sessionManagement: SessionManagementConfig? = null,
    val isPersistedQueryEnabled: Boolean = false
) {
    /** The config's own switch (its second field) under the name the start-up task reads it by. */
    val enabled: Boolean
        get() = isPersistedQueryEnabled
}

/** The remote feature switches and the session check: its on switch and the paths it checks. */
data class SessionManagementConfig(
    val isBoardModuleEnabled: Boolean,
    val isInAppUpdateEnabled: Boolean,
    val isBrandIdentityFixed: Boolean,
    val isReCaptchaEnabled: Boolean,
    val isEnable: Boolean,
    val checkItems: List<CheckItem>
) {
    // The start-up task (RemoteConfigTask) reads the same five switches under its own names, in
    // the order the config holds them.
    val isSessionEnabled: Boolean get() = isBoardModuleEnabled
    val isSsoEnabled: Boolean get() = isInAppUpdateEnabled
    val isCrmEnabled: Boolean get() = isBrandIdentityFixed
    val isShopStatusEnabled: Boolean get() = isReCaptchaEnabled
    val isSsoStatusEnabled: Boolean get() = isEnable

    /** The checked paths, as the start-up task asks for them. */
    fun checkItems(): List<CheckItem> = checkItems
}

/** One API path whose return code [logoutReturnCode] logs the member out. */
data class CheckItem(
    val path: String,
    val logoutReturnCode: String
)
