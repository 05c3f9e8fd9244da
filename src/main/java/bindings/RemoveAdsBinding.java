/*
 * Binds activity_remove_ads.xml by looking up its three child views once, at construction, under a
 * ConstraintLayout root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bravovik.remoteforsony.R;

/** Binding of activity_remove_ads.xml. */
public final class RemoveAdsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayoutCompat loadingContainer;
    public final ConstraintLayout actionsContainer;
    public final Button buyBtn;

    /**
     * findViewById returns null for an id missing from the layout, so these fields can be null.
     */
    private RemoveAdsBinding(ConstraintLayout root) {
        this.root = root;
        this.loadingContainer = root.findViewById(R.id.loadingContainer);
        this.actionsContainer = root.findViewById(R.id.actionsContainer);
        this.buyBtn = root.findViewById(R.id.buyBtn);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RemoveAdsBinding inflate(LayoutInflater inflater) {
        // Because the parent is null, the root's layout_ attributes produce no LayoutParams until
        // the view is added to a parent.
        return bind(inflater.inflate(R.layout.activity_remove_ads, null, false));
    }

    /**
     * A view whose root is not a ConstraintLayout throws ClassCastException.
     */
    public static RemoveAdsBinding bind(View view) {
        return new RemoveAdsBinding((ConstraintLayout) view);
    }
}
