/*
 * Holds the shared AppCdnService, and reading it before it is assigned throws.
 */
package app.api

import com.torlanix.retrofit.apiservice.AppCdnService

object CdnServiceHolder {

    lateinit var cdnApiService: AppCdnService
}
