/*
 * The product page's answers of the stand-in shop server (stubs/shopserver): a sale page's info
 * (the web API's GetSalePageV2Info, with its points-pay pairs), its extra and real-time parts (the GraphQL root salePage),
 * and putting one of its SKUs into the cart (InsertItem); the staff works shown beside it
 * (boardModule) are InfoAnswers'. Each answer is computed from the shop data set and the cart the state keeps.
 */
package shopserver;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopState.amount;
import static shopserver.ShopState.asLong;
import static shopserver.ShopState.object;

/**
 * Answers the product page's GraphQL root salePage and its REST calls from ShopState's data set
 * and cart. The info, salePage, display-setting and insert calls first require shopId to equal the
 * data set shop's id and the product to be found by its sale page id; otherwise they answer null,
 * API0002, or API5102 when inserting. Only insertItem changes state: while holding the lock on
 * state.cart, it adds qty to the SKU's line unless stock is zero (API5103) or the sum would exceed
 * stock (API5104). It then stores or clears the chosen points-pay id in state.pointsPay, which
 * pointsPayPair reads back. Prices become BigDecimal amounts, and dates become /Date(millis+0800)/
 * at midnight UTC+8.
 */
final class ProductAnswers {

    private ProductAnswers() {
    }

    /** The shop's time zone, in the form the web API writes dates in. */
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);

    static void register(ShopState state, Map<String, GraphQl.Resolver> roots) {
        roots.put("salePage", args -> {
            Map<String, Object> p = ownProduct(state, args.get("shopId"), args.get("salePageId"));
            return p == null ? null : salePage(state, p);
        });
    }

    static void registerRest(ShopState state, ShopServer server) {
        server.rest("GET /webapi/SalePageV2/GetSalePageV2Info", (path, params, body) -> {
            Map<String, Object> p = ownProduct(state, params.get("shopId"), params.get("salePageId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ReturnCode", p == null ? "API0002" : "API0001");
            answer.put("Message", p == null ? "The product does not exist or is closed" : "Success");
            answer.put("Data", p == null ? null : info(state, p));
            return answer;
        });
        // The home page's product cards ask each product's live state: sold out, not yet on sale, price.
        server.rest("GET /webapi/SalePageV2/GetSalePageRealTimeData", (path, params, body) -> {
            Map<String, Object> p = state.product(asLong(params.get("salePageId")));
            return p == null ? null : Map.of("IsSoldOut", stock(p) == 0, "IsComingSoon",
                    LocalDate.parse(String.valueOf(p.get("onSaleDate"))).isAfter(LocalDate.now(ZONE)), "Price", new java.math.BigDecimal(amount(p.get("price"))));
        });
        server.rest("POST /webapi/ShoppingCartV4/InsertItem", (path, params, body) -> insertItem(state, params));
        server.rest("POST /webapi/SalePage/GetSellingQtyListNew", (path, params, body) -> sellingQty(state, body));
        server.rest("GET /webapi/ShoppingCartV4/GetShopPayShippingTypeDisplaySettingList", (path, params, body) -> {
            if (!isOwnShop(state, params.get("shopId"))) return returnCode("API0002", "No such shop");
            Map<String, Object> answer = returnCode("API0001", "Success");
            answer.put("Data", Map.of("ShopPayTypeDisplaySettingDetailList", promotions(state, "payTypes", "PayTypeDef", "type"),
                    "ShopShippingTypeDisplaySettingDetailList", promotions(state, "shippingTypes", "ShopShippingTypeId", "id")));
            return answer;
        });
    }

    /** A product of this shop by its sale page id, or null. */
    private static Map<String, Object> ownProduct(ShopState state, Object shopId, Object salePageId) {
        if (!isOwnShop(state, shopId) || id(salePageId) == null) return null;
        return state.product(id(salePageId));
    }

    private static boolean isOwnShop(ShopState state, Object shopId) {
        return id(shopId) != null && id(shopId) == asLong(state.shop().get("id"));
    }

    /** An id as a request gives it (a number, or digits), or null. */
    private static Long id(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        return o != null && String.valueOf(o).matches("\\d{1,18}") ? Long.valueOf(String.valueOf(o)) : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> skus(Map<String, Object> p) {
        return (List<Map<String, Object>>) p.get("skus");
    }

    /** The product's ways to pay with points plus cash (its points-pay pairs), none for most products. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> pointsPay(Map<String, Object> p) {
        List<Map<String, Object>> pairs = (List<Map<String, Object>>) p.get("pointsPay");
        return pairs == null ? new ArrayList<>() : pairs;
    }

    /**
     * The points-pay pair the cart's line of skuId of product p was put in with (the cart's
     * PointsPayPair: its id, points and cash price), or null for a line bought with cash only.
     */
    static Map<String, Object> pointsPayPair(ShopState state, Map<String, Object> p, long skuId) {
        Integer id = state.pointsPay.get(skuId);
        for (Map<String, Object> pair : pointsPay(p)) {
            if (id != null && asLong(pair.get("id")) == id) {
                return Map.of("PointsPayId", id, "PairsPoints", asLong(pair.get("points")),
                        "PairsPrice", new java.math.BigDecimal(amount(pair.get("price"))));
            }
        }
        return null;
    }

    private static long stock(Map<String, Object> p) {
        long stock = 0;
        for (Map<String, Object> sku : skus(p)) stock += asLong(sku.get("stock"));
        return stock;
    }

    /** A picture of the data set as the app's image lists hold it: no scheme and no extension. */
    private static String picture(ShopState state, Map<String, Object> p) {
        return "//" + state.host + String.valueOf(p.get("picture")).replaceFirst("\\.png$", "");
    }

    /** A date of the data set as the web API writes it, e.g. /Date(1788192000000+0800)/. */
    private static String date(Object isoDate) {
        long millis = LocalDate.parse(String.valueOf(isoDate)).atStartOfDay(ZONE).toInstant().toEpochMilli();
        return "/Date(" + millis + "+0800)/";
    }

    private static String categoryName(ShopState state, Object categoryId) {
        for (Map<String, Object> c : state.list("categories")) {
            if (asLong(c.get("id")) == asLong(categoryId)) return (String) c.get("name");
        }
        return "";
    }

    /** The product as the web API's sale page info describes it (key "Data"). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> info(ShopState state, Map<String, Object> p) {
        List<Map<String, Object>> skus = skus(p);
        String optionName = (String) p.get("optionName");
        boolean hasSku = optionName != null;
        List<Map<String, Object>> sets = new ArrayList<>();
        List<String> names = new ArrayList<>();
        java.math.BigDecimal min = null;
        java.math.BigDecimal max = null;
        for (Map<String, Object> sku : skus) {
            java.math.BigDecimal price = new java.math.BigDecimal(amount(sku.get("price")));
            min = min == null || price.compareTo(min) < 0 ? price : min;
            max = max == null || price.compareTo(max) > 0 ? price : max;
            Map<String, Object> set = new LinkedHashMap<>();
            set.put("SaleProductSKUId", asLong(sku.get("id")));
            set.put("PropertyNameSet", hasSku ? sku.get("name") : "");
            set.put("Price", price);
            set.put("SuggestPrice", new java.math.BigDecimal(amount(p.get("suggestPrice"))));
            set.put("SellingQty", asLong(sku.get("stock")));
            set.put("StockQty", asLong(sku.get("stock")));
            sets.add(set);
            names.add((String) sku.get("name"));
        }
        List<Map<String, Object>> skuList = new ArrayList<>();
        if (hasSku) skuList.add(Map.of("Title", optionName, "PropertyList", names));
        Map<String, Object> major = new LinkedHashMap<>();
        major.put("ShippingTypeDef", 1);
        major.put("Title", p.get("title"));
        major.put("SKUList", skuList);
        List<Map<String, Object>> pictures = List.of(Map.of("PicUrl", picture(state, p)));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("Id", asLong(p.get("id")));
        d.put("Title", p.get("title"));
        d.put("ShopName", state.shop().get("name"));
        d.put("ShortDescription", "<ul><li>" + p.get("description") + "</li></ul>");
        d.put("SubDescript", "<ul><li>" + p.get("description") + "</li></ul>");
        d.put("StatusDef", stock(p) > 0 ? "Normal" : "SoldOut");
        d.put("SoldOutActionType", p.getOrDefault("soldOutAction", "OutOfStock"));
        d.put("ServiceTye", p.get("serviceType"));
        d.put("ShopCategoryId", asLong(p.get("categoryId")));
        d.put("ShopCategoryText", categoryName(state, p.get("categoryId")));
        d.put("PicURL", picture(state, p));
        d.put("Price", new java.math.BigDecimal(amount(p.get("price"))));
        d.put("SuggestPrice", new java.math.BigDecimal(amount(p.get("suggestPrice"))));
        d.put("MinPrice", min);
        d.put("MaxPrice", max);
        d.put("MinSuggestPrice", new java.math.BigDecimal(amount(p.get("suggestPrice"))));
        d.put("MaxSuggestPrice", new java.math.BigDecimal(amount(p.get("suggestPrice"))));
        d.put("HasSKU", hasSku);
        d.put("IsShowStockQty", true);
        d.put("IsShowSoldQty", true);
        d.put("SoldQty", asLong(p.get("soldQty")));
        d.put("SellingStartDateTime", date(p.get("onSaleDate")));
        d.put("MajorList", List.of(major));
        d.put("SKUPropertySetList", sets);
        d.put("MainImageList", pictures);
        d.put("ImageList", pictures);
        d.put("Promotions", new ArrayList<>());
        d.put("Gifts", new ArrayList<>());
        d.put("ECoupons", new ArrayList<>());
        List<Map<String, Object>> pairs = new ArrayList<>();
        for (Map<String, Object> pair : pointsPay(p)) {
            pairs.add(Map.of("PointsPayId", asLong(pair.get("id")), "PairsPoints", asLong(pair.get("points")),
                    "PairsPrice", new java.math.BigDecimal(amount(pair.get("price")))));
        }
        d.put("IsPointsPayProduct", !pairs.isEmpty());
        d.put("PointsPayPairs", pairs);
        List<Map<String, Object>> shipping = new ArrayList<>();
        for (Map<String, Object> t : shopList(state, "shippingTypes")) {
            shipping.add(Map.of("Id", asLong(t.get("id")), "DisplayString", t.get("name"),
                    "ShippingProfileTypeDef", t.get("type"), "FeeTypeDef", t.get("feeType")));
        }
        List<String> payDefs = new ArrayList<>();
        List<Map<String, Object>> pays = new ArrayList<>();
        for (Map<String, Object> t : shopList(state, "payTypes")) {
            payDefs.add((String) t.get("type"));
            pays.add(Map.of("PayProfileTypeDef", t.get("type"), "DisplayString", t.get("name")));
        }
        d.put("ShippingTypeList", shipping);
        d.put("PayProfileTypeDefList", payDefs);
        d.put("PayProfileTypeList", pays);
        d.put("InstallmentList", new ArrayList<>());
        return d;
    }

    /** The GraphQL sale page: its extra parts (more info, hot list, review preview) and its real-time data. */
    private static Map<String, Object> salePage(ShopState state, Map<String, Object> p) {
        List<Map<String, Object>> selling = new ArrayList<>();
        for (Map<String, Object> sku : skus(p)) {
            selling.add(object("SellingQty", "skuId", asLong(sku.get("id")), "stockQty", asLong(sku.get("stock"))));
        }
        return object("SalePage",
                "mainInfo", object("SalePageMainInfo", "eCoupons", new ArrayList<>(), "freeShippingTypeTag", null,
                        "installmentList", new ArrayList<>(), "promotions", (GraphQl.Resolver) a -> new ArrayList<>(),
                        "telriNexListUri", null),
                "subInfo", object("SalePageSubInfo", "moreInfo", object("MoreInfo", "content", p.get("description")),
                        "moreInfoVideo", null, "notKeyPropertyList", new ArrayList<>()),
                "hotList", (GraphQl.Resolver) a -> object("HotList", "data", hotList(state, p)),
                "layoutTemplate", (GraphQl.Resolver) a -> new ArrayList<>(),
                "salePageReviewPreview", reviewPreview(p),
                "realTimeData", object("RealTimeData", "isSoldOut", stock(p) == 0, "isComingSoon",
                        LocalDate.parse(String.valueOf(p.get("onSaleDate"))).isAfter(LocalDate.now(ZONE)),
                        "price", Double.valueOf(amount(p.get("price")))),
                "sellingQty", selling);
    }

    /** The product's reviews of the data set: their average, count and the reviews themselves. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> reviewPreview(Map<String, Object> p) {
        List<Map<String, Object>> reviews = (List<Map<String, Object>>) p.get("reviews");
        List<Map<String, Object>> out = new ArrayList<>();
        double stars = 0;
        if (reviews != null) {
            for (Map<String, Object> r : reviews) {
                stars += ((Number) r.get("stars")).doubleValue();
                out.add(object("SalePageReview", "userName", r.get("user"), "starLevel", ((Number) r.get("stars")).doubleValue(),
                        "skuName", r.get("sku"), "content", r.get("text"),
                        "dateTime", LocalDate.parse((String) r.get("date")).atTime(12, 0).toInstant(ZONE).toEpochMilli()));
            }
        }
        return object("SalePageReviewPreview", "isEnable", reviews != null, "averageStarLevel", out.isEmpty() ? 0.0 : stars / out.size(),
                "totalReviewQty", out.size(), "reviews", out);
    }

    /** The shop's other products, best sellers first. */
    private static List<Map<String, Object>> hotList(ShopState state, Map<String, Object> shown) {
        List<Map<String, Object>> others = new ArrayList<>();
        for (Map<String, Object> p : state.list("products")) if (p != shown) others.add(p);
        others.sort((a, b) -> Long.compare(asLong(b.get("soldQty")), asLong(a.get("soldQty"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : others.subList(0, Math.min(4, others.size()))) {
            out.add(object("HotListItem", "salePageId", asLong(p.get("id")), "title", p.get("title"),
                    "price", Double.valueOf(amount(p.get("price"))), "picUrl", picture(state, p)));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> shopList(ShopState state, String key) {
        List<Map<String, Object>> list = (List<Map<String, Object>>) state.shop().get(key);
        return list == null ? new ArrayList<>() : list;
    }

    /** The shop's promotion notes on its pay or shipping types (those of the data set that have one). */
    private static List<Map<String, Object>> promotions(ShopState state, String key, String idName, String idKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : shopList(state, key)) {
            if (t.get("promotion") == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(idName, t.get(idKey));
            m.put("DisplayText", List.of(t.get("promotion")));
            m.put("ColorCode", "#C62828");
            m.put("DisplayEndDateTime", date(t.get("promotionEnd")));
            out.add(m);
        }
        return out;
    }

    /** The stock left of each of the SKUs whose ids the body lists (a JSON array). */
    private static List<Map<String, Object>> sellingQty(ShopState state, String body) {
        List<Object> ids = ShopServer.GSON.fromJson(body, new com.google.gson.reflect.TypeToken<List<Object>>() {}.getType());
        List<Map<String, Object>> out = new ArrayList<>();
        if (ids == null) return out;
        for (Object id : ids) {
            if (id == null) continue;
            for (Map<String, Object> p : state.list("products")) {
                for (Map<String, Object> sku : skus(p)) {
                    if (asLong(sku.get("id")) != asLong(id)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("SaleProductSKUId", asLong(sku.get("id")));
                    m.put("SellingQty", asLong(sku.get("stock")));
                    out.add(m);
                }
            }
        }
        return out;
    }

    /**
     * Puts qty of one SKU of a sale page into the cart: refused for a SKU the page does not have,
     * for a sold-out SKU, for more than its stock together with what the cart holds, and for a
     * points-pay option (pointsPayKeys "PointsPay", pointsPayId) the product does not offer.
     */
    private static Map<String, Object> insertItem(ShopState state, Map<String, String> params) {
        Map<String, Object> p = ownProduct(state, params.get("shopId"), params.get("salePageId"));
        String skuParam = params.get("saleProductSKUId");
        String qtyParam = params.get("qty");
        Map<String, Object> sku = null;
        if (p != null && skuParam != null && skuParam.matches("\\d+")) {
            for (Map<String, Object> s : skus(p)) if (asLong(s.get("id")) == Long.parseLong(skuParam)) sku = s;
        }
        int qty = qtyParam != null && qtyParam.matches("\\d{1,6}") ? Integer.parseInt(qtyParam) : 0;
        if (sku == null || qty <= 0) return returnCode("API5102", "Please choose an option and a quantity");
        Integer pointsPayId = null;
        if ("PointsPay".equals(params.get("pointsPayKeys"))) {
            for (Map<String, Object> pair : pointsPay(p)) {
                if (String.valueOf(asLong(pair.get("id"))).equals(params.get("pointsPayId"))) pointsPayId = (int) asLong(pair.get("id"));
            }
            if (pointsPayId == null) return returnCode("API5102", "Please choose a way to buy");
        }
        long id = asLong(sku.get("id"));
        long stock = asLong(sku.get("stock"));
        synchronized (state.cart) {
            int inCart = state.cart.getOrDefault(id, 0);
            if (stock == 0) return returnCode("API5103", "This option is sold out");
            if (inCart + qty > stock) return returnCode("API5104", "Only " + stock + " left in stock");
            state.cart.put(id, inCart + qty);
            if (pointsPayId != null) state.pointsPay.put(id, pointsPayId);
            else state.pointsPay.remove(id);
        }
        return returnCode("API5101", "Added to the cart");
    }

    private static Map<String, Object> returnCode(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ReturnCode", code);
        m.put("Message", message);
        m.put("Data", null);
        return m;
    }
}
