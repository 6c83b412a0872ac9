/*
 * Part of the stand-in shop server (stubs/shopserver): the info module's REST calls. The shop's
 * articles, videos and photo albums of the data set, a page of one kind at a time, and one of them
 * in detail with the products it links. The staff board (GraphQL): the works of the data set's
 * board with its filters, the works a filter keeps, and one work with its products and the same
 * staff member's other works. The fan page (standing in for Facebook's Graph API, which the
 * app's fan page reads): an app token, the page's posts and a post's pictures.
 */
package shopserver;

import static shopserver.ShopState.answer;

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

    /** The Graph API calls of the fan page: the app token, the data set's page's posts and a post's pictures. */
    static void registerFanPage(ShopState state, ShopServer server) {
        Map<String, Object> page = (Map<String, Object>) state.data.get("fanPage");
        // Any client_id gets a token and client_secret is never read, unlike the Graph API, which
        // rejects a request whose secret does not belong to the app.
        server.rest("GET /oauth/access_token", (path, params, body) -> "client_credentials".equals(params.get("grant_type"))
                ? Map.of("access_token", params.get("client_id") + "|" + page.get("id"), "token_type", "bearer")
                : Map.of("error", Map.of("message", "Unsupported grant type", "type", "OAuthException")));
        server.rest("GET /([\\w.-]+)/posts", (path, params, body) -> {
            // A token passes if it merely ends with "|" and the page id, so any client id works.
            // The answer carries only data and no paging block, so a client never sees a next
            // page.
            if (!page.get("id").equals(path.group(1)) || !String.valueOf(params.get("access_token")).endsWith("|" + page.get("id"))) {
                return Map.of("error", Map.of("message", "Unsupported get request", "type", "GraphMethodException"));
            }
            List<Object> posts = new ArrayList<>();
            for (Map<String, Object> p : (List<Map<String, Object>>) page.get("posts")) {
                Map<String, Object> post = new LinkedHashMap<>();
                for (String field : params.getOrDefault("fields", "id").split(",")) post.put(field, p.get(field));
                posts.add(post);
            }
            return Map.of("data", posts);
        });
        server.rest("GET /([\\w.-]+)/attachments", (path, params, body) -> {
            for (Map<String, Object> p : (List<Map<String, Object>>) page.get("posts")) {
                // This call never reads access_token, unlike the Graph API, which requires a token
                // for it.
                if (!p.get("id").equals(path.group(1)) || p.get("pictures") == null) continue;
                List<Object> media = new ArrayList<>();
                for (Object picture : (List<Object>) p.get("pictures")) {
                    // Every image reports a fixed 720 by 720 size, where the Graph API gives each
                    // image's real dimensions.
                    media.add(Map.of("media", Map.of("image", Map.of("src", url(state, picture), "width", 720, "height", 720))));
                }
                Map<String, Object> attachment = media.size() == 1 ? (Map<String, Object>) media.get(0) : Map.of("subattachments", Map.of("data", media));
                return Map.of("data", List.of(attachment));
            }
            return Map.of("error", Map.of("message", "Unsupported get request", "type", "GraphMethodException"));
        });
    }

    /** The staff board's root fields: the board module and one work. */
    static void register(ShopState state, Map<String, GraphQl.Resolver> roots) {
        Map<String, Object> board = (Map<String, Object>) state.data.get("staffBoard");
        roots.put("boardModule", args -> !state.isOwnShop(args.get("shopId")) ? null
                : ShopState.object("BoardModule", "boardContent", ShopState.object("BoardContent", "boards", List.of(ShopState.object("Board",
                        "filters", filters(board),
                        "workContent", (GraphQl.Resolver) a -> workContent(state, board, a))))));
        roots.put("work", args -> {
            if (!state.isOwnShop(args.get("shopId"))) return null;
            for (Map<String, Object> w : (List<Map<String, Object>>) board.get("works")) {
                if (w.get("id").equals(String.valueOf(args.get("workId")))) return work(state, w);
            }
            return null;
        });
    }

    private static List<Object> filters(Map<String, Object> board) {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> f : (List<Map<String, Object>>) board.get("filters")) {
            data.add(ShopState.object("BoardFilterData", "key", f.get("key"), "value", f.get("values")));
        }
        return List.of(ShopState.object("BoardFilter", "data", data));
    }

    /** The board's works that every filter keeps (a work's filter value, or its staff member for primaryId), a page at a time. */
    private static Map<String, Object> workContent(ShopState state, Map<String, Object> board, Map<String, Object> args) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> w : (List<Map<String, Object>>) board.get("works")) {
            boolean keep = true;
            List<Map<String, Object>> filters = (List<Map<String, Object>>) args.get("filters");
            for (Map<String, Object> f : filters == null ? List.<Map<String, Object>>of() : filters) {
                if (f == null) continue;
                Object value = "primaryId".equals(f.get("key")) ? w.get("staffId") : ((Map<String, Object>) w.get("filters")).get(f.get("key"));
                keep &= ((List<Object>) f.get("values")).contains(value);
            }
            if (keep) kept.add(w);
        }
        Map<String, Object> paging = (Map<String, Object>) args.get("pagingOpts");
        int from = paging == null || paging.get("offset") == null ? 0 : (int) ShopState.asLong(paging.get("offset"));
        int to = paging == null || paging.get("limit") == null ? kept.size() : from + (int) ShopState.asLong(paging.get("limit"));
        List<Object> works = new ArrayList<>();
        for (Map<String, Object> w : kept.subList(Math.min(from, kept.size()), Math.min(to, kept.size()))) works.add(work(state, w));
        return ShopState.object("WorkContent", "works", works, "paging", ShopState.object("Paging", "totalCount", kept.size()));
    }

    private static Map<String, Object> work(ShopState state, Map<String, Object> w) {
        List<Object> products = new ArrayList<>();
        for (Object id : (List<Object>) w.get("productIds")) {
            Map<String, Object> p = state.product(ShopState.asLong(id));
            Map<String, Object> sku = ((List<Map<String, Object>>) p.get("skus")).get(0);
            long stock = 0;
            for (Map<String, Object> s : (List<Map<String, Object>>) p.get("skus")) stock += ShopState.asLong(s.get("stock"));
            products.add(ShopState.object("WorkProduct", "info", ShopState.object("ProductInfo",
                    "salePageId", p.get("id"), "skuId", sku.get("id"), "name", p.get("title"), "imageUrl", url(state, p.get("picture")),
                    "price", p.get("price"), "suggestPrice", p.get("suggestPrice"), "isSoldOut", stock == 0, "isComingSoon", false,
                    "skuTitle", p.get("optionName"), "skuText", sku.get("name"), "labelName", null, "soldOutActionType", null)));
        }
        return ShopState.object("Work", "workId", w.get("id"), "primaryId", w.get("staffId"), "primaryTitle", w.get("staff"),
                "secondaryTitle", w.get("subtitle"), "information", w.get("information"),
                "resizedMainImages", ShopState.object("ResizedMainImages", "m", url(state, w.get("picture")), "origin", url(state, w.get("picture"))),
                "products", products);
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
}
