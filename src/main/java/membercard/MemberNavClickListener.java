/*
 * Handles two entries on the member dashboard. Kind 0 opens the notification tab on its
 * member-message section, and any other kind opens browse history. Each branch launches its target
 * with the owner's context and then logs an analytics event. The two events use the same action
 * and category strings and differ only in the label.
 */
package membercard;

import android.content.Context;
import android.view.View;

import app.dispatch.StringRes2;
import com.torlanix.notify.NotifyTabType;
import app.rx.AnalyticsTracker;
import launcher.ActivityLauncher;
import app.nav.AppNavigator;

public final class MemberNavClickListener implements View.OnClickListener {
    public final int kind;
    public final BrivaNorDashboardViewHolder owner;

    public MemberNavClickListener(BrivaNorDashboardViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The activity is launched before the event is tracked. Both steps read owner.context when
        // the click happens, so a holder rebound to another context is picked up.
        switch (kind) {
            case 0: {
                BrivaNorDashboardViewHolder owner = this.owner;
                Context context = owner.context;
                ((ActivityLauncher) AppNavigator.notifyTab(NotifyTabType.MemberMessage)).launch(context);
                AnalyticsTracker.getInstance()
                        .trackEvent(owner.context.getString(StringRes2.ga_ui_action), owner.context.getString(StringRes2.ga_member),
                        owner.context.getString(StringRes2.ga_member_notify));
                return;
            }
            // Every kind other than 0 lands here, so an unexpected value also opens browse history
            // and logs the history label.
            default: {
                BrivaNorDashboardViewHolder owner = this.owner;
                Context context = owner.context;
                ((ActivityLauncher) AppNavigator.browseHistory()).launch(context);
                AnalyticsTracker.getInstance()
                        .trackEvent(owner.context.getString(StringRes2.ga_ui_action), owner.context.getString(StringRes2.ga_member),
                        owner.context.getString(StringRes2.ga_member_history));
                return;
            }
        }
    }

}
