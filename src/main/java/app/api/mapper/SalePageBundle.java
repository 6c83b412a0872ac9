package app.api.mapper;

import android.app.Activity;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.coupon.exchangeentry.ValleLorEntryView;

/**
 * Provider of the coupon component's context-built pieces; the kind picks what get builds from the
 * provider it was given: 1 the component's combiner from the app context, 2 the exchange entry
 * view of an activity's coupon list.
 */
public final class SalePageBundle implements Provider {
    public final Provider source;
    public final int kind;

    public SalePageBundle(Provider source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 1) {
            return new BoardAndNununiCombiner((Context) source.get());
        }
        Activity activity = (Activity) source.get();
        Objects.requireNonNull(activity);
        return new ValleLorEntryView(activity);
    }
}
