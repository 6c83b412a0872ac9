package com.torlanix.data.model.cms.attribute.navibrand.one;

import java.util.List;

/**
 * Attributes of the CMS brand navigation header (style one), as Gson reads them: its toolbox of
 * shortcut entries.
 */
public class Attributes {

    public Toolbox toolbox;

    /**
     * The header's toolbox.
     */
    public static class Toolbox {

        public List<ToolboxItem> toolboxList;
    }

    /**
     * One toolbox entry: which tool (id), its custom name, whether it is pinned, its link and its
     * mobile icon path (relative to the theme's image route).
     */
    public static class ToolboxItem {

        public String id;
        public String customName;
        public Boolean isPinned;
        public String linkUrl;
        public String imageUrlMobile;
    }
}
