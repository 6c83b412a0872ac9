/*
 * Heading-style sidebar entry that carries only the title given at construction; route, bundle,
 * badge and children are all null, and setBadge and setExpend change nothing.
 */
package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class TitleSidebarItem implements SidebarItem {
    public String mTitle;

    public TitleSidebarItem(String title) {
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
        // TitleSidebarItem do nothing
    }

    /**
     * Null here means this entry has no route, so a caller must check for null before using the
     * name.
     */
    @Override
    public String getNavigateName() {
        // TitleSidebarItem do nothing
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
