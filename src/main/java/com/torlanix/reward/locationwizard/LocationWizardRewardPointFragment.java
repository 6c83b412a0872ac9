/*
 * Shows the screen for exchanging one gift: its name and image, a notice, the member's code and
 * phone fetched from the API, and a barcode when the arguments describe one. onActivityCreated
 * reads the gift and barcode arguments, starts a BarcodeTask when the barcode format is
 * recognised, and wires the confirm button. Barcode results arrive through EventBus handlers,
 * GenBarCodeEvent showing the image and ErrorHandle hiding it with a toast. These handlers receive
 * events only while registered, between onStart and onStop. loadMemberInfo runs when the view is
 * created and again on every activity result, and each subscription is passed to addDisposable.
 */
package com.torlanix.reward.locationwizard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.dispatch.IdRes2;
import resources.LayoutRes2;
import app.dispatch.StringRes2;

import com.google.zxing.BarcodeFormat;
import com.torlanix.base.router.args.RewardPointTabFragmentArgs;
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot;
import com.torlanix.event.ErrorHandle;
import com.torlanix.event.GenBarCodeEvent;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.rx.AnalyticsTracker;
import app.rx.RxUtils;

import de.greenrobot.event.EventBus;

import app.backinstock.DisplayUtils;

import theme.ColorUtils;

import io.reactivex.disposables.Disposable;

import app.brivanor.BarcodeTask;

import app.api.ApiObserver;

import app.api3.ApiResultCode;

import app.util2.ImageLoader;

import app.nav.AppVersion;
import app.nav.AppNavigator;

import app.router4.AppRouteHelper;

import views.ViewUtils;

import routing.AppRouter;

import drawable.BorderDrawable;

public class LocationWizardRewardPointFragment extends RetrofitActionBarFragment {

	/**
	 * The barcode value and type come from the arguments and are null when the caller leaves them
	 * out.
	 */
	public String barcode;
	public String barcodeType;
	public String giftName;
	public TextView memberCodeView;
	public TextView memberCellPhoneView;
	public ImageView locationImage;
	public ImageView barcodeImage;
	public View barcodeLayout;
	public TextView barcodeTextView;
	public TextView giftNameView;
	public TextView noticeView;
	public TextView exchangeCheckView;
	public String imageUrl;
	/**
	 * The border colour for the member code and phone fields is parsed once, when the class loads.
	 */
	public static final int grayColor = Color.parseColor("#D8D8D8");
	public int giftId;
	public int activityId;

