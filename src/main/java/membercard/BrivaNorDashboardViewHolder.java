/*
 * Fills one member dashboard item with four sections: a trades-sum summary, order shipping counts,
 * a new-message badge and a full-cost gift banner. The constructor looks up the child views once
 * and wires the fixed click targets. bind casts the item to MemberZoneDashboardData and fills each
 * section in turn. For the trades-sum section, bind builds the consume-record and channel lists
 * and hands them to updateTradesSumView. updateTradesSumView shows the sum and, when asked to,
 * makes the section open the consume-record screen with those lists.
 */
package membercard;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.Group;

import recycler.BaseViewHolder;

import app.rx.AnalyticsTracker;

import app.dispatch.AppContextHolder;
import app.dispatch.ColorRes;
import base.IdRes;
import base.StringRes;

import app.cms.AppConfig;

import com.torlanix.base.router.args.MyTelriNexArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.FullCostGiftData;
import com.torlanix.data.model.brivanor.ShippingStatusData;
import com.torlanix.data.model.brivanor.TradesInfo;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.brivanor.VipMemberChannelList;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import dashboard.MemberZoneDashboardData;

import datetime.DateFormatter;
import u2.DateTimeUtils;

import feature.MemberFeature;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.TimeZone;

import app.nav.AppNavigator;

import price.FormattedPrice;
import price.PriceFormatHelper;

import app.route.RouteMetaExtensions;

import routing.AppRouter;

import theme.ThemeManager;

import app.util2.ViewClickHelper;

/**
 * The fields keep references to views found once in the constructor, so each bind only resets
 * their content and visibility. The one context, taken from the item view, is reused for strings,
 * colors, preferences and navigation.
 */
public class BrivaNorDashboardViewHolder extends BaseViewHolder {

    public Context context;
    public LinearLayout giftBgLayout;
    public TextView giftDateText;
    public TextView giftCostText;
    public TextView tradesSumTitle;
    public TextView tradesSumText;
    public TextView tradesSumUpdateTime;
    /**
     * Shown only when updateTradesSumView is called with showLimit true; otherwise it is emptied
     * and set to GONE.
     */
    @VisibleForTesting
    public TextView tradesSumLimitTime;
    public ImageView tradesSumArrow;

    /**
     * Each of these points to the count TextView inside one of three order-status item layouts.
     * The three layouts share the same inner ids.
     */
    public TextView waitingShippingCount,
            shippingCount,
            deliveryCount;

    /**
     * Shown or hidden from HasPartialShippingFinish each time shipping data is present.
     */
    public TextView partialShippingText;

    /**
     * Driven by a boolean in shared preferences, not by the bound data.
     */
    public TextView notifyBadge;

    /**
     * Hidden by bind when display settings are missing or no sum is chosen. updateTradesSumView
     * makes it visible again, so a reused holder recovers.
     */
    public View tradesSumLayout;

