package ui.provider;

import android.content.Context;

import java.util.ArrayList;

import coroutine.SuspendContinuation;
import functions.Callback;

/**
 * Supplies views plus favorite and recent lists. createView suspends through the continuation it
 * is given.
 */
public abstract class ItemProvider {

    public abstract Object createView(Context context, String str, Callback callback, SuspendContinuation continuation);

    public abstract ArrayList getFavoriteItems();

    public abstract ArrayList getRecentItems();
}
