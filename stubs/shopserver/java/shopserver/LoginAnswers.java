/*
 * Part of the stand-in shop server (stubs/shopserver): the login service's REST calls. A member of
 * the data set logs in with their phone number and password, or with a verify code this server
 * issues to a phone (then choosing a new password); a new phone number registers as a member. Who is logged in is kept in the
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
            state.loggedInMember = ShopState.asLong(member.get("id"));
            return message("ReturnCode", "API0001", "Success");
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
