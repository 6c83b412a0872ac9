package inforecommend

import app.infomodule.model.InfoModule

/**
 * Told when the user taps an info module (article, album or video) in a recommended list; a null
 * module means the tapped row had none.
 */
interface OnInfoModuleClickListener {
    fun onInfoModuleClick(m: InfoModule?)
}
