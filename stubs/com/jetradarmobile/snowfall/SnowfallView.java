// Stand-in for the Snowfall library's SnowfallView: a plain View that draws nothing of its own; not the real library.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SnowfallView extends View {
    public SnowfallView(Context context) {
        super(context);
    }

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
