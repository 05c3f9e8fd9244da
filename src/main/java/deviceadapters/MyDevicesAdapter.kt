/*
 * Lists the saved devices held by SavedDevicesStore and switches row behaviour through editMode.
 * Rows read the store directly at bind time. A delete tap removes the device from the store,
 * refreshes the whole list and then tells the listener. exitEditMode updates the rows already on
 * screen instead of rebinding them, and fades their titles back in.
 */
package deviceadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.remoteforsony.R
import com.bravovik.remoteforsony.adapters.smart.devices.saveddevices.SavedDevicesStore
import databinding.ItemDeviceBinding
import helpers.FadeAnimations
import viewutils.setTextColorResource

/**
 * The saved devices ("my devices"). In edit mode each row shows its delete control instead of
 * opening the device.
 */
class MyDevicesAdapter(val listener: MyDevicesListener) : RecyclerView.Adapter<MyDeviceViewHolder>() {

    val store = SavedDevicesStore

    @JvmField
    var editMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MyDeviceViewHolder(ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyDeviceViewHolder, position: Int) {
        val device = store.devices!![position]
        val binding = holder.binding
        binding.nameTV.visibility = View.GONE
        binding.actionTV.visibility = View.GONE
        binding.addIV.visibility = View.GONE
        binding.titleTV.text = device.name
        // In edit mode the title stays laid out but invisible, which is what lets exitEditMode
        // fade it back in.
        binding.titleTV.alpha = if (editMode) 0f else 1f
        binding.ipTV.text = device.ip
        binding.ipTV.setTextColorResource(R.color.text_secondary)
        binding.deleteBtn.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.deleteBtn.setOnClickListener {
            store.delete(device)
            notifyDataSetChanged()
            listener.onMyDeviceDeleted(device)
        }
        // Taps are ignored while editMode is true, so in edit mode only the delete control acts.
        binding.rowContainer.setOnClickListener { if (!editMode) listener.onMyDeviceClick(device) }
    }

    /**
     * Counts zero when the store has no list, so onBindViewHolder, which asserts the list is
     * present, is not called then.
     */
    override fun getItemCount() = store.devices?.size ?: 0

    /** Leaves edit mode: the delete controls hide, the titles come back and [editTV] reads "Edit". */
    fun exitEditMode(recyclerView: RecyclerView, editTV: AppCompatTextView) {
        editMode = false
        editTV.setText(R.string.my_devices_edit)
        // Only attached rows are found. Rows off screen are skipped and pick up the new editMode
        // when they are next bound.
        for (position in 0 until itemCount) {
            val holder = recyclerView.findViewHolderForLayoutPosition(position) as? MyDeviceViewHolder ?: continue
            holder.binding.deleteBtn.visibility = View.GONE
            FadeAnimations.fadeIn(holder.binding.titleTV, 0L, null, 15)
        }
    }
}
