/*
 * Shows one store's detail screen. onCreateView inflates the layout, caches the section views and
 * fills in their titles. onResume reads a store id and an optional parcelled store from the
 * arguments, then either binds that store at once or fetches it from the API and binds the result.
 * bindLocationDetail copies the shared location field into the header, phone links, address,
 * hours, HTML intro and note, gallery and tags. Tapping the address opens a map of this one store.
 * Binding depends on the views cached in onCreateView and on activity being set in onAttach, so it
 * must run after both.
 */
package com.torlanix.pelsato.dotNet;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import app.dispatch.AppUtils;
import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.StringRes2;

import mapper.LocationDetailMapper;

import app.common.AdultCensorSettings;

import app.nav.AppNavigator;

import app.rx.RxUtils;

import app.util2.ImageLoader;
import app.util2.ServiceUtils;
import app.util2.StringUtils;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.newo2o.LocationDetailRoot;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.StackLayout;

import java.util.ArrayList;

import views.ViewUtils;

import theme.ColorUtils;

import app.api.ApiObserver;
import app.log.Logger;

import dialog.DialogHelper;

import strings.R_string_common;

import tags.StoreTagRenderer;

/**
 * Implements View.OnClickListener itself so the address row can register the fragment as its click
 * listener.
 */
public class O2OStoreDetailFragment extends RetrofitActionBarFragment implements View.OnClickListener {

	/**
	 * Set in onAttach and used as the Context for strings, image loading and dialogs; it is null
	 * before the fragment is attached.
	 */
	public Context activity;

	public View rootView;

	/**
	 * Reused on every bind, so bindLocationDetail clears tagLayout before rendering into it again.
	 */
	public final StoreTagRenderer tagRenderer = new StoreTagRenderer();
	public ImageView headerPic;
	public View bizHoursSection;
	public View introSection;
	public View noteSection;
	public StackLayout tagLayout;
	public View galleryView;
	/**
	 * Filled in onCreateView from the inflated gallery stub; the gallery loops in
	 * bindLocationDetail are bounded by this length of three.
	 */
	public ImageView[] galleryImages = new ImageView[3];

	/**
	 * Serves both as the start offset of the clickable span and as the first gallery index.
	 */
	public static final int DEFAULT_INDEX = 0;
	/**
	 * 從 arguments 取得的商店ID
	 */
	public int shopDetailId;

	/**
	 * 商店資料，用於location定位時候使用
	 */
	public LocationListDataList location;

