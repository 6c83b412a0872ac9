package app.initializer

import app.modules.ModuleProvider

/** The module that initializes the app's modules; ModuleRegistry finds it among the loaded providers. */
interface ModuleInitializer : ModuleProvider
