/*
 * The stand-in's answers for search (part of stubs/shopserver): the shop's hot keywords from the
 * data set, the keywords suggested for the text typed so far (hot keywords and product titles
 * that hold it), and the products a keyword finds (every word of it in the product's title, tags
 * or category), narrowed by the result's filter (category, price range), sorted and paged as the
 * search asks.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class SearchAnswers {

    private SearchAnswers() {
    }

    static void register(ShopState state, Map<String, GraphQl.Resolver> roots) {
        roots.put("search", args -> ShopState.object("Search",
                "hotKeyword", (GraphQl.Resolver) a -> state.isOwnShop(a.get("shopId"))
                        ? ShopState.object("HotKeyword", "keywords", first(hotKeywords(state), a.get("maxCount"))) : null,
                "suggestKeyword", (GraphQl.Resolver) a -> state.isOwnShop(a.get("shopId"))
                        ? ShopState.object("SuggestKeyword", "suggestKeywords", suggestions(state, String.valueOf(a.get("keyword")))) : null,
                "product", (GraphQl.Resolver) a -> state.isOwnShop(a.get("shopId")) ? products(state, a) : null));
    }

    @SuppressWarnings("unchecked")
    private static List<String> hotKeywords(ShopState state) {
        return (List<String>) state.shop().get("hotKeywords");
    }

    private static List<String> first(List<String> keywords, Object maxCount) {
        int n = maxCount == null ? keywords.size() : (int) Math.min(keywords.size(), ShopState.asLong(maxCount));
        return new ArrayList<>(keywords.subList(0, n));
    }

    private static String lower(Object o) {
        return String.valueOf(o).toLowerCase(Locale.ROOT);
    }

    /** Hot keywords, then product titles, that hold [typed]; ten at most. */
    private static List<Map<String, Object>> suggestions(ShopState state, String typed) {
        Set<String> words = new LinkedHashSet<>();
        String t = lower(typed).trim();
        for (String k : hotKeywords(state)) if (!t.isEmpty() && lower(k).contains(t)) words.add(k);
        for (Map<String, Object> p : state.list("products")) if (!t.isEmpty() && lower(p.get("title")).contains(t)) words.add((String) p.get("title"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String w : words) if (out.size() < 10) out.add(ShopState.object("SuggestKeywordTerm", "termText", w));
        return out;
    }

    /** The product's words a keyword is matched against: its title, tags and category's name. */
    @SuppressWarnings("unchecked")
    private static String searchable(ShopState state, Map<String, Object> p) {
        StringBuilder text = new StringBuilder(lower(p.get("title")));
        for (String tag : (List<String>) p.get("tags")) text.append(' ').append(lower(tag));
        Map<String, Object> category = category(state, ShopState.asLong(p.get("categoryId")));
        if (category != null) text.append(' ').append(lower(category.get("name")));
        return text.toString();
    }

    private static Map<String, Object> category(ShopState state, long id) {
        for (Map<String, Object> c : state.list("categories")) if (ShopState.asLong(c.get("id")) == id) return c;
        return null;
    }

    /** Whether the product's category is [categoryId] or lies under it. */
    private static boolean inCategory(ShopState state, Map<String, Object> p, long categoryId) {
        for (Map<String, Object> c = category(state, ShopState.asLong(p.get("categoryId"))); c != null;
             c = c.get("parentId") == null ? null : category(state, ShopState.asLong(c.get("parentId")))) {
            if (ShopState.asLong(c.get("id")) == categoryId) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> products(ShopState state, Map<String, Object> args) {
        String keyword = lower(args.get("keyword")).replace("\"", "").trim();
        Map<String, Object> options = args.get("queryOption") == null ? Map.of() : (Map<String, Object>) args.get("queryOption");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> p : state.list("products")) {
            String text = searchable(state, p);
            boolean matches = !keyword.isEmpty();
            if (Boolean.TRUE.equals(options.get("isPreciseSearch"))) matches &= text.contains(keyword);
            else for (String word : keyword.split("\\s+")) matches &= text.contains(word);
            if (matches) found.add(p);
        }
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> p : found) {
            double price = ((Number) p.get("price")).doubleValue();
            if (options.get("shopCategoryId") != null && !inCategory(state, p, ShopState.asLong(options.get("shopCategoryId")))) continue;
            if (options.get("minPrice") != null && price < ((Number) options.get("minPrice")).doubleValue()) continue;
            if (options.get("maxPrice") != null && price > ((Number) options.get("maxPrice")).doubleValue()) continue;
            shown.add(p);
        }
        Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(p -> ((Number) p.get("price")).doubleValue());
        String orderBy = String.valueOf(options.get("orderBy"));
        if ("PriceLowToHigh".equals(orderBy)) shown.sort(byPrice);
        if ("PriceHighToLow".equals(orderBy)) shown.sort(byPrice.reversed());
        if ("Newest".equals(orderBy)) shown.sort(Comparator.comparing((Map<String, Object> p) -> (String) p.get("onSaleDate")).reversed());

        Map<String, Object> paging = args.get("paging") == null ? Map.of() : (Map<String, Object>) args.get("paging");
        int offset = paging.get("offset") == null ? 0 : (int) ShopState.asLong(paging.get("offset"));
        int limit = paging.get("limit") == null ? shown.size() : (int) ShopState.asLong(paging.get("limit"));
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = offset; i < Math.min(shown.size(), offset + limit); i++) page.add(salePage(state, shown.get(i)));
        Integer next = offset + page.size() < shown.size() ? offset + page.size() : null;

        Double min = null, max = null;
        Set<String> tags = new LinkedHashSet<>();
        for (Map<String, Object> p : found) {
            double price = ((Number) p.get("price")).doubleValue();
            min = min == null ? price : Math.min(min, price);
            max = max == null ? price : Math.max(max, price);
            tags.addAll((List<String>) p.get("tags"));
        }
        List<Map<String, Object>> keys = new ArrayList<>();
        for (String tag : tags) keys.add(ShopState.object("ItemTagKey", "keyDisplayName", tag, "keyId", tag));
        List<Map<String, Object>> groups = new ArrayList<>();
        if (!keys.isEmpty()) groups.add(ShopState.object("ItemTagGroup", "groupDisplayName", "Tags", "groupId", "tags", "isKeyShowMore", false, "keys", keys));
        return ShopState.object("SearchResultResponse",
                "salePageList", page,
                "priceRange", min == null ? null : ShopState.object("PriceRangeFromSearch", "min", min, "max", max),
                "paging", ShopState.object("Paging", "next", next, "length", page.size(), "totalLength", shown.size()),
                "provider", "Shop",
                "tags", ShopState.object("ItemTag", "isGroupShowMore", false, "groups", groups));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> salePage(ShopState state, Map<String, Object> p) {
        long stock = 0;
        for (Map<String, Object> sku : (List<Map<String, Object>>) p.get("skus")) stock += ShopState.asLong(sku.get("stock"));
        String picture = "https://" + state.host + p.get("picture");
        Map<String, Object> m = ShopState.object("SalePageFromSearch");
        m.put("salePageId", ShopState.asLong(p.get("id")));
        m.put("title", p.get("title"));
        m.put("price", p.get("price"));
        m.put("picUrl", picture);
        m.put("picList", List.of(picture));
        m.put("suggestPrice", p.get("suggestPrice"));
        m.put("isSoldOut", stock == 0);
        m.put("sellingStartDateTime", p.get("onSaleDate"));
        m.put("soldOutActionType", null);
        return m;
    }
}
