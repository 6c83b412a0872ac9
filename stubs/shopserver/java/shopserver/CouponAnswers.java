/*
 * Part of the stand-in shop server (stubs/shopserver): the coupon (CyteRo) service's REST calls
 * and the coupon roots of the GraphQL gateway. The shop's coupons are the data set's "coupons";
 * what the logged-in member collected is kept in the server's state.
 */
package shopserver;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CouponAnswers {

    private CouponAnswers() {
    }

    /** The shop's time zone: a coupon's dates are whole days there. */
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);

    /** The coupon kinds of the data set as the service names their discount types. */
    private static final Map<String, String> DISCOUNT_TYPES = Map.of("price", "ByPrice", "percent", "ByPercent", "gift", "Gift");

    /**
     * The coupon roots that the home screen asks at start for its coupon pop-up: the shop's coupons
     * that can be collected now (dates as epoch milliseconds, as the TIMESTAMP scalar carries them).
     */
    static void register(ShopState state, Map<String, GraphQl.Resolver> roots) {
        roots.put("shopCyteRoList", args -> {
            if (!state.isOwnShop(args.get("shopId"))) return null;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : collectableNow(state)) {
                list.add(ShopState.object("CyteRo", "id", ShopState.asLong(c.get("id")), "typeDef", "DrawOut",
                        "discountTypeDef", DISCOUNT_TYPES.get(c.get("type")),
                        "discountPercent", "percent".equals(c.get("type")) ? c.get("discount") : 0,
                        "discountPrice", "price".equals(c.get("type")) ? c.get("discount") : 0,
                        "startDateTime", start(c), "endDateTime", end(c)));
            }
            return List.of(ShopState.object("ShopCyteRoList", "cyteRoList", list));
        });
        roots.put("couponList", args -> {
            if (!state.isOwnShop(args.get("shopId"))) return null;
            List<Map<String, Object>> feed = new ArrayList<>();
            for (Map<String, Object> c : collectableNow(state)) {
                feed.add(ShopState.object("Feed", "coupon", ShopState.object("Coupon", "id", String.valueOf(ShopState.asLong(c.get("id"))),
                        "useStartDate", start(c), "useEndDate", end(c), "kind", "drawout")));
            }
            return ShopState.object("CouponList", "feed", feed);
        });
    }

    /** The shop's coupons within their collect period that have copies left. */
    private static List<Map<String, Object>> collectableNow(ShopState state) {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : state.list("coupons")) {
            if (start(c) <= now && now <= end(c) && remaining(state, c) > 0) out.add(c);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static void register(ShopState state, ShopServer server) {
        server.rest("GET /api/CyteRo/GetCyteRoList", (path, params, body) -> {
            if (!state.isOwnShop(params.get("shopId"))) return envelope("API0002", "No such shop.", null);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : state.list("coupons")) {
                if (ofType(c, params.get("typeDef"))) list.add(listItem(state, c));
            }
            return envelope("API0001", "Success", list);
        });
        server.rest("GET /api/CyteRo/GetMemberCyteRoStatusList", (path, params, body) -> {
            List<Map<String, Object>> statuses = new ArrayList<>();
            Map<String, Object> member = state.loggedIn();
            if (member != null && state.isOwnShop(params.get("shopId"))) {
                for (String id : params.getOrDefault("cyteRoIds", "").split(",")) {
                    Map<String, Object> c = id.isBlank() ? null : coupon(state, ShopState.asLong(id.trim()));
                    if (c != null && state.collectedCoupons.contains(ShopState.asLong(c.get("id")))) statuses.add(status(state, member, c));
                }
            }
            return Map.of("MemberCyteRoStatusList", statuses);
        });
        server.rest("GET /api/CyteRo/GetMemberCyteRoList", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            List<Map<String, Object>> mine = new ArrayList<>();
            if (member != null && state.isOwnShop(params.get("shopId"))) {
                long now = System.currentTimeMillis();
                int count = params.get("count") == null ? Integer.MAX_VALUE : Integer.parseInt(params.get("count"));
                for (Map<String, Object> c : allCoupons(state)) {
                    long id = ShopState.asLong(c.get("id"));
                    if (!state.collectedCoupons.contains(id) || state.usedCoupons.contains(id) || now > end(c)) continue;
                    if (ofType(c, params.get("typeDef")) && mine.size() < count) mine.add(memberCoupon(state, member, c));
                }
            }
            return Map.of("CyteRoList", List.of(Map.of("CyteRoList", mine)));
        });
        server.rest("GET /api/CyteRo/GetCyteRoDetail", (path, params, body) -> {
            Map<String, Object> c = state.isOwnShop(params.get("shopId")) ? coupon(state, ShopState.asLong(params.get("cyteRoId"))) : null;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ReturnCode", c == null ? "API0002" : "API0001");
            m.put("Message", c == null ? "This coupon does not exist." : "");
            if (c == null) return m;
            Map<String, Object> detail = listItem(state, c);
            detail.put("CyteroWording", c.get("title"));
            detail.put("CustomInfo", c.get("rules"));
            m.put("CyteRoDetail", detail);
            return m;
        });
        server.rest("GET /api/CyteRo/GetCyteRoUsingList", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            if (member == null || !state.isOwnShop(params.get("shopId"))) return envelope("API0002", "Please log in first.", null);
            long only = params.get("cyteRoId") == null ? 0 : ShopState.asLong(params.get("cyteRoId"));
            Map<String, Object> usedBefore = (Map<String, Object>) member.getOrDefault("usedCoupons", Map.of());
            List<Object> heldBefore = (List<Object>) member.getOrDefault("heldCoupons", List.of());
            List<Map<String, Object>> uses = new ArrayList<>();
            for (Map<String, Object> c : allCoupons(state)) {
                long id = ShopState.asLong(c.get("id"));
                boolean held = state.collectedCoupons.contains(id) || heldBefore.contains(c.get("id"));
                boolean used = state.usedCoupons.contains(id) || usedBefore.containsKey(String.valueOf(id));
                if (!held || (only != 0 && only != id) || !(used || System.currentTimeMillis() > end(c))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("CyteRoId", id);
                m.put("CyteRoName", c.get("title"));
                m.put("CyteRoSlaveId", slaveId(member, c));
                Object day = usedBefore.get(String.valueOf(id));
                if (used) m.put("UsingDateTime", webDate(day == null ? System.currentTimeMillis()
                        : LocalDate.parse((String) day).atStartOfDay().toInstant(ZONE).toEpochMilli()));
                m.put("UsingEndDateTime", webDate(end(c)));
                m.put("IsUsing", used);
                m.put("UsingChannelType", channel(c));
                m.put("DiscountTypeDef", DISCOUNT_TYPES.get(c.get("type")));
                m.put("CyteRoTypeDef", "DrawOut");
                uses.add(m);
            }
            // The in-store coupons the member took and used or let run out, each at its store.
            for (Map<String, Object> c : state.list("storeCoupons")) {
                long id = ShopState.asLong(c.get("id"));
                boolean used = state.usedCoupons.contains(id);
                if (!state.collectedCoupons.contains(id) || (only != 0 && only != id) || !(used || System.currentTimeMillis() > end(c))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("CyteRoId", id);
                m.put("CyteRoName", c.get("title"));
                m.put("CyteRoSlaveId", slaveId(member, c));
                if (used) m.put("UsingDateTime", webDate(System.currentTimeMillis()));
                m.put("UsingEndDateTime", webDate(end(c)));
                m.put("IsUsing", used);
                m.put("UsingChannelType", "Offline");
                m.put("CyteRoTypeDef", "DrawOut");
                for (Map<String, Object> store : state.list("stores")) {
                    if (!store.get("name").equals(c.get("shop"))) continue;
                    m.put("IsExchangeLocation", true);
                    m.put("ExchangeLocationId", ShopState.asLong(store.get("id")));
                }
                uses.add(m);
            }
            return envelope("API0001", "Success", uses);
        });
        server.rest("GET /api/CyteRo/GetPointExchangeCyteRoList", (path, params, body) -> {
            if (!state.isOwnShop(params.get("shopId"))) return envelope("API0002", "No such shop.", null);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : state.list("pointCoupons")) {
                Map<String, Object> m = listItem(state, c);
                m.put("Point", c.get("points"));
                list.add(m);
            }
            return envelope("API0001", "Success", list);
        });
        // Buying a point coupon: the member's points pay its cost and it joins the member's coupons.
        server.rest("POST /api/CyteRo/SetMemberCyteRoByPointExchange", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            Map<String, Object> c = pointCoupon(state, ShopState.asLong(params.get("cyteRoId")));
            if (member == null) return exchanged("API0002", 0, "Please log in first.");
            if (c == null || !state.isOwnShop(params.get("shopId"))) return exchanged("API0002", 0, "This coupon does not exist.");
            long id = ShopState.asLong(c.get("id")), points = ShopState.asLong(member.get("points")), cost = ShopState.asLong(c.get("points"));
            if (state.collectedCoupons.contains(id)) return exchanged("API0002", 0, "You have already bought this coupon with points.");
            if (remaining(state, c) <= 0) return exchanged("API0002", 0, "This coupon is sold out.");
            if (points < cost) return exchanged("API0002", 0, "You don't have enough points for this coupon.");
            member.put("points", points - cost);
            state.collectedCoupons.add(id);
            return exchanged("API0001", slaveId(member, c), c.get("title") + " is now in My coupons.");
        });
        // The shop's in-store coupons (the coupon API): taken and used copies are kept beside the e-coupons'.
        server.rest("GET /api/coupon/list", (path, params, body) -> storeCoupons(state, false));
        server.rest("GET /api/coupon/my", (path, params, body) -> storeCoupons(state, true));
        server.rest("GET /api/coupon/detail", (path, params, body) -> {
            Map<String, Object> c = storeCoupon(state, params.get("couponId"));
            return Map.of("feed", c == null ? List.of() : List.of(storeItem(state, c)));
        });
        server.rest("POST /api/coupon/take", (path, params, body) -> {
            Map<String, Object> c = storeCoupon(state, params.get("couponId"));
            if (state.loggedIn() == null || c == null) return Map.of("status", "fail", "msg", "Please log in first.");
            state.collectedCoupons.add(ShopState.asLong(c.get("id")));
            return Map.of("status", "success");
        });
        server.rest("(GET|POST) /api/coupon/(use|serialNumber)", (path, params, body) -> {
            Map<String, Object> c = storeCoupon(state, params.get("couponId"));
            Map<String, Object> member = state.loggedIn();
            if (member == null || c == null || !state.collectedCoupons.contains(ShopState.asLong(c.get("id")))) {
                return Map.of("status", "fail", "msg", "You don't hold this coupon.");
            }
            if ("use".equals(path.group(2))) state.usedCoupons.add(ShopState.asLong(c.get("id")));
            return Map.of("status", "success", "msg", "", "coupon", storeItem(state, c).get("coupon"));
        });
        server.rest("POST /api/CyteRo/SetMemberCyteRo", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            Map<String, Object> c = coupon(state, ShopState.asLong(params.get("cyteRoId")));
            if (member == null) return setup("API0002", "Please log in first.", null);
            if (c == null || c.containsKey("points") || !state.isOwnShop(params.get("shopId"))) return setup("API0002", "This coupon does not exist.", null);
            long id = ShopState.asLong(c.get("id"));
            if (state.collectedCoupons.contains(id)) return setup("API0002", "You have already collected this coupon.", null);
            long now = System.currentTimeMillis();
            if (now < start(c) || now > end(c)) return setup("API0002", "This coupon can't be collected now.", null);
            if (remaining(state, c) <= 0) return setup("API0002", "All of this coupon has been collected.", null);
            state.collectedCoupons.add(id);
            return setup("API0001", "", DISCOUNT_TYPES.get(c.get("type")));
        });
    }

    /** The shop's in-store coupons, or only those the member took, with the member's state on each. */
    private static Map<String, Object> storeCoupons(ShopState state, boolean mine) {
        List<Map<String, Object>> feed = new ArrayList<>();
        for (Map<String, Object> c : state.list("storeCoupons")) {
            if (!mine || state.collectedCoupons.contains(ShopState.asLong(c.get("id")))) feed.add(storeItem(state, c));
        }
        return Map.of("feed", feed);
    }

    /** A day of the data set as the coupon API writes dates: "2026/12/01". */
    private static String phpDate(Object day) {
        return ((String) day).replace('-', '/');
    }

    /** The in-store coupon of an id: its own, or the id of the member's copy of it. */
    private static Map<String, Object> storeCoupon(ShopState state, String id) {
        Map<String, Object> member = state.loggedIn();
        for (Map<String, Object> c : state.list("storeCoupons")) {
            long own = ShopState.asLong(c.get("id"));
            if (String.valueOf(own).equals(id) || member != null && String.valueOf(slaveId(member, c)).equals(id)) return c;
        }
        return null;
    }

    /** An in-store coupon as the coupon API gives it; a taken copy carries its barcode's code. */
    private static Map<String, Object> storeItem(ShopState state, Map<String, Object> c) {
        long id = ShopState.asLong(c.get("id"));
        Map<String, Object> member = state.loggedIn();
        boolean taken = member != null && state.collectedCoupons.contains(id);
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("user_coupon_id", taken ? slaveId(member, c) : 0);
        coupon.put("name", c.get("title"));
        coupon.put("description", c.get("description"));
        coupon.put("kind", "normal");
        coupon.put("isEnabled", true);
        coupon.put("count_limit", c.get("quantity"));
        coupon.put("usage_limit", taken ? 1 : 0);
        coupon.put("user_take_status", taken);
        coupon.put("user_usage_status", state.usedCoupons.contains(id));
        coupon.put("use_start_date", phpDate(c.get("start")) + " 00:00:00");
        coupon.put("use_end_date", phpDate(c.get("end")) + " 23:59:59");
        coupon.put("useRangeDisplayType", "ByCouponStartEndDate");
        coupon.put("serial_number_origin_type", "torlanix");
        coupon.put("serial_number_limit", 1);
        coupon.put("serial_number_barcode_type", c.get("barcodeType"));
        if (taken) coupon.put("serial_number1", "C" + slaveId(member, c));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coupon", coupon);
        m.put("content", Map.of("id", id, "title", c.get("title")));
        m.put("shop", Map.of("title", c.get("shop")));
        m.put("start_date", phpDate(c.get("start")) + " 00:00:00");
        m.put("end_date", phpDate(c.get("end")) + " 23:59:59");
        m.put("start_date_timestamp", start(c) / 1000);
        m.put("end_date_timestamp", end(c) / 1000);
        return m;
    }

    /** Whether coupon c is of the service's coupon type typeDef (all types when none). */
    private static boolean ofType(Map<String, Object> c, String typeDef) {
        if (typeDef == null || typeDef.isEmpty() || "All".equalsIgnoreCase(typeDef)) return true;
        if ("GiftCyteRo".equalsIgnoreCase(typeDef)) return "gift".equals(c.get("type"));
        if ("CyteRo".equalsIgnoreCase(typeDef)) return !"gift".equals(c.get("type"));
        return false;
    }

    /** A coupon of the shop, collected or bought with points. */
    static Map<String, Object> coupon(ShopState state, long id) {
        for (Map<String, Object> c : state.list("coupons")) if (ShopState.asLong(c.get("id")) == id) return c;
        return pointCoupon(state, id);
    }

    static Map<String, Object> pointCoupon(ShopState state, long id) {
        for (Map<String, Object> c : state.list("pointCoupons")) if (ShopState.asLong(c.get("id")) == id) return c;
        return null;
    }

    /** The e-coupons and the coupons bought with points. */
    private static List<Map<String, Object>> allCoupons(ShopState state) {
        List<Map<String, Object>> all = new ArrayList<>(state.list("coupons"));
        all.addAll(state.list("pointCoupons"));
        return all;
    }

    /** The first moment of the coupon's first day, in epoch milliseconds. */
    static long start(Map<String, Object> c) {
        return LocalDate.parse((String) c.get("start")).atStartOfDay().toInstant(ZONE).toEpochMilli();
    }

    /** The last second of the coupon's last day, in epoch milliseconds. */
    static long end(Map<String, Object> c) {
        return LocalDate.parse((String) c.get("end")).plusDays(1).atStartOfDay().toInstant(ZONE).toEpochMilli() - 1000;
    }

    /** A date as the web API writes it: "/Date(milliseconds+0800)/". */
    static String webDate(long millis) {
        return "/Date(" + millis + "+0800)/";
    }

    /** How many of the coupon are left to collect: its quantity less the copies collected. */
    static long remaining(ShopState state, Map<String, Object> c) {
        return ShopState.asLong(c.get("quantity")) - (state.collectedCoupons.contains(ShopState.asLong(c.get("id"))) ? 1 : 0);
    }

    /** The member's copy of a coupon has its own id: the member's id and the coupon's. */
    static long slaveId(Map<String, Object> member, Map<String, Object> c) {
        return ShopState.asLong(member.get("id")) * 1000 + ShopState.asLong(c.get("id"));
    }

    private static Map<String, Object> listItem(ShopState state, Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CyteRoId", ShopState.asLong(c.get("id")));
        m.put("ShopId", ShopState.asLong(state.shop().get("id")));
        m.put("Name", c.get("title"));
        m.put("TicketDisplayText", c.get("title"));
        m.put("CyteRoTypeDef", "DrawOut");
        putDiscount(m, c);
        m.put("StartDateTime", webDate(start(c)));
        m.put("EndDateTime", webDate(end(c)));
        m.put("UsingStartDateTime", webDate(start(c)));
        m.put("UsingEndDateTime", webDate(end(c)));
        m.put("IsAppDrawOut", true);
        m.put("IsWebDrawOut", true);
        m.put("IsOnline", c.get("online"));
        m.put("IsOffline", c.get("offline"));
        m.put("HasRemainedCyteRo", remaining(state, c) > 0);
        m.put("CouponTotalCount", ShopState.asLong(c.get("quantity")));
        m.put("IsApplicableForSomeProducts", false);
        m.put("UseDurationType", "Absolute");
        m.put("HasMemberTierLevel", false);
        m.put("IsMatchMemberTierCondition", true);
        return m;
    }

    /** The discount fields a coupon's answers share: its type, amount or percent and minimum spend. */
    static void putDiscount(Map<String, Object> m, Map<String, Object> c) {
        m.put("DiscountTypeDef", DISCOUNT_TYPES.get(c.get("type")));
        m.put("DiscountPrice", "price".equals(c.get("type")) ? c.get("discount") : 0);
        m.put("DiscountPercent", "percent".equals(c.get("type")) ? c.get("discount") : 0);
        boolean minimum = ShopState.asLong(c.get("minPurchase")) > 0;
        m.put("HasCyteRoUsingMinPrice", minimum);
        m.put("CyteRoUsingMinPrice", c.get("minPurchase"));
    }

    /** The member's copy of a coupon, as the member's coupon list shows it. */
    private static Map<String, Object> memberCoupon(ShopState state, Map<String, Object> member, Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", slaveId(member, c));
        m.put("SlaveId", slaveId(member, c));
        m.put("CyteRoId", ShopState.asLong(c.get("id")));
        m.put("ShopId", ShopState.asLong(state.shop().get("id")));
        m.put("Code", "C" + slaveId(member, c));
        m.put("TypeDef", "DrawOut");
        m.put("CyteRoTypeDef", "DrawOut");
        putDiscount(m, c);
        m.put("StartDateTime", webDate(start(c)));
        m.put("EndDateTime", webDate(end(c)));
        m.put("UsingStartDateTime", webDate(start(c)));
        m.put("UsingEndDateTime", webDate(end(c)));
        m.put("IsOnline", c.get("online"));
        m.put("IsOffline", c.get("offline"));
        m.put("IsUsing", state.usedCoupons.contains(ShopState.asLong(c.get("id"))));
        m.put("TicketDisplayText", c.get("title"));
        m.put("isHasNormalCoupon", true);
        m.put("IsExchangeLocation", false);
        m.put("CyteRoSlaveExchangeChannelType", channel(c));
        m.put("CouponTotalCount", ShopState.asLong(c.get("quantity")));
        return m;
    }

    /** Where the member may use a coupon: online, in store or both. */
    private static String channel(Map<String, Object> c) {
        return Boolean.TRUE.equals(c.get("online")) ? (Boolean.TRUE.equals(c.get("offline")) ? "All" : "Online") : "Offline";
    }

    private static Map<String, Object> status(ShopState state, Map<String, Object> member, Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CyteRoId", ShopState.asLong(c.get("id")));
        m.put("CyteRoSlaveId", slaveId(member, c));
        m.put("HasNormalCoupon", true);
        m.put("IsUsing", state.usedCoupons.contains(ShopState.asLong(c.get("id"))));
        m.put("UsingStartDateTime", webDate(start(c)));
        m.put("UsingEndDateTime", webDate(end(c)));
        m.put("IsExchangeLocation", false);
        m.put("CyteRoSlaveExchangeChannelType", channel(c));
        return m;
    }

    private static Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ReturnCode", code);
        m.put("Message", message);
        m.put("Data", data);
        return m;
    }

    private static Map<String, Object> exchanged(String code, long slaveId, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnCode", code);
        m.put("cyteRoSlaveId", slaveId);
        m.put("message", message);
        return m;
    }

    private static Map<String, Object> setup(String code, String message, String cyteRoType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("returnCode", code);
        m.put("message", message);
        m.put("memberCouponSetupItem", cyteRoType == null ? null : Map.of("cyteRoType", cyteRoType));
        return m;
    }
}
