/*
 * Fixed sidebar entry that opens the referee location list fragment with no arguments; its title
 * comes from a string resource, and it has no badge, icon, expansion or children.
 */
package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.AppContextHolder;
import app.dispatch.StringRes;

import com.torlanix.settings.referee.LocationRefereeListFragment;

import java.util.List;

public class RefereeSidebarItem implements SidebarItem {

    @NonNull
    @Override
    public String getSideBarTitle() {
        // Resolved from the shared application context on each call.
        return AppContextHolder.context.getString(StringRes.sidebar_referee);
    }

    @Nullable
    @Override
    public String getBadge() {
        return null;
    }

    @Override
    public void setBadge(String string) {
        //主推項，無Badge
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    @Override
    public boolean getExpend() {
        return false;
    }

    @Override
    public void setExpend(boolean isExpend) {

    }

    @NonNull
    @Override
    public String getNavigateName() {
        // The fully qualified class name is the route, so renaming or moving that fragment class
        // changes the value.
        return LocationRefereeListFragment.class.getName();
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        return null;
    }

    @Nullable
    @Override
    public List<? extends SidebarItem> getNextList() {
        return null;
    }
}
