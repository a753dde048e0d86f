// Stand-in for the animated-stars library's AnimatedStarsView: a plain View that draws nothing of its own; not the real library.
package com.sofakingforever.stars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AnimatedStarsView extends View {
    public AnimatedStarsView(Context context) {
        super(context);
    }

    public AnimatedStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
