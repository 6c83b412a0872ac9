/*
 * A ConstraintLayout subclass that cannot be built: its protected constructor evaluates null!!,
 * which throws.
 */
package app.retail.delivery

import android.annotation.SuppressLint
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("ViewConstructor")
class EmptyConstraintLayout protected constructor() : ConstraintLayout(null!!)
