package castui;

import android.content.Context;

/**
 * The screen a cast runs from.
 */
public interface CastView {
    Context getContext();
}
