package com.torlanix.data.model.activity;

/**
 * Answer of the activity detail call: the activity's page URL and name.
 */
public class ActivityDetail {

    public String returnCode;
    public String message;
    public ActivityDataDetail activityDataDetail;

    /**
     * The activity itself.
     */
    public static class ActivityDataDetail {

        public String activityId;
        public String activityName;
        public String activityUrl;
    }
}
