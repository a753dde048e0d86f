// Stand-in for the FadingEdgeLayout library's FadingEdgeLayout: a plain FrameLayout that draws nothing of its own; not the real library.
package com.bosphere.fadingedgelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FadingEdgeLayout extends FrameLayout {
    public FadingEdgeLayout(Context context) {
        super(context);
    }

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
