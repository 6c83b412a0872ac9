/*
 * Handles taps that need only the view holder and not the bound item. Kind 0 is the loyalty-point
 * row and opens the loyalty point route. Any other kind is the favorite-store row when no named
 * favorite exists, and it opens the location picker with no location chosen.
 */
package membercard;

import android.content.Context;
import android.view.View;

import routing.Destination;
import app.launcher.ContentRedirectDestination;
import routing.AppRouter;
import app.nav.AppNavigator;
import app.route.RouteMetaExtensions;

public final class MemberCardClickListener implements View.OnClickListener {
    public final int kind;
    public final MemberCardViewHolder owner;

    /**
     * The owner is kept so that a context can be read from its views when the click happens, not
     * when the listener is built.
     */
    public MemberCardClickListener(MemberCardViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Loyalty point entry
                RouteMetaExtensions.memberLoyaltyPointRoute(AppRouter.INSTANCE).navigate(owner.rootView.getContext(), null);
                return;
            }
            // Passing null instead of a location id opens the pickup picker with nothing
            // preselected.
            default: {
                // No favorite store chosen yet
                Destination destination = AppNavigator.createLocationPickupDestination(null);
                Context context = owner.itemView.getContext();
                ((ContentRedirectDestination) destination).launch(context);
                return;
            }
        }
    }

}
