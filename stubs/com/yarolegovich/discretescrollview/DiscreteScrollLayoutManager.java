// Stands in for DiscreteScrollView's layout manager: its proxy to the RecyclerView and the extra
// space it lays out beyond the visible area.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.carousel.LayoutProxy;

public class DiscreteScrollLayoutManager extends RecyclerView.LayoutManager {
    public final LayoutProxy recyclerViewProxy = new LayoutProxy(this);
    public int extraLayoutSpace;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
