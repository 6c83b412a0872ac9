/*
 * Installs a toolbar as the activity's action bar, with a centered logo as its custom view. It
 * then fades the toolbar, the logo, the navigation icon and the share button together from one
 * alpha value. The constructor starts the logo fully transparent, and updateAlpha brings it in.
 * Alpha is read on a 0 to 1 scale, since the logo's image alpha is 255 times it.
 */
package com.torlanix.product;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.common.AdultCensorSettings;
import app.dispatch.ColorRes;
import app.util2.ImageLoader;

import shopmain.ui.ListFactory;

import com.torlanix.base.menu.shareview.ProductPageShareActionProvider;

import sharemenu.ShareMenuViewHolder;
import sharemenu.ShareViewHolder;

import ui.ColorMixer;
import theme.ColorUtils;
import ui.DensityUtils;
import theme.ThemeManager;

import views.ViewUtils;

public class ProductToolbarManager {
	/**
	 * This field is assigned from outside this class. While it is null, updateAlpha skips the
	 * share-button coloring.
	 */
	public ShareViewHolder shareViewHolder;

	public ImageView logoImageView;

	public AppCompatActivity activity;

	public Toolbar toolbar;

	/**
	 * Selects one of two navigation-icon branches in updateAlpha. Both read layer 0 as the
	 * background and layer 1 as the icon, so the navigation icon must be a LayerDrawable either
	 * way.
	 */
	public boolean isNavigationIconLayered;

	public ProductToolbarManager(AppCompatActivity activity, Toolbar toolbar,
			ImageView imageView, boolean isNavigationIconLayered,
			View.OnClickListener onClickListener) {
		this.isNavigationIconLayered = isNavigationIconLayered;
		logoImageView = imageView;
		logoImageView.setImageAlpha(0);
		this.activity = activity;
		this.toolbar = toolbar;
		// With a null toolbar the action bar is left untouched. updateAlpha still reads toolbar,
		// so it needs a non-null toolbar.
		if (this.toolbar != null) {
			activity.setSupportActionBar(toolbar);
			toolbar.setNavigationOnClickListener(onClickListener);
			// The title is cleared and hidden so the custom logo is the only centered content.
			// Home-as-up keeps the navigation button, whose clicks go to the listener passed in.
			activity.getSupportActionBar().setTitle("");
			activity.getSupportActionBar().setDisplayShowHomeEnabled(false);
			activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			activity.getSupportActionBar().setDisplayShowCustomEnabled(true);
			ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.WRAP_CONTENT,
					ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			// Gives a 6 dp margin above and below the logo, converted to pixels for the screen's
			// density.
			int px = DensityUtils.dpToPx(6.0F, activity.getResources().getDisplayMetrics());
			layoutParams.setMargins(0, px, 0, px);
			activity.getSupportActionBar().setCustomView(logoImageView,
					layoutParams);
		}
	}

	public void loadImage(ImageLoader imageLoader, String url) {
		// When censoring applies, the image is never loaded. The view is made INVISIBLE rather
		// than GONE, so it keeps its space.
		if (AdultCensorSettings.instance.shouldCensor()) {
			logoImageView.setVisibility(View.INVISIBLE);
		} else {
			imageLoader.load(url, logoImageView);
			logoImageView.setVisibility(View.VISIBLE);
		}
	}

	public void updateAlpha(float alpha) {
		// Both themed colors are looked up again on every call, each paired with a default color
		// resource.
		int bgItemColor = activity.getResources().getColor(ColorRes.bg_item_navi);
		int mainColorDark = ThemeManager.getInstance().getMainDarkenColor(bgItemColor,
				ColorRes.default_main_theme_color_darken);
		int mainColor = ThemeManager.getInstance()
				.getMainColor(ColorUtils.getMainThemeColor(), ColorRes.default_main_theme_color);

		if (shareViewHolder != null) {
			ShareMenuViewHolder shareMenuViewHolder = (ShareMenuViewHolder) shareViewHolder;
			// The list holds the single share icon view. When that view is null, the alpha is
			// stored on the share action provider instead of a background being painted.
			for (View v : ListFactory.listOf((View) shareMenuViewHolder.shareIconView.getValue())) {
				if (v == null) {
					((ProductPageShareActionProvider) shareMenuViewHolder.shareActionProvider.getValue()).alpha = alpha;
				} else {
					// mutate() gives this view its own drawable state, so recoloring it does not
					// change other views that share the same background.
					GradientDrawable targetBackground = (GradientDrawable) v.getBackground().mutate();
					targetBackground.setColor(ColorMixer
							.blend(alpha, mainColorDark, mainColor));
				}
			}
			// The cast truncates, so an alpha of 0.5 gives 127, not 128.
			logoImageView.setImageAlpha((int) (255 * alpha));
		}

		int textColor = ColorUtils.getTitleColor();
		Drawable backgroundLayer;
		Drawable iconLayer;
		if (isNavigationIconLayered) {
			LayerDrawable navigationIcon = (LayerDrawable) toolbar.getNavigationIcon();
			backgroundLayer = navigationIcon.getDrawable(0);
			iconLayer = navigationIcon.getDrawable(1);
		} else {
			LayerDrawable navigationIcon = (LayerDrawable) toolbar.getNavigationIcon();
			backgroundLayer = navigationIcon.getDrawable(0);
			iconLayer = navigationIcon.getDrawable(1);
		}
		((GradientDrawable) backgroundLayer).setColor(ColorMixer.blend(alpha, mainColorDark, mainColor));
		// Both tint arguments use the sub theme color, so the icon's tint does not change with
		// alpha.
		ViewUtils.setTintColors(iconLayer,
				ThemeManager.getInstance().getSubColor(ColorUtils.getSubThemeColor(), ColorRes.default_sub_theme_color),
				ThemeManager.getInstance().getSubColor(ColorUtils.getSubThemeColor(), ColorRes.default_sub_theme_color));
		int actionBarBgColor = ThemeManager.getInstance().getMainColor(ColorUtils.getMainThemeColor(), ColorRes.default_main_theme_color);
		// The toolbar background and the title text take their base colors with alpha applied,
		// rather than a blend of two colors.
		toolbar.setBackgroundColor(ColorMixer.applyAlpha(alpha, actionBarBgColor));
		toolbar.setTitleTextColor(ColorMixer.applyAlpha(alpha, textColor));
		logoImageView.setImageAlpha((int) (255 * alpha));
	}

}
