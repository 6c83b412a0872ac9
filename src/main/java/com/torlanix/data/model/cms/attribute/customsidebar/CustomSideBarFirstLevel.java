/*
 * A sidebar link node with text, a URL and a child list of the same type, so links can nest to any
 * depth. Each field has a plain getter and setter, and childList is null until it is set.
 */
package com.torlanix.data.model.cms.attribute.customsidebar;

import java.util.List;

/**
 * One custom sidebar link: its text, URL and child links.
 */
public class CustomSideBarFirstLevel {

    private String text;
    private String linkUrl;
    private List<CustomSideBarFirstLevel> childList;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public List<CustomSideBarFirstLevel> getChildList() {
        return childList;
    }

    public void setChildList(List<CustomSideBarFirstLevel> childList) {
        this.childList = childList;
    }
}
