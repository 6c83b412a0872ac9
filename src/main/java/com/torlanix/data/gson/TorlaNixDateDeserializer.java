/*
 * Turns a JSON date string into a TorlanixDate by matching the /Date(...)/ form with a regex,
 * keeping the raw text, the millisecond digits and any zone.
 */
package com.torlanix.data.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.torlanix.data.model.gson.TorlanixDate;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a server date written as "/Date(1500000000000+0800)/" (zone optional) into a TorlanixDate.
 */
public class TorlaNixDateDeserializer implements JsonDeserializer<TorlanixDate> {

    /**
     * Group 1 is the signed millisecond count; group 2 is the optional sign and four digits of the
     * zone.
     */
    private static final Pattern DATE_PATTERN = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

    @Override
    public TorlanixDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        String text = json.getAsString();
        Matcher matcher = DATE_PATTERN.matcher(text);
        // find accepts the form anywhere in the text; "/Date(1500000000000+0800)/" gives
        // "1500000000000" and "+0800", and with no zone the zone is empty.
        if (matcher.find()) {
            String zone = matcher.group(2);
            return new TorlanixDate(text, matcher.group(1), zone != null ? zone : "");
        }
        throw new JsonParseException("Not a date: " + text);
    }
}
