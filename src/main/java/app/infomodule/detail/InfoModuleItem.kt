package app.infomodule.detail

/**
 * The item that the info module's generated factory builds for types other than the adapter.
 */
class InfoModuleItem
