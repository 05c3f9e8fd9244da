/*
 * Handles the two click actions on the search screen, chosen by the action code given at
 * construction. Code 0 toggles edit mode on the saved-devices list. When editing is already on, it
 * runs the exit steps. Otherwise it sets the edit label to "done", fades out the title of each
 * laid-out row and turns editMode on. Any other code opens ManualConnectionActivity with four
 * requirement messages. Both actions stop discovery first.
 */
package app.search;

import com.bravovik.remoteforsony.R;
import helpers.FadeAnimations;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import databinding.SearchBinding;
import bundles.ManualConnectionBundle;

import com.bravovik.remoteforsony.manualconnection.ManualConnectionActivity;
import com.bravovik.remoteforsony.search.SearchActivityNew;

import deviceadapters.MyDeviceViewHolder;
import deviceadapters.MyDevicesAdapter;
import uiutils.SearchScreenUtils;
import viewcallbacks.ViewCallback;

import java.util.ArrayList;

public final class SearchActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the edit-mode toggle, and any other value opens manual connection.
     */
    public final int action;
    public final SearchActivityNew activity;

    public SearchActionClickListener(SearchActivityNew activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            this.activity.stopDiscovery();
            MyDevicesAdapter adapter = this.activity.myDevicesListAdapter;
            // The adapter is a late-initialized property of the activity. If it is not set yet,
            // this throws UninitializedPropertyAccessException, and the throw null after it is
            // never reached.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myDevicesListAdapter");
                throw null;
            }

            if (adapter.editMode) {
                // These exit steps run before the adapter's own exitEditMode, which needs the list
                // and the edit label.
                SearchScreenUtils.beforeEditModeExit(activity);

                // The adapter is read again from the activity and passes through the same
                // initialization check.
                MyDevicesAdapter currentAdapter = this.activity.myDevicesListAdapter;

                if (currentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("myDevicesListAdapter");
                    throw null;
                }

                SearchBinding binding = this.activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                RecyclerView devicesList = binding.myDevicesRV;
                Intrinsics.checkNotNullExpressionValue(devicesList, "myDevicesRV");
                binding = this.activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                AppCompatTextView editTV = binding.editTV;
                Intrinsics.checkNotNullExpressionValue(editTV, "editTV");
                currentAdapter.exitEditMode(devicesList, editTV);
            } else {
                SearchBinding binding = this.activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                RecyclerView devicesList = binding.myDevicesRV;
                Intrinsics.checkNotNullExpressionValue(devicesList, "myDevicesRV");
                binding = this.activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                AppCompatTextView editView = binding.editTV;
                Intrinsics.checkNotNullExpressionValue(editView, "editTV");
                TextView editTV = (TextView) editView;

                // Switching the label shows that the next click on this action will leave edit
                // mode.
                editTV.setText(R.string.my_devices_done);

                // The loop covers positions 0 through itemCount inclusive. With 3 items it visits
                // 0, 1, 2 and 3.
                int lastPosition = adapter.getItemCount();

                if (0 <= lastPosition) {
                    int position = 0;
                    while (true) {
                        // Only rows that are currently laid out return a holder. Off-screen
                        // positions, and the position past the end, give null and are skipped.
                        RecyclerView.ViewHolder holder = devicesList.findViewHolderForLayoutPosition(position);
                        MyDeviceViewHolder deviceHolder;
                        if (holder instanceof MyDeviceViewHolder) {
                            deviceHolder = (MyDeviceViewHolder) holder;
                        } else {
                            deviceHolder = null;
                        }

                        if (deviceHolder != null) {
                            AppCompatTextView titleTV = deviceHolder.binding.titleTV;
                            Intrinsics.checkNotNullExpressionValue(titleTV, "titleTV");

                            // The fade goes from View.VISIBLE (0) to View.INVISIBLE (4), so each
                            // title keeps its layout space.
                            FadeAnimations.animateVisibility(0, 4, 200L, titleTV, new ViewCallback(2, deviceHolder, adapter));
                        }

                        if (position == lastPosition) {
                            break;
                        }

                        position++;
                    }
                }

                // The flag is set after the animations start, so the next click takes the exit
                // branch.
                adapter.editMode = true;
            }
        } else {
            this.activity.stopDiscovery();
            // The list holds string resource ids, boxed as Integers, not resolved text.
            ArrayList messages = new ArrayList();
            messages.add(R.string.manual_connection_requirement_1);
            messages.add(R.string.manual_connection_requirement_2);
            messages.add(R.string.manual_connection_requirement_3);
            messages.add(R.string.manual_connection_requirement_4);

            Intent intent = new Intent(this.activity, ManualConnectionActivity.class);
            // The extra is attached under the key manual_connection_bundle.
            intent.putExtra("manual_connection_bundle", new ManualConnectionBundle(messages));
            this.activity.startActivity(intent);
        }
    }
}
