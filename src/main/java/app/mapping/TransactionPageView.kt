package app.mapping

import android.content.Context

/** The points history page of [listView]: the member's transactions. */
class TransactionPageView(val listView: TransactionListContract, context: Context) : PointPageView(context)
