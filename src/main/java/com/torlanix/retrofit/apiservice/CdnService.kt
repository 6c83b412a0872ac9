package com.torlanix.retrofit.apiservice

/**
 * The shop's CDN-served API (RxJava 2 form), on the CDN domain.
 */
interface CdnService
