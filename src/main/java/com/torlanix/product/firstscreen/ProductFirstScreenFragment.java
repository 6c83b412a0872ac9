/*
 * Builds the first screen of a product page as a RecyclerView list, using data held by the host
 * ProductPageActivity plus values passed in the fragment arguments. onCreateView reads the
 * arguments, creates the list and adapter, and then calls setupProductData. That method registers
 * one holder type per item class and appends rows in a fixed order: picture pager, SKU section,
 * applicable activities, delivery, feature texts, tags, staff board and a pull-up prompt. A
 * picture index sent back from the large picture screen is pushed as a payload to the pager row at
 * position 0. Scroll progress over the pager is exposed as a ratio and kept across instance state.
 * Taps on applicable activities open a screen chosen by the activity's type and log an analytics
 * event.
 */
package com.torlanix.product.firstscreen;

import productitem.ProductApplicableActivityHeaderItem;
import productitem.ProductDeliveryItem;
import productitem.ProductDescriptionItem;
import product.detail.ProductEmptyItem;
import product.detail.ProductPageItem;
import productitem.ProductSkuItem;
import productitem.ProductSpaceItem;
import product.detail.ProductStaffBoardItem;
import detail.PleasePullUpItem;
import product.detail.ProductTagItem;
import activityitem.ProductApplicableActivityItem;
import featureitem.ProductDottedTextItem;
import featureitem.ProductSimpleHeaderItem;
import featureholder.ProductDottedTextHolder;
import featureholder.ProductSimpleHeaderHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import resources.Dimens;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

import productholder.SkuViewHolder;
import productholder.PleasePullUpViewHolder;
import productholder.StaffBoardViewHolder;
import app.product.viewholder.ProductPagerViewHolder;
import productholder.ApplicableActivityDetailViewHolder;
import app.product.viewholder.ElevatedItemHolder;
import app.product.viewholder.AwooTagHolder;
import productholder.DeliveryViewHolder;
import productholder.ProductEmptyViewHolder;
import productholder.ApplicableActivityHeaderViewHolder;
import productholder.ProductDescriptionViewHolder;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem;
import com.torlanix.data.model.salepage.SalePageNununiData;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.ProductPageActivity;
import com.torlanix.product.ProductPageListener;
import com.torlanix.product.ProductItemAdapter;
import com.torlanix.product.ProductItemDecoration;
import com.torlanix.product.ProductRecyclerView;
import com.torlanix.product.SalePageLoadListener;
import com.torlanix.product.data.SalePageReviewPreview;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import app.rx.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import app.cms.AppConfig;
import app.cms.SoldOutActionType;

import status.SalePageStatus;

import app.api3.ApiUrls;
import d3.SalePageNavigator;
import cytero.CyteroDestination;

import app.backinstock.DisplayUtils;
import ui.DensityUtils;
import theme.ColorUtils;
import theme.UserLevel;

import collection.NoItemsList;

import applicable.ApplicableActivityAdapter;

import zc.CheckedChangeListener;
import zc.SectionSelectListener;
import zc.ActivityDialogListener;
import zc.DeliveryDialogListener;
import zc.PageChangeListener;
import zc.IxroRixListener;
import zc.ProductFragmentHolder;
import zc.FavoriteListener;
import zc.ProductScrollListener;
import zc.ProductPageScrollListener;

/**
 * Screen showing product page's gallery, descriptions and SKU section
 */
public class ProductFirstScreenFragment extends ActionBarFragment implements ApplicableActivityAdapter.ApplicableActivityListener {

    /**
     * Argument keys read in onCreateView; when no bundle is given, the fields keep their defaults.
     */
    public static final String KEY_IS_SHOPPING_CART = "ProductFirstScreenFragment.is.shoppingcart";
    public static final String KEY_SALE_PAGE_ID = "ProductFirstScreenFragment.sale.page.id";
    public static final String KEY_TAGS = "ProductFirstScreenFragment.tags";
    public static final String KEY_DESCRIPTIONS = "ProductFirstScreenFragment.descriptions";
    public static final String KEY_ADS = "ProductFirstScreenFragment.ads";
    public static final String KEY_REVIEW_PREVIEW = "ProductFirstScreenFragment.review_preview";
    public static final String KEY_STOCK_QTY = "ProductFirstScreenFragment.stock.qty";

