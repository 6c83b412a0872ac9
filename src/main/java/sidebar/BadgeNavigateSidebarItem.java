/*
 * Sidebar entry holding a title, route name and argument bundle from its constructor, plus a badge
 * that can be changed at any time; it has no icon, children or expansion.
 */
package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class BadgeNavigateSidebarItem implements SidebarItem {
    public String title;
    public String navigateName;
    public Bundle bundle;
    /**
     * getBadge returns null until setBadge stores a value.
     */
    public String badge;

    public BadgeNavigateSidebarItem(String title, String navigateName, Bundle bundle) {
        this.title = title;
        this.navigateName = navigateName;
        this.bundle = bundle;
    }

    @NonNull
    @Override
    public String getSideBarTitle() {
        return title;
    }

    @Nullable
    @Override
    public String getBadge() {
        return badge;
    }

    @Override
    public void setBadge(String string) {
        badge = string;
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
        //不做開合
    }

    @NonNull
    @Override
    public String getNavigateName() {
        return navigateName;
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        // The same bundle instance is returned every time, so changes to it persist between calls.
        return bundle;
    }

    @Nullable
    @Override
    public List<SidebarItem> getNextList() {
        return null;
    }
}
