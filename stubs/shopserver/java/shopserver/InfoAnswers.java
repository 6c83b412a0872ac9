/*
 * Part of the stand-in shop server (stubs/shopserver): the info module's REST calls. The shop's
 * articles, videos and photo albums of the data set, a page of one kind at a time, and one of them
 * in detail with the products it links.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class InfoAnswers {

    private InfoAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        for (String kind : List.of("Article", "Album", "Video")) {
            server.rest("GET /webapi/InfoModule/Get" + kind + "List", (path, params, body) -> {
                if (!state.isOwnShop(params.get("shopId"))) return answer("API0002", "No such shop", null);
                List<Map<String, Object>> all = items(state, kind);
                int size = Integer.parseInt(params.getOrDefault("pageSize", "20"));
                int from = Math.min(all.size(), Integer.parseInt(params.getOrDefault("pageIndex", "0")) * size);
                List<Map<String, Object>> listed = new ArrayList<>();
                for (Map<String, Object> a : all.subList(from, Math.min(all.size(), from + size))) listed.add(listed(state, kind, a));
                Map<String, Object> module = new LinkedHashMap<>();
                module.put("IsEnabled", true);
                module.put("Data", Map.of("TotalCount", all.size(), "List", listed));
                return answer("API0001", "Success", Map.of(kind + "Module", module));
            });
            server.rest("GET /webapi/InfoModule/Get" + kind + "Detail", (path, params, body) -> {
                Map<String, Object> item = item(state, kind, params);
                return item == null ? answer("API0002", "This " + kind.toLowerCase() + " does not exist.", null)
                        : answer("API0001", "Success", detail(state, kind, item));
            });
        }
    }

    /** The data set's items of [kind] ("Article", "Album" or "Video"), newest first. */
    public static List<Map<String, Object>> items(ShopState state, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : state.list("articles")) if (kind.equalsIgnoreCase((String) a.get("type"))) out.add(a);
        out.sort((a, b) -> String.valueOf(b.get("date")).compareTo(String.valueOf(a.get("date"))));
        return out;
    }

    /** The item of [kind] that the call names (articleId, albumId or videoId), when the call is for this shop. */
    private static Map<String, Object> item(ShopState state, String kind, Map<String, String> params) {
        String id = params.get(kind.toLowerCase() + "Id");
        if (!state.isOwnShop(params.get("shopId")) || id == null) return null;
        for (Map<String, Object> a : items(state, kind)) if (String.valueOf(ShopState.asLong(a.get("id"))).equals(id)) return a;
        return null;
    }

    private static String url(ShopState state, Object picture) {
        return picture == null ? null : "https://" + state.host + picture;
    }

    /** A row of the list: an article's picture and introduction, an album's cover and photo count, a video's thumbnail. */
    private static Map<String, Object> listed(ShopState state, String kind, Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", a.get("id"));
        m.put("Title", a.get("title"));
        List<String> pictures = (List<String>) a.getOrDefault("pictures", List.of());
        switch (kind) {
            case "Article":
                m.put("ImageUrl", url(state, a.get("picture")));
                m.put("Introduction", a.get("content"));
                m.put("PublishedDateTime", a.get("date"));
                break;
            case "Album":
                m.put("CoverImageUrl", url(state, pictures.isEmpty() ? null : pictures.get(0)));
                m.put("PhotoCount", pictures.size());
                break;
            default:
                m.put("ThumbnailUrl", url(state, a.get("picture")));
                m.put("VideoUrl", a.get("videoUrl"));
        }
        return m;
    }

    /** One item in detail: its text, photos or clip, and the products it links. */
    private static Map<String, Object> detail(ShopState state, String kind, Map<String, Object> a) {
        Map<String, Object> d = new LinkedHashMap<>();
        List<String> pictures = (List<String>) a.getOrDefault("pictures", List.of());
        d.put("Id", a.get("id"));
        d.put("Title", a.get("title"));
        d.put("PublishedDate", a.get("date"));
        d.put("CoverImageUrl", url(state, a.containsKey("picture") ? a.get("picture") : pictures.isEmpty() ? null : pictures.get(0)));
        if (kind.equals("Article")) d.put("Content", "<p>" + a.get("content") + "</p>");
        else d.put("Introduction", a.get("content"));
        if (kind.equals("Video")) d.put("ClipLink", a.get("videoUrl"));
        List<String> photos = new ArrayList<>();
        for (String p : pictures) photos.add(url(state, p));
        if (kind.equals("Album")) d.put("PhotoList", photos);
        List<Map<String, Object>> products = new ArrayList<>();
        for (Object id : (List<Object>) a.getOrDefault("productIds", List.of())) {
            Map<String, Object> p = state.product(ShopState.asLong(id));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("SalePageId", p.get("id"));
            m.put("Title", p.get("title"));
            String picture = "//" + state.host + String.valueOf(p.get("picture")).replaceFirst("\\.png$", "");
            m.put("PicUrl", picture);
            m.put("PicList", List.of(picture));
            m.put("Price", p.get("price"));
            m.put("SuggestPrice", p.get("suggestPrice"));
            products.add(m);
        }
        d.put("SalePageList", products);
        return d;
    }

    private static Map<String, Object> answer(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ReturnCode", code);
        m.put("Message", message);
        m.put("Data", data);
        return m;
    }
}
