package db

/** A dialog button's action, run when the button is pressed. */
class DialogAction(val onClick: () -> Unit)
