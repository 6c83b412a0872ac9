package com.torlanix.membercard;

import android.app.Activity;

import de.greenrobot.event.EventBus;

/**
 * Drives the member card settings fields of one screen; its listeners show their messages in the
 * screen's activity.
 */
public class MemberCardSettingController {

    /** The activity the member card settings are shown in. */
    public final Activity mView;

    /** Carries the fields' requests (date picker, choice dialogs) to the screen. */
    public final EventBus eventBus = EventBus.getDefault();

    public MemberCardSettingController(Activity mView) {
        this.mView = mView;
    }
}
