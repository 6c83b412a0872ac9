package app.cytero;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.api3.ApiUrls;
import app.dispatch.PreferenceUtil;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoShopCyteRo;
import com.torlanix.data.model.cytero.CyteRoShopCyteRoList;

import java.util.HashMap;

public class CyteRoPreferences {

    public SharedPreferences preferences;

    public CyteRoPreferences(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setFirstDownloadPicked() {
       PreferenceUtil.putBoolean(preferences, "com.cytero.is.firstdownload.picked", true);
    }

    /** Stops showing first-download coupons: the coupon lists drop them from then on. */
    public void disableFirstDownload() {
        PreferenceUtil.putBoolean(preferences, "com.is.show.firstdownload", false);
    }

    public CyteRoShopCyteRoList getShopCyteRoList() {
        // The stored value is JSON of the shop cytero list; a missing key returns null.
        if (preferences.contains("com.ecouponshare.promotion")) {
            String key = preferences.getString("com.ecouponshare.promotion", "");
            return ApiUrls.gson.fromJson(key, CyteRoShopCyteRoList.class);
        }

        return null;
    }

    /**
     * Keys are cytero ids as strings; duplicate ids collapse into one entry and null details are
     * skipped.
     */
    public final HashMap<String, Long> buildCyteRoIdMap(CyteRoShopCyteRoList shopCyteroList) {
        HashMap<String, Long> cyteroIdMap = new HashMap<>();

        for (CyteRoShopCyteRo shopCytero : shopCyteroList.ShopCyteRoList) {
            for (CyteRoDetail detail : shopCytero.CyteRoList) {
                if (detail != null) {
                    cyteroIdMap.put(String.valueOf(detail.Id), detail.Id);
                }
            }
        }

        return cyteroIdMap;
    }

    public boolean isCouponFirstDownloadPicked() {
        return preferences.getBoolean("com.coupon.is.firstdownload.picked", false);
    }

    public boolean isCyteRoFirstDownloadPicked() {
        return preferences.getBoolean("com.cytero.is.firstdownload.picked", false);
    }
}
