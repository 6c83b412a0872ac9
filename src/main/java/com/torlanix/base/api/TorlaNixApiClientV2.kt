package com.torlanix.base.api

import com.torlanix.retrofit.apiservice.Api2Service
import com.torlanix.retrofit.apiservice.CdnService
import com.torlanix.retrofit.apiservice.CmsService
import com.torlanix.retrofit.apiservice.CyteRoService
import com.torlanix.retrofit.apiservice.LoginApiService
import com.torlanix.retrofit.apiservice.TrackService
import com.torlanix.retrofit.apiservice.WebApiService

/**
 * Holder of the shop's Retrofit services for Kotlin callers, filled by ApiServiceInitializer at
 * start (the CDN service again whenever the start screen switches the CDN domain).
 */
object TorlaNixApiClientV2 {
    lateinit var webApiService: WebApiService
    lateinit var cdnService: CdnService
    lateinit var cmsService: CmsService
    lateinit var couponService: Api2Service
    lateinit var cyteRoService: CyteRoService
    lateinit var loginApiService: LoginApiService
    lateinit var trackService: TrackService
}
