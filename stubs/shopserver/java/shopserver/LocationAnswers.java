/*
 * Part of the stand-in shop server (stubs/shopserver): the store finder's REST calls. The cities
 * and their districts that have stores; the stores of an area (all when 0), nearest first from the
 * position the app sends; a page of the stores of one city or one district; the overseas stores
 * (none: the data set's stores are all at home); and one store's detail. The referee pages: the
 * stores a member picks their referee at, a store's staff, and the member's pick, which is kept.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class LocationAnswers {

    private LocationAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        registerReferee(state, server);
        server.rest("GET /webapi/LocationV2/GetCityAreaList", (path, params, body) -> {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Map<String, Object> city : state.list("storeAreas")) {
                List<Map<String, Object>> districts = new ArrayList<>();
                for (Map<String, Object> d : (List<Map<String, Object>>) city.get("districts")) districts.add(area(d, 2));
                Map<String, Object> c = area(city, 1);
                c.put("AreaList", districts);
                cities.add(c);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("List", cities);
            data.put("IsOverseaLocationExist", false);
            return answer(data);
        });
        server.rest("GET /webapi/LocationV2/GetLocationList", (path, params, body) -> {
            long areaId = Long.parseLong(params.getOrDefault("areaId", "0"));
            List<Map<String, Object>> stores = new ArrayList<>();
            for (Map<String, Object> s : state.list("stores")) if (areaId == 0 || inArea(state, s, areaId)) stores.add(s);
            if (params.get("lat") != null && params.get("lon") != null) {
                double lat = Double.parseDouble(params.get("lat")), lon = Double.parseDouble(params.get("lon"));
                stores.sort(Comparator.comparingDouble(s -> distance(lat, lon, s)));
            }
            return answer(list(state, stores, 0, stores.size()));
        });
        server.rest("GET /webapi/LocationV2/GetLocationListBy(City|Area)", (path, params, body) -> {
            long id = Long.parseLong(params.getOrDefault("storeId", "0"));
            List<Map<String, Object>> stores = new ArrayList<>();
            for (Map<String, Object> s : state.list("stores")) if (inArea(state, s, id)) stores.add(s);
            return answer(list(state, stores, Integer.parseInt(params.getOrDefault("start", "0")), Integer.parseInt(params.getOrDefault("count", "100"))));
        });
        server.rest("GET /webapi/LocationV2/GetOverseaLocationList", (path, params, body) -> answer(list(state, List.of(), 0, 0)));
        server.rest("GET /webapi/LocationV2/GetLocationDetail", (path, params, body) -> {
            for (Map<String, Object> s : state.list("stores")) {
                if (String.valueOf(ShopState.asLong(s.get("id"))).equals(params.get("shopLocationId"))) return answer(store(state, s));
            }
            Map<String, Object> m = answer(null);
            m.put("ReturnCode", "API0002");
            m.put("Message", "This store does not exist.");
            return m;
        });
    }

    /** A city (type 1) or district (type 2) of the area tree. */
    private static Map<String, Object> area(Map<String, Object> a, int type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", ShopState.asLong(a.get("id")));
        m.put("Title", a.get("title"));
        m.put("Type", type);
        return m;
    }

    /** The city holding the store's district. */
    private static Map<String, Object> city(ShopState state, Map<String, Object> store) {
        for (Map<String, Object> city : state.list("storeAreas")) {
            if (district(city, store) != null) return city;
        }
        return null;
    }

    private static Map<String, Object> district(Map<String, Object> city, Map<String, Object> store) {
        for (Map<String, Object> d : (List<Map<String, Object>>) city.get("districts")) {
            if (ShopState.asLong(d.get("id")) == ShopState.asLong(store.get("districtId"))) return d;
        }
        return null;
    }

    /** Whether the store is in the city or the district [id]. */
    private static boolean inArea(ShopState state, Map<String, Object> store, long id) {
        return ShopState.asLong(store.get("districtId")) == id || ShopState.asLong(city(state, store).get("id")) == id;
    }

    /** Metres between a position and a store, on a sphere. */
    static double distance(double lat, double lon, Map<String, Object> store) {
        double p1 = Math.toRadians(lat), p2 = Math.toRadians(((Number) store.get("lat")).doubleValue());
        double dp = p2 - p1, dl = Math.toRadians(((Number) store.get("lng")).doubleValue() - lon);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, Object> list(ShopState state, List<Map<String, Object>> stores, int start, int count) {
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> s : stores.subList(Math.min(start, stores.size()), Math.min(stores.size(), start + count))) page.add(store(state, s));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("List", page);
        data.put("LocationCount", stores.size());
        data.put("IsStoreSort", false);
        return data;
    }

    /** A store as the store finder gives it. */
    private static Map<String, Object> store(ShopState state, Map<String, Object> s) {
        Map<String, Object> city = city(state, s);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", ShopState.asLong(s.get("id")));
        m.put("Name", s.get("name"));
        m.put("CityName", city.get("title"));
        m.put("AreaName", district(city, s).get("title"));
        m.put("Address", s.get("address"));
        m.put("Tel", s.get("phone"));
        m.put("NormalTime", s.get("hours"));
        m.put("WeekendTime", s.get("weekendHours"));
        m.put("Latitude", String.valueOf(s.get("lat")));
        m.put("Longitude", String.valueOf(s.get("lng")));
        m.put("Domestic", 1);
        m.put("GalleryList", List.of());
        m.put("Tags", List.of());
        return m;
    }

    private static void registerReferee(ShopState state, ShopServer server) {
        server.rest("GET /webapi/Referee/GetAppRefereeProfile", (path, params, body) -> {
            Map<String, Object> referee = (Map<String, Object>) state.shop().get("referee");
            return Map.of("ReturnCode", "API0001", "IsRequireLogin", referee.get("requireLogin"), "IsEmployeeColumnVisible", referee.get("staffShown"));
        });
        server.rest("GET /webapi/Referee/GetAppRefereeLocationList", (path, params, body) -> {
            List<Map<String, Object>> stores = new ArrayList<>();
            for (Map<String, Object> s : state.list("stores")) {
                stores.add(Map.of("Id", s.get("id"), "Name", s.get("name"), "Latitude", String.valueOf(s.get("lat")), "Longitude", String.valueOf(s.get("lng"))));
            }
            return stores;
        });
        server.rest("GET /webapi/Referee/GetLocationEmployeeList", (path, params, body) -> {
            List<Map<String, Object>> staff = new ArrayList<>();
            for (Map<String, Object> e : state.list("staff")) {
                if (String.valueOf(ShopState.asLong(e.get("storeId"))).equals(params.get("locationId"))) staff.add(Map.of("Id", e.get("id"), "FullName", e.get("name")));
            }
            return answer(Map.of("EmployeeList", staff));
        });
        server.rest("POST /webapi/Referee/InsertReferee", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            for (Map<String, Object> e : state.list("staff")) {
                if (member != null && String.valueOf(ShopState.asLong(e.get("id"))).equals(params.get("employeeId"))) {
                    member.put("referee", e.get("id"));
                    return answer(Map.of("LocationName", storeOf(state, ShopState.asLong(e.get("storeId"))).get("name"), "Name", e.get("name")));
                }
            }
            Map<String, Object> m = answer(null);
            m.put("ReturnCode", "API2001");
            m.put("Message", "Please log in to pick your referee.");
            return m;
        });
    }

    private static Map<String, Object> storeOf(ShopState state, long id) {
        for (Map<String, Object> s : state.list("stores")) if (ShopState.asLong(s.get("id")) == id) return s;
        return null;
    }

    private static Map<String, Object> answer(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ReturnCode", "API0001");
        m.put("Message", "Success");
        m.put("Data", data);
        return m;
    }
}
