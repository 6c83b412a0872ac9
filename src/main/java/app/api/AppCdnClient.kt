package app.api

import com.torlanix.retrofit.apiservice.AppCdnService

/**
 * Access to the app CDN service that ApiServiceInitializer publishes in [CdnServiceHolder].
 */
object AppCdnClient {

    val appCdnService: AppCdnService
        get() = CdnServiceHolder.cdnApiService
}
