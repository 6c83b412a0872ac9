package app.common.json;

/**
 * An enum written into JSON by its lower-cased constant name.
 */
public interface JsonEnum {

    String name();
}
