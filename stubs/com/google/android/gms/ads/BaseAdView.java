// Stand-in for Google Mobile Ads' BaseAdView (not served): an empty banner view; with no ad to
// give, loading shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public class BaseAdView extends ViewGroup {
    AdSize adSize;
    String adUnitId;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    /** No ad is ever shown, so the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
