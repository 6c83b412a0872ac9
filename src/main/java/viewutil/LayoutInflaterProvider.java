/*
 * Gives the LayoutInflater of a given context through one static call; the class cannot be
 * instantiated.
 */
package viewutil;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * The layout inflater of a context.
 */
public final class LayoutInflaterProvider {

    private LayoutInflaterProvider() {
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }
}
