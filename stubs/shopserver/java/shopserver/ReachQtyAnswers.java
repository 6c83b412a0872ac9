/*
 * Part of the stand-in shop server (stubs/shopserver): the cart's "buy a number of" promotions
 * (reach quantity, the data set's reachQtyPromotions). The cart lists each one whose products it
 * holds, with how many more of them reach it; a promotion's detail gives its title, rules, period
 * and products, which its add-on page lists. Each answer is computed from the data set and the
 * cart the state keeps.
 */
package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopState.asLong;

@SuppressWarnings("unchecked")
final class ReachQtyAnswers {

    private ReachQtyAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        server.rest("GET /webapi/Promotion/GetPromotionDetail", (path, params, body) -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            String id = params.get("promotionId");
            Map<String, Object> p = state.isOwnShop(params.get("shopId")) && id != null && id.matches("\\d{1,18}") ? promotion(state, Long.parseLong(id)) : null;
            if (p == null) return answer;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("Title", p.get("title"));
            d.put("Rules", p.get("rules"));
            d.put("PromotionConditionType", "ReachQty");
            d.put("PromotionTargetType", "SalePage");
            d.put("PromotionTargetList", p.get("productIds"));
            d.put("StartTime", PromotionAnswers.date((String) p.get("start")));
            d.put("EndTime", PromotionAnswers.date((String) p.get("end")));
            answer.put("PromotionDetail", d);
            return answer;
        });
    }

    /**
     * The cart's reach-quantity promotions: each one some of whose products the cart holds, met
     * once the cart holds its quantity of them, else titled with how many more to buy.
     */
    static List<Map<String, Object>> cartPromotions(ShopState state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : state.list("reachQtyPromotions")) {
            int count = units(state, p).size();
            if (count == 0) continue;
            int qty = (int) asLong(p.get("qty"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("PromotionId", asLong(p.get("id")));
            m.put("Title", count >= qty ? p.get("title") : "Buy " + (qty - count) + " more: " + p.get("title"));
            m.put("TypeDef", "ReachQty");
            m.put("IsPromotionMatchCondition", count >= qty);
            list.add(m);
        }
        return list;
    }

    /**
     * What the cart's reach-quantity promotions take off: each full set of a promotion's quantity
     * of its items, the dearest first, costs the promotion's price instead of their own.
     */
    static BigDecimal discount(ShopState state) {
        BigDecimal off = BigDecimal.ZERO;
        for (Map<String, Object> p : state.list("reachQtyPromotions")) {
            List<BigDecimal> units = units(state, p);
            units.sort(Comparator.reverseOrder());
            int qty = (int) asLong(p.get("qty"));
            for (int set = 0; set + qty <= units.size(); set += qty) {
                BigDecimal sum = BigDecimal.ZERO;
                for (BigDecimal u : units.subList(set, set + qty)) sum = sum.add(u);
                off = off.add(sum.subtract(new BigDecimal(ShopState.amount(p.get("price")))).max(BigDecimal.ZERO));
            }
        }
        return off;
    }

    /** The price of each unit in the cart of promotion {@code p}'s products. */
    private static List<BigDecimal> units(ShopState state, Map<String, Object> p) {
        List<BigDecimal> units = new ArrayList<>();
        synchronized (state.cart) {
            for (Object id : (List<?>) p.get("productIds")) {
                for (Map<String, Object> sku : (List<Map<String, Object>>) state.product(asLong(id)).get("skus")) {
                    for (int i = state.cart.getOrDefault(asLong(sku.get("id")), 0); i > 0; i--) {
                        units.add(new BigDecimal(ShopState.amount(sku.get("price"))));
                    }
                }
            }
        }
        return units;
    }

    private static Map<String, Object> promotion(ShopState state, long id) {
        for (Map<String, Object> p : state.list("reachQtyPromotions")) if (asLong(p.get("id")) == id) return p;
        return null;
    }
}
