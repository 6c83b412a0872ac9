package app.api3;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlanix.data.gson.ConditionDiscountTypeEnumAdapter;
import com.torlanix.data.gson.ConditionTypeEnumAdapter;
import com.torlanix.data.gson.TorlaNixDateDeserializer;
import com.torlanix.data.gson.TorlaNixDateSerializer;
import com.torlanix.data.model.gson.TorlanixDate;

import app.config.DefaultShopConfig;
import app.config.ShopConfig;
import app.promotion.DiscountType;
import app.promotion.PromotionKind;

public class ApiUrls {

    /**
     * Shared and reassignable shop settings; each method below reads the host and shop id from
     * whatever instance is here at call time.
     */
    public static ShopConfig endpoints = new DefaultShopConfig();

    // region gson
    @NonNull
    public static GsonBuilder createGsonBuilder() {
        // Serializer and deserializer are both registered for TorlanixDate so dates round-trip in
        // one format; serializeNulls writes null fields explicitly.
        return new GsonBuilder()
                .registerTypeAdapter(TorlanixDate.class, new TorlaNixDateDeserializer())
                .registerTypeAdapter(TorlanixDate.class, new TorlaNixDateSerializer())
                .registerTypeAdapter(PromotionKind.class, new ConditionTypeEnumAdapter())
                .registerTypeAdapter(DiscountType.class, new ConditionDiscountTypeEnumAdapter())
                .serializeNulls();
    }

    /**
     * Built once at class load from createGsonBuilder, so it shares that builder's type adapters
     * and explicit null output.
     */
    @NonNull
    public static Gson gson = createGsonBuilder().create();
    // endregion

    public static String getBaseUrl() {
        StringBuilder baseUrl = new StringBuilder("https://");
        return UrlBuilder.buildUrl(endpoints, baseUrl, "/");
    }

    public static String getHomeUrl() {
        // Reads the home host rather than the host that the other methods use.
        return "https://" + endpoints.getHomeHost() + "/";
    }

    public static String getCustomerServiceUrl() {
        StringBuilder uriBuilder = new StringBuilder("https://");
        UrlAppender.appendUrl(endpoints, uriBuilder, "/Question/CustomerServiceCenter?&shopId=");
        return UrlSuffixes.appendShopId(endpoints, uriBuilder);
    }

    public static String getLocationBooksUrl() {
        StringBuilder uriBuilder = new StringBuilder("https://");
        UrlAppender.appendUrl(endpoints, uriBuilder, "/MyAccount/LocationBooks?&shopId=");
        return UrlSuffixes.appendShopId(endpoints, uriBuilder);
    }

    public static String getMyCyteroUrl() {
        StringBuilder uriBuilder = new StringBuilder("https://");
        return UrlBuilder.buildUrl(endpoints, uriBuilder, "/V2/ECoupon/MyECoupon");
    }

    public static String getQuestionInsertUrl() {
        StringBuilder uriBuilder = new StringBuilder("https://");
        // The shop id is written twice, first as sId here and then as shopId by appendShopId.
        UrlAppender.appendUrl(endpoints, uriBuilder, "/Question/QuestionInsert/0?&sId=");
        uriBuilder.append(endpoints.getShopId());
        uriBuilder.append("&shopId=");
        return UrlSuffixes.appendShopId(endpoints, uriBuilder);
    }

    public static String getTelriNexListUrl() {
        StringBuilder uriBuilder = new StringBuilder("https://");
        UrlAppender.appendUrl(endpoints, uriBuilder, "/V2/TelriNex/TelriNexList?&shopId=");
        return UrlSuffixes.appendShopId(endpoints, uriBuilder);
    }

    public static String getCyteroHistoryUrl() {
        StringBuilder uriBuilder = new StringBuilder("https://");
        return UrlBuilder.buildUrl(endpoints, uriBuilder, "/V2/ECoupon/ECouponHistory");
    }

    public static String getCyteroListUrl() {
        StringBuilder uriBuilder = new StringBuilder("https://");
        // Here the shop id becomes the last path segment, for example ".../ECouponList/123", not a
        // query value.
        UrlAppender.appendUrl(endpoints, uriBuilder, "/V2/LoyaltyPoint/ECouponList/");
        return UrlSuffixes.appendShopId(endpoints, uriBuilder);
    }

