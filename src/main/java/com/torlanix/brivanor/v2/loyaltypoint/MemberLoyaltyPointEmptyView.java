/*
 * A RelativeLayout that fills its parent and centers one inflated layout; callers change that
 * layout's text through setEmptyWording.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;

public class MemberLoyaltyPointEmptyView extends RelativeLayout {
    public TextView emptyText;

	public MemberLoyaltyPointEmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
        // With a null parent, inflate returns the layout's own root without attaching it, and the
        // XML root's layout attributes are not applied. The text view is found on that root, and
        // addView at the end makes it this view's single child.
        View root = inflate(getContext(), LayoutRes.member_loyalty_point_empty_view, null);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(param);
        emptyText = (TextView) root.findViewById(IdRes2.member_loyalty_point_empty_text);
        setGravity(Gravity.CENTER);
        addView(root);
	}

    public void setEmptyWording(String emptyWording) {
        emptyText.setText(emptyWording);
    }
}
