package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.appmain.AppVersionCheck
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/** The app version check of the start-up calls. */
interface VersionService {

    /** The latest version of the app [key] (its app id): where to update, and whether it is forced. */
    @GET("/webapi/AppVersion/CheckVersion")
    fun checkVersion(@Query("appId") key: String): Flowable<AppVersionCheck>
}
