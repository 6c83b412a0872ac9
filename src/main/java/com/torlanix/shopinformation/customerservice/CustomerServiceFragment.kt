/*
 * Shows a shop's customer-service entries as a vertical list with dividers, or an empty-state view
 * when there are none. onCreate reads the list and a ShopFunction from the arguments bundle into
 * fields. onViewCreated then uses only those fields to choose which of the two views to show. The
 * ShopFunction supplies just one boolean, which is handed to the adapter.
 */
package com.torlanix.shopinformation.customerservice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import res.IdRes
import app.dispatch.LayoutRes

import com.torlanix.data.model.shopintroduction.CustomerService
import com.torlanix.data.model.shopintroduction.ShopFunction

import customservice.CustomerServiceAdapter

class CustomerServiceFragment : Fragment() {

    /**
     * Stays null when there are no arguments or the key is absent; the adapter flag then falls
     * back to false.
     */
    private var shopFunction: ShopFunction? = null
    /**
     * Starts as an empty list, so with no arguments the empty view is shown and the list is not.
     */
    private var customerServiceList: List<CustomerService> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key returns null, and the elvis operator turns that into an empty list so
            // the field stays non-null.
            customerServiceList =
                it.getParcelableArrayList("com.torlanix.shopintroduction.customer") ?: emptyList()
            shopFunction = it.getParcelable("com.torlanix.shopintroduction.shopfunction")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutRes.shop_info_customer_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(IdRes.customer_info_recyclerview)
        val emptyView = view.findViewById<View>(IdRes.empty_view_container)

        // Exactly one of the two views is left visible in either branch, so neither a stale list
        // nor the empty view lingers.
        if (customerServiceList.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            recyclerView.adapter =
                CustomerServiceAdapter(
                    shopFunction?.isShowQuestionInsert ?: false,
                    customerServiceList,
                )
            // Sets the adapter, a vertical LinearLayoutManager and a divider between rows only
            // when there is data; with an empty list the RecyclerView is just hidden.
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            recyclerView.addItemDecoration(
                DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL),
            )

            emptyView.visibility = View.GONE
        }
    }
}
