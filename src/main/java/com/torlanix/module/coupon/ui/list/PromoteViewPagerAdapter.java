package com.torlanix.module.coupon.ui.list;

/**
 * Holder of {@link Owner}, the side of the coupon list that waits for a collected coupon's member
 * status before it finishes the collection.
 */
public final class PromoteViewPagerAdapter {

    private PromoteViewPagerAdapter() {
    }

    /**
     * Told when the member status of coupon {@link #target} has been applied (or could not be
     * fetched); {@code tag} is the value the collection carries on to its success step.
     */
    public abstract static class Owner {
        public long target;

        public abstract void onStatusUpdated(String tag, long target);
    }
}
