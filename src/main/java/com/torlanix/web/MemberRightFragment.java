package com.torlanix.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The member's benefits page of the shop, whose link the caller passes as the url argument; the
 * back arrow is shown only when the caller asks for it.
 */
public class MemberRightFragment extends WebViewWithControlsFragment {

	public static final String ARG_IS_NEED_SHOW_BACK = "com.torlanix.extra.is.need.show.back";

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		boolean isNeedShowBack = getArguments() == null || getArguments().getBoolean(ARG_IS_NEED_SHOW_BACK, true);
		if (getActivity() instanceof AppCompatActivity) {
			ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(isNeedShowBack);
			}
		}
	}

}
