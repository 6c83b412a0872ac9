package com.torlanix.module.promotion.ui.v1;

/**
 * The promotion (v1) page's contract: the types its headers and lists talk to the page through.
 */
public final class PromotionV1Contract {

    private PromotionV1Contract() {
    }

    /**
     * Hears a tap on an item of the promotion page; the page's own listener is a
     * {@link PromotionV1ItemClickAdapter}, through which the tapped item opens from its fragment.
     */
    public interface PromoteItemClickListener {
    }
}
