package app.modules

/**
 * A module of the app. Each one is listed in `META-INF/services/app.modules.ModuleProvider`, and
 * NyApp loads them all with ServiceLoader into [ModuleRegistry.modules].
 */
interface ModuleProvider
