package app.api3;

import com.google.gson.Gson;

/**
 * Shared plain Gson instance, for writing API objects to preferences as JSON.
 */
public final class SharedGson {

    public static final Gson gson = new Gson();

    private SharedGson() {
    }
}
