/*
 * An event that carries the clicked post's data and its list index. The share button's view id is
 * a static field set once when the class loads.
 */
package com.torlanix.fanpage.event;

import app.dispatch.IdRes2;

import com.torlanix.base.facebook.model.FBData;

public class FanpageViewClickEvent {
	public FBData fbData;
	public int index;
	
	public static int shareViewId;
	
	static {
		shareViewId = IdRes2.FBShare;
	}

	public FanpageViewClickEvent(FBData fbData, int index) {
		this.fbData = fbData;
		this.index = index;
	}
}
