/*
 * Part of the stand-in shop server (stubs/shopserver): the shop's reward point activities (points
 * collected in its stores, exchanged for gifts) and the points the member logged in holds in each.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Four GET routes share the state's rewardActivities list: the list route maps every activity for
 * the own shop only, while detail and member points look one up by its id compared as a decimal
 * string, and member points read the logged-in member's rewardPoints map keyed by that id, giving
 * 0 when absent. Dates become start-of-day instants in Asia/Taipei before CouponAnswers.webDate
 * formats them.
 */
@SuppressWarnings("unchecked")
public final class RewardAnswers {

    private RewardAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        registerMemberInfo(state, server);
        server.rest("GET (?i)/webapi/RewardPoint/GetRewardPointList", (path, params, body) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (state.isOwnShop(params.get("shopId"))) for (Map<String, Object> a : state.list("rewardActivities")) list.add(activity(a));
            return list;
        });
        server.rest("GET (?i)/webapi/RewardPoint/GetRewardPointDetail", (path, params, body) -> {
            Map<String, Object> a = find(state, params.get("activityId"));
            return a == null ? Map.of("ReturnCode", "API0002", "Message", "This activity has ended.")
                    : Map.of("ReturnCode", "API0001", "Message", "", "Data", activity(a));
        });
        server.rest("GET (?i)/webapi/RewardPoint/GetMemberRewardPoint", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            Map<String, Object> a = find(state, params.get("activityId"));
            if (member == null || a == null) return Map.of("ReturnCode", "API0002");
            Map<String, Object> points = (Map<String, Object>) member.getOrDefault("rewardPoints", Map.of());
            return Map.of("ReturnCode", "API0001", "Data", Map.of("MemberRewardPoint", points.getOrDefault(String.valueOf(ShopState.asLong(a.get("id"))), 0)));
        });
    }

    /** The member's code and phone, shown beside a gift's barcode at the counter. */
    private static void registerMemberInfo(ShopState state, ShopServer server) {
        server.rest("GET (?i)/webapi/LocationWizard/GetMemberInfo", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            if (member == null) return Map.of("returnCode", "API0002", "message", "Please log in first.");
            return Map.of("returnCode", "API0001", "message", "",
                    "crmMemberInfo", Map.of("memberCode", member.get("memberCode"), "memberCellPhone", member.get("account")));
        });
    }

    private static Map<String, Object> find(ShopState state, String id) {
        for (Map<String, Object> a : state.list("rewardActivities")) if (String.valueOf(ShopState.asLong(a.get("id"))).equals(id)) return a;
        return null;
    }

    /** An activity as the reward API gives it: its periods, gifts (with their barcodes) and stores. */
    private static Map<String, Object> activity(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", ShopState.asLong(a.get("id")));
        m.put("Name", a.get("name"));
        m.put("Description", a.get("description"));
        m.put("Note", a.get("note"));
        m.put("StartDate", day(a.get("start")));
        m.put("EndDate", day(a.get("end")));
        m.put("ExchangeStartDate", day(a.get("start")));
        m.put("ExchangeEndDate", day(a.get("exchangeEnd")));
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Map<String, Object> g : (List<Map<String, Object>>) a.get("gifts")) {
            gifts.add(Map.of("Id", ShopState.asLong(g.get("id")), "Name", g.get("name"), "Point", ShopState.asLong(g.get("points")),
                    "ImageUrl", "/img/" + ShopState.asLong(g.get("id")) + ".png", "BarCode", g.get("barcode"), "BarCodeTypeDef", "Code_128"));
        }
        m.put("RewardPointGiftList", gifts);
        List<Map<String, Object>> stores = new ArrayList<>();
        for (Object s : (List<Object>) a.get("stores")) stores.add(Map.of("LocationName", s));
        m.put("RewardPointStoreList", stores);
        return m;
    }

    private static String day(Object day) {
        return CouponAnswers.webDate(java.time.LocalDate.parse((String) day).atStartOfDay(java.time.ZoneId.of("Asia/Taipei")).toInstant().toEpochMilli());
    }
}
