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

    static void register(ShopState state, ShopServer server) {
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
}
