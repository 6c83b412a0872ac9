package app.api.mapper;

import android.content.Context;

/**
 * The coupon component's app-context holder, built once per component; no screen reads more than
 * its context.
 */
public final class BoardAndNununiCombiner {
    public final Context context;

    public BoardAndNununiCombiner(Context context) {
        this.context = context;
    }
}
