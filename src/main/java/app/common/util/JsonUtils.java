/*
 * Static helpers that copy Java values into org.json objects and read string arrays back out.
 * putValue and putList both skip null input, so optional fields are left out of the object. Both
 * turn JsonConvertible values into their own JSON form before storing them.
 */
package app.common.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.json.JsonConvertible;
import app.common.json.JsonEnum;

public final class JsonUtils {

    public static <T> void putValue(@NonNull JSONObject json,
            @NonNull String key,
            @Nullable T obj) throws JSONException {
        // A null value leaves the key untouched, so any earlier value under that key stays in
        // place.
        if (obj == null) {
            return;
        }

        if (obj instanceof JsonConvertible) {
            json.put(key, ((JsonConvertible) obj).toJsonValue());
        } else if (obj instanceof JsonEnum) {
            // Enums are stored by their lowercased name, so a constant named ACTIVE becomes
            // "active".
            json.put(key, ((JsonEnum) obj).name().toLowerCase());
        } else {
            json.put(key, obj);
        }
    }

    public static <T> void putList(@NonNull JSONObject json,
            @NonNull String key,
            @Nullable List<T> list) throws JSONException {
        if (list == null) {
            return;
        }

        JSONArray array = new JSONArray();
        for (T obj : list) {
            // Only JsonConvertible elements are converted here; every other element, including a
            // JsonEnum, is put in as it is.
            if (obj instanceof JsonConvertible) {
                array.put(((JsonConvertible) obj).toJsonValue());
            } else {
                array.put(obj);
            }
        }
        json.put(key, array);
    }

    public static List<String> toStringList(@NonNull JSONArray array) throws JSONException {
        // A null array yields null, while an empty array yields an empty list.
        if (array == null) {
            return null;
        }

        List<String> list = new ArrayList<>();
        for (int i = 0, size = array.length(); i < size; i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
