package act;

/**
 * The kinds of shop activity (event) a message can point to: one that runs in the whole shop
 * ({@link #AllAct}) or one of a single store ({@link #ShopAct}); the name is what the server sends.
 */
public enum ActType {
    AllAct,
    ShopAct,
}
