package app.cart;

/** Told the result of the send-to-cart request; the runner casts it to the screen's callback. */
public interface SendToCartListener {
}
