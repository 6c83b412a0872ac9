package com.torlanix.retrofit.apiservice

/**
 * The shop's web API (suspend form), on the web API domain; each call returns the raw Response.
 */
interface WebApiServiceKt
