package app.promotion;

/**
 * The condition a promotion is reached by; the constant names are the server's condition type
 * values.
 */
public enum PromotionKind {
    TotalPrice,
    TotalPriceV2,
    TotalQty,
    TotalQtyV2,
    CrmMemberTierTotalPrice,
    ReachQty
}
