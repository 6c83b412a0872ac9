/*
 * Plain sidebar entry holding a title, route name and argument bundle from its constructor, plus a
 * badge that can be changed later; it never expands and has no children.
 */
package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class NavigateSidebarItem implements SidebarItem {
    public String title;
    public String navigateName;
    public Bundle bundle;
    /**
     * Null until setBadge stores a value; passing null clears it again.
     */
    public String badge;

    public NavigateSidebarItem(String title, String navigateName, Bundle bundle) {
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
        //一般NavigateSideBarItem都不需要開合
    }

    @NonNull
    @Override
    public String getNavigateName() {
        return navigateName;
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        // The constructor's bundle is returned as is, so edits to it by a caller affect later
        // calls.
        return bundle;
    }

    @Nullable
    @Override
    public List<SidebarItem> getNextList() {
        return null;
    }
}
