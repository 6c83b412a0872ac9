package o5

import android.view.View
import android.widget.TextView

/**
 * The action bar part of the service drop-down: the current service's title and the view that
 * opens or closes the drop-down.
 */
class ServiceActionBarBinding(
    val root: View,
    val title: TextView,
    val toggleView: View
)
