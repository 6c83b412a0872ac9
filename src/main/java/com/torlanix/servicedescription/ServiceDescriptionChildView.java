/*
 * Builds a description row from XML by reading three string attributes from the view's styleable,
 * then inflating its layout into itself. Each string goes into its matching head, description and
 * reference text view. The reference view is kept as a public field, so that a host fragment can
 * hide it later.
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

public class ServiceDescriptionChildView extends RelativeLayout {

	public String headText;
	public String descriptionText;
	public String referenceText;
	
	public TextView referenceView;
	
	public ServiceDescriptionChildView(Context context, AttributeSet attrs) {
		
	   super(context, attrs);
	      
	   // Reads the three strings before inflating, and recycles the TypedArray right after; a
	   // missing attribute yields null text.
	   TypedArray arr = getContext().obtainStyledAttributes(attrs, StyleableRes.ServiceDescriptionChildView, 0, 0);
	   headText = arr.getString(StyleableRes.ServiceDescriptionChildView_childHeadString);
	   descriptionText = arr.getString(StyleableRes.ServiceDescriptionChildView_childDescripString);
	   referenceText = arr.getString(StyleableRes.ServiceDescriptionChildView_childRefString);
	   arr.recycle();
	      
	   LayoutInflater inflater = LayoutInflater.from(getContext());
	   // Inflates with this view as the attached parent, so the layout's views become children of
	   // this RelativeLayout.
	   View childView = inflater.inflate(LayoutRes.service_description_child_view, this, true);
	      
	   TextView headView = (TextView)childView.findViewById(IdRes2.service_description_child_head);
	   TextView deesView = (TextView)childView.findViewById(IdRes2.service_description_child_des);
	   referenceView= (TextView)childView.findViewById(IdRes2.service_description_child_ref);
	   
	   headView.setText(headText);
	   deesView.setText(descriptionText);
	   referenceView.setText(referenceText);
		   
	}
}
