package util

/**
 * A screen that shows a web page and can load it again.
 */
interface WebControls {
    fun reload()
}
