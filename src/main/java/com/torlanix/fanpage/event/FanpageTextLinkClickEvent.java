package com.torlanix.fanpage.event;

/**
 * Posted on the event bus when a link inside a fan page post's text is tapped.
 */
public class FanpageTextLinkClickEvent {
	public String linkUrl;

	public FanpageTextLinkClickEvent(String linkUrl) {
		this.linkUrl = linkUrl;
	}
}
