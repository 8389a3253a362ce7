// Stand-in for ExpandableCardView (com.alespero:expandable-cardview), which no registry here serves.
package com.alespero.expandablecardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A card whose first child is its header: a tap on the header shows or hides the other children. It starts
 * collapsed, as the library does by default.
 */
public class ExpandableCardView extends LinearLayout {

    private boolean expanded;

    public ExpandableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(v -> setExpanded(!expanded));
        }
        setExpanded(false);
    }

    private void setExpanded(boolean expand) {
        expanded = expand;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expand ? VISIBLE : GONE);
        }
    }
}
