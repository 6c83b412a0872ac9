package app.dispatch

import announcementdata.AnnouncementResult
import com.torlanix.data.model.appmain.AnnouncementAction
import com.torlanix.data.model.appmain.ForceLogoutVersion
import io.reactivex.functions.BiFunction

/**
 * Joins the announcement list and the forced-logout version list into one [AnnouncementResult],
 * so both are handled together once both queries have answered.
 */
class AnnouncementZipper private constructor() : BiFunction<Any, Any, AnnouncementResult> {

    override fun apply(announcements: Any, forceLogoutVersions: Any): AnnouncementResult =
        AnnouncementResult(
            (announcements as List<*>).filterIsInstance<AnnouncementAction>(),
            (forceLogoutVersions as List<*>).filterIsInstance<ForceLogoutVersion>()
        )

    companion object {
        @JvmField
        val instance = AnnouncementZipper()
    }
}
