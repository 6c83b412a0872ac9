package appmodule;

/**
 * The module whose presence a generated factory checks before it builds an instance.
 */
public class DependencyModule {
}
