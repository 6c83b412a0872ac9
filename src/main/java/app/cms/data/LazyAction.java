/*
 * Deferred action for Kotlin callers. The constructor used fixes the kind and the target. invoke
 * either fires the CMS adapter's scroll listener or posts true to the product page's loading
 * state, and it returns Unit in both cases.
 */
package app.cms.data;

import com.torlanix.product.ProductPageActivity;

import kotlin.jvm.functions.Function0;

import app.scroll.ScrollEvents.ScrollEventListener;

import kotlin.Unit;

public final class LazyAction implements Function0 {

    public final int kind;
    public final Object target;

    public LazyAction(CmsPageAdapter target) {
        this.kind = 0;

        this.target = target;
    }

    public LazyAction(ProductPageActivity target) {
        this.kind = 1;

        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Read at call time, so a listener set after construction is used; with no
                // listener set, nothing happens.
                ScrollEventListener listener = ((CmsPageAdapter) this.target).scrollEventListener;
                if (listener != null) {
                    listener.onScrollEvent();
                }
                return Unit.INSTANCE;
            }
            default: {
                ProductPageActivity activity = (ProductPageActivity) this.target;
                // Only notify when someone is observing
                if (activity.loadingState.hasObservers()) {
                    activity.loadingState.postValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
