/*
 * Shows the devices found on the network as item_device rows that display only the name and
 * address. Items are read straight from the public devices list, so code that changes it must call
 * a notify method for the rows to update. A tap on a row passes that row's device to onClick.
 */
package deviceadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remoteforsony.adapters.smart.devices.ContactableDevice
import databinding.ItemDeviceBinding

/**
 * The devices found on the network; a tap hands the device to [onClick].
 */
class AvailableDevicesAdapter(val onClick: (ContactableDevice) -> Any?) : RecyclerView.Adapter<MyDeviceViewHolder>() {

    val devices = ArrayList<ContactableDevice>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyDeviceViewHolder(ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyDeviceViewHolder, position: Int) {
        val device = devices[position]
        val binding = holder.binding
        // A recycled holder may come from either adapter's settings, so every part this row does
        // not use is hidden again on each bind.
        binding.titleTV.visibility = View.GONE
        binding.actionTV.visibility = View.GONE
        binding.deleteBtn.visibility = View.GONE
        binding.addIV.visibility = View.GONE
        binding.nameTV.text = device.name
        binding.ipTV.text = device.ip
        // The listener captures this position's device, so rebinding a recycled holder replaces it
        // with the new one.
        binding.rowContainer.setOnClickListener { onClick(device) }
    }

    override fun getItemCount() = devices.size
}
