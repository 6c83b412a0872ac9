/*
 * Shows one image full-screen from a URL in the launching intent's extras; tapping the layout
 * closes it, and a missing or empty URL closes it at once.
 */
package com.torlanix.module.coupon.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.ImageLoader
import app.util2.lazyFindActivityView
import app.coupon5.IdRes2
import app.coupon5.LayoutRes

class LargePictureActivity : Activity() {

    /**
     * Looked up lazily, so first use must come after setContentView.
     */
    private val imageView: ImageView by lazyFindActivityView(IdRes2.large_picture_image)

    private val layoutView: ConstraintLayout by lazyFindActivityView(IdRes2.large_picture_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutRes.large_picture_layout)

        val imageUrl =
            intent.extras?.getString("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl") ?: ""

        if (imageUrl.isEmpty()) {
            finish()
        } else {
            val url = "https:$imageUrl"

            ImageLoader.with(this)
                .load(url, imageView)
        }

        layoutView.setOnClickListener {
            finish()
        }
    }
}
