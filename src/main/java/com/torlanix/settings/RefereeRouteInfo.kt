package com.torlanix.settings

import android.os.Bundle
import app.dispatch.AppContextHolder
import app.route.InfoBuilder
import app.settings.data.NotifySettings
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * The login route the settings page opens when choosing a referee needs a login: after the login
 * the referee store list opens, with the stored choice of whether it opens a store's employees.
 */
class RefereeRouteInfo private constructor() : (InfoBuilder) -> Unit {

    override fun invoke(info: InfoBuilder) {
        val openEmployeeList = NotifySettings(AppContextHolder.context).isNewRefereeBindMan()
        info.putBundle(Bundle().apply {
            putString("realFragmentName", LocationRefereeListFragment::class.java.name)
            putBundle("realArguments", LocationRefereeListFragmentArgs(openEmployeeList).toBundle())
        })
    }

    companion object {
        @JvmField
        val INSTANCE = RefereeRouteInfo()
    }
}
