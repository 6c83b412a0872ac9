package com.torlanix.search.result.orderv2

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import app.page.SortModeResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.SortOrder
import search.order.OrderDialogClickListener
import search.order.OrderRadioButton
import ui.DensityUtils

/**
 * Bottom sheet listing the sort orders as radio rows; a tapped row hands its order to [listener]
 * and closes the sheet. [orderSet] picks the orders (search or sale page list); the curator order
 * is listed only when [isCuratorable]. A sheet the system re-creates (after a rotation or a restored
 * process) has lost its listener, so it closes.
 */
class OrderBottomSheetDialogFragment(
    private val orderSet: Int,
    private val isCuratorable: Boolean
) : BottomSheetDialogFragment() {

    /** The form the system re-creates the sheet with. */
    constructor() : this(ORDER_SET_SEARCH, false)

    /** Told which order was picked. */
    interface OrderListener {
        fun onOrderSelected(result: SortModeResult?)
    }

    var listener: OrderListener? = null

    private var orderType: String = ""

    private var radioGroup: RadioGroup? = null

    fun setOrderCallback(callback: OrderListener) {
        listener = callback
    }

    /**
     * Checks the row of the order now applied; may be called before the sheet's view exists, the
     * rows then check it when they are built.
     */
    fun setOrderType(orderType: String) {
        this.orderType = orderType
        radioGroup?.let { checkCurrentOrder(it) }
    }

    private fun orders(): List<SortModeResult> = when (orderSet) {
        ORDER_SET_SALE_PAGE -> SalePageOrderType.values()
            .filter { isCuratorable || it != SalePageOrderType.c }
        else -> SortOrder.values().toList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val group = RadioGroup(context).apply { orientation = RadioGroup.VERTICAL }
        orders().forEach { order ->
            val button = OrderRadioButton(context)
            button.id = View.generateViewId()
            button.data = order
            button.setButtonText(order.orderTypeString)
            button.setOnClickListener(OrderDialogClickListener(this, OrderDialogClickListener.YES))
            group.addView(button)
        }
        radioGroup = group
        checkCurrentOrder(group)

        val cancel = TextView(context).apply {
            text = context.getString(android.R.string.cancel)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(Color.GRAY)
            val padding = DensityUtils.dpToPx(12f, context.resources.displayMetrics)
            setPadding(padding, padding, padding, padding)
            setOnClickListener(OrderDialogClickListener(this@OrderBottomSheetDialogFragment, CANCEL))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(group)
            addView(cancel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        radioGroup = null
    }

    private fun checkCurrentOrder(group: RadioGroup) {
        for (i in 0 until group.childCount) {
            val button = group.getChildAt(i) as OrderRadioButton
            if (button.data?.orderType.equals(orderType, ignoreCase = true)) {
                group.check(button.id)
                return
            }
        }
    }

    companion object {
        /** Orders of a search result ([SortOrder]). */
        const val ORDER_SET_SEARCH = 1

        /** Orders of a sale page list ([SalePageOrderType]). */
        const val ORDER_SET_SALE_PAGE = 2

        /** Any type other than OrderDialogClickListener.YES only closes the sheet. */
        private const val CANCEL = 1
    }
}
