/*
 * Closed set of declaration rows, each fixing its type number: 0 empty, 1 text, 2 image.
 */
package payment.declaration

sealed class DeclarationItem(val type: Int) {

    class TextDeclarationItem(val title: String, val content: String, val highlighted: Boolean) : DeclarationItem(1)
    class ImageDeclarationItem(val title: String, val imageUrl: String, val highlighted: Boolean) : DeclarationItem(2)
    class EmptyDeclarationItem : DeclarationItem(0)
}
