package com.torlanix.membercard;

/**
 * The holder of the member data form's terms links: a click on the member rights link
 * ({@link LinkClickableSpan}) or the privacy link ({@link SecondaryLinkSpan}) goes to its listener.
 */
public class PromoteViewPagerAdapter {

    public OnLinkClickListener listener;

    /** Told of a click on one of the terms links. */
    public interface OnLinkClickListener {
    }
}
