package com.torlanix.data.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.promotion.DiscountType;

/**
 * Reads and writes a promotion discount type as its server name; a null or unknown name reads as
 * null, so a new server value does not fail the whole response.
 */
public class ConditionDiscountTypeEnumAdapter extends TypeAdapter<DiscountType> {

    @Override
    public void write(JsonWriter out, DiscountType value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.name());
        }
    }

    @Override
    public DiscountType read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String name = in.nextString();
        for (DiscountType value : DiscountType.values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