	/**
	 * makeClickableSpan : make text to clickable span
	 *
	 * @param origin to span string
	 * @return span string
	 */
	public final SpannableString makeClickableSpan(String origin) {
		// Both the underline span and the clickable span cover the whole string, so the entire
		// text is tappable.
		final SpannableString spanString = new SpannableString(origin);
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanString.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {

				// The number dialled is the TextView's full text, not the origin argument, so it
				// includes any prefix the caller put into the view.
				if (widget instanceof TextView) {
					CharSequence text = ((TextView) widget).getText();
					Context context = O2OStoreDetailFragment.this.getActivity();
					Intent intent = new Intent(Intent.ACTION_DIAL);
					// Text already holding "tel:" is parsed as is; otherwise it is prefixed, so
					// "(02)1234" becomes "tel:(02)1234".
					intent.setData(text.toString().contains("tel:") ? Uri.parse(text.toString())
							: Uri.parse("tel:" + text));

					PackageManager packageManager = context.getPackageManager();

					// resolveActivity returns null when no app handles ACTION_DIAL, and the toast
					// is shown instead of calling startActivity, which would throw
					// ActivityNotFoundException in that case.
					if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
						context.startActivity(intent);
					} else {
						String noDialingFunctionMsg = context.getString(R_string_common.no_dialing_function_message);
						Toast.makeText(context.getApplicationContext(), noDialingFunctionMsg, Toast.LENGTH_LONG).show();
					}
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// ClickableSpan.updateDrawState paints the text with ds.linkColor, so the colour
				// must be set before super is called.
				ds.linkColor = Color.parseColor("#428bca");
				super.updateDrawState(ds);
			}
		}, DEFAULT_INDEX, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spanString;
	}

	/**
	 * Requires a non-null location and the views from onCreateView; it is called from onResume
	 * with a parcelled store and from onNext after a fetch.
	 */
	public final void bindLocationDetail() {
		((TextView) rootView.findViewById(IdRes2.o2o_store_detail_header_title)).setText(location.getName());

		/* bind tel */
		TextView tel = (TextView) rootView.findViewById(IdRes2.o2o_store_detail_header_tel);
		// A blank tel hides the row. Otherwise the prefix is wrapped in parentheses, so prefix
		// "02" and tel "1234" display as "(02)1234".
		if (StringUtils.isNullOrBlank(location.getTel())) {
			tel.setVisibility(View.GONE);
		} else {
			tel.setVisibility(View.VISIBLE);
			LocationListDataList info = this.location;
			StringBuffer buffer = new StringBuffer();
			if (info != null) {
				if (!StringUtils.isNullOrBlank(info.getTelPrepend())) {
					buffer.append("(" + info.getTelPrepend() + ")");
				}
				if (!StringUtils.isNullOrBlank(info.getTel())) {
					buffer.append(info.getTel());
				}
			}
			tel.setText(this.makeClickableSpan(
							buffer.length() > 0 ? buffer.toString() : ""
			));
			// LinkMovementMethod is what routes touches to the ClickableSpan; without it the text
			// is underlined but does not respond to taps.
			tel.setMovementMethod(LinkMovementMethod.getInstance());
		}

		/* bind mobile */
		TextView mobile = (TextView) rootView.findViewById(IdRes2.o2o_store_detail_header_mobile);
		// Same pattern as the tel row, but the mobile number is shown without any prefix.
		if (StringUtils.isNullOrBlank(location.getMobile())) {
			mobile.setVisibility(View.GONE);
		} else {
			mobile.setVisibility(View.VISIBLE);
			mobile.setText(this.makeClickableSpan(location.getMobile()));
			mobile.setMovementMethod(LinkMovementMethod.getInstance());
		}

		/* bind address */
		String address = StringUtils.isNullOrBlank(location.getAddress()) ? "" : location.getAddress();
		TextView addr = (TextView) rootView.findViewById(IdRes2.o2o_store_detail_addr);
		addr.setText(address);

		// Both colours are the same, so the left icon gets one fixed tint whatever the view state.
		int fromColor = Color.parseColor("#428bca");
		int toColor = Color.parseColor("#428bca");
		// Index 0 is the left drawable and index 2 the right one. mutate after wrap keeps the tint
		// from reaching other users of the same drawable resource.
		Drawable[] drawables = addr.getCompoundDrawables();
		drawables[0] = DrawableCompat.wrap(drawables[0]);
		drawables[0].mutate();
		DrawableCompat.setTintList(drawables[0], ViewUtils.createColorStateList(fromColor, toColor));
		drawables[2] = DrawableCompat.wrap(drawables[2]);
		// Resetting with intrinsic bounds keeps the left and right icons and clears top and
		// bottom.
		addr.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, drawables[2], null);

		/* business hours */
		String normalTime = StringUtils.isNullOrBlank(location.getNormalTime()) ? "" : location.getNormalTime();
		// Blank hour fields fall back to an empty string, so the row shows only its label rather
		// than the word null.
		String weekendTime = StringUtils.isNullOrBlank(location.getWeekendTime()) ? "" : location.getWeekendTime();
		String operationTime = (StringUtils.isNullOrBlank(location.getOperationTime()) ? "" : location.getOperationTime());
		((TextView) bizHoursSection.findViewById(IdRes2.id_tv_o2o_shop_normal_time)).setText(activity.getString(StringRes2.o2o_shop_normal_time) + normalTime);
		((TextView) bizHoursSection.findViewById(IdRes2.id_tv_o2o_shop_weekend_time)).setText(activity.getString(StringRes2.o2o_shop_weekend_time) + weekendTime);
		((TextView) bizHoursSection.findViewById(IdRes2.id_tv_o2o_shop_operation_time)).setText(activity.getString(StringRes2.o2o_shop_others_time) + operationTime);

		/* intro */
		ImageView introBlurImage = (ImageView) introSection.findViewById(IdRes2.o2o_store_detail_section_blur_iv);
		WebView introWebView = (WebView) introSection.findViewById(IdRes2.o2o_store_detail_section_wv);
		// Read once and reused for the note section, so both sections follow the same censor
		// decision.
		AdultCensorSettings settings = AdultCensorSettings.instance;
		// When censoring, the blur image takes the place of the web view, but the HTML is still
		// loaded into the hidden web view below.
		if (settings.shouldCensor()) {
			introBlurImage.setVisibility(View.VISIBLE);
			introWebView.setVisibility(View.GONE);
		} else {
			introBlurImage.setVisibility(View.GONE);
			introWebView.setVisibility(View.VISIBLE);
		}
		introWebView.getSettings().setBuiltInZoomControls(true);
		introWebView.getSettings().setSupportZoom(false);
		// Introduction HTML is rendered with JavaScript off, and the null base URL means relative
		// links have no origin to resolve against.
		introWebView.getSettings().setJavaScriptEnabled(false);
		introWebView.loadDataWithBaseURL(null, location.getIntroduction(),	"text/html",
				"UTF-8", null);
		AppUtils.setupWebView(introWebView);

		/* note */
		if (!StringUtils.isNullOrBlank(location.getRemark())) {
			// Note and intro use the same inner ids, so lookups are scoped to noteSection to avoid
			// picking up the intro's views.
			WebView noteWebView = (WebView) noteSection.findViewById(IdRes2.o2o_store_detail_section_wv);
			ImageView noteBlurImage = (ImageView) noteSection.findViewById(IdRes2.o2o_store_detail_section_blur_iv);

			if (settings.shouldCensor()) {
				noteBlurImage.setVisibility(View.VISIBLE);
				noteWebView.setVisibility(View.GONE);
			} else {
				noteBlurImage.setVisibility(View.GONE);
				noteWebView.setVisibility(View.VISIBLE);
			}

			noteWebView.getSettings().setBuiltInZoomControls(true);
			noteWebView.getSettings().setSupportZoom(false);
			noteWebView.getSettings().setJavaScriptEnabled(false);
			noteWebView.loadDataWithBaseURL(null, location.getRemark(),
					"text/html", "UTF-8", null);
			AppUtils.setupWebView(noteWebView);

		} else {
			// A blank remark hides the whole note section, which is found again here by its id
			// from rootView.
			rootView.findViewById(IdRes2.o2o_store_detail_note_section)
					.setVisibility(View.GONE);
		}

		// The operation-time text was set above even when blank; this hides that row so a lone
		// label is not shown.
		if(StringUtils.isNullOrBlank(location.getOperationTime())){
			bizHoursSection.findViewById(IdRes2.id_tv_o2o_shop_operation_time).setVisibility(View.GONE);
		}else{
			bizHoursSection.findViewById(IdRes2.id_tv_o2o_shop_operation_time).setVisibility(View.VISIBLE);
		}

		// The header picture is loaded into headerPic.
		ImageLoader.with(activity)
				.load(location.getImageUrl(), headerPic);

		ArrayList<String> urls = location.getGalleryLists();

		// A null or empty list hides the whole gallery. The loop loads at most three images, so 5
		// URLs fill slots 0 to 2.
		if (urls != null && urls.size() != 0) {
			for (int i = DEFAULT_INDEX; i < urls.size() && i < galleryImages.length; ++i) {
				ImageLoader.with(activity)
						.load(urls.get(i), galleryImages[i]);
			}
			// Hides only the trailing slots past the last URL: with 1 URL, slots 2 and 1 are
			// hidden and slot 0 stays. URLs beyond the three slots are skipped in the loop above.
			for (int i = galleryImages.length - 1; i > urls.size() - 1; --i) {
				galleryImages[i].setVisibility(View.GONE);
			}
		} else {
			galleryView.setVisibility(View.GONE);
		}
		// clean duplicate items
		this.tagLayout.removeAllViews();
		// refill tags
		this.tagRenderer.render(activity, this.tagLayout, this.location);
	}

	/**
	 * loadLocationDetail : load location detail
	 *
	 * @param shopLocationId shop location id
	 */
	public final void loadLocationDetail(int shopLocationId) {
		// Fetches the store, applies the shared schedulers, maps the response with
		// LocationDetailMapper, and registers the subscription through addDisposable.
		addDisposable(RxUtils.applySchedulers(TorlaNixApiClient.instance.service.getLocationDetail(shopLocationId))
				.map(LocationDetailMapper.INSTANCE)
				.subscribeWith(new ApiObserver() {
					@Override
					public void onError(Throwable e) {
						Logger.log(e);
						DialogHelper.showDialog(activity,
								getString(StringRes2.o2olocation_detail_api_error),
								false,
								getString(StringRes2.o2olocation_detail_dialog_refresh),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										// Retries with the shopDetailId field set in onResume,
										// which equals the original argument when onResume started
										// the load.
										loadLocationDetail(shopDetailId);
									}
								},
								getString(StringRes2.o2olocation_detail_dialog_back),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										// The Back button finishes the hosting activity instead of
										// leaving the screen without data.
										O2OStoreDetailFragment.this
												.getActivity()
												.finish();
									}
								});
					}

					@Override
					public void onNext(Object dataRoot) {
						// The mapper is expected to emit a LocationDetailRoot. Storing its datum
						// in location also lets later address taps open the map.
						LocationDetailRoot root = (LocationDetailRoot) dataRoot;
						location = root.getDatum();
						bindLocationDetail();
					}
				}));
	}

	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		// Keeps the attached activity as the context used by the binding and dialog code.
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Only the address row is handled. Taps before a store is loaded are ignored, as are taps
		// when Play services are unavailable.
		if (view.getId() == IdRes2.o2o_store_detail_addr) {
			if (location == null) {
				return;
			}
			if (ServiceUtils.isGooglePlayServicesAvailable2(activity)) {
				// The map screen takes a list, so this store is wrapped in a one-element list and
				// tagged with the detail shop type.
				ArrayList<LocationListDataList> locations = new ArrayList<>();
				locations.add(location);
				AppNavigator.startCustomMap(getActivity(), locations,
						CustomMapFragment.ShopType.SHOP_TYPE_DETAIL.getDescription());

			}
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
							 final ViewGroup container, final Bundle savedInstanceState) {

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		this.rootView = inflater.inflate(LayoutRes.o2o_store_detail, container, false);

		this.headerPic = (ImageView) this.rootView.findViewById(IdRes2.o2o_store_detail_header_pic);
		this.bizHoursSection = this.rootView.findViewById(IdRes2.o2o_store_detail_bizhours_section);
		this.introSection = this.rootView.findViewById(IdRes2.o2o_store_detail_intro_section);
		this.noteSection = this.rootView.findViewById(IdRes2.o2o_store_detail_note_section);
		this.tagLayout = (StackLayout) this.rootView.findViewById(IdRes2.o2o_detail_tag);

		//set TextView color
		TextView bizareaTv = (TextView) this.bizHoursSection
				.findViewById(IdRes2.o2o_store_detail_section_title);
		// All three sections share one layout with the same child ids, so each title is found
		// within its own section.
		bizareaTv.setText(this.getResources().getString(StringRes2.business_hours));
		ViewUtils.setTextColors(bizareaTv, ColorUtils.getThemeColor(), ColorUtils.getThemeColor());
		TextView introTv = (TextView) this.introSection
				.findViewById(IdRes2.o2o_store_detail_section_title);
		introTv.setText(this.getResources().getString(StringRes2.store_intro));
		ViewUtils.setTextColors(introTv, ColorUtils.getThemeColor(), ColorUtils.getThemeColor());
		TextView noteTv = (TextView) this.noteSection
				.findViewById(IdRes2.o2o_store_detail_section_title);
		noteTv.setText(this.getResources().getString(StringRes2.note));
		ViewUtils.setTextColors(noteTv, ColorUtils.getThemeColor(), ColorUtils.getThemeColor());
		// Each section uses only part of that shared layout: hours hide the web view, while intro
		// and note hide the open-time row.
		this.bizHoursSection.findViewById(IdRes2.o2o_store_detail_section_wv).setVisibility(View.GONE);
		this.introSection.findViewById(IdRes2.o2o_store_detail_section_open_time).setVisibility(View.GONE);
		this.noteSection.findViewById(IdRes2.o2o_store_detail_section_open_time).setVisibility(View.GONE);

		// Inflating the stub swaps it for the gallery layout; the three slot views are looked up
		// in the result.
		this.galleryView = ((ViewStub) this.introSection.findViewById(IdRes2.o2o_store_detail_section_gallery)).inflate();
		this.galleryImages[0] = (ImageView) this.galleryView.findViewById(IdRes2.id_img_shop_section_pic_top);
		this.galleryImages[1] = (ImageView) this.galleryView.findViewById(IdRes2.id_img_shop_section_pic_middle);
		this.galleryImages[2] = (ImageView) this.galleryView.findViewById(IdRes2.id_img_shop_section_pic_bottom);

		this.rootView.findViewById(IdRes2.o2o_store_detail_addr).setOnClickListener(this);

		return this.rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		Bundle bundle = getArguments();
		// Runs on every resume, so location is reset from the arguments each time. Without a
		// parcelled store, a store fetched earlier is dropped and requested again using this id,
		// or -1 when the key is absent.
		shopDetailId = bundle.getInt("com.torlanix.pelsato.shopDetail", -1);
		location = bundle.getParcelable("o2oStore");

		this.setActionBarTitle(StringRes2.actionbar_title_physicalstore_info);

		if (location != null) {
			bindLocationDetail();
		} else {
			loadLocationDetail(shopDetailId);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reports the analytics screen name each time the fragment starts.
		this.sendGaScreenName(this.getString(StringRes2.ga_screen_name_o2o_location_detail));
	}

}
