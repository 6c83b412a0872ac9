package com.torlanix.notify;

/**
 * The tabs of the notification screen: the shop's general messages and the member's own
 * messages. NotifyTabFragment reads the tab to open from its arguments by this name.
 */
public enum NotifyTabType {
    NormalMessage,
    MemberMessage
}
