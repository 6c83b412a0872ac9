/*
 * Hosts the cart screens. On create it checks the registration setting, then either sends a
 * send-to-cart code or shows the first page: the preview fragment when preview is on, otherwise a
 * cart load. refreshCart starts two independent requests for a logged-in member, the cart load and
 * the shipping/pay type load. navigateWhenDataReady opens the check-sale-page fragment only when
 * isCartLoaded and isShippingDataLoaded are both true. The boolean flags are shared between the
 * load callbacks, navigateWhenDataReady and onResume, which picks the flow up again after the
 * login or store-selection screen returns. Activity results, back presses and one permission
 * result are forwarded to other handlers.
 */
package com.torlanix.module.shoppingcart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.dispatch.ActionDispatcher;
import app.dispatch.ColorRes;
import app.dispatch.StringRes2;

import cartres.IdRes2;
import cartres.LayoutRes;

import app.rx.RxUtils;

import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData;
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail;
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment;
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment;
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment;
import com.torlanix.px.PxStoreConfig;
import com.torlanix.px.selectstore.SelectRetailStoreFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import navigation.FragmentSwitcher;
import d3.SalePageNavigator;

import viewutil.BackPressHandler;

import theme.ColorUtils;
import theme.DrawableUtils;
import theme.ThemeManager;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import app.cms.AppConfig;

import checkout.CheckoutStatisticsHolder;
import statistics.CheckoutStatistics;

import app.settings.AppSettings;
import app.settings.ShareStore;

import callback.ShippingSuccessCallback;

import cartflow.ShoppingCartView;
import cartflow.ShippingSubscriber;
import app.shoppingcart.SendToCartCallback;
import app.shoppingcart.RegistrationSettingCallback;
import cartflow.NavigationClickListener;
import cartflow.StoreCheckCallback;
import app.shoppingcart.PhantomMemberCallback;

import cartdata.ShoppingCartDataManager;

import member.MemberStatus;

import routing.AppRouter;

import app.modules.ModuleRegistry;

import rx.CompositeDisposableHelper;

public class ShoppingCartActivity extends AbsShoppingCartDataActivity implements ShoppingCartView {
    /**
     * To store bundle which is sending to cart code page
     */
    public Bundle sendToCartBundle;

    /**
     * 上次是否已經從服務器載入購物車資料
     */
    public boolean isCartLoaded = false;
    /**
     *  上次是否已經從服務器載入購物車運送資料
     */
    public boolean isShippingDataLoaded = false;
    /**
     * flag to know if wrong flow should pop CheckSalePage
     */
    public boolean shouldPopCheckSalePage = false;
    /**
     * 是否需要檢查門市選擇
     */
    public boolean shouldCheckStoreSelection = false;
    /**
     * 是否正在等待用戶登入
     */
    public boolean isWaitingForLogin = false;
    /**
    * 是否為開啟預覽模式
    */
    public boolean isPreviewEnabled = false;

    public static final int defaultFlag = 0;

