/*
 * Registers or refreshes this device's push token with the notification server. registerFirstTime
 * builds a NotifyRegister payload, encrypts it with AES, signs timestamp plus salt plus ciphertext
 * with HMAC-SHA512 and posts the three fields. On success it stores the returned guid, the token
 * and the auth value. updateRegisterToken uses the stored guid to send a lighter update, falls
 * back to full registration when no guid exists, and skips the call when nothing changed. Both
 * throw a mapped exception when the server's return code is not API0001.
 */
package welcomepage

import android.content.Context
import android.provider.Settings
import android.util.Base64

import androidx.annotation.VisibleForTesting

import app.api.WebApiClient
import app.api3.ApiResultCode
import app.api3.ApiUrls
import app.cms.AppConfig
import app.dispatch.SharedPrefsHelper
import app.dispatch.SharedPrefsStore
import app.nav.NetworkChecker
import app.rx.AdvertisingIdProvider
import base.error.ErrorMappers

import com.torlanix.data.aes.CipherData
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.notify.NotifyRegister

import app.account.AccountManager

import q4.CipherKeys

import app.network.ResponseHandler

import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class GCMRegister(private val context: Context) {
    /**
     * Supplies the server-error mappers passed to ResponseHandler, plus the mappers that wrap
     * registration and update failures.
     */
    private val registerConfig: ErrorMappers = ErrorMappers()

    /**
     * Kept as a method so tests can substitute the advertising-id provider.
     */
    @VisibleForTesting
    fun getAdvertisingProvider(): AdvertisingIdProvider = AdvertisingIdProvider.getInstance()

    suspend fun registerFirstTime(token: String?, advertisingKey: String) {
        val udid = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val shopId = AppConfig.getShopId()
        val appVersion = AppConfig.appVersion
        val registerModel = NotifyRegister()
        registerModel.UDID = udid
        registerModel.ShopID = shopId
        registerModel.PlatformID = "Android"
        registerModel.token = token
        registerModel.AdvertisingId = advertisingKey
        registerModel.appVer = appVersion

        val gson = ApiUrls.gson
        val content = gson.toJson(registerModel)

        val cipherKeys = CipherKeys(
            AppConfig.getCipherKeyConfig().value,
            AppConfig.getHmacKeyConfig().value,
            AppConfig.getSaltConfig().value
        )
        val encryptedData = CipherData()
        // encrypt ------------
        var cipherText: String
        try {
            // UTF-16LE writes each code unit as two bytes. For example, 100 code units of JSON
            // become 200 bytes, which PKCS7 pads to 208, the next multiple of 16.
            val bytes = content.toByteArray(charset("UTF-16LE"))
            val secretKeySpec = SecretKeySpec(cipherKeys.aesKey, "AES")
            // The IV is the first 16 bytes of the AES key. A key shorter than 16 bytes makes
            // IvParameterSpec throw, and the catch below turns that into an empty cipherText.
            val iv = IvParameterSpec(cipherKeys.aesKey, 0, 16)
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv)
            val result = cipher.doFinal(bytes)
            cipherText = Base64.encode(result, Base64.NO_WRAP).toString(Charsets.UTF_8)
        } catch (e: Exception) {
            // Encryption failure does not stop the request: an empty cipherText is still signed
            // and sent.
            cipherText = ""
            e.printStackTrace()
        }
        // Seconds since the epoch plus 28800 (eight hours), sent as a decimal string and also
        // mixed into the signature.
        val timeStamp = ((System.currentTimeMillis() / 1000L) + 28800L).toString()

        encryptedData.cipherText = cipherText
        encryptedData.timeStamp = timeStamp

        // hmac sha 512
        var hmacKey: String?
        try {
            val keySpec = SecretKeySpec(cipherKeys.hmacKey, "HmacSHA512")
            val mac = Mac.getInstance("HmacSHA512")
            mac.init(keySpec)
            // The signed input is timestamp, salt and cipherText joined with no separator, in that
            // order. Any change to the order or the separators changes the signature.
            val result = mac.doFinal((String.format(
                "%s%s%s",
                timeStamp,
                cipherKeys.salt,
                encryptedData.cipherText
            )).toByteArray(charset("UTF-8")))
            hmacKey = ""
            val sb = StringBuffer()
            val length = result.size
            var i = 0
            while (i < length) {
                // Masking gives 0..255, adding 0x100 forces three hex digits, and dropping the
                // first digit keeps two. Byte -1 gives 511, "1ff", then "ff"; byte 10 gives 266,
                // "10a", then "0a". The 64-byte digest becomes 128 hex chars.
                sb.append(Integer.toString((result[i].toInt() and 0xff) + 0x100, 16).substring(1))
                i++
            }
            hmacKey = sb.toString()
        } catch (e: Exception) {
            // On any failure the signature is sent as an empty string.
            hmacKey = ""
            e.printStackTrace() // 例外狀況處理
        }
        encryptedData.signature = hmacKey

        val params = HashMap<String, String>()
        params["timeStamp"] = encryptedData.timeStamp
        params["cipherText"] = encryptedData.cipherText
        params["signature"] = encryptedData.signature
        // end encrypt --------------

        val response = WebApiClient.webApiService.getNotifyRegisterRequest(params)
        val returnCode =
            ResponseHandler.handle(response, registerConfig.apiServerErrorMapper011) as ReturnCode
        // The attempt is recorded before the return code is checked, so it is recorded even when
        // the server rejects it.
        SharedPrefsHelper.getInstance().recordRegister()
        // Any return code other than API0001 counts as a failure and throws through
        // gcmRegisterErrorMapper.
        if (ApiResultCode.API0001.toString() != returnCode.ReturnCode) {
            val unexpectedException = Exception("Error when register GCM token")
            throw registerConfig.gcmRegisterErrorMapper(unexpectedException)
        } else {
            val prefsStore = SharedPrefsStore()
            // Data from the response is stored as the guid that updateRegisterToken later
            // requires.
            prefsStore.saveGuid(returnCode.Data)
            prefsStore.saveGcmToken(token)
            AccountManager.from(context).saveUAUTH(returnCode.uAUTH)
            NetworkChecker.refresh(context)
            // Clears the pending ad-id update flag, since the current advertising key was just
            // sent.
            getAdvertisingProvider().removeUpdateAndWriteFlag()
        }
    }

    suspend fun updateRegisterToken(token: String?, advertisingKey: String) {
        val prefsStore = SharedPrefsStore()
        val guid = prefsStore.getGuid()
        // Read before the network call, so the flag is cleared afterwards only if it was set at
        // this point.
        val hasAdvertisingIdProviderUpdate =
            getAdvertisingProvider().isAdIdNeedUpdate
        // A null or empty guid means no stored registration, so the full encrypted registration
        // runs instead.
        if (guid == null || guid.isEmpty()) {
            // 如果沒有 guid，就重新註冊
            registerFirstTime(token, advertisingKey)
            return
        }

        // Nothing is sent when the token matches the stored one and the advertising id needs no
        // update. A changed ad id alone still triggers the call.
        if (token == prefsStore.getString("com.torlanix.gcm.token") && !hasAdvertisingIdProviderUpdate) {
            return
        }

        val appVersion = AppConfig.appVersion
        // Passes guid, token, advertising key and app version directly, without the cipher and
        // signature step used in registerFirstTime.
        val response = WebApiClient.webApiService
            .getNotifyUpdateTokenRequest(guid, token, advertisingKey, appVersion)
        val returnCode =
            ResponseHandler.handle(response, registerConfig.apiServerErrorMapper012) as ReturnCode
        // Only an API0001 response stores the new token. Otherwise the old token stays, so the
        // next call sees a mismatch and tries again.
        if (ApiResultCode.API0001.toString() == returnCode.ReturnCode) {
            prefsStore.saveGcmToken(token)
            if (hasAdvertisingIdProviderUpdate) {
                getAdvertisingProvider().removeUpdateAndWriteFlag()
            }
        } else {
            val unexpectedException = Exception("Error when update GCM token")
            throw registerConfig.gcmUpdateErrorMapper(unexpectedException)
        }
    }
}
