package visibility

/**
 * A page of a pager that is told when it becomes the visible page or stops being it.
 */
interface UserVisibleHintAware {
    fun setUserVisibleHint(isVisibleToUser: Boolean)
}
