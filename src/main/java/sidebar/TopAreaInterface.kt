package sidebar

interface TopAreaInterface {
    fun isVisible(): Boolean
    fun setVisible(value: Boolean)
    fun isSelected(): Boolean
    fun setSelected(value: Boolean)
}
