package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A child row shown under an expanded sidebar entry: it shows and leads where the wrapped child
 * {@code item} does, never expands itself, and keeps its nesting {@code level} (0 for a
 * category's children).
 */
public class ChildSidebarItem implements SidebarItem {
    public final SidebarItem item;
    public final int level;

    public ChildSidebarItem(SidebarItem item, int level) {
        this.item = item;
        this.level = level;
    }

    public ChildSidebarItem(SidebarItem item) {
        this(item, 1);
    }

    @NonNull
    @Override
    public String getSideBarTitle() {
        return item.getSideBarTitle();
    }

    @Nullable
    @Override
    public String getBadge() {
        return item.getBadge();
    }

    @Override
    public void setBadge(String string) {
        item.setBadge(string);
    }

    @Override
    public int getDrawable() {
        return item.getDrawable();
    }

    @Override
    public boolean getExpend() {
        return false;
    }

    @Override
    public void setExpend(boolean isExpend) {
        // a child row never expands
    }

    @NonNull
    @Override
    public String getNavigateName() {
        return item.getNavigateName();
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        return item.getBundle();
    }

    @Nullable
    @Override
    public List<? extends SidebarItem> getNextList() {
        return null;
    }
}
