/*
 * Plays a RecyclerView item's appearance or disappearance through the view's DefaultItemAnimator,
 * choosing a move when the item's left or top changed and an add or remove otherwise. Each method
 * marks the holder non-recyclable and makes one animate call. It posts runPendingAnimations to the
 * next animation frame only when that call returns true.
 */
package app.layout.bindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class AnimatorBridge {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;

    public AnimatorBridge(RelativeLayout parent, RecyclerView recyclerView) {
        this.root = parent;
        this.recyclerView = recyclerView;
    }

    /**
     * postInfo is read only when preInfo is non-null, and must then be non-null too. Example: pre
     * (0, 40) and post (0, 120) differ in top, so the holder moves between those corners. A null
     * preInfo or equal corners give an add.
     */
    public void animateAppearance(ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        // getClass() on a null reference throws NullPointerException, so a missing RecyclerView
        // fails here before the holder is changed.
        recyclerView.getClass();
        holder.setIsRecyclable(false);
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        boolean changed;
        l1:
        {
            if (preInfo != null) {
                animator.getClass();
                int preLeft = preInfo.left;
                int postLeft = postInfo.left;
                // The item moved between layouts: animate it as a move.
                if (preLeft != postLeft || preInfo.top != postInfo.top) {
                    changed = animator.animateMove(holder, preLeft, preInfo.top, postLeft, postInfo.top);
                    break l1;
                }
            }
            // Otherwise fade the item in from full transparency.
            changed = animator.animateAdd(holder);
        }
        // The pending animations are run on the next frame only when the chosen path reports a
        // change. The fade path always reports one.
        if (changed) {
            recyclerView.postOnAnimation(animator::runPendingAnimations);
        }
    }

    /**
     * preInfo must be non-null, while a null postInfo falls back to the view's current left and
     * top. An item whose layout params mark it removed always gets a remove, even if its position
     * changed.
     */
    public void animateDisappearance(ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        holder.setIsRecyclable(false);
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.getClass();
        int preLeft = preInfo.left;
        int preTop = preInfo.top;
        View itemView = holder.itemView;
        int postLeft = postInfo == null ? itemView.getLeft() : postInfo.left;
        int postTop = postInfo == null ? itemView.getTop() : postInfo.top;
        boolean changed;
        if (!((RecyclerView.LayoutParams) itemView.getLayoutParams()).isItemRemoved()
                && (preLeft != postLeft || preTop != postTop)) {
            // Places the view at the target corner, keeping its width and height, before
            // animateMove plays the shift from the pre corner.
            itemView.layout(postLeft, postTop, itemView.getWidth() + postLeft, itemView.getHeight() + postTop);
            changed = animator.animateMove(holder, preLeft, preTop, postLeft, postTop);
        } else {
            changed = animator.animateRemove(holder);
        }
        if (changed) {
            recyclerView.postOnAnimation(animator::runPendingAnimations);
        }
    }

    public AnimatorBridge(RecyclerView recyclerView) {
        this.root = null;
        this.recyclerView = recyclerView;
    }
}
