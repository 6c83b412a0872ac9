/*
 * Flat sidebar link built from a CustomSidebarItem: it copies that item's first-level text and
 * link URL and stores the URL in a bundle under a fixed key for the "CustomSidebar" route. It has
 * no badge, expansion or children.
 */
package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel;

import java.util.List;

public class CustomLinkSidebarItem implements SidebarItem {
    public String title;
    public String linkUrl;
    public Bundle bundle;

    public CustomSideBarFirstLevel firstLevel;

    public CustomLinkSidebarItem(SidebarItem customSidebarItem) {
        // Any SidebarItem that is not a CustomSidebarItem makes this cast throw
        // ClassCastException.
        firstLevel = ((CustomSidebarItem) customSidebarItem).firstLevel;
        this.title = firstLevel.getText();
        // The URL is read from the level directly, so it is kept even when that level has
        // children, unlike CustomSidebarItem, which leaves it null then.
        this.linkUrl = firstLevel.getLinkUrl();
        bundle = new Bundle();
        bundle.putString("com.torlanix.cms.customlinkurl", linkUrl);
    }

    @NonNull
    @Override
    public String getSideBarTitle() {
        return title;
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

    @NonNull
    @Override
    public String getNavigateName() {
        return "CustomSidebar";
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        return bundle;
    }

    @Nullable
    @Override
    public List<? extends SidebarItem> getNextList() {
        return null;
    }
}
