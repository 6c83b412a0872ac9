package app.cart;

/** Told the result of the phantom-member check; the runner casts it to the screen's callback. */
public interface PhantomMemberListener {
}
