package builder;

/**
 * The arguments an {@link ItemBuilder} is made from; it carries none of its own.
 */
public final class ItemBuilderArgs {
}
