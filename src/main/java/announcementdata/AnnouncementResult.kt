package announcementdata

import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion

/**
 * What the home screen learns at start from its two announcement queries together: the app
 * announcements to show and the app versions that force a logout.
 */
class AnnouncementResult(
    val announcements: List<AnnouncementAction>,
    val forceLogoutVersions: List<ForceLogoutVersion>,
)
