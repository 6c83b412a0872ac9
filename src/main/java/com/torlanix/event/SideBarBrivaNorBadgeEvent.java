package com.torlanix.event;

/**
 * Posted on the event bus when a badge of the sidebar's member (BrivaNor) area has changed, so
 * the sidebar redraws it.
 */
public class SideBarBrivaNorBadgeEvent {
}
