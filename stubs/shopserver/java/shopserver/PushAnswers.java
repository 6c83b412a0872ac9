/*
 * Part of the stand-in shop server (stubs/shopserver): the push registration (Notify/Register).
 * The app sends a device's registration encrypted with the shop's push keys: the JSON in UTF-16LE
 * under AES-CBC (the key's first 16 bytes are the IV), signed with HMAC-SHA512 over the time
 * stamp, the salt and the cipher text. The stand-in checks the signature, decrypts the
 * registration and records the device, answering the install's id.
 */
package shopserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("unchecked")
final class PushAnswers {

    private PushAnswers() {
    }

    static void register(ShopState state, ShopServer server) {
        server.rest("POST /webapi/Notify/Register", (path, params, body) -> register(state, params));
    }

    private static Map<String, Object> register(ShopState state, Map<String, String> params) {
        try {
            Map<String, Object> keys = (Map<String, Object>) state.shop().get("pushKeys");
            byte[] aesKey = keys.get("cipherKey").toString().getBytes(StandardCharsets.UTF_8);
            String cipherText = params.getOrDefault("cipherText", "");
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(keys.get("hmacKey").toString().getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
            StringBuilder signature = new StringBuilder();
            for (byte b : mac.doFinal((params.get("timeStamp") + keys.get("salt") + cipherText).getBytes(StandardCharsets.UTF_8))) {
                signature.append(String.format("%02x", b));
            }
            if (cipherText.isEmpty() || !signature.toString().equals(params.get("signature"))) {
                return ShopState.answer("API0002", "The registration's signature does not match", null);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesKey, 0, 16));
            String json = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_16LE);
            Map<String, Object> device = new Gson().fromJson(json, Map.class);
            String guid = UUID.nameUUIDFromBytes(String.valueOf(device.get("UDID")).getBytes(StandardCharsets.UTF_8)).toString();
            device.put("guid", guid);
            state.devices.add(device);
            Map<String, Object> answer = ShopState.answer("API0001", "Success", guid);
            answer.put("uAUTH", "uauth-" + guid);
            return answer;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
