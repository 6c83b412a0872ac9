/*
 * Picasso target that sets a loaded bitmap as a tab's icon; a failure or the preparing stage
 * leaves the tab unchanged. Picasso holds targets only weakly, so the caller must keep a reference
 * until loading ends.
 */
package shopmain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class TabIconTarget(val tab: TabLayout.Tab, val context: Context) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        tab.icon = BitmapDrawable(context.resources, bitmap)
    }

    override fun onBitmapFailed(e: Exception?, drawable: Drawable?) {
    }

    override fun onPrepareLoad(drawable: Drawable?) {
    }
}
