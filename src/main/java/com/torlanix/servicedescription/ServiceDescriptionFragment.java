/*
 * Shows the service description screen as four description rows. The addtomember row opens login,
 * the shoppingcart row opens the shopping cart, and the receive row opens a fixed web page route.
 * The brivanor row has no click listener and its reference text is always hidden. onResume runs
 * after onCreateView and reads addToMemberView from there. When ArrayUtils.hasCachedAccount()
 * returns true, onResume hides that row's reference text and removes its click listener.
 */
package com.torlanix.servicedescription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.StringRes2;

import app.common.ArrayUtils;

import app.router4.WebPageRouter;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import d3.SalePageNavigator;

import routing.AppRouter;

public class ServiceDescriptionFragment extends ActionBarFragment{

	/**
	 * Kept as a field because onResume changes this row after the view has been created.
	 */
	public ServiceDescriptionChildView addToMemberView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.setActionBarTitleRes(StringRes2.sidebar_mall_service_intro);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent, so the layout is returned detached and the fragment framework
		// attaches it.
		View view = inflater.inflate(LayoutRes.service_description_layout, null, false);

		addToMemberView = (ServiceDescriptionChildView)view.findViewById(IdRes2.service_description_addtomember);
		ServiceDescriptionChildView shoppingCartView = (ServiceDescriptionChildView)view.findViewById(IdRes2.service_description_shoppingcart);
		ServiceDescriptionChildView receiveView = (ServiceDescriptionChildView)view.findViewById(IdRes2.service_description_receive);
		ServiceDescriptionChildView memberView = (ServiceDescriptionChildView)view.findViewById(IdRes2.service_description_brivanor);
		// This row's reference line is hidden from the start, so only its head and description
		// show.
		memberView.referenceView.setVisibility(View.GONE);

		addToMemberView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the login flow from the current activity, passing null as the second
				// argument.
				AppRouter.getLoginRouter()
						 .navigateToLogin(getActivity(), null);

			}
		});
		shoppingCartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SalePageNavigator.openShoppingCart(getContext());
			}
		});
		receiveView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Opens a web page route built from this fixed name, started from the current
                // activity with null as the second argument.
                WebPageRouter.openWebPage("com.torlanix.base.router.args.MyLocationBooksFragment")
                        .start(getActivity(), null);
			}
		});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on each resume, so the add-to-member row changes as soon as an account is cached
		// when returning to the screen.
		if (ArrayUtils.hasCachedAccount()) {
			addToMemberView.referenceView.setVisibility(View.GONE);
			addToMemberView.setOnClickListener(null);
		}
	}
}
