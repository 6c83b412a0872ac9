package com.torlanix.base.facebook

import com.torlanix.base.facebook.model.FBContainer
import com.torlanix.base.facebook.model.FBLogin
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

    /** Exchanges the app's id and secret for an app access token (grant type client_credentials). */
    @GET("/oauth/access_token")
    fun getFBToken(
        @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String,
        @Query("grant_type") grantType: String
    ): Observable<FBLogin>

    /** The posts of the fan page [pageId], newest first. */
    @GET("/{pageId}/posts")
    fun getFanPagePosts(
        @Path("pageId") pageId: String,
        @Query("access_token") accessToken: String?,
        @Query("fields") fields: String
    ): Observable<FBContainer>
}
