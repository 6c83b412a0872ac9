package app.di2;

/**
 * The info module's dependency component: what its screens (list and recommend) are built from,
 * registered in InfoModuleConfigHolder.
 */
public interface Module {
}
