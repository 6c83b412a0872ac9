/*
 * Part of the stand-in shop server (stubs/shopserver): the login service's REST calls. A member of
 * the data set logs in with their phone number and password (one whose password the shop expired
 * sets a new one first), or with a verify code this server
 * issues to a phone (then choosing a new password), or on the shop's own sign-in page (third-party
 * based auth, whose tokens this server issues); a new phone number registers as a member. Who is logged in is kept in the
 * server's state.
 */
package shopserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
final class LoginAnswers {

    private LoginAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        server.rest("GET /webapi/LoginV2/GetMemberRegisterStatus", (path, params, body) ->
                state.member(params.get("cellPhone")) != null
                        ? ShopState.result("API0001", null, "data")
                        : message("returnCode", "API0002", "This phone number is not registered yet."));
        server.rest("POST /webapi/LoginV2/LoginTorlaNixMember", (path, params, body) -> {
            Map<String, Object> member = state.member(params.get("account"));
            if (member == null || !member.get("password").equals(params.get("password"))) {
                return message("ReturnCode", "API0002", "The phone number or password is wrong.");
            }
            // A member whose password the shop expired proves the phone with it, and sets a new one before logging in.
            if (Boolean.TRUE.equals(member.get("passwordResetRequired"))) {
                state.verifiedPhones.add(params.get("account"));
                return message("ReturnCode", "API3163", "Please set a new password.");
            }
            state.loggedInMember = ShopState.asLong(member.get("id"));
            return message("ReturnCode", "API0001", "Success");
        });
        // The shop's own sign-in service (third-party based auth): its sign-in page issues an access token, which the
        // app exchanges for a login token and logs in with.
        server.rest("GET /webapi/LoginV2/GetShopThirdpartyAuthInfo", (path, params, body) -> Map.of("returnCode", "API3261", "message", "",
                "data", Map.of("thirdPartyAuthUrl", "https://" + state.host + "/ThirdParty/Authorize?shopId=" + params.get("shopId"), "thirdPartyBtnContent", "Sign in")));
        server.rest("(GET|POST) /ThirdParty/Authorize", (path, params, body) -> {
            Map<String, Object> member = state.member(params.get("account"));
            boolean signedIn = member != null && member.get("password").equals(params.get("password"));
            String token = "at-" + Long.toHexString(RANDOM.nextLong());
            if (signedIn) state.thirdPartyTokens.put(token, ShopState.asLong(member.get("id")));
            String back = "https://" + state.host + "/v2/Login/ThirdpartyBasedOAuthSuccess?shopId=" + params.get("shopId") + "&access_token=" + token;
            return new ShopServer.Page("<html><body" + (signedIn ? " onload=\"location.href='" + back + "'\"" : "") + "><h1>Sign in</h1>"
                    + ("POST".equals(path.group(1)) && !signedIn ? "<p>The phone number or password is wrong.</p>" : "")
                    + "<form method=\"post\" action=\"/ThirdParty/Authorize?shopId=" + params.get("shopId") + "\"><input name=\"account\">"
                    + "<input name=\"password\" type=\"password\"><button type=\"submit\">Sign in</button></form></body></html>");
        });
        server.rest("POST /webapi/LoginV2/GetThirdpartyLoginToken", (path, params, body) -> {
            Long id = state.thirdPartyTokens.remove(params.get("accessToken"));
            if (id == null) return message("returnCode", "API3242", "Your sign-in has expired. Please sign in again.");
            String token = "lt-" + Long.toHexString(RANDOM.nextLong());
            state.thirdPartyTokens.put(token, id);
            return Map.of("returnCode", "API3241", "message", "", "data", Map.of("token", token, "isThirdPartyNewRegistered", false));
        });
        server.rest("POST /webapi/LoginV2/LoginThirdpartyMember", (path, params, body) -> {
            Long id = state.thirdPartyTokens.remove(params.get("token"));
            if (id == null) return message("ReturnCode", "API3252", "Your sign-in has expired. Please sign in again.");
            state.loggedInMember = id;
            return message("ReturnCode", "API3251", "Success");
        });
        server.rest("POST /webapi/LoginV2/SendCellPhoneChecksum", (path, params, body) -> {
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            state.checksums.put(params.get("cellPhone"), code);
            return message("returnCode", "API0001", "A verify code was sent to " + params.get("cellPhone") + ".");
        });
        server.rest("POST /webapi/LoginV2/VerifyCellPhoneChecksum", (path, params, body) -> {
            String phone = params.get("cellPhone");
            if (!params.get("checksum").equals(state.checksums.get(phone))) {
                return message("returnCode", "API0002", "The verify code is wrong.");
            }
            state.verifiedPhones.add(phone);
            Map<String, Object> member = state.member(phone);
            if (member != null && "Login".equals(params.get("flowType"))) state.loggedInMember = ShopState.asLong(member.get("id"));
            return message("returnCode", "API0001", "Success");
        });
        server.rest("POST /webapi/LoginV2/FinishTorlaNixMemberRegister", (path, params, body) -> {
            String phone = params.get("cellPhone");
            if (!state.verifiedPhones.contains(phone) || state.member(phone) != null) {
                return message("ReturnCode", "API3082", "This phone number can't be registered.");
            }
            long id = 5001;
            for (Map<String, Object> m : state.list("members")) id = Math.max(id, ShopState.asLong(m.get("id")) + 1);
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("id", id);
            member.put("account", phone);
            member.put("password", params.get("password"));
            member.put("name", phone);
            member.put("tier", "Member");
            member.put("points", 0);
            member.put("memberCode", "M" + id);
            member.put("invited", new ArrayList<>());
            state.list("members").add(member);
            state.loggedInMember = id;
            return message("ReturnCode", "API3081", "Registered.");
        });
        // A member whose phone was verified sets a new password and is then logged in.
        server.rest("POST /webapi/LoginV2/FinishTorlaNixMemberResetPassword", (path, params, body) -> {
            Map<String, Object> member = state.member(params.get("cellPhone"));
            if (member == null || !state.verifiedPhones.remove(params.get("cellPhone"))) {
                return message("ReturnCode", "API3162", "This phone number can't reset its password.");
            }
            member.put("password", params.get("password"));
            member.remove("passwordResetRequired");
            state.loggedInMember = ShopState.asLong(member.get("id"));
            return message("ReturnCode", "API3161", "Your password was reset.");
        });
        // What the login flow loads once a member is in.
        server.rest("POST /webapi/Favorite/MergeMemberFavorites", (path, params, body) -> state.loggedIn() != null ? "API0001" : "API0002");
        server.rest("GET /webapi/VipMember/GetVIPMemberDisplaySettings", (path, params, body) -> {
            Map<String, Object> shown = (Map<String, Object>) state.shop().get("memberDisplaySettings");
            return ShopState.result(state.isOwnShop(params.get("shopId")) ? "API0001" : "API0002", shown, "data");
        });
        // The data set's shop hands out no coupons by itself at a member's first login.
        server.rest("POST /api/CyteRo/SetMemberFirstDownloadCyteRoByAuto", (path, params, body) -> ShopState.result("API0001", List.of(), "data"));
        server.rest("POST /webapi/Coupon/SetMemberFirstDownloadCouponByAuto", (path, params, body) -> ShopState.result("API0001", List.of(), "data"));
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    /** A login answer: its code and message under the names the app's model for the call reads. */
    private static Map<String, Object> message(String codeKey, String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(codeKey, code);
        m.put(codeKey.equals("ReturnCode") ? "Message" : "message", message);
        return m;
    }
}
