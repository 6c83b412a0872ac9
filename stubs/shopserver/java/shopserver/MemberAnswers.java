/*
 * Part of the stand-in shop server (stubs/shopserver): the member zone's REST calls. The logged-in
 * member's CRM tier and point balance, computed from the member and the shop's tiers in the data
 * set.
 */
package shopserver;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MemberAnswers {

    private MemberAnswers() {
    }

    /** The shop's time zone, as its dates carry it. */
    private static final ZoneOffset ZONE = ZoneOffset.ofHours(8);

    @SuppressWarnings("unchecked")
    static void register(ShopState state, ShopServer server) {
        registerInvites(state, server);
        server.rest("GET /webapi/VipMember/GetCrmMemberTier", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            Map<String, Object> answer = new LinkedHashMap<>();
            Map<String, Object> tier = member == null || !state.isOwnShop(params.get("shopId")) ? null : tier(state, member);
            answer.put("ReturnCode", tier == null ? "API0002" : "API0001");
            answer.put("Message", tier == null ? "Please log in first" : "Success");
            if (tier != null) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("MemberCardId", tier.get("id"));
                data.put("MemberCardName", tier.get("name"));
                data.put("MemberCardImagePath", "https://" + state.host + tier.get("picture"));
                data.put("EndDateTime", date(member.get("tierEnd")));
                data.put("TradesSumEndDateTime", date(member.get("tierEnd")));
                data.put("DailySummary", Map.of("TradesSum", member.getOrDefault("tradesSum", 0)));
                answer.put("Data", data);
            }
            return answer;
        });
        // The dashboard's order counts, from the member's orders: paid ones wait to ship, then they are shipped and arrive.
        server.rest("GET /webapi/VipMember/GetShippingStatusCount", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            if (member == null || !state.isOwnShop(params.get("shopId"))) return Map.of("ReturnCode", "API0002", "Message", "Please log in first");
            Map<String, Object> counts = new LinkedHashMap<>(Map.of("WaitingToShippingCount", 0, "ShippingFinishCount", 0, "ShippingArrivedCount", 0));
            boolean partly = false;
            for (Map<String, Object> o : state.orders()) {
                if (!String.valueOf(member.get("id")).equals(String.valueOf(o.get("member")))) continue;
                String key = switch (String.valueOf(o.get("status"))) {
                    case "Paid", "Partly shipped" -> "WaitingToShippingCount";
                    case "Shipped" -> "ShippingFinishCount";
                    case "Arrived" -> "ShippingArrivedCount";
                    default -> null;
                };
                if (key != null) counts.merge(key, 1, (a, b) -> (Integer) a + (Integer) b);
                partly |= "Partly shipped".equals(o.get("status"));
            }
            counts.put("HasPartialShippingFinish", partly);
            return Map.of("ReturnCode", "API0001", "Message", "Success", "Data", counts);
        });
        server.rest("GET /webapi/LoyaltyPoint/GetTotalBalancePoint", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            if (member == null || !state.isOwnShop(params.get("shopId"))) return ShopState.result("API0002", null, "data");
            List<Map<String, Object>> batches = new ArrayList<>();
            Map<String, Object> batch = new LinkedHashMap<>();
            batch.put("balancePoint", member.get("points"));
            batch.put("expireDate", date(member.get("pointsExpire")));
            if (ShopState.asLong(member.get("points")) > 0) batches.add(batch);
            Map<String, Object> balance = new LinkedHashMap<>();
            balance.put("totalBalancePoint", member.get("points"));
            balance.put("earliestExpirationPoint", batches.isEmpty() ? null : batch);
            balance.put("pointList", batches);
            balance.put("isPointHistoryTabBarEnabled", true);
            return ShopState.result("API0001", balance, "data");
        });
        // The member's point history, newest first, one page (startIndex, maxCount) of it.
        server.rest("GET /webapi/LoyaltyPoint/GetTransaction", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            if (member == null || !state.isOwnShop(params.get("shopId"))) return ShopState.result("API0002", null, "data");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> t : (List<Map<String, Object>>) member.getOrDefault("pointHistory", List.of())) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("code", t.get("code"));
                row.put("date", date(t.get("date")));
                row.put("points", t.get("points"));
                row.put("occurType", t.get("occurType"));
                row.put("displayForOccurType", t.get("display"));
                row.put("displayForOrderId", t.get("orderId"));
                row.put("displayForOccurInfo", t.get("info"));
                all.add(row);
            }
            return ShopState.result("API0001", Map.of("transactionList", page(all, params), "totalCount", all.size()), "data");
        });
        server.rest("GET /webapi/AppNotification/GetAllAppPushProfileDataV2", (path, params, body) -> pushProfile(state));
        // The notification centre: the shop's messages to all, and those to the logged-in member only.
        server.rest("GET /webapi/AppNotification/GetFrontendList", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            List<Map<String, Object>> shown = new ArrayList<>();
            if (!state.isOwnShop(params.get("shopId"))) return shown;
            for (Map<String, Object> n : state.list("notices")) {
                if (n.get("member") != null && (member == null || ShopState.asLong(n.get("member")) != ShopState.asLong(member.get("id")))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ActType", n.get("actType"));
                m.put("Title", n.get("title"));
                m.put("Content", n.get("content"));
                m.put("TargetType", n.get("targetType"));
                m.put("CustomField1", n.get("customField1"));
                shown.add(m);
            }
            return page(shown, params);
        });
    }

    /** The push switches of the settings page: each switch it sends is kept, and read back for the device. */
    @SuppressWarnings("unchecked")
    static void registerNotifySwitches(ShopState state, Map<String, GraphQl.Resolver> roots) {
        GraphQl.Resolver switched = roots.get("switchNotifySettings");
        roots.put("switchNotifySettings", args -> {
            Map<String, Object> input = (Map<String, Object>) args.get("input");
            Map<String, Object> push = input == null ? null : (Map<String, Object>) input.get("appPushNotification");
            if (push != null && state.isOwnShop(args.get("shopId"))) {
                for (Map<String, Object> s : (List<Map<String, Object>>) push.getOrDefault("notificationSwitches", List.of())) {
                    if (s.get("type") != null && s.get("isEnable") != null) state.pushSwitches.put(String.valueOf(s.get("type")), (Boolean) s.get("isEnable"));
                }
            }
            return switched.resolve(args);
        });
    }

    /** The device's push switches, each notify type on unless the settings page turned it off. */
    static Map<String, Object> pushProfile(ShopState state) {
        List<Map<String, Object>> profile = new ArrayList<>();
        for (String type : List.of("Activity", "CustomerService", "TraceList", "TelriNex", "CyteRo")) {
            profile.add(Map.of("Type", type, "SwitchValue", state.pushSwitches.getOrDefault(type, true)));
        }
        return ShopState.answer("API0001", "Success", profile);
    }

    /** The invite code calls: the member's code, the shop's invite campaign and whom the member invited. */
    @SuppressWarnings("unchecked")
    static void registerInvites(ShopState state, ShopServer server) {
        server.rest("GET /webapi/InviteCode/GetInvitePromoCode", (path, params, body) -> {
            Map<String, Object> member = inviter(state, params);
            Map<String, Object> campaign = (Map<String, Object>) state.data.get("inviteCampaign");
            if (member == null || member.get("inviteCode") == null) return ShopState.result("API0002", null, "data");
            return ShopState.result("API0001", Map.of("promotionEngineId", campaign.get("id"), "promoCode", member.get("inviteCode")), "data");
        });
        server.rest("GET /webapi/InviteCode/GetInvitePromoCodeDetail", (path, params, body) -> {
            Map<String, Object> campaign = (Map<String, Object>) state.data.get("inviteCampaign");
            if (inviter(state, params) == null) return ShopState.result("API0002", null, "data");
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("promotionEngineId", campaign.get("id"));
            detail.put("title", campaign.get("title"));
            detail.put("description", campaign.get("description"));
            detail.put("startDateTime", date(campaign.get("start")));
            detail.put("endDateTime", date(campaign.get("end")));
            detail.put("rules", campaign.get("rules"));
            detail.put("rewards", campaign.get("rewards"));
            return ShopState.result("API0001", detail, "data");
        });
        // Friends who have done the campaign's mission are "End"; the others are still "Processing".
        server.rest("GET /webapi/InviteCode/GetInviteHistory", (path, params, body) -> {
            Map<String, Object> member = inviter(state, params);
            if (member == null) return ShopState.result("API0002", null, "inviteHistoryList");
            Map<String, Object> campaign = (Map<String, Object>) state.data.get("inviteCampaign");
            List<String> rules = (List<String>) campaign.get("rules");
            List<String> rewards = (List<String>) campaign.get("rewards");
            Map<String, Object> phones = (Map<String, Object>) member.getOrDefault("invitedPhones", Map.of());
            Map<String, Object> finished = (Map<String, Object>) member.getOrDefault("invitesFinished", Map.of());
            String type = params.get("historyType");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Object friend : (List<Object>) member.get("invited")) {
                boolean done = finished.containsKey(friend);
                if (type != null && !type.equals(done ? "End" : "Processing")) continue;
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("promotionEngineId", campaign.get("id"));
                h.put("memberName", friend);
                h.put("memberCellPhone", phones.getOrDefault(friend, ""));
                h.put("status", done ? "Finish" : "Processing");
                h.put("description", rules.get(rules.size() - 1));
                h.put("campaign", Map.of("status", done ? "Success" : "None", "type", "Inviter", "description", List.of(rewards.get(0))));
                // When the mission was done, or by when it must be: the campaign's end.
                h.put("finishDateTime", date(done ? finished.get(friend) : campaign.get("end")));
                all.add(h);
            }
            int size = params.get("pageSize") == null ? all.size() : Integer.parseInt(params.get("pageSize"));
            int from = params.get("offset") != null ? Integer.parseInt(params.get("offset"))
                    : params.get("pageNo") != null ? (Integer.parseInt(params.get("pageNo")) - 1) * size : 0;
            List<Map<String, Object>> page = all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from, 0) + size, all.size()));
            return ShopState.result("API0001", Map.of("totalCount", all.size(), "histories", page), "inviteHistoryList");
        });
    }

    /** The logged-in member, when the call names them and this shop. */
    private static Map<String, Object> inviter(ShopState state, Map<String, String> params) {
        Map<String, Object> member = state.loggedIn();
        if (member == null || !state.isOwnShop(params.get("shopId"))) return null;
        return String.valueOf(ShopState.asLong(member.get("id"))).equals(params.get("memberId")) ? member : null;
    }

    /** The shop's tier that [member] holds, or null. */
    private static Map<String, Object> tier(ShopState state, Map<String, Object> member) {
        for (Map<String, Object> t : state.list("memberTiers")) if (t.get("name").equals(member.get("tier"))) return t;
        return null;
    }

    /** A day of the data set as the web API writes dates: the end of that day in the shop's zone; none stays null. */
    private static String date(Object day) {
        if (day == null) return null;
        long ms = LocalDate.parse(String.valueOf(day)).atTime(23, 59, 59).toInstant(ZONE).toEpochMilli();
        return "/Date(" + ms + "+0800)/";
    }

    /** One page of {@code all}: maxCount items (all by default) from startIndex (0 by default). */
    private static <T> List<T> page(List<T> all, Map<String, String> params) {
        int from = Math.min(Integer.parseInt(params.getOrDefault("startIndex", "0")), all.size());
        int to = Math.min(from + Integer.parseInt(params.getOrDefault("maxCount", String.valueOf(all.size()))), all.size());
        return new ArrayList<>(all.subList(from, to));
    }
}
