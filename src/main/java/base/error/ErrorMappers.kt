/*
 * Converts any Throwable into a DisplayCodeException whose type is a formatted error code, with
 * one function-typed property per code. Every mapper calls ErrorCodeFormatter.format with a
 * source, a three-digit error format, a two-digit action code and the WelcomePage module. It then
 * passes the result to createDisplayCodeException as both source and type. The Android mappers log
 * the code together with the throwable through the shared logger. The two GCM mappers log a fixed
 * message and ignore the throwable. The CDN, AppCDN and ApiServer mappers neither log nor read the
 * throwable.
 */
package base.error

import com.torlanix.base.retrofit.DisplayCodeException
import app.util2.CrashlyticsLogger
import errorcode.ErrorCodeFormatter

/**
 * Holds no state except the logger, so separate instances differ only in which logger instance
 * they captured.
 */
class ErrorMappers {

    /**
     * Resolved once per ErrorMappers instance; the Android mapper classes receive it through their
     * constructors, and the GCM lambdas capture it directly.
     */
    private val logger: CrashlyticsLogger = CrashlyticsLogger.getInstance()

    /**
     * A new AndroidCode001Mapper is built on every call and invoked at once, forwarding the
     * original throwable so it reaches the log.
     */
    val androidErrorMapper001: (Throwable) -> DisplayCodeException = { e: Throwable ->
        AndroidCode001Mapper(logger).invoke(e)
    }

    /**
     * Same pattern as androidErrorMapper001 with error format "002"; the resulting exception is
     * returned, not thrown.
     */
    val androidErrorMapper002: (Throwable) -> DisplayCodeException = { e: Throwable ->
        AndroidCode002Mapper(logger).invoke(e)
    }

    /**
     * Same pattern with error format "003".
     */
    val androidErrorMapper003: (Throwable) -> DisplayCodeException = { e: Throwable ->
        AndroidCode003Mapper(logger).invoke(e)
    }

    /**
     * Bound directly to a singleton object, so no mapper is allocated per call, and the throwable
     * is not used.
     */
    val cdnErrorMapper004: (Throwable) -> DisplayCodeException = CdnCode004Mapper

    /**
     * AppCDN source with error format "002" and action code "99", the action code shared by all of
     * the object-based mappers.
     */
    val appCdnErrorMapper002: (Throwable) -> DisplayCodeException = AppCdnCode002Mapper

    val appCdnErrorMapper004: (Throwable) -> DisplayCodeException = AppCdnCode004Mapper

    val appCdnErrorMapper005: (Throwable) -> DisplayCodeException = AppCdnCode005Mapper

    /**
     * ApiServer mappers use action code "99"; for example, 011 here differs from
     * gcmRegisterErrorMapper only in that action code.
     */
    val apiServerErrorMapper001: (Throwable) -> DisplayCodeException = ApiServerCode001Mapper

    val apiServerErrorMapper010: (Throwable) -> DisplayCodeException = ApiServerCode010Mapper

    val apiServerErrorMapper011: (Throwable) -> DisplayCodeException = ApiServerCode011Mapper

    /**
     * Logs a fixed message instead of the throwable, then builds ApiServer "011" with action code
     * "01" rather than the "99" used by apiServerErrorMapper011.
     */
    val gcmRegisterErrorMapper: (Throwable) -> DisplayCodeException = { _: Throwable ->
        logger.logGetGCMTokenReturnCodeNotApi0001Exception("Error when register GCM token")
        val gcmRegisterCode = ErrorCodeFormatter.format(
            source = ErrorCodeFormatter.ErrorSource.ApiServer,
            errorFormat = "011",
            actionCode = "01",
            errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
        )
        DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", gcmRegisterCode, gcmRegisterCode)
    }

    val apiServerErrorMapper012: (Throwable) -> DisplayCodeException = ApiServerCode012Mapper

    /**
     * Mirrors gcmRegisterErrorMapper with error format "012" and its own log message, still with
     * action code "01".
     */
    val gcmUpdateErrorMapper: (Throwable) -> DisplayCodeException = { _: Throwable ->
        logger.logGetGCMTokenReturnCodeNotApi0001Exception("Error when update GCM token")
        val gcmUpdateCode = ErrorCodeFormatter.format(
            source = ErrorCodeFormatter.ErrorSource.ApiServer,
            errorFormat = "012",
            actionCode = "01",
            errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
        )
        DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", gcmUpdateCode, gcmUpdateCode)
    }

    /**
     * The logger is injected rather than read from a singleton, so this mapper logs to whichever
     * instance its ErrorMappers holds.
     */
    private class AndroidCode001Mapper(private val logger: CrashlyticsLogger) :
        (Throwable) -> DisplayCodeException {
        override fun invoke(it: Throwable): DisplayCodeException {
            val androidCode001 = ErrorCodeFormatter.format(
                source = ErrorCodeFormatter.ErrorSource.Android,
                errorFormat = "001",
                actionCode = "01",
                errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
            )
            // Logging runs before the exception is created, so the code is recorded even if the
            // caller later discards the result.
            logger.logErrorCode(androidCode001, it)
            // The formatted code is passed as both source and type, so the exception's type equals
            // the code that was logged.
            return DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", androidCode001, androidCode001)
        }
    }

