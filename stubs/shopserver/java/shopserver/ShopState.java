/*
 * State of the stand-in shop server (stubs/shopserver): the shop data set it was started with,
 * and what the app's calls change: who is logged in, the cart, collected and used coupons,
 * restock subscriptions and placed orders. The GraphQL roots and REST handlers compute each answer
 * from this state and the request.
 */
package shopserver;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ShopState {

    final Map<String, Object> data;
    /** The member id of who is logged in, or null. */
    volatile Long loggedInMember;
    /** SKU id to quantity. */
    final Map<Long, Integer> cart = new LinkedHashMap<>();
    final Set<Long> collectedCoupons = new LinkedHashSet<>();
    final Set<Long> usedCoupons = new LinkedHashSet<>();
    final Set<Long> restockSubscriptions = new LinkedHashSet<>();
    final List<Map<String, Object>> orders = new ArrayList<>();

    ShopState(Map<String, Object> data) {
        this.data = data;
    }

    /** Reads stubs/shopserver/data/shop.json from the working directory or the classpath. */
    static Map<String, Object> loadDataSet() throws IOException {
        Path file = Paths.get("stubs", "shopserver", "data", "shop.json");
        try (Reader r = Files.exists(file)
                ? Files.newBufferedReader(file, StandardCharsets.UTF_8)
                : new InputStreamReader(resource("shopserver/shop.json"), StandardCharsets.UTF_8)) {
            return ShopServer.GSON.fromJson(r, new TypeToken<Map<String, Object>>() {}.getType());
        }
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = ShopState.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new IOException("shop data set not found: " + name);
        return in;
    }

    /** The shop record of the data set. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> shop() {
        return (Map<String, Object>) data.get("shop");
    }

    /** Changes one field of the shop record, e.g. its status, before the app asks for it. */
    public void setShopField(String key, Object value) {
        shop().put(key, value);
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) data.get(key);
    }

    static Map<String, Object> object(String typename, Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("__typename", typename);
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    static long asLong(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(String.valueOf(o));
    }

    private boolean isOwnShop(Object shopId) {
        return shopId != null && asLong(shopId) == asLong(shop().get("id"));
    }

    /** The root fields of the GraphQL gateway. */
    Map<String, GraphQl.Resolver> graphQlRoots() {
        Map<String, GraphQl.Resolver> roots = new LinkedHashMap<>();
        roots.put("appState", args -> object("AppState",
                "appEnableStatus", (GraphQl.Resolver) a -> object("AppEnableStatus",
                        "isEnable", isOwnShop(a.get("shopId")) && Boolean.TRUE.equals(shop().get("osEnabled")))));
        roots.put("welcomePage", args -> object("WelcomePage",
                "forcedLogoutVersionList", (GraphQl.Resolver) a -> isOwnShop(a.get("shopId"))
                        ? object("ForcedLogoutVersionList", "versionList", forcedLogoutVersions())
                        : null));
        return roots;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> forcedLogoutVersions() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : (List<Map<String, Object>>) shop().get("forcedLogoutVersions")) {
            out.add(object("ForcedLogoutVersion", "version", v.get("version"), "message", v.get("message")));
        }
        return out;
    }

    /** The REST calls the app's Retrofit services make. */
    void registerRest(ShopServer server) {
        // Each job adds the REST calls of its services here.
    }
}
