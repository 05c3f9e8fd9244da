// Stands in for the Google Mobile Ads banner view (com.google.android.gms:play-services-ads),
// which no registry here serves: it shows a plain placeholder strip naming its ad unit and
// counts the ad requests it was given; nothing is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;
    private int requests;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(AdRequest request) {
        requests++;
        setText("Ad: " + adUnitId);
    }

    public int getRequestCount() {
        return requests;
    }
}
