/*
 * Final class whose only constructor takes an ItemBuilderArgs value.
 */
package builder;

public final class ItemBuilder {
    public ItemBuilder(ItemBuilderArgs args) {
        super();
    }
}
