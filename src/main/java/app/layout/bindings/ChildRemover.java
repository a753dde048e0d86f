package app.layout.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ChildRemover {
    public final RecyclerView container;

    public ChildRemover(RelativeLayout parent, RecyclerView container) {
        this.container = container;
    }

    /**
     * The null check only guards the detach and the clearAnimation call. removeViewAt still runs
     * for any index.
     */
    public void removeChildAt(int index) {
        ViewGroup container = this.container;
        View childAt = container.getChildAt(index);
        if (childAt != null) {
            RecyclerView.I(childAt);
            // Clears the animation before the view leaves its parent, so no animation stays
            // attached to the removed child.
            childAt.clearAnimation();
        }
        container.removeViewAt(index);
    }

    public ChildRemover(RecyclerView container) {
        this.container = container;
    }
}
