package app.util2

import androidx.annotation.VisibleForTesting
import app.cms.AppConfig
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.jvm.JvmStatic
import payment.PaymentServiceType

@Suppress("KDocMissingDocumentation")
object UrlUtils {

    /**
     * Despite the name, this matches the prefix anywhere in the string, ignoring case.
     */
    @JvmStatic
    fun String?.startsWithIgnoreCase(prefix: String): Boolean =
        this?.contains(prefix, true) ?: false

    /** The same check as [startsWithIgnoreCase] on [value], as a plain two-argument call. */
    @JvmName("startsWithIgnoreCaseOf")
    fun startsWithIgnoreCase(value: String?, prefix: String): Boolean = value.startsWithIgnoreCase(prefix)

    /** Whether [url] contains [path], ignoring case (the check of [startsWithIgnoreCase]); false for null. */
    @JvmStatic
    fun matchesPath(url: String?, path: String): Boolean = url.startsWithIgnoreCase(path)

    @JvmStatic
    fun isAllowedHttpUrl(url: String): Boolean =
        url.matches("^(http://|https://)(${Regex.escape(AppConfig.mainHost())}|${Regex.escape(AppConfig.alternateHost())})/.*".toRegex())

    fun isFbMessengerUrl(url: String) =
        AppConfig.serviceInfo(PaymentServiceType.FBMessenger)?.let { fbMessengerPayInfo ->
            url.startsWith(fbMessengerPayInfo.url(), true)
        } ?: false

    fun isLineUrl(url: String) =
        AppConfig.serviceInfo(PaymentServiceType.Line)?.let { lineUrlInfo ->
            url.startsWith(lineUrlInfo.url(), true)
        } ?: false

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    fun hostMatchesPrimaryDomain(url: URL) =
        url.host != null && AppConfig.primaryDomain().isNotEmpty() &&
                hostMatches(url.host, AppConfig.primaryDomain())

    fun hostMatchesSecondaryDomain(url: URL) =
        hostMatches(url.host, AppConfig.secondaryDomain())

    private fun hostMatches(host: String?, domain: String): Boolean {
        // A leading dot in the configured domain is dropped so ".example.com" and "example.com"
        // behave the same.
        val expected = domain.toLocaleLowerCase().removePrefix(".").substringBefore(':')
        if (host.isNullOrEmpty() || expected.isEmpty()) {
            return false
        }
        val actual = host.toLocaleLowerCase()
        // The suffix check needs a dot, so "evilexample.com" does not match "example.com" but
        // "a.example.com" does.
        return actual == expected || actual.endsWith(".$expected")
    }

    fun isPxPayUrl(url: String) =
        AppConfig.serviceInfo(PaymentServiceType.PXPay)?.let {
            // Matches the service URL anywhere in the string, not just at the start.
            url.contains(it.url(), true)
        } ?: false


    @JvmStatic
    fun isSmsUrl(url: String): Boolean =
        url?.matches("^(sms:|smsto:).*".toRegex()) ?: false

    /**
     * Check if the url points to one of the allowed hosts.
     *
     * @param rawUrlString [String] the url that will be checked.
     * @return [Boolean] true if it match one of allow host.
     */
    @JvmStatic
    fun isAllowedUrl(rawUrlString: String): Boolean =
        try {
            val decodedURL = URLDecoder.decode(rawUrlString, StandardCharsets.UTF_8.name())
            // The host is taken from the raw URL, so percent-encoded hosts are not decoded
            // before they are checked.
            val url = URL(rawUrlString.toLocaleLowerCase())
            (url.path != null && url.host != null &&
                    hostMatches(url.host, AppConfig.alternateHost()) ||
                    hostMatchesSecondaryDomain(url)) ||

                    (url.host != null &&
                            hostMatches(url.host, AppConfig.mainHost()) ||
                            hostMatchesPrimaryDomain(url))
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            false
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }

    @JvmStatic
    fun isAllowedUrlMatching(rawUrlString: String, regex: Regex): Boolean =
        isAllowedUrl(rawUrlString)
                && rawUrlString.matches(regex)
}
