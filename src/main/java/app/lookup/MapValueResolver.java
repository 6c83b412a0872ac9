/*
 * Reads a query field from a source that must be a Map, returning the map's value for the field's
 * key; any other source throws ClassCastException.
 */
package app.lookup;

import java.util.Map;

import querymodel.QueryField;

import queryresolver.ValueReader;

public final class MapValueResolver implements ValueReader {
    @Override
    public Object read(Object source, QueryField field) {
        return ((Map<?,?>) source).get(field.key);
    }

}
