package com.torlanix.retrofit.apiservice

/**
 * The coupon and article API of the api2 domain (calls with a member session).
 */
interface Api2Service
