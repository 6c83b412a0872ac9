package com.torlanix.px.selectstore.delivery

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api3.ApiUrls
import app.dispatch.StringRes2
import app.retail.delivery.AddressBookListObserver
import app.retail.delivery.AddressSelectViewModel
import app.retail.delivery.AutoFillAddressAdapter
import app.retail.delivery.LocationLoadingObserver
import app.retail.delivery.LocationObserver
import app.retail.delivery.PermissionObserver
import app.retail.delivery.RetailStoreDeliveryRepoViewModel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.px.AvailableLocationReturnCode
import com.torlanix.web.AddressBooksWebViewFragment
import com.torlanix.web.AddressBooksWebViewFragment.AddressBookEditType
import dynamiclink.FailureCallback
import dynamiclink.SuccessCallback
import launcher.ActivityLauncher
import permission.FragmentPermissionRequester
import selectstore.StoreLocationViewModel

/**
 * The delivery tab of the retail store picker: the member types (or locates by GPS) the address
 * to deliver to, picks one of the address book's entries, or opens the address book to add or
 * edit one; the address then decides which store delivers.
 */
class RetailStoreAddressSelectFragment : ActionBarFragment() {

    lateinit var rootView: View
    lateinit var addressEditText: EditText
    lateinit var gpsBtn: View
    lateinit var locationRequestLoading: View
    lateinit var progressBar: View
    lateinit var addressBooksRecyclerView: RecyclerView
    lateinit var autoFillRecyclerView: RecyclerView
    lateinit var blurView: View

    /** Set while a location asked for by the GPS button is still to come. */
    var locationPending: Boolean = false

    /** The address book and delivery store state, shared with the picker's other tabs. */
    @get:JvmName("addressViewModelValue")
    val addressViewModel: RetailStoreDeliveryRepoViewModel by activityViewModels()

    /** The GPS location state. */
    @get:JvmName("locationViewModelValue")
    val locationViewModel: StoreLocationViewModel by activityViewModels()

    /** The address suggestions shown under the address field while it has focus. */
    val autoFillViewModel: AddressSelectViewModel by activityViewModels()

    /** The view model the address confirm dialog updates: the delivery state. */
    val viewModel: RetailStoreDeliveryRepoViewModel
        get() = addressViewModel

    /** Asks for the location permission, built on first use. */
    val permissionHelper: Lazy<PermissionHelper> = lazy { PermissionHelper(FragmentPermissionRequester(this)) }

    fun getAddressViewModel(): RetailStoreDeliveryRepoViewModel = addressViewModel

    fun getLocationViewModel(): StoreLocationViewModel = locationViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        addressEditText = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT
            isSingleLine = true
        }
        gpsBtn = ImageButton(context).apply { setImageResource(android.R.drawable.ic_menu_mylocation) }
        locationRequestLoading = ProgressBar(context).apply { visibility = View.GONE }
        progressBar = ProgressBar(context).apply { visibility = View.GONE }
        addressBooksRecyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        autoFillRecyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            visibility = View.GONE
        }
        blurView = View(context).apply {
            setBackgroundColor(0x66000000)
            visibility = View.GONE
        }
        val addressRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(addressEditText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(gpsBtn)
            addView(locationRequestLoading)
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(addressRow)
            addView(progressBar)
            addView(addressBooksRecyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        rootView = FrameLayout(context).apply {
            addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(blurView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(autoFillRecyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        autoFillRecyclerView.adapter = AutoFillAddressAdapter(viewLifecycleOwner, autoFillViewModel, addressViewModel)
        addressViewModel.addressBooks.observe(viewLifecycleOwner, AddressBookListObserver(this))
        locationViewModel.getLoadingState().observe(viewLifecycleOwner, LocationLoadingObserver(this))
        locationViewModel.getLocationState().observe(viewLifecycleOwner, LocationObserver(this))
        locationViewModel.getPermissionsState().observe(viewLifecycleOwner, PermissionObserver(this))
        gpsBtn.setOnClickListener {
            locationViewModel.pendingLocationUpdate = true
            locationPending = true
            checkLocationSettings()
        }
    }

    /**
     * Checks that the device's location settings allow a precise fix: when they do, the current
     * location is asked for; when they can be fixed, the system dialog offering it is shown.
     */
    fun checkLocationSettings() {
        val activity = activity ?: return
        val request = LocationSettingsRequest.Builder()
            .addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
            .build()
        LocationServices.getSettingsClient(activity).checkLocationSettings(request)
            .addOnSuccessListener(SuccessCallback(this))
            .addOnFailureListener(FailureCallback(this))
    }

    /** Opens the member's address book page: to add an address, or to edit [addressBookId]. */
    fun openAddressBookWebView(type: AddressBookEditType, addressBookId: Long?) {
        val base = ApiUrls.getLocationBooksUrl()
        val url = if (type == AddressBookEditType.Edit && addressBookId != null) "$base&id=$addressBookId" else base
        ActivityLauncher.forFragment(AddressBooksWebViewFragment::class.java).apply {
            bundle = AddressBookWebFragmentArgs(url).toBundle()
        }.launch(requireContext())
    }

    /** A store delivers to the address: the wait is over. */
    fun onLocationAvailable() {
        progressBar.visibility = View.GONE
        locationPending = false
    }

    /** No store delivers to the address: the member is told so. */
    fun showUnavailableLocation() {
        progressBar.visibility = View.GONE
        locationPending = false
        Toast.makeText(rootView.context, getString(StringRes2.retail_store_delivery_unavailable_location), Toast.LENGTH_SHORT).show()
    }

    /** The position of each [AvailableLocationReturnCode] in the result switch (by ordinal; 0 for none). */
    object SwitchMaps {
        @JvmField
        val `$SwitchMap$com$torlanix$data$model$px$AvailableLocationReturnCode`: IntArray =
            IntArray(AvailableLocationReturnCode.values().size).also { map ->
                map[AvailableLocationReturnCode.Success.ordinal] = 1
                map[AvailableLocationReturnCode.SuccessWithStoreChanged.ordinal] = 2
                map[AvailableLocationReturnCode.NoDeliveryStore.ordinal] = 3
                map[AvailableLocationReturnCode.Failed.ordinal] = 4
                map[AvailableLocationReturnCode.Unknown.ordinal] = 5
            }
    }

    companion object {
        /** The title of the picker's delivery tab. */
        @JvmField
        val relay_retail_store_delivery_title_tab: Int = StringRes2.select_retail_store_tab_text_delivery
    }
}
