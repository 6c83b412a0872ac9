/*
 * Part of the stand-in shop server (stubs/shopserver): the home screen's order reminder, from the
 * orders that the member logged in placed and has not received yet.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Picks the last of the logged-in member's unreceived orders among the state's orders; with no
 * member, another shop or no such order, text fields are empty and the count zero.
 */
@SuppressWarnings("unchecked")
public final class ReminderAnswers {

    private ReminderAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        server.rest("GET (?i)/webapi/TelriNex/GetReminderStatus", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            List<Map<String, Object>> active = new ArrayList<>();
            if (member != null && state.isOwnShop(params.get("shopId"))) {
                for (Map<String, Object> o : state.orders()) {
                    if (String.valueOf(member.get("id")).equals(String.valueOf(o.get("member"))) && !"Received".equals(o.get("status"))) active.add(o);
                }
            }
            Map<String, Object> latest = active.isEmpty() ? Map.of() : active.get(active.size() - 1);
            List<Map<String, Object>> addresses = member == null ? null : (List<Map<String, Object>>) member.get("addresses");
            List<Object> progress = new ArrayList<>();
            if (!latest.isEmpty()) {
                progress.add(Map.of("mainMessage", latest.get("status"), "subMessage", "Order " + latest.get("code"), "status", latest.get("status"), "isLatestStatus", true));
            }
            return Map.of("tradesOderGroupCode", latest.getOrDefault("code", ""), "activeOrdersCount", active.size(),
                    "status", latest.getOrDefault("status", ""), "message", latest.isEmpty() ? "" : "Order " + latest.get("code") + ": " + latest.get("status"),
                    "bookingPeriod", "", "address", addresses == null || addresses.isEmpty() ? "" : addresses.get(0).get("address"),
                    "pollingInterval", 60, "isPollingEnable", false, "progressList", progress);
        });
    }
}
