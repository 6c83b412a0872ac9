/*
 * A click handler that MemberCardViewHolder attaches to its rows. An integer kind picks the
 * action: kind 0 opens the location pickup screen for the member's saved favorite location, and
 * any other kind opens the member level info screen for the item.
 */
package membercard;

import android.content.Context;
import android.view.View;

import routing.Destination;
import app.launcher.ContentRedirectDestination;
import n6.MemberCardItem;
import app.nav.AppNavigator;

public final class MemberCardActionListener implements View.OnClickListener {
    public final int kind;
    public final MemberCardViewHolder owner;
    public final MemberCardItem item;

    public MemberCardActionListener(MemberCardViewHolder owner, MemberCardItem item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The holder sets kind 0 only when a favorite location with a non-blank name exists, so
        // getFavoriteLocation() is not null here.
        switch (kind) {
            case 0: {
                // Open the member's favorite store
                Destination destination = AppNavigator.createLocationPickupDestination(item.member.getFavoriteLocation().getId().toString());
                Context context = owner.itemView.getContext();
                ((ContentRedirectDestination) destination).launch(context);
                return;
            }
            // Kind 1 comes from the CRM level explanation icon. It passes the item's tier,
            // registration setting and level explanation to the level info screen.
            default: {
                AppNavigator.openMemberLevelInfo(owner.itemView.getContext(), item.crmMemberTier, item.registrationSetting, item.levelExplanation);
                return;
            }
        }

    }

}
