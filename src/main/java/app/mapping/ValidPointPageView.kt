package app.mapping

import android.content.Context

/** The valid points page of [listView]: the member's points and when they expire. */
class ValidPointPageView(val listView: TransactionListContract, context: Context) : PointPageView(context)
