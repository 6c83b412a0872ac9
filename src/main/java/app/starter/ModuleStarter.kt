package app.starter

import app.modules.ModuleProvider

/** The module that starts the app's modules; ModuleRegistry finds it among the loaded providers. */
interface ModuleStarter : ModuleProvider
