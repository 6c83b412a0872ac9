/*
 * Declares a contract that exposes a minimum and a maximum quantity as integers.
 */
package productsku.model

interface AnimationSpec {
    fun getMinQty(): Int
    fun getMaxQty(): Int
}
