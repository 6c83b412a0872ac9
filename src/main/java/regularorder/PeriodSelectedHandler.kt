package regularorder

import android.app.AlertDialog
import kotlin.jvm.internal.Ref

/**
 * Handles a period picked in the period dropdown: [view] shows it, and the dropdown [dialog]
 * (filled in once it is shown) closes.
 */
class PeriodSelectedHandler(
    private val view: RegularOrderPeriodView,
    private val dialog: Ref.ObjectRef<AlertDialog?>,
) : OnPeriodSelectedListener {

    override fun onPeriodSelected(period: String) {
        view.setSelectedPeriod(period)
        dialog.element?.dismiss()
    }
}
