package com.torlanix.event.salepagelistevent;

import android.view.View;

import com.torlanix.data.model.salepage.SalePageShort;

/**
 * Posted on the event bus when a product row of a sale page list is tapped: the product, the view
 * showing its picture, and where the tap came from.
 */
public class SalePageListClickEvent {
    public final SalePageShort salePage;
    public final View imageView;
    public final String clickSource;

    public SalePageListClickEvent(SalePageShort salePage, View imageView, String clickSource) {
        this.salePage = salePage;
        this.imageView = imageView;
        this.clickSource = clickSource;
    }
}
