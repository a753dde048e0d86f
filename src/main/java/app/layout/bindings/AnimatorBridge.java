package app.layout.bindings;

import R.o_2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import w0.V_2;
import w0.i_2;

public final class AnimatorBridge {
    public final RecyclerView recyclerView;

    public AnimatorBridge(RelativeLayout parent, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Here postInfo must not be null, because it is read whenever preInfo is given. A null preInfo
     * always takes the fade path below.
     */
    public void animateAppearance(V_2 holder, o_2 preInfo, o_2 postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        // Throws NullPointerException here if no RecyclerView was supplied, before any holder
        // state changes.
        recyclerView.getClass();
        holder.n(false);
        // The cast fails with ClassCastException if the list's animator field holds any other
        // type.
        i_2 animator = (i_2) recyclerView.O;
        boolean changed;
        l1:
        {
            if (preInfo != null) {
                animator.getClass();
                int preLeft = preInfo.a;
                int postLeft = postInfo.a;
                // The item moved between layouts: animate it as a move.
                if (preLeft != postLeft || preInfo.b != postInfo.b) {
                    changed = animator.g(holder, preLeft, preInfo.b, postLeft, postInfo.b);
                    break l1;
                }
            }
            // Otherwise fade the item in from full transparency.
            animator.l(holder);
            holder.a.setAlpha(0.0F);
            animator.i.add(holder);
            changed = true;
        }
        // S() is called only when the chosen path reports a change. The fade path always reports
        // one.
        if (changed) {
            recyclerView.S();
        }
    }

    /**
     * Here preInfo must not be null. A null postInfo falls back to the view's current left and
     * top, so the item is treated as staying in place.
     */
    public void animateDisappearance(V_2 holder, o_2 preInfo, o_2 postInfo) {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.i.j(holder);
        recyclerView.f(holder);
        holder.n(false);
        i_2 animator = (i_2) recyclerView.O;
        animator.getClass();
        int preLeft = preInfo.a;
        int preTop = preInfo.b;
        View itemView = holder.a;
        int postLeft = postInfo == null ? itemView.getLeft() : postInfo.a;
        int postTop = postInfo == null ? itemView.getTop() : postInfo.b;
        boolean changed;
        if (!holder.h() && (preLeft != postLeft || preTop != postTop)) {
            // Lays the view out at its end position with its size unchanged before the move is
            // queued. For example, with width 100, height 40, postLeft 20 and postTop 60, the
            // bounds become 20, 60, 120, 100.
            itemView.layout(postLeft, postTop, itemView.getWidth() + postLeft, itemView.getHeight() + postTop);
            changed = animator.g(holder, preLeft, preTop, postLeft, postTop);
        } else {
            animator.l(holder);
            animator.h.add(holder);
            changed = true;
        }
        if (changed) {
            recyclerView.S();
        }
    }

    public AnimatorBridge(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
