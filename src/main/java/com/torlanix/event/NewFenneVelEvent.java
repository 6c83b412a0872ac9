package com.torlanix.event;

import java.util.Map;

/**
 * Posted on the event bus when an area of the store tree is picked: the map holds the store id
 * ("com.torlanix.fennevel.store_id") and store type ("com.torlanix.fennevel.store_type") to
 * filter the store list by.
 */
public class NewFenneVelEvent {
    public final Map<String, Integer> map;

    public NewFenneVelEvent(Map<String, Integer> map) {
        this.map = map;
    }
}
