/*
 * Removes the RecyclerView child at a given index, first looking up the child's view holder and
 * clearing any view Animation on it.
 */
package app.layout.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ChildRemover {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;

    public ChildRemover(RelativeLayout parent, RecyclerView container) {
        this.root = parent;
        this.recyclerView = container;
    }

    /**
     * The null check only guards the holder lookup and the clearAnimation call. removeViewAt
     * still runs for any index.
     */
    public void removeChildAt(int index) {
        ViewGroup container = this.recyclerView;
        View childAt = container.getChildAt(index);
        if (childAt != null) {
            // getChildViewHolder throws IllegalArgumentException when the view's parent is some
            // other view, so a foreign child stops the removal here.
            this.recyclerView.getChildViewHolder(childAt);
            childAt.clearAnimation();
        }
        container.removeViewAt(index);
    }

    /**
     * root stays null; only the RecyclerView is set.
     */
    public ChildRemover(RecyclerView container) {
        this.root = null;
        this.recyclerView = container;
    }
}
