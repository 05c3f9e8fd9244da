package castui;

import android.widget.ImageView;

import app.observers.Asset;

/**
 * What the user does on the cast screen.
 */
public interface CastActions {
    void onCastStop();

    boolean onBackPressed();

    void dimImage(ImageView imageView, Asset asset);
}
