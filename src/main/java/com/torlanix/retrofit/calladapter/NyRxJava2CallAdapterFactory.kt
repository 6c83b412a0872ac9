package com.torlanix.retrofit.calladapter

import io.reactivex.schedulers.Schedulers
import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The RxJava 2 call adapter used by every Retrofit service: calls return Flowable, Observable,
 * Single, … and, when subscribed, run on the io scheduler.
 */
object NyRxJava2CallAdapterFactory {

    @JvmStatic
    fun create(): CallAdapter.Factory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())
}
