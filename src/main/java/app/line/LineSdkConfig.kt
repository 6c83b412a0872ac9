/*
 * Subclasses the LINE SDK environment config without overriding anything, for library-scope use
 * only.
 */
package app.line

import androidx.annotation.RestrictTo
import com.linecorp.linesdk.api.LineEnvConfig

@RestrictTo(RestrictTo.Scope.LIBRARY)
class LineSdkConfig : LineEnvConfig()