    public static String getShopIntroduceUrl() {
        StringBuilder uriBuilder = new StringBuilder("https://");
        // The two %d placeholders stay unfilled in the returned string, which ends with the shop
        // id and a trailing '&'.
        UrlAppender.appendUrl(endpoints, uriBuilder, "/shop/introduce/%d?t=%d&shopId=");
        uriBuilder.append(endpoints.getShopId()).append("&");
        return uriBuilder.toString();
    }

    public static String getCustomLinkRelayUrl(String customDestination) {
        StringBuilder uriBuilder = new StringBuilder("https://");
        UrlAppender.appendUrl(endpoints, uriBuilder, "/V2/VIPMember/CustomLinkRelay?&shopId=");
        // customDestination is appended exactly as given, with no encoding.
        uriBuilder.append(endpoints.getShopId()).append("&GroupName=").append(customDestination);
        return uriBuilder.toString();
    }

    public static String getRefPath() {
        StringBuilder urlBuilder = new StringBuilder();
        // No scheme or host: for shop id 123 the result is "/ref/123", which the three regex
        // methods below embed.
        urlBuilder.append("/ref/");
        return UrlSuffixes.appendShopId(endpoints, urlBuilder);
    }

    /**
     * The path of the page the app's share code opens on the shop's domain: the shop's ref path,
     * for example "/ref/123".
     */
    public static String getShareAppPath() {
        return getRefPath();
    }

    /**
     * For shop id 123 the pattern is
     * "(/v2/official|)/ref/123(?i)/cmscustompage/([\d\S&&[^/]]+)(/.*|)". It has an optional prefix
     * group, the page id as one segment of non-whitespace, non-slash characters, and an optional
     * tail. The inline (?i) makes only the part after the ref path case-insensitive.
     */
    public static String getCmsCustomPageRegex() {
        return new StringBuilder()
            .append("(/v2/official|)")
            .append(getRefPath())
            .append("(?i)/cmscustompage/")
            .append("([\\d\\S&&[^/]]+)")
            .append("(/.*|)")
            .toString();
    }

    /**
     * Same shape as the custom-page pattern, but it matches the cmshiddenpage segment instead.
     */
    public static String getCmsHiddenPageRegex() {
        return new StringBuilder()
            .append("(/v2/official|)")
            .append(getRefPath())
            .append("(?i)/cmshiddenpage/")
            .append("([\\d\\S&&[^/]]+)")
            .append("(/.*|)")
            .toString();
    }

    /**
     * Unlike the CMS patterns, this has no tail group: after the sale page id only one optional
     * '/' may follow.
     */
    public static String getSalePageRegex() {
        return new StringBuilder()
            .append("(/v2/official|)")
            .append(getRefPath())
            .append("(?i)/salepage/")
            .append("([\\d\\S&&[^/]]+)")
            .append("/{0,1}")
            .toString();
    }

    @NonNull
    public static String getCyteroExchangeLocationUrl(@NonNull String cyteroId) {
        // Joins strings directly rather than through the helpers, and appends cyteroId as given.
        return "https://" + endpoints.getHost() + "/v2/Cytero/ExchangeLocation?cyteroId=" + cyteroId;
    }

    public static String getRegularOrderUrl() {
        StringBuilder uriBuilder = new StringBuilder("https://");
        UrlAppender.appendUrl(endpoints, uriBuilder, "/V2/RegularOrder/index?shopId=");
        return UrlSuffixes.appendShopId(endpoints, uriBuilder);
    }

    public static String getShippingWeightProfileUrl(int shopId, int shopShippingTypeId, boolean isOversea) {
        // Boolean.toString gives "true" or "false", so isOversea true yields "&isOversea=true";
        // shopId here comes from the parameter, not from endpoints.
        String oversea = Boolean.valueOf(isOversea).toString();
        return "https://" + endpoints.getHost()
                + "/v2/ShippingArea/ShopShippingWeightProfile?shopId=" + shopId
                + "&shopShippingTypeId=" + shopShippingTypeId
                + "&isOversea=" + oversea;
    }

    public static String getSalePageCommentListUrl(String salePageId) {
        StringBuilder urlBuilder = new StringBuilder("https://");
        // Appends the shop id first, then salePageId as given.
        UrlAppender.appendUrl(endpoints, urlBuilder, "/v2/SalePageComment/List?&shopId=");
        return urlBuilder
                .append(endpoints.getShopId())
                .append("&salePageId=")
                .append(salePageId)
                .toString();
    }
}
