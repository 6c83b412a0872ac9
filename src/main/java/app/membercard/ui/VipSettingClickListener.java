/*
 * Posts a show-dialog event for its item on the default EventBus on every click; unlike
 * VipCardClickListener, it makes no display-value check first.
 */
package app.membercard.ui;

import android.view.View;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;
import com.torlanix.membercard.MemberCardSettingController;

import de.greenrobot.event.EventBus;

public class VipSettingClickListener implements View.OnClickListener {
    public final VipMemberItemCommon item;

    public VipSettingClickListener(MemberCardSettingController membercard, VipMemberItemCommon item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new BrivanorSettingShowDialogEvent(this.item, view));
    }
}
