package shopmain

import com.google.android.material.snackbar.Snackbar

/**
 * A page inside the shop's home tabs showed ([isShown] true) or dismissed a snackbar, so the
 * home screen can move its floating views out of the snackbar's way.
 */
data class SnackbarEvent(val snackbar: Snackbar?, val isShown: Boolean)
