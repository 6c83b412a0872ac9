/*
 * The stand-in's answers for product lists by category (part of stubs/shopserver): a category's
 * products from the shop data set (its own and its sub-categories'), narrowed by the list's
 * filters (sub-categories, price range, tags), sorted as the list asks and cut to the page it asks
 * for; the tags and price range the list can be filtered by; the category's promotions; and the
 * shop's best sellers ranking.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CategoryAnswers {

    private CategoryAnswers() {
    }

    static void register(ShopState state, Map<String, GraphQl.Resolver> roots) {
        // The shop's data set has no layout templates for its categories.
        roots.put("layoutTemplate", args -> isOwnShop(state, args) ? new ArrayList<>() : null);
        roots.put("shopCategory", args -> {
            Map<String, Object> category = isOwnShop(state, args) ? category(state, ShopState.asLong(args.get("categoryId"))) : null;
            if (category == null) return null;
            return ShopState.object("ShopCategory",
                    "productCardAttribute", null,
                    "categoryMetaData", null,
                    "salePageList", (GraphQl.Resolver) a -> salePageList(state, category, a),
                    "promotionList", promotions(state, category));
        });
        roots.put("hotSaleRankingList", args -> isOwnShop(state, args) ? ranking(state, (int) ShopState.asLong(args.get("count"))) : null);
    }

    /** The shop's [count] best sellers, the most sold first (the data set keeps one total, whatever the period). */
    private static List<Map<String, Object>> ranking(ShopState state, int count) {
        List<Map<String, Object>> sold = new ArrayList<>(state.list("products"));
        sold.sort(order("Sales"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : sold.subList(0, Math.min(count, sold.size()))) {
            out.add(ShopState.object("HotSaleRanking", "salePageId", ShopState.asLong(p.get("id")), "salePageTitle", p.get("title"),
                    "picUrl", "https://" + state.host + p.get("picture"), "price", p.get("price"), "suggestPrice", p.get("suggestPrice")));
        }
        return out;
    }

    private static boolean isOwnShop(ShopState state, Map<String, Object> args) {
        return args.get("shopId") != null && ShopState.asLong(args.get("shopId")) == ShopState.asLong(state.shop().get("id"));
    }

    /** The category [id]; 0 is the whole shop (the newest list asks for it). */
    private static Map<String, Object> category(ShopState state, long id) {
        if (id == 0) return ShopState.object("Category", "id", 0L, "name", state.shop().get("name"));
        for (Map<String, Object> c : state.list("categories")) if (ShopState.asLong(c.get("id")) == id) return c;
        return null;
    }

    /** The category [id] and every category under it. */
    private static Set<Long> withDescendants(ShopState state, long id) {
        Set<Long> ids = new LinkedHashSet<>();
        ids.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (Map<String, Object> c : state.list("categories")) {
                if (ids.contains(ShopState.asLong(c.get("parentId")))) grew |= ids.add(ShopState.asLong(c.get("id")));
            }
        }
        return ids;
    }

    /** The products listed under [category]: its own and its sub-categories', in the data set's order. */
    private static List<Map<String, Object>> products(ShopState state, Map<String, Object> category) {
        Set<Long> ids = withDescendants(state, ShopState.asLong(category.get("id")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : state.list("products")) if (ids.contains(ShopState.asLong(p.get("categoryId")))) out.add(p);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> salePageList(ShopState state, Map<String, Object> category, Map<String, Object> args) {
        List<Map<String, Object>> all = products(state, category);
        List<Map<String, Object>> shown = new ArrayList<>();
        List<Object> subCategories = (List<Object>) args.get("shopCategoryIds");
        List<Map<String, Object>> tagFilters = (List<Map<String, Object>>) args.get("tagFilters");
        for (Map<String, Object> p : all) {
            double price = ((Number) p.get("price")).doubleValue();
            if (subCategories != null && !subCategories.isEmpty() && !inAny(state, p, subCategories)) continue;
            if (args.get("minPrice") != null && price < ((Number) args.get("minPrice")).doubleValue()) continue;
            if (args.get("maxPrice") != null && price > ((Number) args.get("maxPrice")).doubleValue()) continue;
            if (tagFilters != null && !tagFilters.isEmpty() && !hasAnyTag(p, tagFilters)) continue;
            shown.add(p);
        }
        String orderBy = args.get("orderBy") == null || "".equals(args.get("orderBy")) ? "Curator" : (String) args.get("orderBy");
        Comparator<Map<String, Object>> order = order(orderBy);
        if (order != null) shown.sort(order);

        int start = args.get("startIndex") == null ? 0 : (int) ShopState.asLong(args.get("startIndex"));
        int count = args.get("maxCount") == null ? shown.size() : (int) ShopState.asLong(args.get("maxCount"));
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = start; i < Math.min(shown.size(), start + count); i++) page.add(salePage(state, shown.get(i)));

        Double min = null, max = null;
        for (Map<String, Object> p : all) {
            double price = ((Number) p.get("price")).doubleValue();
            min = min == null ? price : Math.min(min, price);
            max = max == null ? price : Math.max(max, price);
        }
        return ShopState.object("SalePageListResponse",
                "dataSource", "Shop",
                "listModeDef", null,
                "orderByDef", orderBy,
                "salePageList", page,
                "shopCategoryId", category.get("id"),
                "shopCategoryName", category.get("name"),
                "statusDef", "Normal",
                "totalSize", shown.size(),
                "priceRange", min == null ? null : ShopState.object("PriceRange", "max", max, "min", min),
                "tags", tags(all));
    }

    private static boolean inAny(ShopState state, Map<String, Object> product, List<Object> categoryIds) {
        for (Object id : categoryIds) {
            if (id != null && withDescendants(state, ShopState.asLong(id)).contains(ShopState.asLong(product.get("categoryId")))) return true;
        }
        return false;
    }

    /** The sort orders the list offers: by price either way, newest first, best selling first; else the data set's order. */
    private static Comparator<Map<String, Object>> order(String orderBy) {
        Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(p -> ((Number) p.get("price")).doubleValue());
        switch (orderBy) {
            case "PriceLowToHigh": return byPrice;
            case "PriceHighToLow": return byPrice.reversed();
            case "Newest": return Comparator.comparing((Map<String, Object> p) -> (String) p.get("onSaleDate")).reversed();
            case "Sales": return Comparator.comparingDouble((Map<String, Object> p) -> ((Number) p.get("soldQty")).doubleValue()).reversed();
            default: return null;
        }
    }

    /** The list's one tag group: the products' tags, each its own key. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> tags(List<Map<String, Object>> products) {
        Set<String> names = new LinkedHashSet<>();
        for (Map<String, Object> p : products) names.addAll((List<String>) p.get("tags"));
        List<Map<String, Object>> keys = new ArrayList<>();
        for (String name : names) keys.add(ShopState.object("ItemTagKey", "keyDisplayName", name, "keyId", name));
        List<Map<String, Object>> groups = new ArrayList<>();
        if (!keys.isEmpty()) {
            groups.add(ShopState.object("ItemTagGroup", "groupDisplayName", "Tags", "groupId", TAG_GROUP,
                    "isKeyShowMore", false, "keys", keys));
        }
        return ShopState.object("ItemTag", "isGroupShowMore", false, "groups", groups);
    }

    private static final String TAG_GROUP = "tags";

    @SuppressWarnings("unchecked")
    private static boolean hasAnyTag(Map<String, Object> product, List<Map<String, Object>> filters) {
        List<String> tags = (List<String>) product.get("tags");
        for (Map<String, Object> f : filters) if (TAG_GROUP.equals(f.get("groupId")) && tags.contains(f.get("keyId"))) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> salePage(ShopState state, Map<String, Object> p) {
        long stock = 0;
        for (Map<String, Object> sku : (List<Map<String, Object>>) p.get("skus")) stock += ShopState.asLong(sku.get("stock"));
        String picture = "https://" + state.host + p.get("picture");
        java.time.LocalDate onSale = java.time.LocalDate.parse((String) p.get("onSaleDate"));
        Map<String, Object> m = ShopState.object("SalePage");
        m.put("salePageId", ShopState.asLong(p.get("id")));
        m.put("title", p.get("title"));
        m.put("price", p.get("price"));
        m.put("isDynamicPic", false);
        m.put("dynamicPicUrl", null);
        m.put("picList", List.of(picture));
        m.put("picUrl", picture);
        m.put("suggestPrice", p.get("suggestPrice"));
        m.put("sellingStartDateTime", String.valueOf(onSale.atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()));
        m.put("isSoldOut", stock == 0);
        m.put("isComingSoon", onSale.isAfter(java.time.LocalDate.now(java.time.ZoneOffset.UTC)));
        m.put("soldOutActionType", null);
        return m;
    }

    /** The promotions that take in a product of the category. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> promotions(ShopState state, Map<String, Object> category) {
        Set<Long> listed = new LinkedHashSet<>();
        for (Map<String, Object> p : products(state, category)) listed.add(ShopState.asLong(p.get("id")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> promotion : state.list("promotions")) {
            boolean takesIn = false;
            for (Object id : (List<Object>) promotion.get("productIds")) takesIn |= listed.contains(ShopState.asLong(id));
            if (!takesIn) continue;
            Map<String, Object> m = ShopState.object("Promotion");
            m.put("description", promotion.get("rule"));
            m.put("endTime", promotion.get("end"));
            m.put("id", ShopState.asLong(promotion.get("id")));
            m.put("name", promotion.get("title"));
            m.put("promotionConditionDiscountType", null);
            m.put("promotionConditionType", null);
            m.put("rules", promotion.get("rule"));
            m.put("startTime", promotion.get("start"));
            out.add(m);
        }
        return out;
    }
}
