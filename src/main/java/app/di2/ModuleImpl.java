package app.di2;

/**
 * The module component is accepted but not kept.
 */
public final class ModuleImpl implements Module {

    public ModuleImpl(MODULE_COMPONENT moduleComponent) {
    }
}
