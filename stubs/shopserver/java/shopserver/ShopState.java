/*
 * State of the stand-in shop server (stubs/shopserver): the shop data set it was started with,
 * and what the app's calls change: who is logged in, the cart, collected and used coupons,
 * restock subscriptions and placed orders. The GraphQL roots and REST handlers compute each answer
 * from this state and the request.
 */
package shopserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the mutable state behind the local shop server and builds its answers from that state.
 * ShopServer's constructor sets host first and then calls registerRest, which adds the REST
 * handlers of each answer class in order; each GraphQL request gets a fresh map of root resolvers
 * from graphQlRoots. Those resolvers and handlers read the loaded data set through shop() and
 * list() only when they are called, so a change made with setShopField or putInCart shows in the
 * next answer. Many roots answer null unless their shopId argument equals the data set's shop id,
 * compared as longs so that numbers and numeric strings match.
 */
public final class ShopState {

    final Map<String, Object> data;
    /** host:port of the server that answers: the app's every domain setting names it. */
    volatile String host;
    /** The member id of who is logged in, or null. */
    volatile Long loggedInMember;
    /** The shop's own sign-in service's access and login tokens, each for one member. */
    final Map<String, Long> thirdPartyTokens = new ConcurrentHashMap<>();
    /** SKU id to quantity. */
    final Map<Long, Integer> cart = new LinkedHashMap<>();
    /** The points-pay option each SKU of the cart was put in with (by SKU id; absent: cash only). */
    final Map<Long, Integer> pointsPay = new java.util.concurrent.ConcurrentHashMap<>();
    final Set<Long> collectedCoupons = new LinkedHashSet<>();
    final Set<Long> usedCoupons = new LinkedHashSet<>();
    final Set<Long> restockSubscriptions = new LinkedHashSet<>();
    /** Sale page ids the member keeps as favourites. */
    final Set<Long> favorites = new LinkedHashSet<>();
    /** The device's push notification switches, by notify type, as the settings page last set them (unset ones are on). */
    public final Map<String, Boolean> pushSwitches = new LinkedHashMap<>();
    final List<Map<String, Object>> orders = new ArrayList<>();
    /** The devices registered for push messages (PushAnswers), each its decrypted registration and install id. */
    public final List<Map<String, Object>> devices = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The store the member picked for store pickup (RetailStoreAnswers), or null. */
    volatile Map<String, Object> retailStore;
    /** Phone number to the verify code last sent to it, and the phones whose code was entered. */
    final Map<String, String> checksums = new java.util.concurrent.ConcurrentHashMap<>();
    final Set<String> verifiedPhones = new LinkedHashSet<>();

    ShopState(Map<String, Object> data) {
        this.data = data;
    }

