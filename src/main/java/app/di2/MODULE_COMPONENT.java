package app.di2;

/**
 * The module that the info module's component is built with; it provides nothing of its own, the
 * screens build their presenters and adapters from their own provider modules.
 */
public final class MODULE_COMPONENT {
}
