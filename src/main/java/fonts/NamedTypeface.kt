package fonts

import android.graphics.Typeface

/**
 * A typeface together with the family name it is known by ("serif", "monospace"…).
 */
data class NamedTypeface(val name: String, val typeface: Typeface)
