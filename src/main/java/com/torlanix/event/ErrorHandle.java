package com.torlanix.event;

/**
 * Posted on the event bus when a barcode could not be drawn, with the reason.
 */
public class ErrorHandle {
    public final String message;

    public ErrorHandle(String message) {
        this.message = message;
    }
}
