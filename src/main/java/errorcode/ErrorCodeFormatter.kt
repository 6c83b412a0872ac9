package errorcode

import java.util.regex.Pattern

/**
 * Builds the error codes the app shows to users and logs: the source letter, the module number,
 * the three-digit error format and the two-digit action code, e.g. `S01011` + `01` = "S0101101".
 */
object ErrorCodeFormatter {

    /** Where the error came from. */
    enum class ErrorSource(val code: String) {
        Android("A"),
        ApiServer("S"),
        CDN("C"),
        AppCDN("D")
    }

    /** The part of the app the error happened in. */
    enum class ErrorModule(val code: String) {
        Default("00"),
        WelcomePage("01")
    }

    /**
     * Matches a code of this format; group 1 is the source, group 2 the module and error format,
     * group 3 the action code (the type of the error).
     */
    @JvmStatic
    val alertErrorPattern: Pattern = Pattern.compile("^([A-Z])(\\d{5})(\\d{2})$")

    @JvmStatic
    fun format(
        source: ErrorSource,
        errorFormat: String,
        actionCode: String,
        errorModule: ErrorModule = ErrorModule.Default
    ): String = source.code + errorModule.code + errorFormat + actionCode
}
