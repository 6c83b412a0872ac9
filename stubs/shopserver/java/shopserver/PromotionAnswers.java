/*
 * Part of the stand-in shop server (stubs/shopserver): the promotion engine's REST calls. A
 * promotion of the data set, with its period, rule and products; who it is open to (everyone
 * sees it: a promotion for some member tiers prompts the others whom it is for); its products, a page at a time; and the
 * cart's products that count toward it, with their titles, SKU names and prices. The promotion list: the running promotions, newest or
 * ending soonest first, and its extra tabs (none: the data set has no member tiers or regions).
 */
package shopserver;

import static shopserver.ShopState.answer;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the promotion REST calls from the data set's promotions list. Each call first requires
 * shopId to be this shop's, and the engine calls also need a promotionId that names a listed
 * promotion; otherwise they answer API0002 with NOT_FOUND. The discount list keeps the promotions
 * whose start-to-end period holds now and sorts them by end ascending for kw ComingToEnd, or
 * newest start first otherwise. It then returns up to pageSize of them (default 50), starting at
 * the item offset pageIndex. The matched-cart call pairs each cart line with the promotion
 * products' SKU of the same id, and times are read as local date-times in the machine's default
 * zone.
 */
@SuppressWarnings("unchecked")
public final class PromotionAnswers {

