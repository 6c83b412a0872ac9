package app.util2

import android.content.Context
import android.view.LayoutInflater

/** The layout inflater for this context. */
val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/** This number with [decimals] digits after the point, e.g. 4.25.formatDouble(1) is "4.3". */
fun Number.formatDouble(decimals: Int): String = String.format("%.${decimals}f", toDouble())
