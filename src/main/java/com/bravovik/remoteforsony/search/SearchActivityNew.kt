/*
 * Shows the devices saved by the user and the devices found on the local network, and opens the
 * connection screen for the one the user picks. Discovery results arrive through the listener
 * callbacks. onServiceDiscovered groups services by IP into rows of the available list,
 * onDeviceFound marks a matching saved row as connected, and onSearchStopped settles the empty
 * label and the refresh icon. onResume registers this activity with the discovery manager and
 * starts it, and onPause unregisters it and stops it. Opening a connection, onStop and onDestroy
 * stop the search reporter. A picked device is handed to ConnectionActivity through
 * ConnectionSession.pendingDevice, while the intent carries only the referer and the discovered
 * flag.
 */
package com.bravovik.remoteforsony.search

import app.connection.ConnectionInfo
import app.remote.touch.SwitchTouchListener
import app.search.SearchActionClickListener
import com.google.android.gms.ads.AdView
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import banner.BannerLoadTask
import app.base.BaseActivity
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedContactableDevice
import com.bravovik.remoteforsony.connect.ConnectionActivity
import databinding.SearchBinding
import deviceadapters.AvailableDevicesAdapter
import deviceadapters.MyDeviceViewHolder
import deviceadapters.MyDevicesAdapter
import deviceadapters.MyDevicesListener
import discovery.ConnectionState
import discovery.DiscoveryListener
import helpers.FadeAnimations
import kotlinx.coroutines.Job
import navigation.BackPressCallback
import providers.Providers
import referral.ConnectionReferer
import screens.ScreenMode
import screens.ScreenModeProvider
import searching.AvailableItemClickRef
import searching.RefreshIconEndAction
import app.search.SearchCallback
import searching.SearchTouchAction
import session.ConnectionSession
import singletons.Singletons
import text.TextHelpers
import touch.TouchEffectListener
import ui.AppHelpers

/**
 * The activity itself is passed as the discovery listener, the saved-devices adapter listener and
 * the screen-mode provider, so it receives all of those callbacks directly.
 */
class SearchActivityNew : BaseActivity(), DiscoveryListener, ScreenModeProvider, MyDevicesListener, SearchCallback {

    /**
     * Assigned in onCreate, so every method that touches views must run after onCreate.
     */
    lateinit var binding: SearchBinding
    /**
     * The same listener class backs the more-info text with argument 0 and, further down, the
     * manual-device row with argument 1.
     */
    val clickListener = SearchActionClickListener(this, 0)
    override val screenMode: ScreenMode = ScreenMode.SEARCH

    /**jobs**/
    var searchJob: Job? = null

    /**adapters**/
    lateinit var myDevicesListAdapter: MyDevicesAdapter
    lateinit var availableDevicesListAdapter: AvailableDevicesAdapter
    /**
     * Registered with the back-press dispatcher in onCreate; onSupportNavigateUp also routes the
     * toolbar up arrow through it.
     */
    val backPressedCallback = BackPressCallback(this, 7)
    val manualDeviceClickListener = SearchActionClickListener(this, 1)

    /**vars**/
    val upperTouchHandler = TouchEffectListener(SearchTouchAction(this, 1))
    val lowerTouchHandler = TouchEffectListener(SearchTouchAction(this, 0))
    /**
     * onCreate attaches this handler to the refresh container and the lower handler to the
     * search-tips container.
     */
    val refreshTouchListener = TouchEffectListener(SearchTouchAction(this, 2))
    /**
     * onCreate loads a banner only while this is null.
     */
    var bannerAd : AdView? = null

    override fun onSearchStarted() {}

    /**
     * Any change of connection state stops the search reporter, whatever the new state is.
     */
    override fun onConnectionStateChanged(state: ConnectionState) {
        stopDiscovery()
    }

    override fun onSearchError() {
        Toast.makeText(this, getString(R.string.unable_to_search_for_device_error), Toast.LENGTH_LONG).show()
    }

    override fun onSearchUpdated() {}

    override fun onSearchStopped() {
        // The "no devices" label appears only when the search ended without adding any available
        // row.
        setNoDevicesLabelVisible(availableDevicesListAdapter.devices.isEmpty())
        setRefreshing(false, false)
    }

    override fun onDeviceFound(service: ConnectionInfo, device: SavedContactableDevice, isSavedDevice: Boolean) {
        if (isSavedDevice){  // mark the matching entry in the my devices list
            val adapter = myDevicesListAdapter
            val recyclerView = binding.myDevicesRV

            val data = adapter.store.devices
            // Matches by name, not by IP, and takes the first match; a null device list gives -1,
            // so nothing is marked.
            val pos = data?.indexOfFirst { it.name == device.name } ?: -1
            if (pos >= 0) {
                // findViewHolderForAdapterPosition returns null for a row that is not currently
                // laid out, so only a visible row gets the connected text.
                val vh = recyclerView.findViewHolderForAdapterPosition(pos) as? MyDeviceViewHolder
                if (vh != null) {
                    val context = recyclerView.context
                    val connectedTxt = context.getString(R.string.my_devices_connected)
                    val originalTxt = device.ip + " (" + connectedTxt + ")"
                    vh.binding.ipTV.text = originalTxt

                    // Update text color to indicate connected status
                    val connectedColor = ContextCompat.getColor(vh.itemView.context, R.color.text_tint_color_main)
                    vh.binding.ipTV.setTextColor(connectedColor)
                }
            }
        }
    }

