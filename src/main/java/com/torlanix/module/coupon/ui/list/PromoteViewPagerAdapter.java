package com.torlanix.module.coupon.ui.list;

import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Holder of {@link Owner}, the subscriber of a coupon collection that waits for the coupon's member
 * status before it finishes the collection.
 */
public final class PromoteViewPagerAdapter {

    private PromoteViewPagerAdapter() {
    }

    /**
     * The subscriber of the collection of coupon {@link #target}: once the coupon's member status
     * has been applied (or could not be fetched), {@link #onStatusUpdated} finishes the collection
     * through {@link #onCollectSuccess}; {@code tag} is the collection's result string.
     */
    public abstract static class Owner extends DisposableSubscriber<String> {
        public final long target;

        protected Owner(long target) {
            this.target = target;
        }

        public abstract void onCollectSuccess(String tag, long target);

        public void onStatusUpdated(String tag, long target) {
            onCollectSuccess(tag, target);
        }
    }
}
