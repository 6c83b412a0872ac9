/*
 * Part of the stand-in shop server (stubs/shopserver): store pickup. The member picks one of the
 * shop's stores that take pickup orders (GetMemberSelectedRetailStore); the store available to the
 * member is that store (ArrangeAvailableLocation, none before one is picked); the stores of a city
 * that take pickup (GetArrangeableLocationList); and the cart's store info for the store picked,
 * which the cart carries and the order placed with it keeps (CartAnswers).
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.ShopState.answer;
import static shopserver.ShopState.asLong;

@SuppressWarnings("unchecked")
final class RetailStoreAnswers {

    private RetailStoreAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        server.rest("POST /webapi/RetailStore/ArrangeAvailableLocation", (path, params, body) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ReturnCode", state.loggedIn() == null ? "Failed" : state.retailStore == null ? "NoDeliveryStore" : "Success");
            return m;
        });
        server.rest("GET /webapi/RetailStore/GetArrangeableLocationList", (path, params, body) -> {
            List<Map<String, Object>> stores = new ArrayList<>();
            for (Map<String, Object> s : state.list("stores")) {
                if (Boolean.TRUE.equals(s.get("pickup")) && s.get("area").equals(params.get("cityName"))) stores.add(store(s));
            }
            return answer("API0001", "", Map.of("List", stores, "LocationCount", stores.size()));
        });
        server.rest("GET /webapi/RetailStore/GetMemberSelectedRetailStore", (path, params, body) -> {
            if (state.loggedIn() == null) return answer("API0002", "Please log in first", null);
            for (Map<String, Object> s : state.list("stores")) {
                if (String.valueOf(asLong(s.get("id"))).equals(params.get("storeId"))) {
                    if (!Boolean.TRUE.equals(s.get("pickup"))) return answer("API0007", "This store does not take pickup orders", null);
                    state.retailStore = s;
                    return answer("API0001", "", Map.of("List", List.of(store(s)), "LocationCount", 1));
                }
            }
            return answer("API0002", "This store does not exist.", null);
        });
    }

    /** The cart's store info for the store the member picked, or null when none is. */
    static Map<String, Object> shippingInfo(ShopState state) {
        Map<String, Object> s = state.retailStore;
        if (s == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("LocationId", String.valueOf(asLong(s.get("id"))));
        m.put("LocationName", s.get("name"));
        m.put("DeliveryAddress", s.get("address"));
        m.put("DeliveryFullAddress", s.get("address"));
        m.put("ShippingProfileType", "RetailStorePickup");
        m.put("IsEnableRetailStore", true);
        m.put("NearestAvailableTimeMessage", s.get("hours"));
        m.put("IsRetailStoreEditable", true);
        return m;
    }

    /** The store the app's cart JSON is to be picked up at, when it names the member's store, else null. */
    static Object pickupStore(ShopState state, Map<String, Object> data) {
        Map<String, Object> info = data == null ? null : (Map<String, Object>) data.get("RetailStoreShippingInfo");
        Map<String, Object> s = state.retailStore;
        if (info == null || s == null || !String.valueOf(asLong(s.get("id"))).equals(info.get("LocationId"))) return null;
        return s.get("name");
    }

    /** A store as the store list gives it. */
    private static Map<String, Object> store(Map<String, Object> s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", asLong(s.get("id")));
        m.put("Name", s.get("name"));
        m.put("CityName", s.get("area"));
        m.put("Address", s.get("address"));
        m.put("Latitude", String.valueOf(s.get("lat")));
        m.put("Longitude", String.valueOf(s.get("lng")));
        m.put("NormalTime", s.get("hours"));
        m.put("WeekendTime", s.get("weekendHours"));
        return m;
    }
}