    /**
     * Every view these fields need is found here, because bind and updateTradesSumView use the
     * fields directly and do no lookups of their own.
     */
    public BrivaNorDashboardViewHolder(View view) {
        super(view);

        this.context = view.getContext();

        giftBgLayout = view.findViewById(IdRes.brivanor_dashboard_gift_bg);
        giftDateText = view.findViewById(IdRes.brivanor_dashboard_gift_date);
        giftCostText = view.findViewById(IdRes.brivanor_dashboard_gift_cost);

        tradesSumTitle = view.findViewById(IdRes.brivanor_dashboard_trades_sum_title);
        tradesSumText = view.findViewById(IdRes.brivanor_dashboard_trades_sum);
        tradesSumUpdateTime = view.findViewById(IdRes.brivanor_dashboard_trades_sum_updatetime);
        tradesSumLimitTime = view.findViewById(IdRes.brivanor_dashboard_trades_sum_limittime);
        tradesSumArrow = view.findViewById(IdRes.brivanor_dashboard_trades_sum_arrow);

        // Each status item reuses the same inner ids, so the lookup first narrows to the outer
        // item and then finds the count view inside it. The item labels never change, so they are
        // set here once instead of on every bind.
        waitingShippingCount = view.findViewById(IdRes.brivanor_dashboard_order_status_wait_for_shipping).findViewById(IdRes.dashboard_order_status_item_count);
        ((TextView) view.findViewById(IdRes.brivanor_dashboard_order_status_wait_for_shipping).findViewById(IdRes.dashboard_order_status_item_text)).setText(StringRes.brivanor_dashboard_order_wait_for_shipping);

        shippingCount = view.findViewById(IdRes.brivanor_dashboard_order_status_shipping).findViewById(IdRes.dashboard_order_status_item_count);
        ((TextView) view.findViewById(IdRes.brivanor_dashboard_order_status_shipping).findViewById(IdRes.dashboard_order_status_item_text)).setText(StringRes.brivanor_dashboard_order_shipping);

        deliveryCount = view.findViewById(IdRes.brivanor_dashboard_order_status_delivery).findViewById(IdRes.dashboard_order_status_item_count);
        ((TextView) view.findViewById(IdRes.brivanor_dashboard_order_status_delivery).findViewById(IdRes.dashboard_order_status_item_text)).setText(StringRes.brivanor_dashboard_order_delivery);

        partialShippingText = view.findViewById(IdRes.brivanor_dashboard_order_status_partial_shipping);

        // The sum's text color is taken from ThemeManager, which is given the black resource
        // color.
        tradesSumText.setTextColor(ThemeManager.getInstance().getTextColor(view.getResources().getColor(ColorRes.cms_color_black)));

        Button button = view.findViewById(IdRes.brivanor_dashboard_order_button);
        ThemeManager.getInstance().setButtonStyle(button);
        // Opens a web content route whose arguments carry the target name and a bundle from
        // MyTelriNexArgs.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteMetaExtensions.webViewContentRoute(AppRouter.INSTANCE,
                        new WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", new MyTelriNexArgs().toBundle()))
                            .navigate(context, null);
            }
        });

        // Both groups use the same listener class, told apart by the constants below.
        // setGroupClickListener is used because a Group has no click area of its own.
        ViewClickHelper.setGroupClickListener((Group) view.findViewById(IdRes.brivanor_dashboard_notify), new MemberNavClickListener(this, NAVIGATE_NOTIFY_SETTINGS));
        ViewClickHelper.setGroupClickListener((Group) view.findViewById(IdRes.brivanor_dashboard_history), new MemberNavClickListener(this, NAVIGATE_PLAYHISTORY));


        // The coupon group routes to "myecoupon" first and then records an analytics event with
        // the UI-action, member and coupon labels.
        ViewClickHelper.setGroupClickListener((Group) view.findViewById(IdRes.brivanor_dashboard_cytero), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.route("myecoupon", null).navigate(context, null);

                //GA event
                AnalyticsTracker.getInstance().sendGaEvent(context.getString(StringRes.ga_ui_action), context.getString(StringRes.ga_member), context.getString(StringRes.ga_member_cytero));
            }
        });

        notifyBadge = view.findViewById(IdRes.brivanor_dashboard_notify_badge);
        tradesSumLayout = view.findViewById(IdRes.brivanor_dashboard_trades_sum_layout);
    }

    /**
     * Passed to MemberNavClickListener to pick the notify-settings or play-history target. The two
     * values must stay distinct.
     */
    private static final int NAVIGATE_NOTIFY_SETTINGS    = 0;
    private static final int NAVIGATE_PLAYHISTORY        = 1;

    @Override
    public void bind(Object object, int position) {
        // The item must be a MemberZoneDashboardData, or the cast throws. data.tradesInfo must be
        // non-null, because it is read with no check.
        MemberZoneDashboardData data = (MemberZoneDashboardData) object;

        //
        // trades sum information
        //
        TradesInfo tradesInfo = data.tradesInfo;
        // This update time is shown under the headline sum in both the CRM and the non-CRM branch.
        String updateTimeText = tradesInfo.getLastTradesDataUpdatedDateTime();

        // The consume link is offered only when one of the two member features is on and the
        // status type matches Vip or LocationVip, ignoring case. A null status type gives false.
        boolean isShowConsumeLink = false;
        AppConfig appConfig = AppConfig.INSTANCE;
        if (appConfig.isFeatureEnabled(MemberFeature.LocationMember) || appConfig.isFeatureEnabled(MemberFeature.MemberModule)) {
            String memberShipType = data.vipMemberData.getVipMember().getStatusTypeDef();
            isShowConsumeLink = (memberShipType == null) ?
                    false :
                    com.torlanix.brivanor.MemberStatusType.Vip.getName().equalsIgnoreCase(memberShipType) ||
                            com.torlanix.brivanor.MemberStatusType.LocationVip.getName().equalsIgnoreCase(memberShipType);
        }

        // With no display settings the whole trades-sum area is hidden and both list builders are
        // skipped.
        VIPMemberDisplaySettingsData displaySetting = data.displaySettings;
        if (displaySetting == null) {
            tradesSumLayout.setVisibility(View.GONE);
        } else {
            // Stays empty unless the CRM tier and its end date are both present. A formatted end
            // date of 9999/12/31 is shown as the localized "forever" string instead.
            String tradesSumEndDateText = "";
            if (data.crmMemberTier != null) {
                TorlanixDate endDate = data.crmMemberTier.TradesSumEndDateTime;
                if (endDate != null) {
                    tradesSumEndDateText = new DateFormatter(endDate).toString();
                    if (tradesSumEndDateText.equals("9999/12/31")) {
                        tradesSumEndDateText = AppContextHolder.getContext().getString(StringRes.brivanor_forever);
                    }
                }
            }

            // The labeled block lets the case where neither sum flag is set hide the layout and
            // jump straight to the order-status section, skipping list building and
            // updateTradesSumView.
            crmTradesSum:
            if (data.isCrmMember) {
                BigDecimal tradesSum;
                String title;

                // The tier sum wins when both flags are set. This path reads data.crmMemberTier
                // and its DailySummary with no null check, so a CRM member showing the tier sum
                // must have them.
                if (displaySetting.IsShowTierTradesSum) {
                    CrmMemberTier tierInfo = data.crmMemberTier;
                    tradesSum = tierInfo.DailySummary.TradesSum;
                    title = context.getString(StringRes.brivanor_trades_sum_with_name, tierInfo.MemberCardName);

                } else if (displaySetting.IsShowTotalTradesSum) {
                    TradesInfo tradesInfo2 = data.vipMemberData.getTradesInfo();
                    // The total is the location sum plus the mobile sum. For example, 1200 plus
                    // 300 gives a headline of 1500.
                    tradesSum = tradesInfo2.getLocationTradesSum().add(tradesInfo2.getMobileTradesSum());
                    title = context.getString(StringRes.brivanor_consumedetail_title_crm);

                } else {
                    tradesSumLayout.setVisibility(View.GONE);
                    break crmTradesSum;
                }

                CrmMemberTier tierInfo = data.crmMemberTier;
                VipMemberData vipMemberData = data.vipMemberData;
                // The rows go in display order: an optional tier row, the total, online, then a
                // store row depending on status, and the footer last. The consume-record screen
                // receives them in this order.
                ArrayList<MemberConsumeInfo> consumeInfoList = new ArrayList<>();
                if (displaySetting.IsShowTierTradesSum) {
                    String tierConsumeTitle = context.getString(StringRes.brivanor_trades_sum_with_colon_and_name, tierInfo.MemberCardName);
                    MemberConsumeInfo tierConsumeInfo = new MemberConsumeInfo();
                    tierConsumeInfo.title = tierConsumeTitle;
                    FormattedPrice tierPrice = PriceFormatHelper.formatPrice(tierInfo.DailySummary.TradesSum);
                    tierPrice.applyFormat = true;
                    tierConsumeInfo.value = tierPrice.toString();
                    // The tier row is tagged with the ONLINE type, the same as the online row
                    // below it.
                    tierConsumeInfo.type = com.torlanix.brivanor.ConsumeType.ONLINE.getName();
                    tierConsumeInfo.limitDate = context.getString(StringRes.brivanor_limitdate, tradesSumEndDateText);
                    consumeInfoList.add(tierConsumeInfo);
                }
                MemberConsumeInfo locationConsumeInfo = new MemberConsumeInfo();
                locationConsumeInfo.title = context.getString(StringRes.brivanor_consumedetail_title_crm);
                FormattedPrice totalPrice = PriceFormatHelper.formatPrice(vipMemberData.getTradesInfo().getLocationTradesSum().add(vipMemberData.getTradesInfo().getMobileTradesSum()));
                totalPrice.applyFormat = true;
                locationConsumeInfo.value = totalPrice.toString();
                locationConsumeInfo.type = com.torlanix.brivanor.ConsumeType.TOTAL.getName();
                consumeInfoList.add(locationConsumeInfo);
                MemberConsumeInfo ecConsumeInfo = new MemberConsumeInfo();
                ecConsumeInfo.title = context.getString(StringRes.brivanor_buydetail_total_consume_online);
                FormattedPrice onlinePrice = PriceFormatHelper.formatPrice(vipMemberData.getTradesInfo().getMobileTradesSum());
                onlinePrice.applyFormat = true;
                ecConsumeInfo.value = onlinePrice.toString();
                ecConsumeInfo.type = com.torlanix.brivanor.ConsumeType.ONLINE.getName();
                consumeInfoList.add(ecConsumeInfo);

                // A Vip member gets a store-total row. A LocationVip member gets the same amount
                // labeled as points with isPoint set. Any other status gets no store row.
                if (com.torlanix.brivanor.MemberStatusType.Vip.getName().equalsIgnoreCase(vipMemberData.getVipMember().getStatusTypeDef())) {
                    MemberConsumeInfo posConsumeInfo = new MemberConsumeInfo();
                    posConsumeInfo.title = context.getString(StringRes.brivanor_buydetail_total_consume);
                    FormattedPrice storePrice = PriceFormatHelper.formatPrice(vipMemberData.getTradesInfo().getLocationTradesSum());
                    storePrice.applyFormat = true;
                    posConsumeInfo.value = storePrice.toString();
                    posConsumeInfo.type = com.torlanix.brivanor.ConsumeType.STORE.getName();
                    consumeInfoList.add(posConsumeInfo);
                } else if (com.torlanix.brivanor.MemberStatusType.LocationVip.getName().equalsIgnoreCase(vipMemberData.getVipMember().getStatusTypeDef())) {
                    MemberConsumeInfo posConsumeInfo = new MemberConsumeInfo();
                    posConsumeInfo.title = context.getString(StringRes.brivanor_consume_point_title);
                    FormattedPrice storePrice = PriceFormatHelper.formatPrice(vipMemberData.getTradesInfo().getLocationTradesSum());
                    storePrice.applyFormat = true;
                    posConsumeInfo.value = storePrice.toString();
                    posConsumeInfo.type = com.torlanix.brivanor.ConsumeType.STORE.getName();
                    posConsumeInfo.isPoint = true;
                    consumeInfoList.add(posConsumeInfo);
                }

                // The footer joins the last-update label and the update time with no separator
                // added between them. The footer has a title but no value.
                String footer = context.getString(StringRes.brivanor_buydetail_lastupdate) + vipMemberData.getTradesInfo().getLastTradesDataUpdatedDateTime();
                MemberConsumeInfo footerConsumeInfo = new MemberConsumeInfo();
                footerConsumeInfo.title = footer;
                footerConsumeInfo.type = com.torlanix.brivanor.ConsumeType.FOOTER.getName();
                consumeInfoList.add(footerConsumeInfo);

                // Channel rows are built only for LocationVip members. Everyone else passes an
                // empty list, never null.
                String storeId = data.vipMemberData.getVipMember().getStatusTypeDef();
                ArrayList<MemberConsumeInfo> locationRecord = new ArrayList<>();
                if (com.torlanix.brivanor.MemberStatusType.LocationVip.getName().equalsIgnoreCase(storeId)) {
                    locationRecord = buildChannelConsumeInfos(data.vipMemberData);
                }
                // In the CRM branch the link also needs IsShowTotalTradesSum, and the limit date
                // is shown because isCrmMember is true here.
                updateTradesSumView(tradesSum, title, updateTimeText, tradesSumEndDateText, consumeInfoList, locationRecord, isShowConsumeLink && displaySetting.IsShowTotalTradesSum, data.isCrmMember);

            } else if (displaySetting.IsShowTotalTradesSum) {
                BigDecimal tradesSum = tradesInfo.getLocationTradesSum().add(tradesInfo.getMobileTradesSum());
                String title = context.getString(StringRes.brivanor_trades_sum);
                VipMemberData vipMemberData = data.vipMemberData;
                String memberShip = data.vipMemberData.getVipMember().getStatusTypeDef();
                // LocationVip is detected here by comparing the lowercased status with a string
                // resource, not with the enum name as in the CRM branch. A null status counts as
                // not LocationVip.
                boolean isLocationVip = memberShip != null && context.getString(StringRes.member_zone_location_vip).equals(memberShip.toLowerCase());
                ArrayList<MemberConsumeInfo> consumeInfoList = new ArrayList<>();
                MemberConsumeInfo locationConsumeInfo = new MemberConsumeInfo();
                locationConsumeInfo.title = context.getString(StringRes.brivanor_consumedetail_title);
                FormattedPrice totalPrice = PriceFormatHelper.formatRawPrice(vipMemberData.getTradesInfo().getLocationTradesSum().add(vipMemberData.getTradesInfo().getMobileTradesSum()));
                totalPrice.applyFormat = true;
                locationConsumeInfo.value = totalPrice.toString();
                locationConsumeInfo.type = com.torlanix.brivanor.ConsumeType.TOTAL.getName();
                // The indices 0, 1 and 2 on a list that starts empty act as appends. The store row
                // is always added in this branch, so the footer ends up fourth.
                consumeInfoList.add(0, locationConsumeInfo);
                MemberConsumeInfo ecConsumeInfo = new MemberConsumeInfo();
                ecConsumeInfo.title = context.getString(StringRes.brivanor_buydetail_total_consume_online);
                FormattedPrice onlinePrice = PriceFormatHelper.formatRawPrice(vipMemberData.getTradesInfo().getMobileTradesSum());
                onlinePrice.applyFormat = true;
                ecConsumeInfo.value = onlinePrice.toString();
                ecConsumeInfo.type = com.torlanix.brivanor.ConsumeType.ONLINE.getName();
                consumeInfoList.add(1, ecConsumeInfo);
                MemberConsumeInfo posConsumeInfo = new MemberConsumeInfo();
                // The same location sum is labeled as points for LocationVip members and as the
                // store total otherwise. isPoint follows the same test.
                if (isLocationVip) {
                    posConsumeInfo.title = context.getString(StringRes.brivanor_consume_point_title);
                } else {
                    posConsumeInfo.title = context.getString(StringRes.brivanor_buydetail_total_consume);
                }
                posConsumeInfo.isPoint = isLocationVip;
                FormattedPrice storePrice = PriceFormatHelper.formatRawPrice(vipMemberData.getTradesInfo().getLocationTradesSum());
                storePrice.applyFormat = true;
                posConsumeInfo.value = storePrice.toString();
                posConsumeInfo.type = com.torlanix.brivanor.ConsumeType.STORE.getName();
                consumeInfoList.add(2, posConsumeInfo);
                String footer = context.getString(StringRes.brivanor_buydetail_lastupdate) + vipMemberData.getTradesInfo().getLastTradesDataUpdatedDateTime();
                MemberConsumeInfo footerConsumeInfo = new MemberConsumeInfo();
                footerConsumeInfo.title = footer;
                footerConsumeInfo.type = com.torlanix.brivanor.ConsumeType.FOOTER.getName();
                consumeInfoList.add(footerConsumeInfo);

                // Channel rows are built here whatever the status. isCrmMember is false in this
                // branch, so the limit date is hidden.
                updateTradesSumView(tradesSum, title, updateTimeText, tradesSumEndDateText, consumeInfoList, buildChannelConsumeInfos(data.vipMemberData), isShowConsumeLink, data.isCrmMember);

            } else {
                tradesSumLayout.setVisibility(View.GONE);
            }
        }

        //
        // order status
        //
        ShippingStatusData shippingStatusData = data.shippingStatusData;
        // With no shipping data, the counts and the partial-shipping text are left as they were
        // last set.
        if (shippingStatusData != null) {
            setCountText(waitingShippingCount, shippingStatusData.WaitingToShippingCount);
            setCountText(shippingCount, shippingStatusData.ShippingFinishCount);
            setCountText(deliveryCount, shippingStatusData.ShippingArrivedCount);

            if (shippingStatusData.HasPartialShippingFinish) {
                partialShippingText.setVisibility(View.VISIBLE);
            } else {
                partialShippingText.setVisibility(View.GONE);
            }
        }

        // The badge reads a flag from a private preferences file. A missing key counts as no new
        // message.
        SharedPreferences pref = context.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE);
        Boolean isNewCrmMessage = pref.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false);
        if (isNewCrmMessage) {
            notifyBadge.setVisibility(View.VISIBLE);
        } else {
            notifyBadge.setVisibility(View.GONE);
        }

        //
        // full cost gift information
        //
        FullCostGiftData giftData = data.fullCostGiftData;
        // Without gift data the banner is hidden. Otherwise it is made visible before its texts
        // are set.
        if (giftData == null) {
            giftBgLayout.setVisibility(View.GONE);
        } else {
            TorlanixDate endDateTime = giftData.getEndDateTime();
            // The end time is formatted in the zone named "GMT" followed by the date's own
            // timezone value, so a value of +8 gives GMT+8.
            String dateTime = DateTimeUtils.formatDateTime(endDateTime.getTimeLong(), DateTimeUtils.getDateTimeFormat(), TimeZone.getTimeZone("GMT"+endDateTime.getTimezone()));

            giftBgLayout.setVisibility(View.VISIBLE);
            giftDateText.setText(context.getString(StringRes.brivanor_dashboard_gift_date, dateTime));
            FormattedPrice stillNeedCost = PriceFormatHelper.formatPrice(giftData.getStillNeedCost());
            stillNeedCost.applyFormat = true;
            FormattedPrice giftCount = PriceFormatHelper.formatPrice(giftData.getGiftCount(giftData.getWillGetPresents()));
            giftCount.applyFormat = true;
            // The gift string resource is parsed as HTML. The two formatted amounts fill its
            // placeholders in order: the cost still needed, then the gift count.
            giftCostText.setText(Html.fromHtml(
                    context.getString(
                            StringRes.brivanor_dashboard_gift_cost,
                            stillNeedCost.toString(),
                            giftCount.toString())));
        }
    }

    /**
     * Turns each channel entry into a row, keeping its name and value as they are. A null or empty
     * channel list gives an empty list, never null.
     */
    public final ArrayList<MemberConsumeInfo> buildChannelConsumeInfos(VipMemberData data) {
        ArrayList<MemberConsumeInfo> infoList = new ArrayList<>();
        if (data.getVipMemberChannelList() != null && data.getVipMemberChannelList().size() > 0) {
            for (VipMemberChannelList vipMemberChannelList : data.getVipMemberChannelList()) {
                MemberConsumeInfo info = new MemberConsumeInfo();
                info.title = vipMemberChannelList.getChannelName();
                info.value = vipMemberChannelList.getChannelValue();
                // The type is LOCATION only when the lowercased channel type equals that enum's
                // name, and OTHER for anything else. A null channel type would throw here.
                if (com.torlanix.brivanor.ConsumeType.LOCATION.getName().equals(vipMemberChannelList.getChannelType().toLowerCase())) {
                    info.type = com.torlanix.brivanor.ConsumeType.LOCATION.getName();
                } else {
                    info.type = com.torlanix.brivanor.ConsumeType.OTHER.getName();
                }
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * Writes the count and colors it red when it is above zero, black otherwise. For example, 3
     * turns red, while 0 stays black.
     */
    public final void setCountText(TextView countText, int count) {
        countText.setText(String.valueOf(count));
        if (count > 0) {
            countText.setTextColor(context.getResources().getColor(ColorRes.cms_color_regularRed));
        } else {
            countText.setTextColor(context.getResources().getColor(ColorRes.cms_color_black));
        }
    }

    /**
     * Draws the headline and wires the link. Because it sets the layout to VISIBLE, it undoes a
     * GONE from an earlier bind of a reused holder.
     */
    @VisibleForTesting
    public void updateTradesSumView(BigDecimal tradesSum, String title, String updateTime, String limitTime, final ArrayList<MemberConsumeInfo> consumeRecords, final ArrayList<MemberConsumeInfo> channelRecords, boolean isShowConsumeLink, boolean showLimit) {

        // The sum is formatted with formatRawPrice here, whatever formatter the caller used for
        // the list rows.
        FormattedPrice formattedTradesSum = PriceFormatHelper.formatRawPrice(tradesSum);
        formattedTradesSum.applyFormat = true;
        String tradesSumText2 = formattedTradesSum.toString();

        tradesSumLayout.setVisibility(View.VISIBLE);
        tradesSumTitle.setText(title);
        SpannableString spannableString = new SpannableString(tradesSumText2);
        // The span covers the whole text at 20 units, and the true flag makes those units
        // device-independent pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tradesSumText.setText(TextUtils.concat(spannableString));
        tradesSumUpdateTime.setText(AppContextHolder.getContext().getString(StringRes.memberzon_update, updateTime));

        // When hidden, the limit text is also cleared, so no old date stays behind.
        if (showLimit) {
            tradesSumLimitTime.setText(AppContextHolder.getContext().getString(StringRes.brivanor_limitdate, limitTime));
            tradesSumLimitTime.setVisibility(View.VISIBLE);
        } else {
            tradesSumLimitTime.setText("");
            tradesSumLimitTime.setVisibility(View.GONE);
        }

        if (isShowConsumeLink) {
            tradesSumArrow.setVisibility(View.VISIBLE);
            // The two lists are captured as final arguments. A tap sends the analytics event and
            // then opens the consume-record screen with those lists and the action-bar title.
            tradesSumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTracker.getInstance().sendGaEvent(context.getString(StringRes.ga_category_ui_action), context.getString(StringRes.ga_action_location_member), context.getString(StringRes.ga_label_consume_record));
                    AppNavigator.startBrivanorConsumeRecord(context, consumeRecords, channelRecords, context.getString(StringRes.brivanor_buydetail_actionbartitle));
                }
            });
        }
    }
}
