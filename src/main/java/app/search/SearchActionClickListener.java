package app.search;

import kotlinsupport.NullChecks;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import bindings.SearchScreenBinding;
import bundles.ManualConnectionBundle;

import com.bravovik.remoteforsony.manualconnection.ManualConnectionActivity;
import com.bravovik.remoteforsony.search.SearchActivityNew;

import mydevices.MyDeviceViewHolder;
import mydevices.MyDevicesListAdapter;
import uiutils.SearchScreenUtils;
import viewcallbacks.ViewCallback;

import java.util.ArrayList;

/**
 * Click handler for the search screen. Action 0 toggles edit mode on the saved-devices list; any
 * other value opens the manual connection screen.
 */
public final class SearchActionClickListener implements View.OnClickListener {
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
            // Discovery is stopped before either action runs.
            SearchActivityNew.stopDiscovery();
            MyDevicesListAdapter adapter = this.activity.myDevicesAdapter;
            if (adapter == null) {
                NullChecks.throwUninitialized("myDevicesListAdapter");
                throw null;
            }

            if (adapter.editMode) {
                // This runs before the adapter leaves edit mode.
                SearchScreenUtils.beforeEditModeExit(activity);

                // The adapter and binding are read again and rechecked after beforeEditModeExit
                // returns.
                MyDevicesListAdapter currentAdapter = this.activity.myDevicesAdapter;

                if (currentAdapter == null) {
                    NullChecks.throwUninitialized("myDevicesListAdapter");
                    throw null;
                }

                SearchScreenBinding binding = this.activity.binding;
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }

                RecyclerView devicesList = (RecyclerView) binding.myDevicesRV;
                NullChecks.checkExpression(devicesList, "myDevicesRV");
                binding = this.activity.binding;
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }

                AppCompatTextView editTV = (AppCompatTextView) binding.editTV;
                NullChecks.checkExpression(editTV, "editTV");
                currentAdapter.exitEditMode(devicesList, editTV);
            } else {
                SearchScreenBinding binding = this.activity.binding;
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }

                RecyclerView devicesList = (RecyclerView) binding.myDevicesRV;
                NullChecks.checkExpression(devicesList, "myDevicesRV");
                binding = this.activity.binding;
                if (binding == null) {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }

                AppCompatTextView editView = (AppCompatTextView) binding.editTV;
                NullChecks.checkExpression(editView, "editTV");
                TextView editTV = (TextView) editView;

                // The edit label changes before any row starts to animate.
                editTV.setText(2131886246);

                // Positions are visited from 0 through getItemCount() inclusive.
                int lastPosition = adapter.getItemCount();

                if (0 <= lastPosition) {
                    int position = 0;
                    while (true) {
                        // Only rows that currently have a laid-out holder are animated; any other
                        // position yields no MyDeviceViewHolder and is skipped.
                        RecyclerView.ViewHolder holder = devicesList.findViewHolderForLayoutPosition(position);
                        MyDeviceViewHolder deviceHolder;
                        if (holder instanceof MyDeviceViewHolder) {
                            deviceHolder = (MyDeviceViewHolder) holder;
                        } else {
                            deviceHolder = null;
                        }

                        if (deviceHolder != null) {
                            AppCompatTextView titleTV = deviceHolder.binding.titleTV;
                            NullChecks.checkExpression(titleTV, "titleTV");

                            // Each title is animated over 200 ms; the ViewCallback receives the
                            // row's holder and the adapter.
                            NullChecks.animateVisibility(0, 4, 200L, titleTV, new ViewCallback(2, deviceHolder, adapter));
                        }

                        if (position == lastPosition) {
                            break;
                        }

                        position++;
                    }
                }

                // The flag is set as soon as the animations have been started, not when they
                // finish.
                adapter.editMode = true;
            }
        } else {
            SearchActivityNew.stopDiscovery();
            // These four message ids go to ManualConnectionActivity in this order.
            ArrayList messages = new ArrayList();
            messages.add(2131886453);
            messages.add(2131886454);
            messages.add(2131886455);
            messages.add(2131886456);

            Intent intent = new Intent(this.activity, ManualConnectionActivity.class);
            // The receiving activity must read the bundle under this same key.
            intent.putExtra("manual_connection_bundle", new ManualConnectionBundle(messages));
            this.activity.startActivity(intent);
        }
    }
}