    override fun onServiceDiscovered(service: ConnectionInfo) {
        val ip = availableDevicesListAdapter.devices.find { it.ip == service.ip }
        if (ip != null) {
            ip.addService(discoveredServiceInfo = service)
        } else {
            val newItem = ContactableDevice(service.name, service.ip)
            newItem.addService(discoveredServiceInfo = service)
            availableDevicesListAdapter.devices.add(newItem)
            // New rows are appended, so the inserted position is always the last index.
            availableDevicesListAdapter.notifyItemInserted(availableDevicesListAdapter.devices.size - 1)
            setNoDevicesLabelVisible(false)
        }
    }

    /**
     * This updates the "my devices" header  "my devices / no saved devices" label.
     * Additionally, updates the visibility of the my devices list, if needed
     */
    fun updateMyDevicesVisibility() {
        // The header is chosen from itemCount, while the visibility below is chosen from
        // store.devices.
        val isMyDevicesEmpty = myDevicesListAdapter.itemCount == 0
        // update the title
        val headerString = if (isMyDevicesEmpty) R.string.my_devices_none_saved
        else R.string.my_devices_saved
        binding.myDevicesHeader.binding.titleTV.setText(headerString)

        // update the visibility
        val adapter = myDevicesListAdapter
        val recyclerView = binding.myDevicesRV

        recyclerView.let { rv ->
            val parent = rv.parent
            if (parent is ViewGroup) {
                // The parent container is hidden, not the list itself, and only when that parent
                // is a ViewGroup.
                if (adapter.store.devices.isNullOrEmpty()) parent.visibility = View.GONE
                else {
                    parent.visibility = View.VISIBLE
                    val baseItemHeight = rv.resources.getDimensionPixelSize(R.dimen.item_my_device_height_base)
                    // The list height is set to fit every row plus top and bottom padding. For
                    // example, a base of 72px for 3 devices with a half padding of 8px gives 216 +
                    // 16 = 232px. The !! relies on the emptiness check just above.
                    val height = baseItemHeight * adapter.store.devices!!.size
                    val padding = rv.resources.getDimensionPixelSize(R.dimen.adapter_general_padding_vert_half) * 2
                    val layoutParams = rv.layoutParams
                    layoutParams.height = height + padding
                    rv.layoutParams = layoutParams
                }
            }
        }
    }

    /**
     * Open the connection activity
     * @param device the device to open the connection for
     * @param isDeviceDiscovered [Boolean] True if this device was discovered. False o/w
     * @param referer [ConnectionReferer] the referral for the connection
     */
    fun openConnection(device: ContactableDevice, isDeviceDiscovered: Boolean, referer : ConnectionReferer) {
        stopDiscovery()
        // The device goes through the session singleton rather than the intent extras.
        ConnectionSession.pendingDevice = device
        val intent = Intent(this, ConnectionActivity::class.java)
        intent.putExtra("connection_referer", referer)
        intent.putExtra("is_device_discovered", isDeviceDiscovered)
        startActivity(intent)
    }

    /**
     * Its name and JVM descriptor are passed as strings to AvailableItemClickRef in onCreate, so
     * this method's name and parameter type must stay in step with those strings.
     */
    fun onAvailableItemClick(device: ContactableDevice) {
        openConnection(device, true, ConnectionReferer.AVAILABLE_DEVICES)
    }

    override fun onMyDeviceClick(device: SavedContactableDevice) {
        openConnection(device, false, ConnectionReferer.MY_DEVICES)
    }

    override fun onMyDeviceDeleted(device: SavedContactableDevice) {
        // After a deletion, the header text and the list height are recomputed.
        updateMyDevicesVisibility()
    }

    fun setNoDevicesLabelVisible(visible: Boolean) {
        if(visible){
            // The alpha checks skip a fade when the label is already fully shown or hidden. A
            // label caught mid-fade starts a new fade.
            if (binding.noDevicesFoundLabel.alpha == 1f) return
            FadeAnimations.fadeIn(binding.noDevicesFoundLabel, 0L, null, 15)
        }else {
            if (binding.noDevicesFoundLabel.alpha == 0f) return
            FadeAnimations.fadeOut(0, 7, 0L, binding.noDevicesFoundLabel, null)
        }
    }

