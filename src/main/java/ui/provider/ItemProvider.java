/*
 * An item source with a suspending view builder that takes a context, property id and callback,
 * plus lists of favorite and recent items.
 */
package ui.provider;

import android.content.Context;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public abstract class ItemProvider {

    public abstract Object createView(Context context, String propertyId, Function1 callback, Continuation continuation);

    public abstract ArrayList getFavoriteItems();

    public abstract ArrayList getRecentItems();
}
