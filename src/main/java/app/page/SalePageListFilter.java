package app.page;

/**
 * List mode of a sale page list: b = big cards, s = small (grid) cards, l = list rows.
 */
public enum SalePageListFilter {
    b,
    s,
    l
}
