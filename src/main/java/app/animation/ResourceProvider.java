/*
 * Contract for an object that supplies resources, a drawable, a context and a string.
 */
package app.animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public interface ResourceProvider {

    Resources getResources2();

    Drawable getDrawable();

    Context getContext();

    String getString2();
}
