package com.torlanix.web;

import android.os.Bundle;

import app.api3.ApiUrls;
import appcore.StringResources;

import com.torlanix.base.router.args.QuestionInsertFragmentArgs;

/**
 * The ask-the-shop web page: the question link that opened it, else the question list when its
 * tab is "1", else the new-question form.
 */
public class QuestionInsertFragment extends WebViewWithControlsFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		QuestionInsertFragmentArgs args = QuestionInsertFragmentArgs.fromBundle(
				getArguments() != null ? getArguments() : new Bundle());
		// Assigned before super.onCreate so the parent loads it.
		if (args.getTargetUrl() != null) {
			url = args.getTargetUrl();
		} else if ("1".equals(args.getTab())) {
			url = ApiUrls.getCustomerServiceUrl();
		} else {
			url = ApiUrls.getQuestionInsertUrl();
		}
		customTitle = getString(StringResources.actionbar_title_question);

		super.onCreate(savedInstanceState);

		setActionBarTitle(customTitle);
	}

}
