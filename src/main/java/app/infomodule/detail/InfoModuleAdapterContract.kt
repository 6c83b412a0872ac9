package app.infomodule.detail

/** What the info module detail adapter exposes to its screen: the callback its rows report to. */
interface InfoModuleAdapterContract {
    var listener: InfoModuleAdapter.InfoModuleCallback?
}
