/*
 * Module implementation made through a nested Builder, whose build call creates a new
 * MODULE_COMPONENT each time.
 */
package app.di2;

public final class ModuleImpl implements Module {

    public ModuleImpl(MODULE_COMPONENT moduleComponent) {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Builds the component with a fresh module. */
    public static final class Builder {

        public ModuleImpl build() {
            return new ModuleImpl(new MODULE_COMPONENT());
        }
    }
}