    /**
     * Saved-state keys written in onSaveInstanceState and read back in onViewStateRestored.
     */
    public static final String KEY_SCROLL_Y = "ProductFirstScreenFragment.scrollY";
    public static final String KEY_VIEWPAGER_HEIGHT = "ProductFirstScreenFragment.viewpager.height";

    public ProductRecyclerView recyclerView;
    public ProductFirstScreenAdapter adapter;

    /**
     * This field, salePageWrapper and ixroRixItems are copied from the host ProductPageActivity in
     * setupProductData, not taken from the arguments.
     */
    public SalePageNununiData salePageData;

    public SalePageWrapper salePageWrapper;

    public ProductPageListener productPageListener;
    public SalePageLoadListener productActivityListener;

    public boolean isShoppingCart;
    public int salePageId;
    @Nullable
    public ArrayList<String> tags;
    public String[] descriptions;
    @Nullable
    public String[] ads;

    public List<CmsIxroRixItem> ixroRixItems;

    public Dialog firstDialog;
    public Dialog secondDialog;

    /**
     * Picture index returned by the large picture screen; onResume and onActivityResult push it to
     * the pager row at list position 0.
     */
    public int pageIndex;

    /** 單一商品狀態統一列舉方式*/
    @NonNull
    public SalePageStatus statusDef;

    /**
     * Set in setupProductData; a share-to-buy page never gets an enabled SKU section.
     */
    public boolean isShareToBuy = false;
    /**
     * Read from the arguments with a default of 0 and passed unchanged to the pager item.
     */
    public int stockQty;

    /**
     * Created only when the sale page has SKUs, and null otherwise.
     */
    @Nullable
    public ProductSkuItem skuSection;

    /**
     * Refilled from the host activity each time setupProductData runs; the field itself is never
     * null.
     */
    @NonNull
    public ArrayList<ProductApplicableActivityDetailModel> applicableActivities = new ArrayList<>();

    /**
     * Kept as constructed unless the arguments carry a review preview, in which case onCreateView
     * replaces it.
     */
    @NonNull
    public SalePageReviewPreview reviewPreview = new SalePageReviewPreview(false, 0.0, 0, NoItemsList.INSTANCE);
    
    /**
     * Returns true for a null array or an array with zero entries, so callers that test
     * !isEmptyArray(...) only go on with ads or descriptions that have entries.
     */
    public final boolean isEmptyArray(@Nullable String[] ss) {
        return ss == null || ss.length == 0;
    }

