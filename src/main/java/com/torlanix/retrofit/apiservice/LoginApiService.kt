package com.torlanix.retrofit.apiservice

/**
 * Member login and registration calls on the web API domain, sent through the login OkHttp client.
 */
interface LoginApiService
