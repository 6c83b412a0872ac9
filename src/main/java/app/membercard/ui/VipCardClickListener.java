/*
 * Opens the VIP member item dialog by posting a show-dialog event with the item and the clicked
 * view, but only once the item has a display value. Otherwise a short toast asks the user to pick
 * a city first.
 */
package app.membercard.ui;

import android.view.View;
import android.widget.Toast;

import app.dispatch.StringRes2;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;
import com.torlanix.membercard.MemberCardSettingController;

import de.greenrobot.event.EventBus;

public class VipCardClickListener implements View.OnClickListener {
    public final VipMemberItemCommon item;
    public final MemberCardSettingController membercard;

    public VipCardClickListener(MemberCardSettingController membercard, VipMemberItemCommon item) {
        this.membercard = membercard;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        boolean hasCity = this.item.getDisplay() != null;
        if (hasCity) {
            // The event goes on the default EventBus, not the controller's own bus, so its
            // subscriber must be registered there.
            EventBus.getDefault().post(new BrivanorSettingShowDialogEvent(item, view));
        } else {
            // mView serves as both the string source and the toast's context.
            String message = membercard.mView.getString(StringRes2.membercard_card_pick_city_first);
            Toast.makeText(membercard.mView, message, Toast.LENGTH_SHORT).show();
        }
    }
}
