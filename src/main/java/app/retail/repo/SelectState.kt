package app.retail.repo

/** Which address book entry is selected on the retail store delivery page; none at first. */
data class SelectState(val addressBookId: Long? = null)
