package app.starter.secondary

import app.modules.ModuleProvider

/** The module that starts the app's modules after the first ones; ModuleRegistry finds it among the loaded providers. */
interface SecondaryModuleStarter : ModuleProvider
