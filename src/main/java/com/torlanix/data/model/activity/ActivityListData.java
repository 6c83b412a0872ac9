package com.torlanix.data.model.activity;

/**
 * One shop activity listed in the sidebar: its id (numeric text) and name.
 */
public class ActivityListData {

    public String activityId;
    public String activityName;
}