    /** A picture of the data set (stubs/shopserver/data/img), or null. */
    static byte[] picture(String name) {
        try {
            Path file = Paths.get("stubs", "shopserver", "data", "img", name);
            if (Files.exists(file)) return Files.readAllBytes(file);
            try (InputStream in = ShopState.class.getClassLoader().getResourceAsStream("shopserver/img/" + name)) {
                return in == null ? null : in.readAllBytes();
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Reads stubs/shopserver/data/shop.json from the working directory or the classpath. */
    static Map<String, Object> loadDataSet() throws IOException {
        Path file = Paths.get("stubs", "shopserver", "data", "shop.json");
        try (Reader r = Files.exists(file)
                ? Files.newBufferedReader(file, StandardCharsets.UTF_8)
                : new InputStreamReader(resource("shopserver/shop.json"), StandardCharsets.UTF_8)) {
            return ShopServer.GSON.fromJson(r, new TypeToken<Map<String, Object>>() {}.getType());
        }
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = ShopState.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new IOException("shop data set not found: " + name);
        return in;
    }

    /** The shop record of the data set. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> shop() {
        return (Map<String, Object>) data.get("shop");
    }

    /** A new install of the app calls: it has no session yet, so nobody is logged in and its cart is empty. */
    public void newInstall() {
        loggedInMember = null;
        cart.clear();
        pointsPay.clear();
    }

    /** The member has picked no store for pickup yet. */
    public void clearRetailStore() {
        retailStore = null;
    }

    /** Puts qty of a SKU into the cart, as the product page's SKU sheet does. */
    public void putInCart(long skuId, int qty) {
        synchronized (cart) {
            cart.merge(skuId, qty, Integer::sum);
        }
    }

    /** The coupons the member collected (live: adding one collects it, as the coupon page's button does). */
    public Set<Long> collectedCoupons() {
        return collectedCoupons;
    }

    /** The SKU ids of the member's restock alerts (live). */
    public Set<Long> restockSubscriptions() {
        return restockSubscriptions;
    }

    /** The quantity of a SKU in the cart (0 when it is not there). */
    public int cartQty(long skuId) {
        synchronized (cart) {
            return cart.getOrDefault(skuId, 0);
        }
    }

    /** The orders placed so far. */
    public List<Map<String, Object>> orders() {
        return orders;
    }

    /** Changes one field of the shop record, e.g. its status, before the app asks for it. */
    public void setShopField(String key, Object value) {
        shop().put(key, value);
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    static Map<String, Object> object(String typename, Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__typename", typename);
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    /** A price as plain decimal text, e.g. 1280 rather than 1280.0. */
    static String amount(Object o) {
        return new java.math.BigDecimal(String.valueOf(o)).stripTrailingZeros().toPlainString();
    }

    static long asLong(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
    }

    boolean isOwnShop(Object shopId) {
        return shopId != null && asLong(shopId) == asLong(shop().get("id"));
    }

    /** The root fields of the GraphQL gateway. */
    Map<String, GraphQl.Resolver> graphQlRoots() {
        Map<String, GraphQl.Resolver> roots = new LinkedHashMap<>();
        roots.put("appState", args -> object("AppState",
                "webAPIStatus", object("WebAPIStatus", "status", shop().get("status"),
                        "offlineMessage", "online".equals(shop().get("status")) ? null : shop().get("offlineMessage")),
                "appEnableStatus", (GraphQl.Resolver) a -> object("AppEnableStatus",
                        "isEnable", isOwnShop(a.get("shopId")) && Boolean.TRUE.equals(shop().get("osEnabled"))),
                "mobileAppSettings", (GraphQl.Resolver) a -> isOwnShop(a.get("shopId")) ? mobileAppSettings() : null,
                "cmsState", (GraphQl.Resolver) a -> isOwnShop(a.get("shopId")) ? cmsState() : null));
        roots.put("welcomePage", args -> object("WelcomePage",
                "forcedLogoutVersionList", (GraphQl.Resolver) a -> isOwnShop(a.get("shopId"))
                        ? object("ForcedLogoutVersionList", "versionList", forcedLogoutVersions())
                        : null,
                "shopContract", (GraphQl.Resolver) a -> isOwnShop(a.get("shopId"))
                        ? setting("ShopContract", "contract", "isLocationMember", "isMemberModule") : null,
                "shopContractSetting", (GraphQl.Resolver) a -> isOwnShop(a.get("shopId"))
                        ? setting("ShopContractSetting", "contract", "isCRMEnabled") : null,
                "shopStaticSetting", (GraphQl.Resolver) a -> isOwnShop(a.get("shopId"))
                        ? setting("ShopStaticSetting", "contract", "isThirdPartyBasedAuthEnabled", "isThirdPartyAppSSOEnabled") : null,
                "promoteCodeSetting", (GraphQl.Resolver) a -> isOwnShop(a.get("shopId"))
                        ? setting("PromoteCodeSetting", "contract", "isMGOEnabled") : null,
                "retailStoreSetting", (GraphQl.Resolver) a -> isOwnShop(a.get("shopId"))
                        ? object("RetailStoreSetting", "channels", typed("RetailStoreChannel", shopList("retailChannels"))) : null,
                "loginMemberStatus", object("LoginMemberStatus", "status", loggedInMember != null ? "Login" : "Logout"),
                "appAnnouncementList", (GraphQl.Resolver) a -> isOwnShop(a.get("shopId")) ? announcements() : null));
        roots.put("remoteConfig", args -> isOwnShop(args.get("shopId")) && "ANDROID".equals(String.valueOf(args.get("device")))
                ? remoteConfig() : null);
        roots.put("appInfo", args -> isOwnShop(args.get("shopId")) && "Android".equals(args.get("osType"))
                ? object("AndroidAppInfo", "packageName", shop().get("androidPackageName"), "isNonGooglePlay", false)
                : null);
        roots.put("cmsSidebarInfo", args -> isOwnShop(args.get("shopId")) ? cmsSidebarInfo() : null);
        roots.put("activityList", args -> {
            if (!isOwnShop(args.get("shopId"))) return null;
            List<Map<String, Object>> activities = new ArrayList<>();
            for (Map<String, Object> a : list("activities")) activities.add(object("Activity", "id", String.valueOf(asLong(a.get("id"))), "name", a.get("name")));
            return activities;
        });
        roots.put("shopIntroduction", args -> isOwnShop(args.get("shopId")) ? PromotionAnswers.introduction(this) : null);
        roots.put("shopCategoryList", args -> isOwnShop(args.get("shopId"))
                ? object("ShopCategoryList", "categoryList", categoryTree(0)) : null);
        CouponAnswers.register(this, roots);
        // A custom page ("custom") is the page named by its hash code (pageId).
        roots.put("cmsTheme", args -> isOwnShop(args.get("shopId"))
                ? cmsTheme(String.valueOf(args.get("custom".equals(args.get("pageName")) ? "pageId" : "pageName"))) : null);
        CategoryAnswers.register(this, roots);
        ProductAnswers.register(this, roots);
        InfoAnswers.register(this, roots);
        SearchAnswers.register(this, roots);
        TraceAnswers.register(this, roots);
        MemberAnswers.registerNotifySwitches(this, roots);
        return roots;
    }

    /** Modules a CMS page answers at a time; the rest come with the next offset. */
    static final int CMS_PAGE_LENGTH = 10;

    /**
     * A CMS page of the data set: its header and center modules, paged by offset, with pictures
     * under this server and product modules filled from the products' current prices and stock.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> cmsTheme(String pageName) {
        Map<String, Object> page = cmsPage(pageName);
        if (page == null) return null;
        GraphQl.Resolver modules = a -> {
            List<Map<String, Object>> all = (List<Map<String, Object>>) page.get(String.valueOf(a.get("part")));
            if (all == null) all = new ArrayList<>();
            int offset = a.get("offset") == null ? 0 : (int) asLong(a.get("offset"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = offset; i < Math.min(all.size(), offset + CMS_PAGE_LENGTH); i++) items.add(cmsModule(all.get(i), i));
            Integer next = offset + items.size() < all.size() ? offset + items.size() : null;
            return object("CmsThemeModules", "data", items,
                    "paging", object("Paging", "next", next, "length", items.size(), "totalLength", all.size()));
        };
        return object("CmsTheme", "modules", modules, "imageRoutePath", "https://" + host,
                "pageMetaData", object("PageMetaData", "pageContent",
                        object("PageContent", "pageTitle", page.get("title"), "pageDesc", page.get("description"))));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> cmsModule(Map<String, Object> module, int index) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        if (module.get("title") != null) attributes.put("title", Map.of("isTurnOn", true, "text", module.get("title")));
        // The shop's pop-up ad runs while the shop has it on.
        if (module.get("pelsaVia") != null && Boolean.TRUE.equals(shop().get("popupAdOn"))) attributes.put("pelsaVia", module.get("pelsaVia"));
        Map<String, Object> content = new LinkedHashMap<>();
        if (module.get("banners") != null) {
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> b : (List<Map<String, Object>>) module.get("banners")) {
                banners.add(Map.of("imageUrl", b.get("picture"), "linkUrl", b.get("link"), "title", b.get("title")));
            }
            content.put("banners", banners);
        }
        if (module.get("productIds") != null) {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Object id : (List<Object>) module.get("productIds")) {
                Map<String, Object> p = product(asLong(id));
                if (p != null) products.add(cmsProduct(p));
            }
            content.put("products", products);
        }
        return object("CmsThemeModule", "attributes", attributes, "data", content, "id", module.get("id"),
                "moduleIndex", index, "moduleKey", module.get("key"));
    }

    /** An activity of the data set, or null. */
    Map<String, Object> activity(String id) {
        for (Map<String, Object> a : list("activities")) if (String.valueOf(asLong(a.get("id"))).equals(id)) return a;
        return null;
    }

    /** A CMS page of the data set (its header and center modules), or null. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> cmsPage(String name) {
        return (Map<String, Object>) ((Map<String, Object>) data.get("cmsPages")).get(name);
    }

    /** A product of the data set, or null. */
    public Map<String, Object> product(long id) {
        for (Map<String, Object> p : list("products")) if (asLong(p.get("id")) == id) return p;
        return null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> cmsProduct(Map<String, Object> p) {
        long stock = 0;
        for (Map<String, Object> sku : (List<Map<String, Object>>) p.get("skus")) stock += asLong(sku.get("stock"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("salePageId", asLong(p.get("id")));
        m.put("title", p.get("title"));
        m.put("picUrl", p.get("picture"));
        m.put("price", amount(p.get("price")));
        m.put("suggestPrice", amount(p.get("suggestPrice")));
        m.put("sellingQty", stock);
        m.put("statusDef", "Normal");
        return m;
    }

    /** The shop's app settings; every domain is this server, which answers for all of them. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> mobileAppSettings() {
        Map<String, Object> m = object("MobileAppSettings", "cdnDomain", host, "officialShopDomain", host, "mobileDomain", host);
        m.putAll((Map<String, Object>) shop().get("settings"));
        m.put("serviceTypeList", typed("ServiceTypeItem", (List<Map<String, Object>>) m.get("serviceTypeList")));
        return m;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> cmsState() {
        Map<String, Object> contract = (Map<String, Object>) shop().get("contract");
        Map<String, Object> colors = new LinkedHashMap<>();
        colors.put("mainThemeColor", shop().get("themeColor"));
        colors.put("subThemeColor", shop().get("subThemeColor"));
        return object("CmsState", "result", true, "themeColorInfo", colors, "globalStyleData", new LinkedHashMap<>(),
                "isShowTagCategory", contract.get("isShowTagCategory"));
    }

    /** The sidebar's CMS settings: which menus show, the activity menu's texts, the custom links. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> cmsSidebarInfo() {
        Map<String, Object> sidebar = (Map<String, Object>) shop().get("sidebar");
        Map<String, Object> activity = (Map<String, Object>) sidebar.get("activityMenu");
        Map<String, Object> custom = (Map<String, Object>) sidebar.get("customLinks");
        List<Map<String, Object>> links = new ArrayList<>();
        for (Map<String, Object> link : (List<Map<String, Object>>) custom.get("links")) {
            List<Map<String, Object>> children = new ArrayList<>();
            for (Map<String, Object> child : (List<Map<String, Object>>) link.get("children")) {
                children.add(object("CmsLink", "text", child.get("text"), "linkUrl", child.get("linkUrl")));
            }
            links.add(object("CmsLink", "text", link.get("text"), "linkUrl", link.get("linkUrl"), "childList", children));
        }
        return object("CmsSidebarInfo", "categoryMenuSwitch", sidebar.get("categoryMenu"),
                "activityMenuSwitch", activity.get("on"), "customLinkListMenuSwitch", custom.get("on"),
                "activityMenu", object("ActivityMenu", "caption", activity.get("caption"), "title", activity.get("title")),
                "customLinkListMenu", object("CustomLinkListMenu", "title", custom.get("title"), "customLinkList", links));
    }

    /** The shop's categories under [parentId], by their sort order, each with its own children. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> categoryTree(long parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) data.get("categories")) {
            if (asLong(c.get("parentId")) != parentId) continue;
            out.add(object("ShopCategory", "id", c.get("id"), "name", c.get("name"), "sort", c.get("sort"),
                    "childList", categoryTree(asLong(c.get("id")))));
        }
        out.sort((a, b) -> Long.compare(asLong(a.get("sort")), asLong(b.get("sort"))));
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> setting(String typename, String group, String... keys) {
        Map<String, Object> values = (Map<String, Object>) shop().get(group);
        Map<String, Object> m = object(typename);
        for (String key : keys) m.put(key, values.get(key));
        return m;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> shopList(String key) {
        return (List<Map<String, Object>>) shop().get(key);
    }

    private static List<Map<String, Object>> typed(String typename, List<Map<String, Object>> items) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items) {
            Map<String, Object> m = object(typename);
            m.putAll(item);
            out.add(m);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> announcements() {
        List<Map<String, Object>> actions = new ArrayList<>();
        for (Map<String, Object> a : shopList("announcements")) {
            actions.add(object("AppAnnouncementAction", "code", String.valueOf(asLong(a.get("code"))),
                    "message", a.get("title") + "\n" + a.get("content"), "announcementId", String.valueOf(asLong(a.get("id"))),
                    "frequency", a.get("frequency")));
        }
        return object("AppAnnouncementList", "actions", actions);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> remoteConfig() {
        Map<String, Object> m = object("AndroidRemoteConfig");
        m.putAll((Map<String, Object>) shop().get("remoteConfig"));
        m.put("sessionManagement", object("SessionManagement", "isEnable", false, "checkItems", new ArrayList<>()));
        return m;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> forcedLogoutVersions() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : (List<Map<String, Object>>) shop().get("forcedLogoutVersions")) {
            out.add(object("ForcedLogoutVersion", "version", v.get("version"), "message", v.get("message")));
        }
        return out;
    }

    /** The REST calls the app's Retrofit services make. */
    @SuppressWarnings("unchecked")
    void registerRest(ShopServer server) {
        // Each job adds the REST calls of its services here.
        LoginAnswers.register(this, server);
        PromotionAnswers.register(this, server);
        server.rest("GET /img/([\\w-]+\\.png)", (path, params, body) -> picture(path.group(1)));
        ProductAnswers.registerRest(this, server);
        CouponAnswers.register(this, server);
        MemberAnswers.register(this, server);
        InfoAnswers.register(this, server);
        InfoAnswers.registerFanPage(this, server);
        LocationAnswers.register(this, server);
        TraceAnswers.register(this, server);
        CartAnswers.register(this, server);
        ReachQtyAnswers.register(this, server);
        RetailStoreAnswers.register(this, server);
        WebAnswers.register(this, server);
        PushAnswers.register(this, server);
        ReminderAnswers.register(this, server);
        ShoppingPriceAnswers.register(this, server);
        RewardAnswers.register(this, server);
        server.rest("GET /webapi/Shop/GetShopAvailableLanguages", (path, params, body) -> {
            List<String> languages = new ArrayList<>();
            for (Map<String, Object> l : shopList("languages")) languages.add((String) l.get("code"));
            List<String> currencies = new ArrayList<>();
            for (Map<String, Object> c : shopList("currencyRates")) currencies.add((String) c.get("code"));
            String lang = params.get("lang");
            Map<String, Object> available = new LinkedHashMap<>();
            available.put("availableLanguages", languages);
            available.put("defaultLanguage", shop().get("defaultLanguage"));
            available.put("preferredLanguages", List.of(languages.contains(lang) ? lang : shop().get("defaultLanguage")));
            available.put("isEnableLanguage", languages.size() > 1);
            available.put("isEnableAutoDetectLanguage", false);
            available.put("salesMarketSettings", Map.of("salesMarket", shop().get("salesMarket"), "salesCurrency", shop().get("currency")));
            available.put("isSwitchCurrencyEnable", currencies.size() > 1);
            available.put("availableCurrencies", currencies);
            available.put("isEnableAutoDetectCurrency", false);
            available.put("preferredCurrency", shop().get("currency"));
            return result("API0001", available, "availableData");
        });
        server.rest("GET /Common/CurrencyExchangeRate.json", (path, params, body) -> {
            List<Map<String, Object>> rates = new ArrayList<>();
            for (Map<String, Object> c : shopList("currencyRates")) rates.add(Map.of("currency", c.get("code"), "exchange", c.get("rate")));
            return rates;
        });
        server.rest("GET /Common/ExternalBrowser.json", (path, params, body) -> Map.of("urls", shop().get("externalBrowserUrls")));
        server.rest("GET /(\\w+)/NonGooglePlay/(\\d+)\\.json", (path, params, body) -> isOwnShop(path.group(2))
                ? Map.of("appVersion", "", "updateTime", "", "isNonGooglePlay", false) : null);
        server.rest("GET /webapi/VipMember/GetVipInfo", (path, params, body) -> {
            Map<String, Object> member = loggedIn();
            if (member == null || !isOwnShop(params.get("shopId"))) return result("API0002", null, "data");
            Map<String, Object> vip = new LinkedHashMap<>();
            vip.put("vipMember", Map.of("statusTypeDef", "Member", "memberCardLevel", member.get("tier"), "memberCode", member.get("memberCode")));
            vip.put("tradesInfo", Map.of("locationTradesSum", member.getOrDefault("storeTradesSum", 0),
                    "mobileTradesSum", member.getOrDefault("onlineTradesSum", 0), "lastTradesDataUpdatedDateTime", member.getOrDefault("tradesUpdated", "")));
            vip.put("vipMemberChannelList", List.of());
            Map<String, Object> answer = result("API0001", vip, "data");
            answer.put("datum", Map.of("memberCode", member.get("memberCode"),
                    "vipMember", Map.of("statusTypeDef", "Member", "memberId", member.get("id"), "outerId", ""),
                    "vipMemberInfo", Map.of("fullName", member.get("name")),
                    "vipShopMemberCard", Map.of("id", member.get("id"), "barcodeValue", member.getOrDefault("cardBarcode", ""),
                            "barcodeType", member.getOrDefault("cardBarcodeType", ""))));
            return answer;
        });
        server.rest("GET /webapi/Shop/GetShopIntroduction", (path, params, body) -> {
            Map<String, Object> entity = null;
            if (isOwnShop(params.get("shopId"))) {
                entity = new LinkedHashMap<>();
                entity.put("ShopName", shop().get("name"));
                entity.put("OnlineCRMCode", shop().get("onlineCrmCode"));
                entity.put("CategoryId", shop().get("shopCategoryId"));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ShopIntroduceEntity", entity);
            return answer;
        });
        server.rest("GET /webapi/Activity/GetActivityDetail", (path, params, body) -> {
            Map<String, Object> activity = activity(params.get("activityId"));
            if (activity == null || !isOwnShop(params.get("sellerId"))) return result("API0003", null, "activityDataDetail");
            return result("API0001", Map.of("activityId", params.get("activityId"), "activityName", activity.get("name"),
                    "activityUrl", "https://" + host + "/activity/page/" + params.get("activityId")), "activityDataDetail");
        });
        server.rest("GET /activity/page/(\\d+)", (path, params, body) -> {
            Map<String, Object> activity = activity(path.group(1));
            return activity == null ? null : new ShopServer.Page("<html><body><h1>" + activity.get("name") + "</h1><p>" + activity.get("start")
                    + " to " + activity.get("end") + "</p><p>" + activity.get("content") + "</p>" + (activity.get("salePageId") == null ? ""
                    : "<a href=\"https://" + host + "/Activity/ActivityAddToCart?salePageId=" + amount(activity.get("salePageId")) + "\">Add to cart</a>") + "</body></html>");
        });
        server.rest("GET /webapi/Shop/GetShopInformation", (path, params, body) -> {
            if (!isOwnShop(params.get("shopId"))) return Map.of("ReturnCode", "API0002", "Message", "No such shop");
            Map<String, Object> supplier = (Map<String, Object>) shop().get("supplier");
            Map<String, Object> introduce = new LinkedHashMap<>();
            introduce.put("ShopSummary", "<p>" + shop().get("introduction") + "</p>");
            introduce.put("SupplierName", supplier.get("name"));
            introduce.put("SupplierCompanyPhone", shop().get("phone"));
            introduce.put("SupplierCompanyCity", supplier.get("city"));
            introduce.put("SupplierCompanyDistrict", supplier.get("district"));
            introduce.put("SupplierCompanyAddress", supplier.get("address"));
            return Map.of("ReturnCode", "API0001", "Message", "Success",
                    "Data", Map.of("ShopIntroduce", introduce, "ShoppingNotice", "<p>" + shop().get("serviceDescription") + "</p>"));
        });
        server.rest("GET /webapi/ShoppingCartV4/GetShoppingCartItemCount", (path, params, body) -> {
            int count = 0;
            if (isOwnShop(params.get("salesSiteId"))) for (int qty : cart.values()) count += qty;
            return count;
        });
        server.rest("GET /webapi/Shop/GetShopStaticSettingByGroupNameKey", (path, params, body) -> {
            Map<String, Object> groups = (Map<String, Object>) shop().get("staticSettings");
            Map<String, Object> group = isOwnShop(params.get("shopId")) ? (Map<String, Object>) groups.get(params.get("groupName")) : null;
            Object value = group == null ? null : group.get(params.get("key"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ReturnCode", "API0001");
            answer.put("Data", value == null ? null : Map.of("Value", value));
            return answer;
        });
        server.rest("POST /webapi/Notify/Register", (path, params, body) ->
                result("API0001", "install-" + Integer.toHexString(params.hashCode()), "data"));
    }

    /** The member who is logged in, or null. */
    /** The member whose account is {@code account}, or null. */
    public Map<String, Object> member(String account) {
        for (Map<String, Object> m : list("members")) if (m.get("account").equals(account)) return m;
        return null;
    }

    /** The verify code last sent to {@code phone}, as the member reads it from the text message. */
    public String checksum(String phone) {
        return checksums.get(phone);
    }

    public Map<String, Object> loggedIn() {
        Long id = loggedInMember;
        if (id == null) return null;
        for (Map<String, Object> m : list("members")) if (asLong(m.get("id")) == id) return m;
        return null;
    }

    /** The web API's answer envelope: a return code, its message and the data under [dataKey]. */
    /** A web API answer in the ReturnCode / Message / Data form. */
    static Map<String, Object> answer(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ReturnCode", code);
        m.put("Message", message);
        m.put("Data", data);
        return m;
    }

    static Map<String, Object> result(String returnCode, Object data, String dataKey) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnCode", returnCode);
        m.put("message", "API0001".equals(returnCode) ? "Success" : "Please log in first");
        m.put(dataKey, data);
        return m;
    }
}
