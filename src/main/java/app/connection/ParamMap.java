package app.connection;

import java.util.HashMap;

/**
 * A map from parameter name to parameter value.
 */
public final class ParamMap extends HashMap<String, Object> {
}
