package com.torlanix.sidebar.events

import android.view.View

/**
 * Posted on the event bus when a sidebar row is tapped: the row's [view], its [position] and
 * whether the sidebar should stay open ([keepOpen]).
 */
class SideBarViewItemClickEvnet(val view: View, val position: Int, val keepOpen: Boolean)
