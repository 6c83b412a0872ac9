/*
 * The trace tab's answers of the stand-in shop server (stubs/shopserver): the member's favourites
 * (the GraphQL root favorite, InsertFavorite, DeleteFavorite), the short data of
 * browsed sale pages (GetSalePageDataByIds), and restock (back-in-stock) alerts on sold-out SKUs
 * (the GraphQL roots backInStock, subscribeBackInStock, deleteBackInStock, notifySettings and
 * switchNotifySettings). Each answer is computed from the data set and the state's favourites and
 * restock subscriptions.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopState.amount;
import static shopserver.ShopState.asLong;
import static shopserver.ShopState.object;

@SuppressWarnings("unchecked")
final class TraceAnswers {

    private TraceAnswers() {
    }

    static void register(ShopState state, Map<String, GraphQl.Resolver> roots) {
        // The favourites list.
        roots.put("favorite", args -> {
            if (state.loggedIn() == null || !state.isOwnShop(args.get("shopId"))) return null;
            List<Map<String, Object>> favorites = new ArrayList<>();
            for (long id : state.favorites) {
                Map<String, Object> p = state.product(id);
                favorites.add(object("Favorite", "salePageId", id, "title", p.get("title"), "picUrl", "//" + state.host + p.get("picture"),
                        "suggestPrice", Double.valueOf(amount(p.get("suggestPrice"))), "price", Double.valueOf(amount(p.get("price"))),
                        "shopId", state.shop().get("id")));
            }
            return favorites;
        });
        roots.put("backInStock", args -> {
            if (member(state, args.get("shopId"), args.get("memberCode")) == null) return null;
            List<Map<String, Object>> subscribed = new ArrayList<>();
            for (long skuId : state.restockSubscriptions) {
                Map<String, Object> p = productOfSku(state, skuId);
                Map<String, Object> sku = sku(p, skuId);
                subscribed.add(object("BackInStockSalePage", "salePageId", asLong(p.get("id")), "title", p.get("title"),
                        "price", Double.valueOf(amount(sku.get("price"))), "skuName", sku.get("name"), "salePageKind", "Normal",
                        "hiddenSalePageCode", null, "imageUrl", p.get("picture"), "isSoldOut", asLong(sku.get("stock")) == 0,
                        "skuId", skuId));
            }
            return object("BackInStock", "totalSubscribedCount", subscribed.size(), "subscribedList", subscribed,
                    "subscribedSku", (GraphQl.Resolver) a -> {
                        List<Map<String, Object>> skus = new ArrayList<>();
                        for (Map<String, Object> s : subscribed) {
                            if (String.valueOf(s.get("salePageId")).equals(String.valueOf(a.get("salePageId")))) {
                                skus.add(object("SkuProductCard", "id", String.valueOf(s.get("skuId")), "propertyName", s.get("skuName"),
                                        "isSoldOut", s.get("isSoldOut")));
                            }
                        }
                        return object("SubscribedSku", "skuList", skus);
                    });
        });
        roots.put("subscribeBackInStock", args -> restock(state, args, true));
        roots.put("deleteBackInStock", args -> restock(state, args, false));
        roots.put("notifySettings", args -> state.isOwnShop(args.get("shopId")) ? object("NotifySettings",
                "appPushNotification", object("AppPushNotification", "notificationSwitches", new ArrayList<>()),
                "emailNotification", object("EmailNotification", "email", email(state), "languageType", "en-US",
                        "notificationSwitches", new ArrayList<>())) : null);
        roots.put("switchNotifySettings", args -> {
            // The email the settings name becomes the logged-in member's notification email.
            Map<String, Object> input = (Map<String, Object>) args.get("input");
            Map<String, Object> mail = input == null ? null : (Map<String, Object>) input.get("emailNotification");
            Object email = mail == null ? null : mail.get("email");
            if (state.isOwnShop(args.get("shopId")) && state.loggedIn() != null && email != null && !"".equals(email)) state.loggedIn().put("email", email);
            return object("MessageResult", "message", state.isOwnShop(args.get("shopId")) ? "Success" : "No such shop");
        });
    }

    static void register(ShopState state, ShopServer server) {
        server.rest("POST /webapi/Favorite/InsertFavorite", (path, params, body) -> favorite(state, params, true));
        server.rest("POST /webapi/Favorite/DeleteFavorite", (path, params, body) -> favorite(state, params, false));
        server.rest("GET /webapi/SalePage/GetSalePageDataByIds", (path, params, body) -> {
            List<Map<String, Object>> pages = new ArrayList<>();
            for (String id : String.valueOf(params.get("salePageIds")).split(",")) {
                Map<String, Object> p = id.trim().matches("\\d{1,18}") ? state.product(Long.parseLong(id.trim())) : null;
                if (p == null) continue;
                long stock = 0;
                for (Map<String, Object> sku : (List<Map<String, Object>>) p.get("skus")) stock += asLong(sku.get("stock"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("SalePageId", asLong(p.get("id")));
                m.put("Title", p.get("title"));
                m.put("PicList", List.of("//" + state.host + p.get("picture")));
                m.put("Price", new java.math.BigDecimal(amount(p.get("price"))));
                m.put("SuggestPrice", new java.math.BigDecimal(amount(p.get("suggestPrice"))));
                m.put("IsSoldOut", stock == 0);
                pages.add(m);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ReturnCode", "API0001");
            answer.put("Message", "Success");
            answer.put("SalepageList", pages);
            return answer;
        });
    }

    /** Adds or removes a sale page of the shop in the logged-in member's favourites. */
    private static Map<String, Object> favorite(ShopState state, Map<String, String> params, boolean add) {
        String id = params.get("salePageId");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (state.loggedIn() == null || !state.isOwnShop(params.get("shopId")) || id == null || !id.matches("\\d{1,18}")
                || state.product(Long.parseLong(id)) == null) {
            answer.put("ReturnCode", "API0002");
            answer.put("Message", state.loggedIn() == null ? "Please log in first" : "No such product");
            return answer;
        }
        synchronized (state.favorites) {
            if (add) state.favorites.add(Long.parseLong(id));
            else state.favorites.remove(Long.parseLong(id));
        }
        answer.put("ReturnCode", "API0001");
        answer.put("Message", "Success");
        return answer;
    }

    /** Subscribes the member to a sold-out SKU's restock alert, or cancels it. */
    private static Map<String, Object> restock(ShopState state, Map<String, Object> args, boolean subscribe) {
        Map<String, Object> input = (Map<String, Object>) args.get("input");
        Object skuArg = input == null ? null : input.get("skuId");
        String message;
        if (input == null || member(state, args.get("shopId"), input.get("memberCode")) == null) {
            message = "Please log in first";
        } else if (skuArg == null || !String.valueOf(skuArg).matches("\\d{1,18}")
                || productOfSku(state, Long.parseLong(String.valueOf(skuArg))) == null
                || !String.valueOf(asLong(productOfSku(state, Long.parseLong(String.valueOf(skuArg))).get("id")))
                        .equals(String.valueOf(input.get("salePageId")))) {
            message = "No such option";
        } else {
            long skuId = Long.parseLong(String.valueOf(skuArg));
            synchronized (state.restockSubscriptions) {
                if (!subscribe) state.restockSubscriptions.remove(skuId);
                else if (asLong(sku(productOfSku(state, skuId), skuId).get("stock")) == 0) state.restockSubscriptions.add(skuId);
            }
            message = subscribe && !state.restockSubscriptions.contains(skuId) ? "This option is in stock" : "Success";
        }
        return object("MessageResult", "message", message);
    }

    /** The logged-in member when the request names this shop and their member code, else null. */
    private static Map<String, Object> member(ShopState state, Object shopId, Object memberCode) {
        Map<String, Object> member = state.loggedIn();
        return member != null && state.isOwnShop(shopId) && member.get("memberCode").equals(memberCode) ? member : null;
    }

    private static String email(ShopState state) {
        Map<String, Object> member = state.loggedIn();
        return member == null ? null : (String) member.get("email");
    }

    private static Map<String, Object> productOfSku(ShopState state, long skuId) {
        for (Map<String, Object> p : state.list("products")) if (sku(p, skuId) != null) return p;
        return null;
    }

    private static Map<String, Object> sku(Map<String, Object> p, long skuId) {
        for (Map<String, Object> s : (List<Map<String, Object>>) p.get("skus")) if (asLong(s.get("id")) == skuId) return s;
        return null;
    }
}
