package staff

/**
 * One choice of a staff board filter: the board filter's [key] (e.g. height) and one of its
 * values, as the board's filter data lists them.
 */
data class StaffBoardFilter(val key: String, val value: String)
