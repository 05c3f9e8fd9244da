// Stand-in for the ads SDK's banner view, which no registry here serves: a plain view that keeps its
// ad unit id and counts its load requests; it shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private int loads;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd() {
        loads++;
    }

    public int getLoadCount() {
        return loads;
    }
}
