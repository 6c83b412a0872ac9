package navigator

import android.content.res.Resources
import app.cms.AppConfig

/**
 * The application's resources, for code that has no context of its own.
 */
object ResourceHolder {

    val resources: Resources
        get() = AppConfig.appContext.resources
}
