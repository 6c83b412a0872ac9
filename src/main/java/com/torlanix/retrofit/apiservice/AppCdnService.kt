package com.torlanix.retrofit.apiservice

/**
 * App-level settings served from the app CDN domain (censor info, exchange rates, browser lists…).
 */
interface AppCdnService
