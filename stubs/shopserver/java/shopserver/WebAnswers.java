/*
 * Part of the stand-in shop server (stubs/shopserver): the shop's web pages that the app opens in
 * its web views. The order list and the invoices (from the orders placed), an order's invoice,
 * the address book and profile of the member logged in (the profile saves its changes, and its
 * log out link ends the session), the customer service page, and the parcel pickup page (which
 * asks the app for the phone's position). Each page's buttons call
 * the app's script bridge (window.Android), as the shop's pages do.
 */
package shopserver;

import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class WebAnswers {

    private WebAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        server.rest("GET (?i)/(telrinex/tradesorderlist|V2/TelriNex/TelriNexList|MyAccount/InvoiceList)/?", (path, params, body) -> {
            StringBuilder rows = new StringBuilder();
            for (Map<String, Object> o : state.orders()) {
                rows.append("<li><a href=\"/V2/Invoice/InvoiceDetail/").append(o.get("code")).append("\">Order ").append(o.get("code"))
                        .append("</a> NT$").append(ShopState.amount(o.get("total"))).append(' ').append(o.get("status")).append("</li>");
            }
            return page(state, path.group(1), "My orders", rows.length() == 0 ? "<p>No orders yet</p>" : "<ul>" + rows + "</ul>", "");
        });
        server.rest("GET (?i)/V2/Invoice/InvoiceDetail/(\\w+)", (path, params, body) -> {
            for (Map<String, Object> o : state.orders()) {
                if (o.get("code").equals(path.group(1))) {
                    return page(state, path.group(0).substring(5), "Invoice of order " + o.get("code"), "<p>Amount NT$"
                            + ShopState.amount(o.get("total")) + "</p><p>Barcode " + o.get("code") + "</p>", " onload=\"Android.SET_BRIGHTNESS(1.0)\"");
                }
            }
            return page(state, path.group(0).substring(5), "Invoice", "<p>No such invoice</p>", "");
        });
        server.rest("GET (?i)/MyAccount/LocationBooks/?", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            StringBuilder rows = new StringBuilder();
            if (member != null) {
                for (Map<String, Object> a : (List<Map<String, Object>>) member.get("addresses")) rows.append("<li>").append(a.get("name")).append(", ").append(a.get("address")).append("</li>");
            }
            return page(state, "MyAccount/LocationBooks", "Address book", member == null ? "<p>Please log in first</p>" : "<ul>" + rows + "</ul>", "");
        });
        server.rest("GET (?i)/V2/PartialPickup/(ReceiveRelay|RedirectRelay)/?", (path, params, body) ->
                page(state, path.group(0).substring(1), "Parcels to pick up", "<p>Pick up your parcels at a store near you</p>"
                        + "<button onclick=\"Android.GET_LOCATION()\">Stores near me</button>"
                        + "<script>function get_location(lat, lng) { location.href = '/storelist/" + state.shop().get("id") + "?lat=' + lat + '&lng=' + lng; }</script>", ""));
        // The member's profile: their data in a form that saves it back here, and the way out of the shop's session.
        server.rest("(GET|POST) (?i)/V2/VipMember/Profile/?", (path, params, body) -> {
            Map<String, Object> member = state.loggedIn();
            if (member == null) return page(state, "V2/VipMember/Profile", "My profile", "<p>Please log in first</p>", "");
            boolean saved = "POST".equals(path.group(1)) && !params.getOrDefault("name", "").isBlank();
            if (saved) {
                member.put("name", params.get("name").trim());
                member.put("email", params.getOrDefault("email", "").trim());
            }
            String shop = "?shopId=" + state.shop().get("id");
            return page(state, "V2/VipMember/Profile", "My profile", (saved ? "<p>Your profile is saved</p>" : "")
                    + "<form method=\"post\" action=\"/V2/VipMember/Profile" + shop + "\"><p>Phone " + member.get("account") + "</p>"
                    + "<label>Name <input name=\"name\" value=\"" + member.get("name") + "\"></label>"
                    + "<label>Email <input name=\"email\" value=\"" + member.getOrDefault("email", "") + "\"></label>"
                    + "<button type=\"submit\">Save</button></form><a href=\"/V2/Login/Logout" + shop + "\">Log out</a>", "");
        });
        // Logging out ends the shop's session, then the page goes to the shop's login page.
        server.rest("GET (?i)/V2/Login/Logout/?", (path, params, body) -> {
            state.loggedInMember = null;
            String login = "https://" + state.host + "/Login/LoginInfo?shopId=" + state.shop().get("id");
            return page(state, "V2/Login/Logout", "Logged out", "<a href=\"" + login + "\">Log in</a>", " onload=\"location.href='" + login + "'\"");
        });
        server.rest("GET (?i)/Question/CustomerServiceCenter/?", (path, params, body) ->
                page(state, "Question/CustomerServiceCenter", "Customer service", "<p>Call " + state.shop().get("phone") + " or write to "
                        + state.shop().get("email") + "</p><button onclick=\"Android.showKeyboard()\">Ask a question</button>", ""));
    }

    /** A page of the shop titled {@code title}, with a button that opens it in the phone's browser. */
    private static ShopServer.Page page(ShopState state, String path, String title, String content, String onload) {
        String self = "https://" + state.host + "/" + path + "?shopId=" + state.shop().get("id");
        return new ShopServer.Page("<html><body" + onload + "><h1>" + title + "</h1>" + content
                + "<button onclick=\"Android.TriggerAppBrowser('" + self + "')\">Open in browser</button></body></html>");
    }
}
