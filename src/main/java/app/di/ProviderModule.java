/*
 * A module type with no fields or behavior of its own.
 */
package app.di;

public class ProviderModule {

    public ProviderModule(int i) {
    }
}
