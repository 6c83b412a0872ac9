package com.torlanix.event;

import android.view.View;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;

/**
 * Posted on the event bus when a member card setting field is tapped: the screen then opens the
 * choice dialog of that field for the tapped view.
 */
public class BrivanorSettingShowDialogEvent {

    public final VipMemberItemCommon item;
    public final View view;

    public BrivanorSettingShowDialogEvent(VipMemberItemCommon item, View view) {
        this.item = item;
        this.view = view;
    }
}
