package com.torlanix.brivanor.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.dispatch.StringRes2
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import theme.UserLevel

/**
 * The member zone tab of the home screen (route "com.torlanix.base.router.args.BrivaNorFragment"):
 * a page under the member zone title that holds the member zone's content.
 */
class BrivaNorFragmentV2 : RetrofitActionBarFragment() {

    override fun getElevationLevel(): UserLevel = UserLevel.LevelZero

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onResume() {
        super.onResume()
        setActionBarTitle(StringRes2.actionbar_title_brivanor)
    }
}
