/*
 * Part of the stand-in shop server (stubs/shopserver): the cart-total hint of the product page
 * (GetCurrentShoppingPrice), the amount in the cart for a service the shop offers, from the cart
 * the state keeps; zero for a service the shop does not offer.
 */
package shopserver;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import static shopserver.ShopState.answer;
import static shopserver.ShopState.asLong;

@SuppressWarnings("unchecked")
final class ShoppingPriceAnswers {

    private ShoppingPriceAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        server.rest("GET /webapi/ShoppingCartV4/GetCurrentShoppingPrice", (path, params, body) -> {
            if (!state.isOwnShop(params.get("shopId"))) return answer("API0002", "No such shop", null);
            boolean offered = false;
            Map<String, Object> settings = (Map<String, Object>) state.shop().get("settings");
            for (Map<String, Object> s : (List<Map<String, Object>>) settings.get("serviceTypeList")) offered |= s.get("type").equals(params.get("serviceType"));
            BigDecimal price = BigDecimal.ZERO;
            synchronized (state.cart) {
                for (Map.Entry<Long, Integer> line : state.cart.entrySet()) {
                    for (Map<String, Object> p : state.list("products")) {
                        for (Map<String, Object> sku : (List<Map<String, Object>>) p.get("skus")) {
                            if (asLong(sku.get("id")) == line.getKey()) price = price.add(new BigDecimal(ShopState.amount(sku.get("price"))).multiply(BigDecimal.valueOf(line.getValue())));
                        }
                    }
                }
            }
            return answer("API0001", "Success", Map.of("Price", offered ? price : BigDecimal.ZERO));
        });
    }
}
