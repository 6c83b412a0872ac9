/*
 * Renders a shop introduction passed in the fragment arguments. The HTML summary goes into a
 * WebView, and the supplier name, phone and address go into text views. When censoring is on, a
 * placeholder image replaces the WebView. A single tap on the page opens the full summary in
 * ShopInformationWebActivity through SummaryTapListener. The supplier block is hidden for the "px"
 * brand or the "hk" sales market.
 */
package com.torlanix.shopinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.AdultCensorSettings;
import app.cms.AppConfig;
import app.debug.LanguageSettings;
import app.dispatch.AppUtils;
import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.StringRes2;
import app.util2.StringUtils;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.shopintroduction.ShopIntroduceData;
import com.torlanix.web.ShopInformationWebActivity;

public class ShopInformationWebFragment extends RetrofitActionBarFragment {

    public GestureDetector gestureDetector;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.shop_info_webview_layout, container, false);
        WebView webView = (WebView) rootView.findViewById(IdRes2.shop_info_webview);
        ImageView adultCensoredView = (ImageView) rootView.findViewById(IdRes2.shop_info_blur_iv);

        // Only one of the two views is visible: the placeholder image while censoring applies, the
        // WebView otherwise.
        if (AdultCensorSettings.instance.shouldCensor()) {
            adultCensoredView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            adultCensoredView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        LinearLayout mSupplierLayout = (LinearLayout) rootView.findViewById(IdRes2.shop_info_supplier_layout);
        TextView mSupplierName = (TextView) rootView.findViewById(IdRes2.shop_info_supplier_name);
        TextView mSupplierPhone = (TextView) rootView.findViewById(IdRes2.shop_info_supplier_phone);
        TextView mSupplierAddress = (TextView) rootView.findViewById(IdRes2.shop_info_supplier_address);

        // Arguments must have been set. If the parcelable is missing, the views keep their layout
        // defaults and no tap handling is attached.
        ShopIntroduceData data = getArguments().getParcelable("com.torlanix.shopintroduction.shop.introduction");

        if (data != null) {
            this.gestureDetector = new GestureDetector(getActivity(),
                    new SummaryTapListener(getActivity(), data.getShopSummary()));
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            // Zoom and JavaScript are switched off before the summary is loaded.
            webView.getSettings().setJavaScriptEnabled(false);
            // A null base URL means the summary HTML is rendered without any page origin, so
            // relative links in it have nothing to resolve against.
            webView.loadDataWithBaseURL(null, data.getShopSummary(), "text/html", "UTF-8", null);
            // The listener returns false, so the WebView still receives every touch and can
            // scroll, while the detector only watches for taps.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    return false;
                }
            });

            AppUtils.setupWebView(webView);

            String name = this.getString(StringRes2.shop_info_supplier_name, data.getSupplierName());
            String phone = this.getString(StringRes2.shop_info_supplier_company_phone, data.getSupplierCompanyPhone());
            String city = data.getSupplierCompanyCity();
            String district = data.getSupplierCompanyDistrict();
            // The address string receives three format arguments, in order: city, district, then
            // street address.
            String address = this.getString(StringRes2.shop_info_supplier_company_address, city, district,
                    data.getSupplierCompanyAddress());

            mSupplierName.setText(name);
            mSupplierPhone.setText(phone);
            mSupplierAddress.setText(address);
        }

        // This check runs whether or not data was present, so the supplier block can be hidden
        // even when it is empty.
        boolean isPx = AppConfig.INSTANCE.getBrandCode().equalsIgnoreCase("px");

        if (isPx || new LanguageSettings(this.requireContext())
                .getSalesMarketCountryCode().equalsIgnoreCase("hk")) {
            mSupplierLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Holds the summary HTML and the context used to start the activity that shows it on a tap.
     */
    public static class SummaryTapListener extends GestureDetector.SimpleOnGestureListener {

        public String summary;
        public Context context;

        public SummaryTapListener(Context context, String summary) {
            this.summary = summary;
            this.context = context;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A null or blank summary consumes no tap and starts nothing.
            if (StringUtils.isNullOrBlank(summary)) {
                return false;
            }
            Intent intent = new Intent(context, ShopInformationWebActivity.class);
            Bundle args = new Bundle();
            // The summary is sent as an extra under this key for the started activity to read.
            args.putString("com.torlanix.product.productplus.webviewContent", summary);
            intent.putExtras(args);
            context.startActivity(intent);
            return true;
        }
    }
}