	/**
	 * Fetches member info on the schedulers set by RxUtils and writes to the views only when the
	 * return code matches API0001's string form. On any other code the member views keep their
	 * layout state, including their visibility.
	 */
	public final void loadMemberInfo() {
		addDisposable((Disposable) RxUtils.applySchedulers(TorlaNixApiClient.instance.apiService.getMemberInfo()).subscribeWith(new ApiObserver() {
			@Override
			public void onNext(Object obj) {
				LocationWizardMemberInfoRoot root = ((LocationWizardMemberInfoRoot) obj);
				if (root.getReturnCode().equals(ApiResultCode.API0001.toString())) {
					String memberCode = root.getCrmMemberInfo().getMemberCode();
					String cellPhone = root.getCrmMemberInfo().getMemberCellPhone();
					memberCodeView.setVisibility(View.VISIBLE);
					memberCellPhoneView.setVisibility(View.VISIBLE);
					memberCodeView.setText(memberCode);
					// A null phone number shows a fallback message instead of an empty field.
					if (cellPhone != null) {
						memberCellPhoneView.setText(cellPhone);
					} else {
						memberCellPhoneView.setText(getString(StringRes2.no_member_cellphone));
					}
				}
			}
		}));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.setActionBarTitle(StringRes2.reward_exchange_title_text);
		Bundle args = this.getArguments();
		// Missing int arguments read as 0, which is then used both in analytics and in the route
		// to the reward tab.
		this.giftId = args.getInt("reward.location.activity.gift.id");
		this.giftName = args.getString("reward.location.activity.name");
		this.imageUrl = args.getString("reward.location.activity.imgurl");
		this.barcode = args.getString("reward.location.barcode");
		this.barcodeType = args.getString("reward.location.barcode.type");
		this.activityId = args.getInt("reward.location.activity.id");
		this.noticeView.setText(this.getString(StringRes2.reward_bluetooth_notice_text));
		// The barcode is rendered only when both value and type are present. The type name is
		// upper-cased to match a BarcodeFormat constant; an unknown name renders no barcode.
		if (this.barcode != null && this.barcodeType != null) {
			BarcodeFormat barcodeFormat;
			try {
				barcodeFormat = BarcodeFormat.valueOf(this.barcodeType.toUpperCase());
			} catch (IllegalArgumentException e) {
				barcodeFormat = null;
			}
			if (barcodeFormat != null) {
				// The barcode image is sized at 200dp converted to pixels, and the barcode string
				// is the task's single input.
				new BarcodeTask(AppVersion.getAppContext(),
						DisplayUtils.dpToPx(200.0f), barcodeFormat).execute(new String[]{this.barcode});
			}
		}
		this.giftNameView.setText(this.giftName);
		// The stored URL is prefixed with "https:", so it is treated as a scheme-relative address
		// beginning with "//".
		ImageLoader.getInstance(this.getActivity()).loadImage("https:" + this.imageUrl, this.locationImage);
		this.exchangeCheckView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The main activity is started first, then the RewardPointTabFragment route opens
				// with the activity id and 0 as its arguments.
				AppNavigator.startMainActivity(LocationWizardRewardPointFragment.this.getActivity());
				AppRouteHelper.openContentFragment(AppRouter.INSTANCE, "com.torlanix.base.router.args.RewardPointTabFragment", new RewardPointTabFragmentArgs(activityId, 0).toBundle()).navigate(getActivity(), null);

			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Member info is reloaded whenever any result comes back, whatever the request or result
		// code.
		this.loadMemberInfo();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutRes2.rewardpoint_location_wizard_pair, container, false);
		this.memberCodeView = (TextView) view.findViewById(IdRes2.reward_memberCode);
		this.memberCellPhoneView = (TextView) view.findViewById(IdRes2.reward_memberCellPhone);
		this.locationImage = (ImageView) view.findViewById(IdRes2.reward_location_wizard_img);
		this.barcodeLayout = view.findViewById(IdRes2.reward_barcode_layout);
		this.barcodeImage = (ImageView) view.findViewById(IdRes2.reward_barcodeimg);
		this.barcodeTextView = (TextView) view.findViewById(IdRes2.rewarde_barcodetxt);
		this.giftNameView = (TextView) view.findViewById(IdRes2.reward_location_gift_name);
		this.noticeView = (TextView) view.findViewById(IdRes2.reward_location_notice);
		this.exchangeCheckView = (TextView) view.findViewById(IdRes2.reward_exchange_for_check);
		// The theme colour is passed for both text colour arguments.
		ViewUtils.setTextColors(this.exchangeCheckView, ColorUtils.getThemeColor(), ColorUtils.getThemeColor());
		// One drawable instance is shared as the background of both member fields.
		BorderDrawable gradientDrawable = new BorderDrawable(grayColor, 15.0f, 10.0f, 5.0f);
		this.memberCodeView.setBackground(gradientDrawable);
		this.memberCellPhoneView.setBackground(gradientDrawable);
		// Loading starts only after the member views are found, because the observer writes to
		// memberCodeView and memberCellPhoneView.
		this.loadMemberInfo();
		return view;
	}

	/**
	 * Only a non-null bitmap updates the screen; the event's input text is shown with the image,
	 * and a null bitmap leaves the barcode area unchanged.
	 */
	public void onEventMainThread(GenBarCodeEvent event) {
		if (event.getBitmap() != null) {
			this.barcodeTextView.setText(event.getInput());
			this.barcodeLayout.setVisibility(View.VISIBLE);
			this.barcodeImage.setBackground(null);
			this.barcodeImage.setBackground(new BitmapDrawable(event.getBitmap()));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.getInstance().trackViewEvent(this.getString(StringRes2.fa_location_point_gift_barcode), this.giftName, String.valueOf(this.giftId), false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration here is paired with unregistration in onStop, so barcode events are handled
		// only while the fragment is started.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		// Unregistering before super.onStop stops any further events from reaching the handlers
		// once the fragment stops.
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	public void onEventMainThread(ErrorHandle event) {
		// On a barcode error, the barcode area is hidden and a long toast shows the error message.
		this.barcodeLayout.setVisibility(View.GONE);
		Toast.makeText(this.getActivity(), this.getContext().getString(StringRes2.brivanor_code_error), Toast.LENGTH_LONG).show();
	}
}
