/*
 * Draws a horizontal line drawable under each child currently attached to a RecyclerView, spanning
 * the parent's width between its left and right padding. It draws over the children once they are
 * laid out. When the divider under the last adapter item would extend past the parent's height,
 * the bottom padding is enlarged so that divider stays visible.
 */
package alnodor.rbm.com.parkqapp.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import alnodor.rbm.com.parkqapp.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    Drawable dividerDrawable;

    public DividerItemDecoration(Context context) {
        // The drawable is loaded once and reused for every child, with its bounds reset before
        // each draw.
        dividerDrawable = context.getResources().getDrawable(R.drawable.horizontal_line);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int paddingLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Only attached children are visited, so an item gets its divider only while it is on
        // screen.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. For example, bottom 200, margin 8 and height 2 give 208
            // to 210.
            int dividerTop = child.getBottom() + layoutParams.bottomMargin;
            int dividerBottom = dividerTop + dividerDrawable.getIntrinsicHeight();
            dividerDrawable.setBounds(paddingLeft, dividerTop, dividerRight, dividerBottom);

            // Grow the bottom padding so the divider below the last item stays visible
           if(parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1 && dividerBottom > parent.getHeight()) {
               // Bottom padding becomes the overflow, e.g. a divider ending at 1010 with parent
               // height 1000 gives 10; any earlier bottom padding is replaced.
               parent.setPadding(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingRight(), dividerBottom - parent.getHeight());
           }

            dividerDrawable.draw(c);
        }
    }

}
