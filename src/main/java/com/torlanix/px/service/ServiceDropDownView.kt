/*
 * Shows a drop-down list of services, hidden at start, whose title sits in an action bar passed in
 * from outside. update (or setup) fills the adapter, sets the title and stores the action bar,
 * while selectServiceType moves the selected row and title to another type. A row click records
 * the type in currentServiceType and PaymentTypeStore, calls the outside listener, renames the
 * title and schedules a relayout. actionBar and serviceList are lateinit and set only in update,
 * so update must run before setListener or selectServiceType. currentServiceType may be set before
 * any list exists, and setCurrentServiceType checks for that case.
 */
package com.torlanix.px.service

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import he.RelayoutRunnable
import he.ServiceDropDownAdapter
import he.ServiceDropDownClickListener
import service.ServiceType
import o5.ServiceActionBarBinding
import o5.ServiceDropDownBinding
import payment.pxpay.PaymentTypeStore

class ServiceDropDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    private lateinit var adapter: ServiceDropDownAdapter
    private lateinit var binding: ServiceDropDownBinding
    private lateinit var actionBar: ServiceActionBarBinding
    private lateinit var serviceList: List<ServicePageWrapper>
    private var listener: ((ServicePageWrapper) -> Unit)? = null
    /**
     * The renamed setter keeps the property's JVM setter from clashing with the
     * setCurrentServiceType(ServiceType) function declared below.
     */
    @set:JvmName("assignCurrentServiceType")
    lateinit var currentServiceType: ServiceType

    init {
        binding = ServiceDropDownBinding.inflate(LayoutInflater.from(context), this)
        binding.serviceList.layoutManager = LinearLayoutManager(context)
        adapter = ServiceDropDownAdapter()
        binding.serviceList.adapter = adapter
        binding.root.visibility = View.GONE
        // The sidebar reads the current service before any service list is set: it starts as
        // the payment type store's current one, which the sidebar's onStop also sets it to.
        currentServiceType = PaymentTypeStore.getCurrentType()
    }

    /**
     * Returns an empty string when the type is null or no entry has it; throws if called before
     * update has set serviceList.
     */
    private fun getServiceName(type: ServiceType?): String {
        return serviceList.firstOrNull { it.type == type }?.name.orEmpty()
    }

    fun scheduleRelayout() {
        // post runs the runnable later on the UI thread, after the current click has been handled.
        binding.serviceList.post(RelayoutRunnable(this, 1))
    }

    fun update(
        data: List<ServicePageWrapper>,
        selectedServiceType: ServiceType,
        actionBar: ServiceActionBarBinding
    ) {
        this.currentServiceType = selectedServiceType
        this.serviceList = data
        actionBar.title.text = getServiceName(selectedServiceType)
        // indexOfFirst gives -1 when the type is not in data, e.g. a list of types A and B with C
        // selected.
        adapter.selectedIndex = data.indexOfFirst { it.type == selectedServiceType }
        adapter.items = data
        adapter.notifyDataSetChanged()
        // Set last; selectServiceType and the click handler read this binding.
        this.actionBar = actionBar
    }

    fun selectServiceType(selectedServiceType: ServiceType) {
        currentServiceType = selectedServiceType
        actionBar.title.text = getServiceName(selectedServiceType)
        // Searches adapter.items, which update sets to the same list as serviceList.
        adapter.selectedIndex = adapter.items.indexOfFirst { it.type == selectedServiceType }
        adapter.notifyDataSetChanged()
    }

    fun setListener(listener: (ServicePageWrapper) -> Unit) {
        this.listener = listener
        // currentServiceType and PaymentTypeStore are updated before the outside listener runs, so
        // the listener already sees the new type.
        adapter.listener = {
            currentServiceType = it.type
            PaymentTypeStore.setType(it.type)
            listener(it)
            actionBar.title.text = it.name
            scheduleRelayout()
        }

        binding.scrimView.setOnClickListener(ServiceDropDownClickListener(this, 0))

        actionBar.toggleView.setOnClickListener(ServiceDropDownClickListener(this, 1))
    }

    /** Makes [type] the current service (title and selected row follow once the drop-down is set up). */
    fun setCurrentServiceType(type: ServiceType) {
        // Both checks are needed because selectServiceType writes to actionBar and getServiceName
        // reads serviceList. Before setup, only the type is stored, and a later update replaces it
        // with its own selectedServiceType.
        if (::actionBar.isInitialized && ::serviceList.isInitialized) {
            selectServiceType(type)
        } else {
            currentServiceType = type
        }
    }

    /** Sets the drop-down up with [services], [current] selected, its title in [actionBar]. */
    fun setup(services: List<ServicePageWrapper>, current: ServiceType, actionBar: ServiceActionBarBinding) {
        update(services, current, actionBar)
    }

    /** Closes the drop-down. */
    fun collapse() {
        binding.root.visibility = View.GONE
    }

    /** Opens the drop-down when closed, closes it when open. */
    fun toggle() {
        // Any state other than VISIBLE, such as GONE or INVISIBLE, opens it.
        binding.root.visibility = if (binding.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