    private PromotionAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        server.rest("GET /webapi/Promotion/GetPromotionTabList", (path, params, body) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("TabList", List.of());
            return state.isOwnShop(params.get("shopId")) ? answer("API0001", "Success", data) : answer("API0002", NOT_FOUND, null);
        });
        server.rest("GET /webapi/Promotion/GetShopPromotionDiscountListV2", (path, params, body) -> {
            if (!state.isOwnShop(params.get("shopId"))) return answer("API0002", NOT_FOUND, null);
            List<Map<String, Object>> running = running(state);
            boolean endingFirst = "ComingToEnd".equals(params.get("kw"));
            running.sort(Comparator.comparingLong(p -> endingFirst ? millis((String) p.get("end")) : -millis((String) p.get("start"))));
            int from = Math.min(Integer.parseInt(params.getOrDefault("pageIndex", "0")), running.size());
            int to = Math.min(running.size(), from + Integer.parseInt(params.getOrDefault("pageSize", "50")));
            List<Map<String, Object>> listed = new ArrayList<>();
            for (Map<String, Object> p : running.subList(from, to)) listed.add(listed(state, p));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("PromotionList", listed);
            return answer("API0001", "Success", data);
        });
        server.rest("GET /webapi/PromotionEngine/IsMatchedUserScopes", (path, params, body) -> {
            Map<String, Object> promotion = promotion(state, params);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("MemberCardId", 0);
            return answer(promotion != null ? "API0001" : "API0002", promotion != null ? null : NOT_FOUND, data);
        });
        server.rest("GET /webapi/PromotionEngine/GetPromotionEngineDetail", (path, params, body) -> {
            Map<String, Object> promotion = promotion(state, params);
            return promotion == null ? answer("API0002", NOT_FOUND, null) : answer("API0001", "Success", detail(state, promotion));
        });
        server.rest("GET /webapi/PromotionEngine/GetPromotionEngineSalePageList", (path, params, body) -> {
            Map<String, Object> promotion = promotion(state, params);
            if (promotion == null) return answer("API0002", NOT_FOUND, null);
            long category = Long.parseLong(params.getOrDefault("shopCategoryId", "0"));
            List<Map<String, Object>> salePages = new ArrayList<>();
            for (Map<String, Object> p : products(state, promotion)) {
                if (category == 0 || ShopState.asLong(p.get("categoryId")) == category) salePages.add(salePage(p));
            }
            int offset = Math.min(Integer.parseInt(params.getOrDefault("offset", "0")), salePages.size());
            int limit = Integer.parseInt(params.getOrDefault("limit", "100"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("SalePageList", salePages.subList(offset, Math.min(salePages.size(), offset + limit)));
            return answer("API0001", "Success", data);
        });
        server.rest("GET /webapi/PromotionEngine/GetMatchedCartSalePageList", (path, params, body) -> {
            Map<String, Object> promotion = promotion(state, params);
            if (promotion == null) return answer("API0002", NOT_FOUND, null);
            List<Map<String, Object>> matched = new ArrayList<>();
            for (Map.Entry<Long, Integer> line : state.cart.entrySet()) {
                for (Object id : (List<Object>) promotion.get("productIds")) {
                    for (Map<String, Object> sku : (List<Map<String, Object>>) state.product(ShopState.asLong(id)).get("skus")) {
                        if (ShopState.asLong(sku.get("id")) != line.getKey()) continue;
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("SalePageId", ShopState.asLong(id));
                        m.put("Qty", line.getValue());
                        m.put("SaleProductSKUId", line.getKey());
                        m.put("Title", state.product(ShopState.asLong(id)).get("title"));
                        m.put("SkuPropertyName", sku.get("name"));
                        m.put("Price", sku.get("price"));
                        matched.add(m);
                    }
                }
            }
            return answer("API0001", "Success", matched);
        });
    }

    /** The shop's promotions running now. */
    private static List<Map<String, Object>> running(ShopState state) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> running = new ArrayList<>();
        for (Map<String, Object> p : state.list("promotions")) {
            if (millis((String) p.get("start")) <= now && now <= millis((String) p.get("end"))) running.add(p);
        }
        return running;
    }

    /** The sidebar's shop introduction: the running promotions and the products they target. */
    static Map<String, Object> introduction(ShopState state) {
        List<Map<String, Object>> promotions = new ArrayList<>();
        for (Map<String, Object> p : running(state)) {
            List<Long> targets = new ArrayList<>();
            for (Object id : (List<?>) p.get("productIds")) targets.add(ShopState.asLong(id));
            promotions.add(ShopState.object("Promotion", "promotionConditionType", null, "promotionConditionDiscountType", null,
                    "promotionTargetType", "SalePage", "promotionTargetList", targets));
        }
        return ShopState.object("ShopIntroduction", "promotionList", promotions);
    }

    private static final String NOT_FOUND = "This promotion does not exist.";

    /** The data set's promotion the call names, when the call is for this shop. */
    private static Map<String, Object> promotion(ShopState state, Map<String, String> params) {
        if (!state.isOwnShop(params.get("shopId")) || params.get("promotionId") == null) return null;
        return promotion(state, Long.parseLong(params.get("promotionId")));
    }

    /** The data set's promotion [id], or null. */
    public static Map<String, Object> promotion(ShopState state, long id) {
        for (Map<String, Object> p : state.list("promotions")) if (ShopState.asLong(p.get("id")) == id) return p;
        return null;
    }

    private static List<Map<String, Object>> products(ShopState state, Map<String, Object> promotion) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Object id : (List<Object>) promotion.get("productIds")) products.add(state.product(ShopState.asLong(id)));
        return products;
    }

    /**
     * The categories the promotion's products can be narrowed to: "All" (id 0) first, then each
     * category that holds some of them, with how many.
     */
    private static List<Map<String, Object>> categories(ShopState state, Map<String, Object> promotion) {
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> p : products(state, promotion)) counts.merge(ShopState.asLong(p.get("categoryId")), 1, Integer::sum);
        List<Map<String, Object>> children = new ArrayList<>();
        for (Map<String, Object> c : state.list("categories")) {
            Integer count = counts.get(ShopState.asLong(c.get("id")));
            if (count != null) children.add(category(ShopState.asLong(c.get("id")), (String) c.get("name"), count, children.size() + 1, List.of()));
        }
        List<Map<String, Object>> all = new ArrayList<>();
        all.add(category(0, "All", products(state, promotion).size(), 0, children));
        all.addAll(children);
        return all;
    }

    private static Map<String, Object> category(long id, String name, int count, int sort, List<Map<String, Object>> children) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("CategoryId", id);
        c.put("Name", name);
        c.put("Count", count);
        c.put("IsParent", !children.isEmpty());
        c.put("Sort", sort);
        c.put("ChildList", children);
        return c;
    }

    /** A promotion as the detail call gives it: a discount on its products, over its period. */
    private static Map<String, Object> detail(ShopState state, Map<String, Object> promotion) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("PromotionId", ShopState.asLong(promotion.get("id")));
        d.put("PromotionEngineType", "DiscountReachGroupsPiece");
        d.put("Name", promotion.get("title"));
        d.put("Description", promotion.get("rule"));
        d.put("StartDateTime", date((String) promotion.get("start")));
        d.put("EndDateTime", date((String) promotion.get("end")));
        d.put("IsRegular", false);
        d.put("Rule", promotion.get("rule"));
        d.put("RuleList", List.of(promotion.get("rule")));
        d.put("DiscountDescription", promotion.get("rule"));
        d.put("NoteList", List.of());
        d.put("GroupList", List.of());
        d.put("CategoryList", categories(state, promotion));
        d.put("Prompts", prompts(state, promotion));
        d.put("PromotionEngineMemberTierList", List.of());
        return d;
    }

    /** A promotion for some member tiers tells a guest, or a member of another tier, whom it is for. */
    private static List<Map<String, Object>> prompts(ShopState state, Map<String, Object> promotion) {
        List<String> tiers = (List<String>) promotion.get("memberTiers");
        Map<String, Object> member = state.loggedIn();
        if (tiers == null || member != null && tiers.contains(member.get("tier"))) return List.of();
        return List.of(Map.of("Message", promotion.get("title") + " is for " + String.join(" and ", tiers) + " members."));
    }

    /** A promotion as the promotion list shows it: its name, period and its products' pictures. */
    private static Map<String, Object> listed(ShopState state, Map<String, Object> promotion) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("PromotionId", ShopState.asLong(promotion.get("id")));
        d.put("Name", promotion.get("title"));
        d.put("TopBlockText", null);
        d.put("PromotionTopLabel", null);
        d.put("PromotionLabelList", List.of());
        d.put("StartDateTime", date((String) promotion.get("start")));
        d.put("EndDateTime", date((String) promotion.get("end")));
        d.put("IsPromotionEngine", true);
        d.put("IsStoreOnlyPromotion", false);
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (Map<String, Object> p : products(state, promotion)) pictures.add(Map.of("SalePageImageUrl", p.get("picture")));
        d.put("SalePageList", pictures);
        return d;
    }

    private static Map<String, Object> salePage(Map<String, Object> p) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("SalePageId", ShopState.asLong(p.get("id")));
        s.put("Title", p.get("title"));
        s.put("SalePageImageUrl", p.get("picture"));
        s.put("Price", p.get("price"));
        s.put("SuggestPrice", p.get("suggestPrice"));
        s.put("Rank", 0);
        boolean soldOut = true;
        for (Map<String, Object> sku : (List<Map<String, Object>>) p.get("skus")) soldOut &= ((Number) sku.get("stock")).intValue() <= 0;
        s.put("IsSoldOut", soldOut);
        s.put("SoldOutActionType", "");
        return s;
    }

    /** The web API's date form, "/Date(millis+zone)/", of a data set time in this machine's zone. */
    static String date(String localDateTime) {
        return "/Date(" + millis(localDateTime) + ")/";
    }

    private static long millis(String localDateTime) {
        return LocalDateTime.parse(localDateTime).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
