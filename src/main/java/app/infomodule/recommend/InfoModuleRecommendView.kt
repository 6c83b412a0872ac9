package app.infomodule.recommend

import app.infomodule.model.InfoModule

/**
 * The recommended info modules screen as InfoModuleRecommendPresenter drives it.
 */
interface InfoModuleRecommendView {

    fun showInfoModules(infoModules: List<InfoModule>)

    fun showEmptyView()
}
