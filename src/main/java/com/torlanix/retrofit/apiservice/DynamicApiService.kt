package com.torlanix.retrofit.apiservice

/**
 * Calls whose full URL is built per call (the Retrofit base URL is a placeholder).
 */
interface DynamicApiService
