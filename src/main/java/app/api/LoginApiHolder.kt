/*
 * Holds the module-internal LoginApiService, and reading it before it is assigned throws.
 */
package app.api

import com.torlanix.retrofit.apiservice.LoginApiService

internal object LoginApiHolder {

    lateinit var loginApiService: LoginApiService
}
