/*
 * Builds a tree of sidebar entries from a custom sidebar level, recursing into each child level
 * before filling in its own fields. Leaf entries carry the level's link URL in a bundle for the
 * "CustomSidebar" route; entries with children leave the URL null and use the expansion flag for
 * showing their children.
 */
package sidebar;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel;

import java.util.ArrayList;
import java.util.List;

public class CustomSidebarItem implements SidebarItem {
    public String title;
    public String linkUrl;
    public final Bundle bundle;
    public boolean expend;

    public List<CustomSidebarItem> childList = new ArrayList<>();
    public CustomSideBarFirstLevel firstLevel;

    public CustomSidebarItem(CustomSideBarFirstLevel customSideBarFirstLevel) {
        // Null and empty child lists both leave childList empty, so getNextList never returns null
        // here.
        if (customSideBarFirstLevel.getChildList() != null && !customSideBarFirstLevel.getChildList().isEmpty()) {
            for (CustomSideBarFirstLevel childLevel : customSideBarFirstLevel.getChildList()) {
                childList.add(new CustomSidebarItem(childLevel));
            }
        }
        this.firstLevel = customSideBarFirstLevel;
        this.title = customSideBarFirstLevel.getText();
        // Only leaves keep a URL, so a parent's bundle holds the key with a null value.
        if (childList.isEmpty()) {
            this.linkUrl = customSideBarFirstLevel.getLinkUrl();
        }
        // Created once per item, so every getBundle call returns the same bundle.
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
        return expend;
    }

    @Override
    public void setExpend(boolean isExpend) {
        this.expend = isExpend;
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
        return childList;
    }
}
