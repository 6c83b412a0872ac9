/*
 * The cart's answers of the stand-in shop server (stubs/shopserver): the cart preview (which kinds
 * of cart hold something), the cart itself with its line totals, subtotal, shipping fee and order
 * total, its recalculation for the delivery and payment picked, and quantity changes and
 * removals, and placing the order (PayProcess) and its pay page. The cart as fetched asks to be
 * calculated (API5004); the calculated cart answers API5011. The cart lists the member's collected
 * coupons; the one picked takes its discount off the total when the subtotal reaches its minimum.
 * The subtotal is the lines' totals less what the reach-quantity promotions take off.
 * The add-on offer (GetPrilaVik) is the shop's add-on products not in the cart yet. A send-to-cart
 * code puts the data set's items of that code into the cart. Each answer is
 * computed from the data set and the cart, coupons and orders the state keeps. No payment service
 * runs here: orders stay unpaid.
 */
package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopState.answer;
import static shopserver.ShopState.asLong;

@SuppressWarnings("unchecked")
final class CartAnswers {

    private CartAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        server.rest("GET /webapi/ShoppingCartV4/GetShoppingCartPreviewTypeMapping", (path, params, body) -> {
            List<Map<String, Object>> pages = new ArrayList<>();
            synchronized (state.cart) {
                for (Long skuId : state.cart.keySet()) {
                    Map<String, Object> p = productOf(state, skuId);
                    pages.add(Map.of("SalePageId", asLong(p.get("id")), "PicUrl", "//" + state.host + p.get("picture")));
                }
            }
            List<Map<String, Object>> types = new ArrayList<>();
            if (!pages.isEmpty()) types.add(Map.of("PreviewType", "Normal", "SalePageList", pages));
            // The same cart can be picked up at a store when some store takes pickup orders.
            boolean pickup = false;
            for (Map<String, Object> s : state.list("stores")) pickup |= Boolean.TRUE.equals(s.get("pickup"));
            if (!pages.isEmpty() && pickup) types.add(Map.of("PreviewType", "RetailStore", "SalePageList", pages));
            return answer("API0001", "Success", types);
        });
        server.rest("GET /webapi/ShoppingCartV4/GetShoppingCart", (path, params, body) -> state.isOwnShop(params.get("shopId"))
                ? answer("API5004", "To be calculated", cart(state, params.get("shippingType"), params.get("payType"), 0))
                : answer("API0002", "No such shop", null));
        server.rest("POST /webapi/ShoppingCartV4/CalculateShoppingCart", (path, params, body) -> {
            Map<String, Object> data = (Map<String, Object>) ShopServer.GSON.fromJson(params.get("shoppingCartJson"), Map.class);
            String shippingType = picked(data, "SelectedCheckoutShippingTypeGroup", "ShippingProfileTypeDef");
            return answer("API5011", null, cart(state, shippingType,
                    picked(data, "SelectedCheckoutPayTypeGroup", "StatisticsTypeDef"), coupon(data), deliveryType(data, shippingType)));
        });
        server.rest("POST /webapi/ShoppingCartV4/PayProcess", (path, params, body) -> {
            Map<String, Object> data = (Map<String, Object>) ShopServer.GSON.fromJson(params.get("shoppingCartJson"), Map.class);
            String payType = picked(data, "SelectedCheckoutPayTypeGroup", "StatisticsTypeDef");
            if (state.loggedIn() == null) return answer("API0002", "Please log in first", null);
            if (payType(state, payType) == null) return answer("API0007", "Please choose a payment method", null);
            String shippingType = picked(data, "SelectedCheckoutShippingTypeGroup", "ShippingProfileTypeDef");
            Map<String, Object> cart = cart(state, shippingType, payType, coupon(data), deliveryType(data, shippingType));
            if (((List<?>) cart.get("SalePageGroupList")).isEmpty()) return answer("API0007", "Your shopping cart is empty", null);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("code", "TG" + (260001 + state.orders.size()));
            order.put("member", state.loggedIn().get("id"));
            order.put("lines", ((Map<String, Object>) ((List<?>) cart.get("SalePageGroupList")).get(0)).get("SalePageList"));
            order.put("shippingType", ((Map<String, Object>) cart.get("SelectedCheckoutShippingTypeGroup")).get("ShippingProfileTypeDef"));
            order.put("payType", payType);
            order.put("total", cart.get("TotalPayment"));
            order.put("coupon", cart.get("SelectedCyteRoSlaveId"));
            order.put("pickupStore", RetailStoreAnswers.pickupStore(state, data));
            // No payment service runs here: every order waits unpaid.
            order.put("status", "Unpaid");
            synchronized (state.cart) {
                state.orders.add(order);
                Map<String, Object> used = couponOf(state, asLong(cart.get("SelectedCyteRoSlaveId")));
                if (used != null) state.usedCoupons.add(asLong(used.get("id")));
                for (Map<String, Object> line : (List<Map<String, Object>>) order.get("lines")) state.cart.remove(asLong(line.get("SaleProductSKUId")));
            }
            return answer("API0001", "", "https://" + state.host + "/Pay?k=" + order.get("code"));
        });
        server.rest("GET /Pay", (path, params, body) -> {
            Map<String, Object> order = null;
            for (Map<String, Object> o : state.orders) if (o.get("code").equals(params.get("k"))) order = o;
            if (order == null) return new ShopServer.Page("<html><body><h1>No such order</h1></body></html>");
            return new ShopServer.Page("<html><body><h1>Order " + order.get("code") + "</h1><p>Total NT$" + ShopState.amount(order.get("total"))
                    + "</p><p>" + payType(state, (String) order.get("payType")).get("name") + ": not paid</p>" + inAppPayButton(order) + "</body></html>");
        });
        server.rest("POST /webapi/ShoppingCartV4/UpdateShoppingCartQty", (path, params, body) -> {
            Map<String, Object> line = ShopServer.GSON.fromJson(params.get("json"), Map.class);
            long skuId = asLong(line.get("SaleProductSKUId"));
            int qty = (int) asLong(line.get("Qty"));
            synchronized (state.cart) {
                if (!state.cart.containsKey(skuId)) return answer("API0002", "This item is no longer in the cart", null);
                long stock = asLong(sku(productOf(state, skuId), skuId).get("stock"));
                if (qty > stock) return answer("API5104", "Only " + stock + " left in stock", null);
                if (qty <= 0) state.cart.remove(skuId);
                else state.cart.put(skuId, qty);
            }
            return answer("API0001", "Success", null);
        });
        server.rest("GET /webapi/ShoppingCartV4/GetPrilaVik", (path, params, body) -> prilaVik(state));
        // A shop's send-to-cart link: its code names items of the data set, which go into the cart.
        server.rest("POST /webapi/ShoppingCartV4/SendToCart", (path, params, body) -> {
            List<Map<String, Object>> items = ((Map<String, List<Map<String, Object>>>) state.shop().get("sendToCartCodes")).get(params.get("phantomLoginInfo"));
            if (items == null) return answer("API5109", "This cart link is not valid.", List.of());
            for (Map<String, Object> item : items) state.putInCart(asLong(item.get("skuId")), (int) asLong(item.get("qty")));
            return answer("API5101", "Success", List.of());
        });
    }

    /**
     * The pay page's button of a payment made in the app (EasyWallet): its script hands the app the order's pay data
     * (android.onClickPaymentButton), and the app answers with a prime (handleAppGetPrimeResult), empty when it has none.
     */
    private static String inAppPayButton(Map<String, Object> order) {
        if (!"EasyWallet".equals(order.get("payType"))) return "";
        String payData = ShopServer.GSON.toJson(Map.of("UniqueKey", order.get("code"), "ShoppingCartV2", Map.of("TotalPayment", order.get("total"))));
        return "<button onclick=\"pay()\">Pay with EasyWallet</button><p id=\"result\"></p><script>function pay() { android.onClickPaymentButton('"
                + payData + "', 'EasyWallet'); } function handleAppGetPrimeResult(prime) { document.getElementById('result').textContent = prime"
                + " ? 'Paying in EasyWallet' : 'EasyWallet is not available on this phone'; }</script>";
    }

    /** The add-on offer: the shop's add-on products that are not in the cart yet. */
    private static Map<String, Object> prilaVik(ShopState state) {
        Map<String, Object> addOns = (Map<String, Object>) state.shop().get("addOns");
        List<Map<String, Object>> pages = new ArrayList<>();
        for (Object id : (List<?>) addOns.get("salePageIds")) {
            Map<String, Object> p = state.product(asLong(id));
            boolean inCart = false;
            synchronized (state.cart) {
                for (Map<String, Object> s : (List<Map<String, Object>>) p.get("skus")) inCart |= state.cart.containsKey(asLong(s.get("id")));
            }
            if (inCart) continue;
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("Id", asLong(p.get("id")));
            page.put("Title", p.get("title"));
            page.put("SalePageKindDef", "Normal");
            page.put("PicUrl", "//" + state.host + p.get("picture"));
            page.put("Price", p.get("price"));
            page.put("SuggestPrice", p.get("suggestPrice"));
            pages.add(page);
        }
        return answer("API0001", "", Map.of("Title", addOns.get("title"), "SalePageList", pages));
    }

    /** The coupon (slave id) the app's cart JSON picked, or 0. */
    private static long coupon(Map<String, Object> data) {
        Object id = data == null ? null : data.get("SelectedCyteRoSlaveId");
        return id == null ? 0 : asLong(id);
    }

    /** The logged-in member's collected, unused online coupons that take money off, as the cart lists them. */
    private static List<Map<String, Object>> coupons(ShopState state) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> member = state.loggedIn();
        if (member == null) return list;
        long now = System.currentTimeMillis();
        for (Map<String, Object> c : state.list("coupons")) {
            long id = asLong(c.get("id"));
            if (!state.collectedCoupons.contains(id) || state.usedCoupons.contains(id) || !Boolean.TRUE.equals(c.get("online"))
                    || "gift".equals(c.get("type")) || now < CouponAnswers.start(c) || now > CouponAnswers.end(c)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", CouponAnswers.slaveId(member, c));
            m.put("SlaveId", CouponAnswers.slaveId(member, c));
            m.put("CyteRoId", id);
            m.put("CyteroWording", c.get("title"));
            m.put("IsOnline", true);
            CouponAnswers.putDiscount(m, c);
            list.add(m);
        }
        return list;
    }

    /** The shop's coupon whose member copy is slaveId among the member's usable coupons, or null. */
    private static Map<String, Object> couponOf(ShopState state, long slaveId) {
        for (Map<String, Object> m : coupons(state)) {
            if (asLong(m.get("SlaveId")) == slaveId) for (Map<String, Object> c : state.list("coupons")) if (asLong(c.get("id")) == asLong(m.get("CyteRoId"))) return c;
        }
        return null;
    }

    /** What coupon c takes off subtotal: its price or its percentage (rounded down), none below its minimum. */
    private static BigDecimal discount(Map<String, Object> c, BigDecimal subtotal) {
        if (c == null || subtotal.compareTo(new BigDecimal(ShopState.amount(c.get("minPurchase")))) < 0) return BigDecimal.ZERO;
        BigDecimal off = new BigDecimal(ShopState.amount(c.get("discount")));
        if ("percent".equals(c.get("type"))) off = subtotal.multiply(off).divide(BigDecimal.valueOf(100), 0, java.math.RoundingMode.DOWN);
        return off.min(subtotal);
    }

    /** What the app's cart JSON picked under group's key, or null. */
    private static String picked(Map<String, Object> data, String group, String key) {
        Map<String, Object> g = data == null ? null : (Map<String, Object>) data.get(group);
        return g == null || g.get(key) == null ? null : String.valueOf(g.get(key));
    }

    /** The id of the delivery type that the app's cart JSON checked in shippingType's group, or 0. */
    private static long deliveryType(Map<String, Object> data, String shippingType) {
        Map<String, Object> checkout = data == null ? null : (Map<String, Object>) data.get("CheckoutType");
        List<Map<String, Object>> groups = checkout == null ? null : (List<Map<String, Object>>) checkout.get("DisplayShippingTypeList");
        for (Map<String, Object> g : groups == null ? List.<Map<String, Object>>of() : groups) {
            if (!String.valueOf(g.get("ShippingProfileTypeDef")).equals(shippingType) || g.get("DeliveryTypeList") == null) continue;
            for (Map<String, Object> d : (List<Map<String, Object>>) g.get("DeliveryTypeList")) if (Boolean.TRUE.equals(d.get("IsSelected"))) return asLong(d.get("Id"));
        }
        return 0;
    }

    static Map<String, Object> cart(ShopState state, String shippingType, String payType, long couponSlaveId) {
        return cart(state, shippingType, payType, couponSlaveId, 0);
    }

    /**
     * The cart of the state: a line for each SKU with its price, quantity and total (a line whose
     * SKU sold out is listed apart), the subtotal, the fee of the shipping type picked (free from
     * its threshold), the member's coupons with the discount of the one picked (couponSlaveId, 0
     * for none) and the order total. A shipping type's delivery types (its "deliveryTypes", else
     * itself) add their own fee; deliveryTypeId picks one of the shipping type's, else its first.
     */
    static Map<String, Object> cart(ShopState state, String shippingType, String payType, long couponSlaveId, long deliveryTypeId) {
        List<Map<String, Object>> lines = new ArrayList<>();
        List<Map<String, Object>> soldOut = new ArrayList<>();
        BigDecimal subtotal = BigDecimal.ZERO;
        int qtyTotal = 0;
        synchronized (state.cart) {
            for (Map.Entry<Long, Integer> e : state.cart.entrySet()) {
                Map<String, Object> p = productOf(state, e.getKey());
                Map<String, Object> sku = sku(p, e.getKey());
                Map<String, Object> pair = ProductAnswers.pointsPayPair(state, p, e.getKey());
                BigDecimal price = pair != null ? (BigDecimal) pair.get("PairsPrice") : new BigDecimal(ShopState.amount(sku.get("price")));
                BigDecimal total = price.multiply(BigDecimal.valueOf(e.getValue()));
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("SalePageId", asLong(p.get("id")));
                line.put("SaleProductId", asLong(p.get("id")));
                line.put("SaleProductSKUId", e.getKey());
                line.put("Title", p.get("title"));
                line.put("SkuPropertyDisplay", sku.get("name"));
                line.put("PicUrl", "//" + state.host + p.get("picture"));
                line.put("Price", price);
                line.put("Qty", e.getValue());
                line.put("TotalPayment", total);
                line.put("AveragePayment", price);
                line.put("MaxQty", asLong(sku.get("stock")));
                line.put("SalePageGroupSeq", 1);
                line.put("PointsPayPair", pair);
                line.put("SalePageKindDef", "Normal");
                line.put("TemperatureTypeDef", "Normal");
                line.put("SaleProductShippingTypeDef", "Normal");
                if (asLong(sku.get("stock")) < e.getValue()) {
                    soldOut.add(line);
                    continue;
                }
                lines.add(line);
                subtotal = subtotal.add(total);
                qtyTotal += e.getValue();
            }
        }
        subtotal = subtotal.subtract(ReachQtyAnswers.discount(state));
        Map<String, Object> shipping = shippingType(state, shippingType);
        List<Map<String, Object>> offered = deliveryTypes(shipping);
        Map<String, Object> delivery = offered.get(0);
        for (Map<String, Object> d : offered) if (asLong(d.get("id")) == deliveryTypeId) delivery = d;
        BigDecimal fee = lines.isEmpty() ? BigDecimal.ZERO : deliveryFee(shipping, delivery, subtotal);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ShopId", asLong(state.shop().get("id")));
        data.put("SalePageGroupList", lines.isEmpty() ? List.of() : List.of(Map.of("TemperatureTypeDef", "Normal", "SalePageList", lines)));
        data.put("SoldoutSalePageList", soldOut);
        data.put("TotalQty", qtyTotal);
        data.put("SelectedShippingArea", Map.of("Id", 1, "Name", "Taiwan", "IsLocal", true));
        data.put("TotalSalePageCount", lines.size());
        data.put("SubTotalPayment", subtotal);
        Map<String, Object> coupon = couponOf(state, couponSlaveId);
        BigDecimal off = discount(coupon, subtotal);
        data.put("RetailStoreShippingInfo", RetailStoreAnswers.shippingInfo(state));
        data.put("CyteRoCouponDetailList", coupons(state));
        data.put("PromotionList", ReachQtyAnswers.cartPromotions(state));
        data.put("SelectedCyteRoSlaveId", off.signum() > 0 ? couponSlaveId : 0);
        data.put("CyteRoDiscount", off);
        data.put("TotalPayment", subtotal.subtract(off).add(fee));
        List<Map<String, Object>> shippingTypes = new ArrayList<>();
        for (Map<String, Object> s : (List<Map<String, Object>>) state.shop().get("shippingTypes")) {
            List<Map<String, Object>> deliveryTypes = new ArrayList<>();
            for (Map<String, Object> d : deliveryTypes(s)) {
                BigDecimal dFee = deliveryFee(s, d, subtotal);
                deliveryTypes.add(Map.of("Id", asLong(d.get("id")), "TypeName", d.get("name"), "ShippingProfileTypeDef", s.get("type"),
                        "IsSelected", s == shipping && asLong(d.get("id")) == asLong(delivery.get("id")), "Fee", dFee, "TotalFee", dFee));
            }
            shippingTypes.add(Map.of("Name", s.get("name"), "ShippingProfileTypeDef", s.get("type"),
                    "Fee", fee(s, subtotal), "TotalFee", fee(s, subtotal), "DeliveryTypeList", deliveryTypes));
        }
        List<Map<String, Object>> payTypes = new ArrayList<>();
        for (Map<String, Object> t : (List<Map<String, Object>>) state.shop().get("payTypes")) {
            payTypes.add(Map.of("StatisticsTypeDef", t.get("type"), "DisplayName", t.get("name")));
        }
        data.put("CheckoutType", Map.of("DisplayShippingTypeList", shippingTypes, "DisplayPayTypeList", payTypes, "DisplayMessage", ""));
        data.put("SelectedCheckoutShippingTypeGroup", Map.of("Name", shipping.get("name"), "ShippingProfileTypeDef", shipping.get("type"),
                "Fee", fee, "TotalFee", fee));
        Map<String, Object> pay = payType(state, payType);
        if (pay != null) data.put("SelectedCheckoutPayTypeGroup", Map.of("StatisticsTypeDef", pay.get("type"), "DisplayName", pay.get("name")));
        return data;
    }

    /** The shop's shipping type named type, or its first. */
    private static Map<String, Object> shippingType(ShopState state, String type) {
        List<Map<String, Object>> types = (List<Map<String, Object>>) state.shop().get("shippingTypes");
        for (Map<String, Object> s : types) if (s.get("type").equals(type)) return s;
        return types.get(0);
    }

    /** The shipping type's delivery types: its "deliveryTypes", else the type itself at no extra fee. */
    private static List<Map<String, Object>> deliveryTypes(Map<String, Object> shipping) {
        List<Map<String, Object>> types = (List<Map<String, Object>>) shipping.get("deliveryTypes");
        return types != null ? types : List.of(Map.of("id", shipping.get("id"), "name", shipping.get("name")));
    }

    /** A delivery type's fee for an order of subtotal: its shipping type's fee plus its own. */
    private static BigDecimal deliveryFee(Map<String, Object> shipping, Map<String, Object> delivery, BigDecimal subtotal) {
        return fee(shipping, subtotal).add(new BigDecimal(ShopState.amount(delivery.getOrDefault("fee", 0))));
    }

    private static Map<String, Object> payType(ShopState state, String type) {
        for (Map<String, Object> t : (List<Map<String, Object>>) state.shop().get("payTypes")) if (t.get("type").equals(type)) return t;
        return null;
    }

    /** The shipping type's fee for an order of subtotal: none from its free threshold on. */
    private static BigDecimal fee(Map<String, Object> shipping, BigDecimal subtotal) {
        Object freeFrom = shipping.get("freeFrom");
        if (freeFrom != null && subtotal.compareTo(new BigDecimal(ShopState.amount(freeFrom))) >= 0) return BigDecimal.ZERO;
        return new BigDecimal(ShopState.amount(shipping.getOrDefault("fee", 0)));
    }

    private static Map<String, Object> productOf(ShopState state, long skuId) {
        for (Map<String, Object> p : state.list("products")) if (sku(p, skuId) != null) return p;
        return null;
    }

    private static Map<String, Object> sku(Map<String, Object> p, long skuId) {
        for (Map<String, Object> s : (List<Map<String, Object>>) p.get("skus")) if (asLong(s.get("id")) == skuId) return s;
        return null;
    }
}