    fun setRefreshing(refreshing: Boolean, immediately: Boolean) {
        if(refreshing){
            // The refresh text is faded only when refreshing starts. The icon below is faded in
            // both cases, and its end action receives both flags.
            FadeAnimations.fadeOut(4, 2, 250L, binding.refreshTV, null)
        }
        // the end action continues the refresh icon animation
        FadeAnimations.fadeOutThen(4, 250L, binding.refreshIV, RefreshIconEndAction(this, refreshing, immediately))
    }

    fun stopDiscovery() {
        // Stops the search reporter, which is separate from the discovery manager that onPause
        // stops.
        Singletons.searchReporter().stop(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppHelpers.setupWindow(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // available devices handling
        availableDevicesListAdapter = AvailableDevicesAdapter(
            AvailableItemClickRef(
                1,
                this,
                SearchActivityNew::class.java,
                "onAvailableItemClick",
                "onAvailableItemClick(Lcom/bravovik/remoteforsony/adapters/smart/devices/ContactableDevice;)V",
                0
            )
        )
        (binding.availableDevicesRV).apply {
            this.adapter = availableDevicesListAdapter
            layoutManager = LinearLayoutManager(this@SearchActivityNew)
        }

        // saved devices handling
        myDevicesListAdapter = MyDevicesAdapter(this)
        binding.myDevicesRV.apply {
            adapter = myDevicesListAdapter
            layoutManager = LinearLayoutManager(this@SearchActivityNew)
        }
        // The store is reloaded and the adapter fully refreshed before updateMyDevicesVisibility,
        // because that method reads both itemCount and store.devices.
        myDevicesListAdapter.store.reload()
        myDevicesListAdapter.notifyDataSetChanged()
        updateMyDevicesVisibility()

        (binding.progressBar).alpha = 0f
        // The screen opens in the refreshing state, with the refresh text fading out.
        setRefreshing(true, false)

        // add message
        val message = TextHelpers.getHtmlString(this, R.string.search_activity_warning_message)
        TextHelpers.setStyledText(binding.topTitleTV, null, message, null, 0, 0, 0, 125)

        // add requirements
        val requirements = arrayListOf(R.string.manual_connection_requirement_1, R.string.manual_connection_requirement_2, R.string.manual_connection_requirement_3, R.string.manual_connection_requirement_4)
        (binding.manualDeviceContainerView).visibility = View.VISIBLE
        (binding.manualDeviceItem).ipTV.visibility = View.GONE
        (binding.manualDeviceItem).deviceIV.visibility = View.GONE
        (binding.manualDeviceItem).nameTV.visibility = View.GONE
        (binding.manualDeviceItem).actionTV.visibility = View.VISIBLE
        (binding.manualDeviceItem).actionTV.setText(R.string.manually_add_device)
        (binding.manualDeviceItem).deleteBtn.visibility = View.GONE
        (binding.manualDeviceItem).addIV.visibility = View.VISIBLE
        (binding.manualDeviceItem).rowContainer.setOnClickListener(manualDeviceClickListener)

        // handle the touches
        binding.refreshContainer.setOnTouchListener(refreshTouchListener)
        binding.searchTipsContainer.setOnTouchListener(lowerTouchHandler)
        binding.wifiTipContainer.setOnTouchListener(SwitchTouchListener(this, 6))
        binding.moreInfoTV.setOnClickListener(clickListener)
        // Starts the scroll view at the top.
        binding.scrollView.smoothScrollTo(0, 0)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // hide the help btn
        binding.helpBtn.visibility = View.GONE

        // load the banner if needed
        if (Providers.ads().isEnabled() && bannerAd == null) {
            // The ad unit id is read from remote config under the key ADS_banner_search and
            // asserted non-null. The load is posted to the container's queue, so it runs after
            // onCreate returns.
            val adUnitId = AppHelpers.readString(Providers.remoteConfig(), "ADS_" + "banner_search")!!
            binding.adContainer.post(BannerLoadTask(1, this, adUnitId))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        // The back dispatcher handles the navigation, so false is returned.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        stopDiscovery()
    }

    override fun onPause() {
        super.onPause()
        val manager = Singletons.discoveryManager()
        val listeners = manager.listeners
        // Removes this activity from the manager's listener list directly before stopping, which
        // pairs with addListener in onResume.
        if (listeners != null && listeners.contains(this)) {
            manager.listeners!!.remove(this)
        }
        Singletons.discoveryManager().stop(this)
    }

    override fun onResume() {
        super.onResume()
        // The listener is added before start so that results from the first scan reach this
        // activity.
        Singletons.discoveryManager().addListener(this)
        Singletons.discoveryManager().start(this)
    }

    override fun onStop() {
        super.onStop()
        // Cancels any search job and stops the reporter when the screen is no longer visible;
        // onDestroy stops the reporter again.
        searchJob?.cancel(null)
        stopDiscovery()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
