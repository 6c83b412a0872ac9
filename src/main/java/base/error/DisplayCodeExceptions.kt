package base.error

import com.torlanix.base.retrofit.DisplayCodeException

object DisplayCodeExceptions {

    @JvmStatic
    fun createDisplayCodeException(prefix: String, source: String, type: String): DisplayCodeException {
        // The joined text is built but not used
        "$prefix$source"
        // Only type reaches the exception; prefix and source do not change the result.
        return DisplayCodeException(type)
    }
}