    /**
     * 購物車運送方式
     */
    public List<ShopShippingTypeDisplaySettingDetail> shippingTypeList;
    /**
     * 購物車付款方式
     */
    public List<ShopPayTypeDisplaySettingDetail> payTypeList;
    /**
     * Shown while a send-to-cart request or cart load runs. navigateWhenDataReady hides it once
     * both loads have finished.
     */
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.shoppingcart_main_activity);
        progressBar = findViewById(IdRes2.shoppingcart_progressbar);

        Toolbar toolbar = findViewById(IdRes2.activity_main_toolbar);
        setSupportActionBar(toolbar);
        setActionBarTitle2(getString(StringRes2.actionbar_title_cart));

        toolbar.setNavigationIcon(DrawableUtils.getTintedDrawable(this, StringRes2.icon_common_back,
                ThemeManager.getInstance().getSubColor(ColorUtils.getSubThemeKey(), ColorRes.default_sub_theme_color)));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // This flag is read once here. It decides the path of showInitialFragment, how
        // navigateWhenDataReady stacks the check page, and which branch onResume takes.
        isPreviewEnabled = ShareStore.Companion.getInstance(this).isCartPreviewEnabled();

        RegistrationSettingCallback cartCallback = new RegistrationSettingCallback(this);
        cartHandler.checkRegistrationSetting(AppConfig.INSTANCE.getShopId(), getDisposableHelper(), cartCallback);

        String skuCode = null;
        Intent intent = getIntent();
        if (intent != null) {
            // The same key is read as both a Bundle and a String. A key holds only one value type,
            // and Bundle returns null on a type mismatch, so at most one of sendToCartBundle and
            // skuCode ends up non-null.
            Bundle codeBundle = intent.getBundleExtra("sendToCartCode");
            sendToCartBundle = codeBundle;
            skuCode = intent.getStringExtra("sendToCartCode");
        }

        // A null or empty code skips the send-to-cart request and goes straight to the first page.
        // Otherwise the progress bar shows, and choosing the next screen is left to
        // SendToCartCallback.
        if (skuCode != null && !skuCode.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            SendToCartCallback codeCallback = new SendToCartCallback(this);
            cartHandler.sendToCart(getDisposableHelper(), codeCallback, skuCode);
        } else {
            showInitialFragment();
        }
    }

    /**
     * 購物車初始化時的頁面。
     */
    public final void showInitialFragment() {
        // Preview mode opens the preview fragment without loading anything. Otherwise refreshCart
        // loads data, or sends the user to login, and the check page follows later through
        // navigateWhenDataReady.
        if (isPreviewEnabled) {
            FragmentSwitcher fragmentSwitcher = new FragmentSwitcher();
            fragmentSwitcher.fragment = new ShoppingCartPreviewFragment();
            fragmentSwitcher.backStackName = "ShoppingCartPreviewFragment";
            fragmentSwitcher.tag = "ShoppingCartPreviewFragment";
            fragmentSwitcher.containerId = IdRes2.shoppingcart_content_frame;
            fragmentSwitcher.show(this);
        } else {
            refreshCart();
        }
    }

    /**
     * 當購物車讀取完成時，進入檢視購物車頁面。
     *
     * @param activity 購物車主頁面。
     */
    public static void navigateWhenDataReady(ShoppingCartActivity activity) {
        // A call made when only one of the two loads has finished returns without doing anything.
        // The call made after the second load finishes is the one that navigates.
        if (activity.isCartLoaded && activity.isShippingDataLoaded) {
            activity.progressBar.setVisibility(View.GONE);
            // After reloadAfterError this pops back to the "ShoppingCartCheckSalePageFragment"
            // entry instead of adding another check page. The flag is reset first, so later loads
            // add the page normally.
            if (activity.shouldPopCheckSalePage) {
                activity.shouldPopCheckSalePage = false;
                FragmentSwitcher fragmentSwitcher = new FragmentSwitcher();
                fragmentSwitcher.navigationMode = FragmentSwitcher.StackMode.PopStack;
                fragmentSwitcher.backStackName = "ShoppingCartCheckSalePageFragment";
                fragmentSwitcher.show(activity);
            } else {
                FragmentSwitcher fragmentSwitcher = new FragmentSwitcher();
                ShoppingCartCheckSalePageFragment shoppingCartCheckSalePageFragment = new ShoppingCartCheckSalePageFragment();
                Bundle bundle = new Bundle();
                // False here; showCheckSalePageNoSpace passes true under the same key.
                bundle.putBoolean("com.torlanix.shoppingcartv4.nospace", false);
                shoppingCartCheckSalePageFragment.setArguments(bundle);
                fragmentSwitcher.fragment = shoppingCartCheckSalePageFragment;
                fragmentSwitcher.tag = "ShoppingCartCheckSalePageFragment";
                fragmentSwitcher.containerId = IdRes2.shoppingcart_content_frame;

                // In preview mode the check page is pushed as an AddStack entry named after the
                // preview fragment. Without preview it keeps FragmentSwitcher's default mode and
                // gets no back stack name.
                if (activity.isPreviewEnabled) {
                    fragmentSwitcher.backStackName = "ShoppingCartPreviewFragment";
                    fragmentSwitcher.navigationMode = FragmentSwitcher.StackMode.AddStack;
                }
                fragmentSwitcher.show(activity);
            }
        }
    }

    @Override
    public void loadShoppingCart() {
        // The shared data manager is switched to the GetShoppingCart load type before the store
        // config loads. The store results are delivered through ActionDispatcher.
        progressBar.setVisibility(View.VISIBLE);
        ModuleRegistry.getInstance().getShoppingCartDataManager()
                .updateLoadType(ShoppingCartDataManager.LoadType.GetShoppingCart);
        new PxStoreConfig(this).loadStores(getDisposableHelper(), new ActionDispatcher(this));
    }

    @Override
    public void markStoreCheckPending() {
        // Only records the request; onResume acts on it, and only in preview mode.
        shouldCheckStoreSelection = true;
    }

    /**
     * 載入購物車運送方式
     */
    public final void loadShippingTypes() {
        // Reset before the request, so navigateWhenDataReady cannot proceed on a flag left over
        // from an earlier load.
        isShippingDataLoaded = false;

        ShippingSuccessCallback shippingCallback = new ShippingSuccessCallback() {
            @Override
            public void onShippingLoaded(ShopPayShippingData data) {
                // The flag and both lists are set before navigateWhenDataReady runs, since it
                // tests the flag.
                isShippingDataLoaded = true;
                shippingTypeList = data.getShopShippingTypeDisplaySettingDetailList();
                payTypeList = data.getShopPayTypeDisplaySettingDetailList();
                ShoppingCartActivity.navigateWhenDataReady(ShoppingCartActivity.this);
            }
        };

        ShippingSubscriber shippingSubscriber = new ShippingSubscriber(this, shippingCallback);

        CompositeDisposableHelper compositeDisposableHelper = getDisposableHelper();

        Disposable disposable = RxUtils.applySchedulers(TorlaNixApiClient.INSTANCE.shoppingCartService.getShopPayShippingTypeDisplaySettingList(AppConfig.INSTANCE.getShopId(), AppConfig.INSTANCE.getSessionToken())).subscribeWith(shippingSubscriber);

        // Tracked in the activity's composite together with the other requests started through
        // getDisposableHelper.
        compositeDisposableHelper.compositeDisposable.add(disposable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only PayReadyFragment instances among the attached fragments get the result from here.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment :
                fragments) {
            if (fragment instanceof PayReadyFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void refreshCart() {
        // Logged in: shows progress, resets isCartLoaded and starts both loads. Not logged in:
        // marks the login wait and opens the login page, and onResume restarts the load after the
        // user comes back.
        if (MemberStatus.isLoggedIn()) {
            progressBar.setVisibility(View.VISIBLE);
            isCartLoaded = false;
            StoreCheckCallback storeCheckCallback = new StoreCheckCallback(this);
            cartHandler.loadShoppingCart(this, getDisposableHelper(), storeCheckCallback);
            loadShippingTypes();
            // Cleared only after both requests have started.
            isWaitingForLogin = false;
        } else {
            isWaitingForLogin = true;
            AppRouter.getLoginRouter().navigateToLogin(this, null);
        }
    }

    @Override
    public void showPreviewFragment() {
        // The ShareStore listener is cleared before popping back to the preview entry, the same as
        // in onDestroy.
        ShareStore.Companion.getInstance(this).setListener(null);
        FragmentSwitcher fragmentSwitcher = new FragmentSwitcher();
        fragmentSwitcher.navigationMode = FragmentSwitcher.StackMode.PopStack;
        fragmentSwitcher.backStackName = "ShoppingCartPreviewFragment";
        fragmentSwitcher.tag = "ShoppingCartPreviewFragment";
        fragmentSwitcher.show(this);
    }

    @Override
    public void showCheckSalePageNoSpace(String flags) {
        Bundle bundle = new Bundle();
        // Pops back to the check page entry with nospace set to true.
        bundle.putBoolean("com.torlanix.shoppingcartv4.nospace", true);
        FragmentSwitcher fragmentSwitcher = new FragmentSwitcher();
        fragmentSwitcher.navigationMode = FragmentSwitcher.StackMode.PopStack;
        fragmentSwitcher.backStackName = "ShoppingCartCheckSalePageFragment";
        fragmentSwitcher.tag = "ShoppingCartCheckSalePageFragment";
        fragmentSwitcher.bundle = bundle;
        fragmentSwitcher.show(ShoppingCartActivity.this);
    }

    @Override
    public void reloadAfterError(String flags) {
        // Unlike refreshCart, there is no login check and the progress bar is not shown. The pop
        // flag makes navigateWhenDataReady return to the check page entry instead of adding a new
        // one.
        shouldPopCheckSalePage = true;
        isCartLoaded = false;
        StoreCheckCallback storeCheckCallback = new StoreCheckCallback(this);
        cartHandler.loadShoppingCart(this, getDisposableHelper(), storeCheckCallback);
        loadShippingTypes();
    }

    @Override
    public void onResume() {
        super.onResume();
        PhantomMemberCallback cartResumeCallback = new PhantomMemberCallback(this);
        // The phantom member check runs on every resume, before the flags below are examined.
        cartHandler.checkPhantomMember(getDisposableHelper(), cartResumeCallback);

        // The store-check flag is acted on only in preview mode; a pending login is handled in
        // both modes.
        if (isPreviewEnabled) {
            // Example: login and store selection are both pending, and the user returns logged in
            // with no retail store. The store page opens in Back mode and
            // shouldCheckStoreSelection stays true, so the next resume takes the third branch. If
            // the user returns logged out, only the login flag is cleared and nothing loads.
            if (isWaitingForLogin && shouldCheckStoreSelection) {
                isWaitingForLogin = false;
                if (MemberStatus.isLoggedIn()) {
                    if (AppSettings.Companion.getInstance(this).hasRetailStore()) {
                        shouldCheckStoreSelection = false;
                        refreshCart();
                    } else {
                        SalePageNavigator.selectRetailStore(SelectRetailStoreFragment.Companion.getDefaultSelectRetailStorePageTabTypes(),
                                        0,
                                        PxStoreConfig.Mode.Back.getValue())
                                .navigate(this);
                    }
                }
            } else if (isWaitingForLogin) {
                // Login was pending but no store check: the cart reloads only if the login
                // succeeded.
                isWaitingForLogin = false;
                if (MemberStatus.isLoggedIn()) {
                    refreshCart();
                }
            } else if (shouldCheckStoreSelection) {
                // The flag is cleared even when no retail store was chosen. In that case no
                // refresh happens and the store is not asked for again.
                shouldCheckStoreSelection = false;
                if (AppSettings.Companion.getInstance(this).hasRetailStore()) {
                    refreshCart();
                }
            }
        } else if (isWaitingForLogin && MemberStatus.isLoggedIn()) {
            // refreshCart clears the flag; the resume that follows onCreate, before the login
            // page opens, keeps it.
            refreshCart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the listener so the store no longer holds one tied to this activity.
        ShareStore.Companion.getInstance(this).setListener(null);
    }

    @Override
    public void onBackPressed() {
        // get the current fragment on top of the stack
        Fragment shoppingCartFragment = getSupportFragmentManager()
                .findFragmentById(IdRes2.shoppingcart_content_frame);
        // A fragment that is not a BackPressHandler, or whose handleBackPress returns false, falls
        // through to the default back behaviour.
        if (shoppingCartFragment instanceof BackPressHandler) {
            if (((BackPressHandler) shoppingCartFragment).handleBackPress()) {
                return;
            }
        }
        // no handling needed, back to previous normally
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permission,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);
        // Only this request code is forwarded to the shared checkout statistics instance.
        // requireNonNull throws NullPointerException if that instance is not set.
        if (requestCode == 101) {
            CheckoutStatistics checkoutStatistics = CheckoutStatisticsHolder.instance;
            Objects.requireNonNull(checkoutStatistics);
            checkoutStatistics.handlePermissionResult(requestCode, permission, grantResults);
        }
    }
}
