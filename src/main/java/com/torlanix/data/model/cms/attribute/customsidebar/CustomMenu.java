package com.torlanix.data.model.cms.attribute.customsidebar;

import java.util.List;

/**
 * The custom link menu of the sidebar: its title and its first-level links.
 */
public class CustomMenu {

    public Title title = new Title();
    public List<CustomSideBarFirstLevel> customSideBarFirstLevel;

    /**
     * The menu's title text.
     */
    public static class Title {

        public String text;
    }
}
