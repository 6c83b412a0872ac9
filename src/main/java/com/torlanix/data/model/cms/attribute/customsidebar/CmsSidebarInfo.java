package com.torlanix.data.model.cms.attribute.customsidebar;

/**
 * The sidebar settings from the CMS: which menus are switched on, the activity menu's texts and
 * the custom link menu.
 */
public class CmsSidebarInfo {

    /**
     * The sidebar attributes; the switch and activity menu objects always exist so their values
     * can be set directly.
     */
    public static class Attributes {

        public MenuSwitch categoryMenuSwitch = new MenuSwitch();
        public MenuSwitch activityMenuSwitch = new MenuSwitch();
        public MenuSwitch customLinkListMenuSwitch = new MenuSwitch();
        public ActivityMenu activityMenu = new ActivityMenu();
        public CustomMenu customLinkListMenu;
    }

    /**
     * Whether one menu is shown; null when the CMS does not say.
     */
    public static class MenuSwitch {

        public Boolean isTurnOn;
    }

    /**
     * The activity menu's title and caption.
     */
    public static class ActivityMenu {

        public String title;
        public String caption;
    }
}
