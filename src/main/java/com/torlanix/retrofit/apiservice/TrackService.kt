package com.torlanix.retrofit.apiservice

/**
 * The tracking API, on the track API domain.
 */
interface TrackService
