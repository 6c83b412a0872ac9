package lf;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shop info preferences of a context (where the shop's name is cached once the shop home has
 * loaded it).
 */
public class ContextHelper {
    public final SharedPreferences preferences;

    public ContextHelper(Context context) {
        this.preferences = context.getSharedPreferences("com.torlanix.ShopInfo", Context.MODE_PRIVATE);
    }
}
