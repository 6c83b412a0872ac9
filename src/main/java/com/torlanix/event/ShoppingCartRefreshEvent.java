package com.torlanix.event;

/**
 * Posted on the event bus when products were added to the shopping cart, so the screens that show
 * cart state refresh it.
 */
public class ShoppingCartRefreshEvent {
}
