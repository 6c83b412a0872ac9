package querymodel;

/**
 * One field a query reads from its source, named by the key it is stored under.
 */
public class QueryField {
    public final String key;

    public QueryField(String key) {
        this.key = key;
    }
}
