package queryresolver;

import querymodel.QueryField;

/**
 * Reads the value of one query field out of a source object.
 */
public interface ValueReader {
    Object read(Object source, QueryField field);
}
