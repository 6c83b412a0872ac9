/*
 * A link span drawn in a fixed blue with no underline. When tapped, it opens the member rights
 * screen using the context of the parent adapter's listener. It does nothing while that listener
 * is null.
 */
package com.torlanix.membercard;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.nav.AppNavigator;

import com.torlanix.brivanor.ui.BrivanorDataScrollView;

public class LinkClickableSpan extends ClickableSpan {

	public final PromoteViewPagerAdapter parent;
	
    public LinkClickableSpan(PromoteViewPagerAdapter parent)
    {
    	this.parent = parent;
    }

    @Override
    public void onClick(View widget)
    {
    	// The listener is read at click time, so one set after the span was created is still used.
    	PromoteViewPagerAdapter.OnLinkClickListener listener = this.parent.listener;
    	if (listener != null) {
    		// The cast requires the listener to be a BrivanorDataScrollView.LinkClickHandler; any
    		// other type throws ClassCastException.
    		AppNavigator.startMemberRight(((BrivanorDataScrollView.LinkClickHandler) listener).getDataScrollView().getContext(), true);
    	}	
    }

    @Override
    public void updateDrawState(TextPaint drawState)
    {
        drawState.setColor(Color.parseColor("#0094FC"));
        drawState.setUnderlineText(false);
    }
}
