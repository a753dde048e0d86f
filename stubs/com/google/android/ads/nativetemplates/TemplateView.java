// Stand-in for the Google native ads templates' TemplateView: a FrameLayout holding a
// NativeAdView child; not the real library.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

public class TemplateView extends FrameLayout {
    public NativeAdView adView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adView = new NativeAdView(context, null);
        addView(adView);
    }
}
