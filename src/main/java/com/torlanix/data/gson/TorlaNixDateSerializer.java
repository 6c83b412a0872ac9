/*
 * Builds the "/Date(ms zone)/" string from a TorlanixDate's time and zone, writing JSON null for a
 * null date.
 */
package com.torlanix.data.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.torlanix.data.model.gson.TorlanixDate;

import java.lang.reflect.Type;

/**
 * Writes a TorlanixDate back in the server's "/Date(ms+zone)/" form, the one the deserializer reads.
 */
public class TorlaNixDateSerializer implements JsonSerializer<TorlanixDate> {

    @Override
    public JsonElement serialize(TorlanixDate src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return JsonNull.INSTANCE;
        }
        String zone = src.timezone != null ? src.timezone : "";
        // A zone that does not start with + or - is dropped: time 1500000000000 with "+0800" gives
        // "/Date(1500000000000+0800)/", while "0800" gives "/Date(1500000000000)/".
        if (!zone.isEmpty() && zone.charAt(0) != '+' && zone.charAt(0) != '-') {
            zone = "";
        }
        return new JsonPrimitive("/Date(" + src.getTimeLong() + zone + ")/");
    }
}
