/*
 * Sidebar entry that only shows a fixed title: it returns null for route, bundle, badge and
 * children, and ignores badge and expansion changes.
 */
package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class TitleOnlySidebarItem implements SidebarItem {
    public String mTitle;

    public TitleOnlySidebarItem(String title) {
        mTitle = title;
    }

    @NonNull
    @Override
    public String getSideBarTitle() {
        return mTitle;
    }

    @Nullable
    @Override
    public String getBadge() {
        return null;
    }

    @Override
    public void setBadge(String string) {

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

    /**
     * Returns null, so callers have to check before treating this entry's route name as a value.
     */
    @Override
    public String getNavigateName() {
        // TitleOnlySidebarItem do nothing
        return null;
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        return null;
    }

    @Nullable
    @Override
    public List<SidebarItem> getNextList() {
        return null;
    }
}
