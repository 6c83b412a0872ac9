package com.torlanix.data.model.appmain;

/**
 * One app announcement action: its code, message, announcement id and how often it shows.
 */
public class AnnouncementAction {

    public int code;
    public String message;
    public String announcementId;
    public String frequency;
}
