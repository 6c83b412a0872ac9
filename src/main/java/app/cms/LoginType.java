/*
 * Login providers, each with a fixed integer code.
 */
package app.cms;

public enum LoginType {
    Facebook(0),
    Torlanix(1),
    ThirdParty(2),
    /**
     * Line uses 21, so the codes are not consecutive.
     */
    Line(21),
    None(3);

    private final int value;

    LoginType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
