/*
 * Coroutine body that wires the top strip view to the screen's StripController and restores saved
 * strip items. It hides the strip placeholder and makes the controller the view's recycler and
 * strip callback. It then reads a saved position-to-id map from the store and matches each id
 * against the item banks. Finally it posts a layout task on the recycler view, carrying the
 * resulting position-to-item map.
 */
package app.topbar;

import android.view.View;

import app.remote.sony.DispatchLambda;

import bindings.ScreenBinding;

import com.bravovik.remoteforsony.R;
import com.bravovik.remoteforsony.topstrip.top.TopStripView;

import kotlin.ResultKt;
import common.StoreProvider;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import stripview.StripCallback;
import stripview.StripLayoutTask;

import kotlin.text.StringsKt;

import topstrip.adapter.StripController;
import topstrip.adapter.StripHost;
import topstrip.adapter.StripItem;

public final class TopStripSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteScreen presenter;
    public final ScreenBinding binding;
    public final HashMap bankItems;

    public TopStripSetupCoroutine(RemoteScreen presenter, ScreenBinding binding, HashMap bankItems, Continuation completion) {
        super(2, completion);
        this.presenter = presenter;
        this.binding = binding;
        this.bankItems = bankItems;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TopStripSetupCoroutine(this.presenter, this.binding, this.bankItems, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TopStripSetupCoroutine coroutine = (TopStripSetupCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        StripController controller = this.presenter.stripController;
        TopStripView topStripView = this.binding.topStripView;
        Intrinsics.checkNotNullExpressionValue(topStripView, "topStripView");
        // getClass() acts as a null check: a null stripController throws here, before any view is
        // touched.
        controller.getClass();
        HashMap bankItems = this.bankItems;
        Intrinsics.checkNotNullParameter(bankItems, "bankItems");
        StripHost host = controller.host;
        ScreenBinding hostBinding;
        View placeholder;
        // The placeholder comes from the controller's host binding, not from this.binding. Without
        // a host or binding, nothing is hidden.
        if (host != null && (hostBinding = ((RemoteScreen) host).binding) != null) {
            placeholder = hostBinding.stripPlaceholder;
        } else {
            placeholder = null;
        }
        if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
        // Attaches the controller in both roles. The restore step below runs only when the view's
        // callback field is non-null afterwards.
        controller.stripView = topStripView;
        topStripView.setRecycleViewCallback(controller);
        topStripView.setCallback(controller);
        StripCallback callback = topStripView.callback;
        if (callback != null) {
            String sharedPreferencesKey;
            // The store key is fixed and is used only when the callback's controller has a host.
            // Otherwise nothing is restored and no layout task is posted.
            if (((StripController) callback).host != null) {
                sharedPreferencesKey = "touch_pad_top_strip_items";
            } else {
                sharedPreferencesKey = null;
            }
            if (sharedPreferencesKey != null) {
                HashMap savedItems = StoreProvider.get().readStringMap(sharedPreferencesKey);
                HashMap itemsByPosition;
                // A missing saved map still yields an empty map, so the layout task is posted
                // either way.
                if (savedItems == null) {
                    itemsByPosition = new HashMap();
                } else {
                    itemsByPosition = new HashMap();
                    // For every bank and every saved entry (the key is a position string, the
                    // value an item id), the first bank item with that id is stored at that
                    // position. A later bank with a match overwrites the entry. Example: saved
                    // {"2": "mute"} and a bank holding an item with id "mute" give {2: that item}.
                    Iterator iterator = bankItems.values().iterator();
                    while (iterator.hasNext()) {
                        Iterable bank = (ArrayList) iterator.next();
                        for (Map.Entry entry : (Set<Map.Entry>) savedItems.entrySet()) {
                            String key = (String) entry.getKey();
                            String value = (String) entry.getValue();
                            Intrinsics.checkNotNull(bank);
                            Iterator bankIterator = bank.iterator();
                            Object candidate;
                            do {
                                if (!bankIterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = bankIterator.next();
                            } while (!Intrinsics.areEqual(((StripItem) candidate).id, value));
                            StripItem item = (StripItem) candidate;
                            // Keys that don't parse as an int, such as "x", are skipped. So are
                            // ids with no match in the current bank.
                            Integer position = StringsKt.toIntOrNull(key);
                            if (item != null && position != null) {
                                itemsByPosition.put(position, item);
                            }
                        }
                    }
                }
                DispatchLambda layoutCallback = new DispatchLambda(8, topStripView, itemsByPosition);
                // The strip item size is resolved to pixels here. It goes to the layout task
                // together with the callback that receives itemsByPosition.
                float dimension = topStripView.getResources().getDimension(R.dimen.strip_item_size);
                topStripView.viewBinding.recyclerView.post(new StripLayoutTask(topStripView, dimension, layoutCallback));
            }
        }
        return Unit.INSTANCE;
    }
}
