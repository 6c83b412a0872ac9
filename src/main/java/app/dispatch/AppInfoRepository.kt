/*
 * Fetches app info for a shop through TorlaNixApiClient.queryCdn, maps the response with
 * APP_INFO_MAPPER on the computation scheduler, and delivers it on the Android main thread.
 */
package app.dispatch

import appinfo.AppPackageInfo as AppInfo
import com.torlanix.graphql.api.Android_getAppInfoQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppInfoRepository {
    fun getAppInfo(shopId: Int): Flowable<AppInfo> {
        return TorlaNixApiClient.queryCdn(Android_getAppInfoQuery(shopId))
            .observeOn(Schedulers.computation()).map(CouponResultMapper.APP_INFO_MAPPER)
            .observeOn(AndroidSchedulers.mainThread()) as Flowable<AppInfo>
    }
}