    private class AndroidCode002Mapper(private val logger: CrashlyticsLogger) :
        (Throwable) -> DisplayCodeException {
        override fun invoke(it: Throwable): DisplayCodeException {
            val androidCode002 = ErrorCodeFormatter.format(
                source = ErrorCodeFormatter.ErrorSource.Android,
                errorFormat = "002",
                actionCode = "01",
                errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
            )
            logger.logErrorCode(androidCode002, it)
            return DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", androidCode002, androidCode002)
        }
    }

    private class AndroidCode003Mapper(private val logger: CrashlyticsLogger) :
        (Throwable) -> DisplayCodeException {
        override fun invoke(it: Throwable): DisplayCodeException {
            val androidCode003 = ErrorCodeFormatter.format(
                source = ErrorCodeFormatter.ErrorSource.Android,
                errorFormat = "003",
                actionCode = "01",
                errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
            )
            logger.logErrorCode(androidCode003, it)
            return DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", androidCode003, androidCode003)
        }
    }

    /**
     * Unlike the Android mappers, this mapper has no logger, so a CDN 004 failure leaves no log
     * entry from this class.
     */
    private object CdnCode004Mapper : (Throwable) -> DisplayCodeException {
        override fun invoke(it: Throwable): DisplayCodeException {
            val cdnCode004 = ErrorCodeFormatter.format(
                source = ErrorCodeFormatter.ErrorSource.CDN,
                errorFormat = "004",
                actionCode = "99",
                errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
            )
            return DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", cdnCode004, cdnCode004)
        }
    }

    private object AppCdnCode002Mapper : (Throwable) -> DisplayCodeException {
        override fun invoke(it: Throwable): DisplayCodeException {
            val appCdnCode002 = ErrorCodeFormatter.format(
                source = ErrorCodeFormatter.ErrorSource.AppCDN,
                errorFormat = "002",
                actionCode = "99",
                errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
            )
            return DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", appCdnCode002, appCdnCode002)
        }
    }

    private object AppCdnCode004Mapper : (Throwable) -> DisplayCodeException {
        override fun invoke(it: Throwable): DisplayCodeException {
            val appCdnCode004 = ErrorCodeFormatter.format(
                source = ErrorCodeFormatter.ErrorSource.AppCDN,
                errorFormat = "004",
                actionCode = "99",
                errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
            )
            return DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", appCdnCode004, appCdnCode004)
        }
    }

    private object AppCdnCode005Mapper : (Throwable) -> DisplayCodeException {
        override fun invoke(it: Throwable): DisplayCodeException {
            val appCdnCode005 = ErrorCodeFormatter.format(
                source = ErrorCodeFormatter.ErrorSource.AppCDN,
                errorFormat = "005",
                actionCode = "99",
                errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
            )
            return DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", appCdnCode005, appCdnCode005)
        }
    }

    /**
     * ApiServer 001 with action code "99"; the incoming throwable is ignored, so every failure
     * routed here yields the same code.
     */
    private object ApiServerCode001Mapper : (Throwable) -> DisplayCodeException {
        override fun invoke(it: Throwable): DisplayCodeException {
            val apiServerCode001 = ErrorCodeFormatter.format(
                source = ErrorCodeFormatter.ErrorSource.ApiServer,
                errorFormat = "001",
                actionCode = "99",
                errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
            )
            return DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", apiServerCode001, apiServerCode001)
        }
    }

    private object ApiServerCode010Mapper : (Throwable) -> DisplayCodeException {
        override fun invoke(it: Throwable): DisplayCodeException {
            val apiServerCode010 = ErrorCodeFormatter.format(
                source = ErrorCodeFormatter.ErrorSource.ApiServer,
                errorFormat = "010",
                actionCode = "99",
                errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
            )
            return DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", apiServerCode010, apiServerCode010)
        }
    }

    private object ApiServerCode011Mapper : (Throwable) -> DisplayCodeException {
        override fun invoke(it: Throwable): DisplayCodeException {
            val apiServerCode011 = ErrorCodeFormatter.format(
                source = ErrorCodeFormatter.ErrorSource.ApiServer,
                errorFormat = "011",
                actionCode = "99",
                errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
            )
            return DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", apiServerCode011, apiServerCode011)
        }
    }

    /**
     * Used by apiServerErrorMapper012; gcmUpdateErrorMapper builds the same error format with
     * action code "01" instead.
     */
    private object ApiServerCode012Mapper : (Throwable) -> DisplayCodeException {
        override fun invoke(it: Throwable): DisplayCodeException {
            val apiServerCode012 = ErrorCodeFormatter.format(
                source = ErrorCodeFormatter.ErrorSource.ApiServer,
                errorFormat = "012",
                actionCode = "99",
                errorModule = ErrorCodeFormatter.ErrorModule.WelcomePage
            )
            return DisplayCodeExceptions.createDisplayCodeException("ErrorCode ", apiServerCode012, apiServerCode012)
        }
    }
}
