/*
 * Inflates the product page's audio channel block and colours its title text and start icon with
 * the theme highlight colour, on the theme's item background.
 */
package com.torlanix.product.firstscreen.ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import dispatch.IdRes;
import app.dispatch.LayoutRes;
import dispatch.StringRes;

import theme.ThemeManager;
import theme.DrawableUtils;

/**
 * ProductYoutubeLayout 是商品頁面的 Youtube 頻道區塊。
 *
 */
public class ProductYoutubeLayout extends FrameLayout {

	public TextView titleView;

	public ProductYoutubeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(getContext()).inflate(LayoutRes.layout_product_youtube, this, true);

		// Returns right after inflation in layout previews, so the ThemeManager lookups below run
		// only in the real app.
		if (isInEditMode()) {
			return;
		}

		titleView = (TextView) findViewById(IdRes.layout_product_youtube_textview);
		titleView.setTextColor(ThemeManager.getInstance().getHighlightColor());
		// The icon is drawn on the start side with intrinsic bounds, tinted with the same
		// highlight colour as the text.
		StateListDrawable startDrawable = DrawableUtils.createIconDrawable(getContext(),
				StringRes.icon_audio,
				ThemeManager.getInstance().getHighlightColor());
		titleView.setCompoundDrawablesWithIntrinsicBounds(startDrawable, null, null, null);

		setBackground(ThemeManager.getInstance().getItemBackground(getContext()));
	}

}
