package com.torlanix.retrofit.apiservice

/**
 * The shop's CDN-served API (suspend form), on the CDN domain; each call returns the raw Response.
 */
interface CdnServiceKt
