/*
 * Instance provider that builds a new object on every get call, choosing the class by the type
 * given at construction: 0 gives an InfoModuleAdapter, and any other value gives an
 * InfoModuleItem.
 */
package app.factory;

import app.infomodule.detail.InfoModuleAdapter;
import app.infomodule.detail.InfoModuleItem;

import appmodule.DependencyModule;

import java.util.Objects;

import provision.InstanceProvider;

public final class ProviderFactory implements InstanceProvider {

    public final DependencyModule dependency;
    public final int type;

    public ProviderFactory(DependencyModule dependency, int type) {
        this.type = type;
        if (type != 1) {
            this.dependency = dependency;
            return;
        }
        this.dependency = dependency;
    }

    public Object get() {
        switch (type) {
            case 0: {
                // Throws NullPointerException when built with a null dependency, so the failure
                // shows on the first get, not at construction.
                Objects.requireNonNull(dependency);
                return new InfoModuleAdapter();
            }
            default: {
                Objects.requireNonNull(dependency);
                return new InfoModuleItem();
            }
        }
    }
}
