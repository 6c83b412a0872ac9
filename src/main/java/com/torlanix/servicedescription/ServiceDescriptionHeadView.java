/*
 * Builds a heading view from XML. The constructor reads one string attribute from the view's
 * styleable and inflates the head layout into this RelativeLayout. It then shows that string in
 * the layout's text view; if the attribute is missing, the text is null.
 */
package com.torlanix.servicedescription;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import dispatch.StyleableRes;

public class ServiceDescriptionHeadView extends RelativeLayout{

	public String headText;
	
	public ServiceDescriptionHeadView(Context context, AttributeSet attrs) {
		
	      super(context, attrs);
	      
	      // The TypedArray is recycled as soon as the string has been read, before any inflation.
	      TypedArray arr = getContext().obtainStyledAttributes(attrs, StyleableRes.ServiceDescriptionHeadView, 0, 0);
		  headText = arr.getString(StyleableRes.ServiceDescriptionHeadView_HeadString);
	      arr.recycle();
	      
	      LayoutInflater inflater = LayoutInflater.from(getContext());
	      View headView = inflater.inflate(LayoutRes.service_description_head_view, this, true);
	      
	      TextView headTextView = (TextView)headView.findViewById(IdRes2.service_description_head);
	   
	      headTextView.setText(headText);	      
		
	}
}
