package app.common.json;

/**
 * A value that knows how it is written into a JSON object.
 */
public interface JsonConvertible {

    Object toJsonValue();
}
