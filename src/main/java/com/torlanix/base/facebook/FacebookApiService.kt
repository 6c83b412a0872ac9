package com.torlanix.base.facebook

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Facebook Graph API calls the fan page uses, on the Graph API host.
 */
interface FacebookApiService {

    /** The attachments (photos) of post [pid], as the raw JSON text. */
    @GET("/{pid}/attachments")
    fun getFBPhotos(
        @Path("pid") pid: String,
        @Query("access_token") accessToken: String
    ): Observable<String>
}
