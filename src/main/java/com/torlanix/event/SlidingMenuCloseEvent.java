package com.torlanix.event;

/**
 * Posted on the event bus when the side menu (drawer) has closed.
 */
public class SlidingMenuCloseEvent {
}
