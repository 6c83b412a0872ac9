package app.network

import app.util2.CrashlyticsLogger
import errorcode.ErrorCodeFormatter

/**
 * Reports a failed GraphQL call: logs its error code (built from the call's error format and the
 * module it belongs to) with the failure to the crash log.
 */
object ApiErrorReporter {

    /** The part of the app a reported call belongs to. */
    enum class ErrorModule(val formatterModule: ErrorCodeFormatter.ErrorModule) {
        WelcomePage(ErrorCodeFormatter.ErrorModule.WelcomePage)
    }

    /** The code logged for a failed call of [errorFormat] in [module]. */
    @JvmStatic
    fun errorCode(errorFormat: String, module: ErrorModule): String =
        ErrorCodeFormatter.format(
            source = ErrorCodeFormatter.ErrorSource.ApiServer,
            errorFormat = errorFormat,
            actionCode = "99",
            errorModule = module.formatterModule
        )

    @JvmStatic
    fun report(errorFormat: String, module: ErrorModule, e: Throwable) {
        CrashlyticsLogger.getInstance().logErrorCode(errorCode(errorFormat, module), e)
    }
}
