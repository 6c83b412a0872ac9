package app.welcomepage

import app.util2.AsyncCollector

/**
 * A start-up task group of the welcome page: adds its jobs to the collector it is given.
 */
typealias AsyncLauncher = (AsyncCollector) -> Unit