    /**
     * pass salePageWrapper and data to adapter
     */
    public void setupProductData() {
        // Casts the host to ProductPageActivity, so the fragment must be hosted by one; when that
        // activity has no sale page, all setup is skipped and the list gets no adapter.
        boolean validData = ((ProductPageActivity) this.getActivity()).salePage != null;

        if (validData) {
            ProductPageActivity productPageActivity = (ProductPageActivity) this.getActivity();
            this.salePageWrapper = productPageActivity.salePage;
            this.ixroRixItems = productPageActivity.ixroRixItems;
            this.salePageData = productPageActivity.nununiData;
            this.applicableActivities.clear();
            // The clear() above empties this fragment's own list, which is then filled with a
            // copy of the activity's entries. The activity's list object is never modified here.
            if (productPageActivity.applicableActivities != null) {
                this.applicableActivities.addAll(productPageActivity.applicableActivities);
            }

            /*載入時將商品狀態統一列舉方式*/
            statusDef = SalePageStatus.valueOf(salePageWrapper.getStatusDef());
            isShareToBuy = salePageWrapper.isShareToBuy();

            // Each registration ties an item class to a holder class, a layout and an optional
            // listener bound to this fragment; ProductFirstScreenAdapter.onCreateViewHolder later
            // builds holders through dataHolder.createViewHolder.
            adapter.dataHolder.register(ProductPageItem.class, ProductPagerViewHolder.class, Layouts.viewholder_product_pager, null);
            adapter.dataHolder.register(ProductSkuItem.class, SkuViewHolder.class, Layouts.viewholder_product_sku, new CheckedChangeListener(this));
            adapter.dataHolder.register(ProductApplicableActivityHeaderItem.class, ApplicableActivityHeaderViewHolder.class, Layouts.viewholder_product_applicable_activity_header, null);
            adapter.dataHolder.register(ProductApplicableActivityItem.class, ApplicableActivityDetailViewHolder.class, Layouts.viewholder_product_applicable_activity_detail, new SectionSelectListener(this));
            adapter.dataHolder.register(ProductEmptyItem.class, ElevatedItemHolder.class, Layouts.viewholder_product_applicable_activity_footer, new ActivityDialogListener(this));
            adapter.dataHolder.register(ProductDeliveryItem.class, DeliveryViewHolder.class, Layouts.viewholder_product_delivery, new DeliveryDialogListener(this));
            adapter.dataHolder.register(ProductDescriptionItem.class, ProductDescriptionViewHolder.class, Layouts.viewholder_product_ad, null);
            adapter.dataHolder.register(ProductSimpleHeaderItem.class, ProductSimpleHeaderHolder.class, Layouts.viewholder_product_simple_header, null);
            adapter.dataHolder.register(ProductDottedTextItem.class, ProductDottedTextHolder.class, Layouts.viewholder_product_dotted_textview, null);
            adapter.dataHolder.register(ProductStaffBoardItem.class, StaffBoardViewHolder.class, Layouts.viewholder_product_board_module, null);
            adapter.dataHolder.register(ProductTagItem.class, AwooTagHolder.class, Layouts.viewholder_product_awoo_tag_module, null);
            adapter.dataHolder.register(PleasePullUpItem.class, PleasePullUpViewHolder.class, Layouts.viewholder_product_please_pull_up, new PageChangeListener(this));
            adapter.dataHolder.register(ProductSpaceItem.class, ProductEmptyViewHolder.class, Layouts.viewholder_product_empty, null);

            /*
            Setting
             */
            String orderListLinkPath = null;
            // The order-list link is built only when the wrapper asks for it, from the https
            // scheme, the API host, the wrapper's URI and the shop id as a query parameter;
            // otherwise null is passed to the pager item.
            if (this.salePageWrapper.isShowTelriNexList()) {
                orderListLinkPath = "https://" + ApiUrls.endpoints.getHost() + this.salePageWrapper.getTelriNexListUri()
                        + "?shopId=" + AppConfig.INSTANCE.getShopId();
            }
            // Gathers the gallery, titles, price ranges, status, tags, stock, points, pickup, SKU
            // properties and review preview into the first row's item.
            ProductPageItem productPageItem =
                    new ProductPageItem(
                            this.salePageId,
                            orderListLinkPath,
                            salePageWrapper.getImageList(),
                            salePageWrapper.getTitle(),
                            salePageWrapper.getPrice(),
                            salePageWrapper.getMinPrice(),
                            salePageWrapper.getMaxPrice(),
                            salePageWrapper.getSuggestPrice(),
                            salePageWrapper.getMinSuggestPrice(),
                            salePageWrapper.getMaxSuggestPrice(),
                            salePageWrapper.getStatusDef(),
                            salePageWrapper.isDisplayExcludeCyteRoDiscount(),
                            salePageWrapper.isShowSoldQty(),
                            salePageWrapper.getSoldQty(),
                            salePageWrapper.getMajorList(),
                            salePageWrapper.getPayProfileTypeDefList(),
                            salePageWrapper.getSellingStartDateTime(),
                            this.tags,
                            salePageWrapper.getFirstScreenLeadingYoutubeURL(),
                            salePageWrapper.getFirstScreenTailingYoutubeURL(),
                            salePageWrapper.getIsPurchaseExtra(),
                            salePageWrapper.getPurchaseExtraAmountThreshold(),
                            salePageWrapper.isHiddenSalePage(),
                            salePageWrapper.hasSKU(),
                            salePageWrapper.isShowStockQty(),
                            this.stockQty,
                            salePageWrapper.isPointsPayProduct(),
                            salePageWrapper.getPointsPayPairs(),
                            salePageWrapper.isEnableBookingPickupDate(),
                            salePageWrapper.getPrepareDays(),
                            salePageWrapper.getAvailablePickupStartDateTime(),
                            salePageWrapper.getAvailablePickupEndDateTime(),
                            salePageWrapper.getLocationId(),
                            salePageWrapper.getSKUPropertySetList(),
                            this.reviewPreview
                    );

            // typicalTopOffset is the 8dp gap used above most sections; largeBottomDotCover is the
            // gap placed after the ad text.
            int typicalTopOffset = DisplayUtils.dpToPx(8f);
            int largeBottomDotCover = DensityUtils.dimenToPx(Dimens.slarge_space);

            // The pager item is always added first, so it sits at position 0; onActivityResult and
            // onResume rely on this when they send page payloads to position 0.
            adapter.addItem(productPageItem, 0, 0, 0);

            // if has sku item then show it
            if (this.salePageWrapper.hasSKU()) {
                // 商品為正常 (有庫存), 或是在庫通知模式的缺貨狀態
                boolean normalBehaviour = (statusDef == SalePageStatus.Normal) ||
                        (statusDef == SalePageStatus.SoldOut &&
                                this.salePageWrapper.getSoldOutActionType()
                                        .equalsIgnoreCase(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue()));

                skuSection = new ProductSkuItem(normalBehaviour && !isShareToBuy);
                adapter.addItem(skuSection, 0, typicalTopOffset, 0);
            }

            // show applicable activity header and items
            if (applicableActivities != null && applicableActivities.size() > 0) {
                ProductApplicableActivityHeaderItem applicableHeader =
                        new ProductApplicableActivityHeaderItem(applicableActivities.size());

                adapter.addItem(applicableHeader, 0, typicalTopOffset, 0);

                // at most 5 activities are listed, the last one listed is marked as last
                List<ProductApplicableActivityItem> activityItems = new ArrayList<>();
                // With 7 activities, displayCount is 5, so rows 0 to 4 are built and row 4 gets
                // isLast; because 7 exceeds 5, a footer item is also added below them.
                int displayCount = Math.min(5, applicableActivities.size());
                if (displayCount > 0) {
                    for (int i = 0; i < displayCount; i++) {
                        activityItems.add(new ProductApplicableActivityItem(applicableActivities.get(i)));
                    }
                    activityItems.get(displayCount - 1).isLast = true;
                }
                // Rows go straight into dataHolder.items, so one zero ItemSpacing is appended to
                // itemOffsets per row to keep the two lists the same length.
                adapter.dataHolder.items.addAll(activityItems);
                int itemCount = activityItems.size();
                for (int i = 0; i < itemCount; i++) {
                    adapter.itemOffsets.add(new ProductItemAdapter.ItemSpacing(0, 0, 0));
                }

                // The footer uses the applicable-activity footer layout with
                // ActivityDialogListener and appears only when some activities were left out of
                // the list.
                if (applicableHeader.count > 5) {
                    ProductEmptyItem productEmptyItem = new ProductEmptyItem();
                    adapter.addItem(productEmptyItem, 0, 0, 0);
                }
            }

            // show freeShippingTag
            ProductDeliveryItem deliveryItem =
                    new ProductDeliveryItem(this.salePageWrapper.getPayProfileTypeDefList(), this.salePageWrapper.getFreeShippingTag());
            // The delivery row is added for every sale page that reaches this point.
            adapter.addItem(deliveryItem, 0, typicalTopOffset, 0);

            // show feature list
            if (!isEmptyArray(ads) || !isEmptyArray(descriptions)) {
                int normalTopOffset = DensityUtils.dimenToPx(Dimens.middle_margin_top);
                int normalBottomOffset = DensityUtils.dimenToPx(Dimens.middle_margin_bottom);
                ProductSpaceItem productSpaceItem = new ProductSpaceItem(normalTopOffset);
                adapter.addItem(productSpaceItem, 0, typicalTopOffset, 0);

                // show ad texts joined by line breaks
                if (!isEmptyArray(ads)) {
                    StringBuilder adStringBuilder = new StringBuilder();
                    for (String ad : ads) {
                        adStringBuilder.append(ad).append("\n");
                    }

                    // Drops the trailing line break, so ads {"A", "B"} become "A\nB\n" and then
                    // "A\nB"; at least one ad exists here, so there is always a character to
                    // remove.
                    adStringBuilder.deleteCharAt(adStringBuilder.length() - 1);
                    ProductDescriptionItem productDescriptionItem = new ProductDescriptionItem(adStringBuilder.toString());
                    adapter.addItem(productDescriptionItem, 0, 0, 0);
                    adapter.addItem(new ProductSpaceItem(largeBottomDotCover), 0, 0, 0);
                }

                // Adds a features header followed by one dotted row per description, in array
                // order.
                if (!isEmptyArray(descriptions)) {
                    ProductSimpleHeaderItem headerItem = new ProductSimpleHeaderItem(getString(Strings.product_features));
                    adapter.addItem(headerItem, 0, 0, 0);

                    for (String description : descriptions) {
                        adapter.addItem(new ProductDottedTextItem(description), 0, 0, 0);
                    }
                }
                adapter.addItem(new ProductSpaceItem(normalBottomOffset), 0, 0, 0);
            }

            /*
            Nununi Setting
             */
            if (this.salePageData != null && !this.salePageData.getTags().isEmpty()) {
                adapter.addItem(new ProductTagItem(this.salePageData.getTags(), this.salePageId), 0, typicalTopOffset, 0);
            }

            /*
            Ixrorix Setting
             */
            if (this.ixroRixItems != null && !this.ixroRixItems.isEmpty()) {
                // The staff board row gets an IxroRixListener bound to this fragment and is
                // followed by an 8dp space item.
                adapter.addItem(new ProductStaffBoardItem(this.ixroRixItems, new IxroRixListener(this)), 0, typicalTopOffset, 0);
                adapter.addItem(new ProductSpaceItem(typicalTopOffset), 0, 0, 0);
            }

            // The pull-up prompt is always the last row; its PageChangeListener was registered
            // above.
            adapter.addItem(new PleasePullUpItem(true), 0, 0, 0);

            /*
            Final Touch
             */
            adapter.youtubeListener = new ProductGalleryListener(this);
            adapter.skuListener = new ProductFragmentHolder(this);
            adapter.favoriteListener = new FavoriteListener(this);
            adapter.pictureListener = new ProductPictureListener(this);

            recyclerView.setAdapter(adapter);
            recyclerView.setBackgroundColor(ColorUtils.getBackgroundColor());
            // Two scroll listeners bound to this fragment are added to the list's own listener
            // collection.
            recyclerView.scrollListeners.add(new ProductScrollListener(this));
            recyclerView.scrollListeners.add(new ProductPageScrollListener(this));
            recyclerView.addItemDecoration(new ProductItemDecoration());
            // A full refresh is needed because the activity rows and offsets were added to the
            // adapter's lists directly.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1 is the same value the gallery passes to PictureNavigator.openLargePicture. The
        // returned index defaults to 0 when the extra is absent, and it is sent as an Integer
        // payload, so the pager row only changes its page.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // adjust the picture's last page
            pageIndex = data.getIntExtra("resultExtraPageIndex", 0);
            adapter.notifyItemChanged(0, pageIndex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host may implement either interface; each reference is kept only when it does, and
        // both are cleared in onDetach.
        if (context instanceof ProductPageListener) {
            this.productPageListener = (ProductPageListener) context;
        }
        if (context instanceof SalePageLoadListener) {
            this.productActivityListener = (SalePageLoadListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.productPageListener = null;
        this.productActivityListener = null;
    }

    @Override
    public void onResume() {
        // Pushes the stored page index to the pager row every time the fragment resumes, for
        // example after returning from the large picture screen.
        super.onResume();

        //update viewpager
        adapter.notifyItemChanged(0, pageIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle bundle = this.getArguments();

        // Without arguments, the flags stay false, the id and stock stay 0, the arrays stay null
        // and the default review preview is kept.
        if (bundle != null) {
            this.isShoppingCart =  bundle.getBoolean(KEY_IS_SHOPPING_CART);
            this.salePageId = bundle.getInt(KEY_SALE_PAGE_ID);
            this.tags = bundle.getStringArrayList(KEY_TAGS);
            this.descriptions = bundle.getStringArray(KEY_DESCRIPTIONS);
            this.ads = bundle.getStringArray(KEY_ADS);
            SalePageReviewPreview previewData = bundle.getParcelable(KEY_REVIEW_PREVIEW);
            if (previewData != null) {
                this.reviewPreview = previewData;
            }
            this.stockQty = bundle.getInt(KEY_STOCK_QTY, 0);
        }

        View viewRoot = inflater.inflate(Layouts.fragment_product_first_screen, container, false);

        // The list and the adapter must exist before setupProductData runs, because it registers
        // holders on the adapter and attaches the adapter to the list; each new view gets a fresh
        // adapter.
        recyclerView = viewRoot.findViewById(Ids.fragment_product_first_screen_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProductFirstScreenAdapter();

        setupProductData();

        return viewRoot;
    }

    /**
     * Returns how far the list has been scrolled relative to two thirds of the image pager's height, within [0, 1].
     */
    public float getViewPagerScrollRatio() {
        int viewPagerHeight = 0;
        if (adapter != null && recyclerView != null) {
            // 如果 ViewPager 存在且在畫面上
            // 則透過 measure.spec 來取得 ViewPager 的高度
            int productPageItemPosition = adapter.indexOfItemClass(ProductPageItem.class);
            // findViewByPosition returns null when the pager row is not currently laid out, which
            // sends the method to the cached height.
            View productPagerItemView =
                    recyclerView.getLayoutManager().findViewByPosition(productPageItemPosition);
            if (productPagerItemView != null) {
                View viewPager = productPagerItemView.findViewById(Ids.viewholder_product_pager_pager);
                if (viewPager != null) {
                    // The measured height is cached on the list so the ratio can still be computed
                    // after the pager row scrolls off and its view is gone; the cache is also
                    // saved with instance state.
                    recyclerView.viewPagerCacheHeight = viewPager.getMeasuredHeight();
                    // A 900px pager gives 600, so a scroll of 300 yields 0.5, and a scroll of 900
                    // yields 1.5, which is clamped to 1 below.
                    viewPagerHeight = Math.max(viewPager.getMeasuredHeight() * 2 / 3, 0);
                }
            } else {
                // ViewPager 存在, 但沒有在畫面上, 可能被捲動到畫面上方,
                // 透過 cache 高度來算出 ViewPager 的高度
                int cacheHeight = recyclerView.getViewPagerCacheHeight();
                // A cache of 0 means no height has been measured yet, so the ratio falls to 0.
                if (cacheHeight > 0) {
                    viewPagerHeight = Math.max(cacheHeight * 2 / 3, 0);
                }
            }
        }

        float ratio = 1.0f;

        // if viewPagerHeight is not available
        // Just return 0 ratio
        if (viewPagerHeight > 0) {
            int scrollY = recyclerView == null ? 0 : recyclerView.getComputedScrollY();
            ratio = scrollY / (float) viewPagerHeight;
        } else {
            ratio = 0;
        }

        // if ratio out of [0, 1], then calibrate it
        if (ratio < 0) {
            ratio = 0;
        } else if (ratio >= 1) {
            ratio = 1;
        }

        return ratio;
    }

    /**
     * Make the current view state be restored in a future instance
     **/
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The scroll offset and the cached pager height are saved so a restored list can compute
        // the ratio before the pager is measured again.
        outState.putInt(KEY_SCROLL_Y, recyclerView.getComputedScrollY());
        outState.putInt(KEY_VIEWPAGER_HEIGHT, recyclerView.getViewPagerCacheHeight());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores both values into the list; with no saved state, nothing changes.
            recyclerView.setComputedScrollY(savedInstanceState.getInt(KEY_SCROLL_Y));
            recyclerView.viewPagerCacheHeight = savedInstanceState.getInt(KEY_VIEWPAGER_HEIGHT);
        }
    }

    @Override
    public UserLevel getElevationLevel() {
        return UserLevel.DontChange;
    }

    @Override
    public void onApplicableActivityClick(ProductApplicableActivityDetailModel model) {
        // Clicks while detached do nothing, and no analytics event is sent.
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }

        ProductApplicableActivityDetailModel.ApplicableType type = model.type;
        long activityId = model.activityId;
        switch (type) {
            case Promotion:

                // Promotion ids are narrowed to int for the navigator; the promotionEngine flag
                // chooses between the two promotion screens.
                if (model.promotionEngine) {
                    SalePageNavigator.openPromotionEngine(activity, (int) activityId, false);
                } else {
                    SalePageNavigator.openPromotionDetail(activity, (int) activityId, false);
                }
                break;
            case Gift:

                app.nav.AppNavigator.createActivityDetailDestination((int) activityId).navigate(activity);
                break;
            case CyteRo:

                // A CyteRo activity keeps its full long id and is opened with 0L and a fixed
                // origin argument.
                CyteroDestination.createArgs(
                        activityId,
                        0L,
                        "arg_from_other"
                ).start(activity, null);
                break;
            // Other types open nothing but still reach the tracking call below, which logs the
            // model's wording as the event label.
            default:
                break;
        }

        // ga tracking
        AnalyticsTracker.getInstance().trackEvent(
                getContext().getString(Strings.ga_category_product_page),
                getContext().getString(Strings.ga_action_product_page_applicable_activity),
                model.wording
        );
    }
}
