/*
 * Builds the member level page in code from two arguments: a CrmMemberTier parcelable and an HTML
 * description string. When the tier is present, it supplies the card image, name, validity line,
 * spending line and action bar title. The description alone fills a MemberLevelUpgradeView whose
 * other parts stay hidden. Everything is built once in onCreateView with no request of its own, so
 * both arguments must be set before the view is created.
 */
package com.torlanix.brivanor.v2.level;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.gson.TorlanixDate;

import java.util.Date;

import app.dispatch.StringRes2;
import app.nav.AppVersion;
import format.DateFormats;

/**
 * The member's level page: the level's card (image and name), until when the level holds, the
 * spending counted toward it, and the shop's description of how levels are worked out.
 */
public class MemberLevelFragment extends ActionBarFragment {

    /**
     * Argument keys: the caller stores the tier as a parcelable under ARG_TIER and the HTML
     * description as a string under ARG_DESCRIPTION; a missing key reads back as null.
     */
    private static final String ARG_TIER = "CrmMemberTier";
    private static final String ARG_DESCRIPTION = "MemberTierCalculateDescription";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments an empty bundle stands in, so tier and description are both null and
        // the page shows only the upgrade view with all its parts hidden instead of failing.
        final Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final CrmMemberTier tier = args.getParcelable(ARG_TIER);
        final String description = args.getString(ARG_DESCRIPTION);

        // 16dp in pixels; at density 2.0 this gives 32 px, and the name row's top gap is half of
        // that.
        final int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        final ScrollView scrollView = new ScrollView(requireContext());
        final LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        scrollView.addView(content);

        if (tier != null) {
            // The image view is added only when a path exists, and the stored path is made a full
            // address before Picasso loads it.
            if (!TextUtils.isEmpty(tier.MemberCardImagePath)) {
                final ImageView cardImage = new ImageView(requireContext());
                cardImage.setAdjustViewBounds(true);
                content.addView(cardImage, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Picasso.get().load(AppVersion.replaceToFullImageUrl(tier.MemberCardImagePath)).into(cardImage);
            }

            final TextView name = new TextView(requireContext());
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setTextSize(18);
            name.setPadding(0, padding / 2, 0, 0);
            name.setText(tier.MemberCardName);
            content.addView(name);

            // A level without an end date does not run out.
            final TextView validUntil = new TextView(requireContext());
            validUntil.setText(tier.EndDateTime != null
                    ? getString(StringRes2.member_level_valid_until, formatDate(tier.EndDateTime))
                    : getString(StringRes2.member_level_permanent));
            content.addView(validUntil);

            // The spending line needs both the daily summary and its sum; toPlainString prints a
            // value such as 1E+3 as 1000 instead of in exponent form.
            if (tier.DailySummary != null && tier.DailySummary.TradesSum != null) {
                final TextView tradesSum = new TextView(requireContext());
                tradesSum.setText(getString(StringRes2.member_level_trades_sum,
                        tier.DailySummary.TradesSum.toPlainString()));
                content.addView(tradesSum);
            }
        }

        final MemberLevelUpgradeView upgradeView = new MemberLevelUpgradeView(requireContext());
        // Only the description is known here: the question, the upgrade rate and the renewal rule
        // stay hidden.
        upgradeView.questionIcon.setVisibility(View.GONE);
        upgradeView.questionText.setVisibility(View.GONE);
        upgradeView.upgradeRateLayout.setVisibility(View.GONE);
        upgradeView.renewRuleTitle.setVisibility(View.GONE);
        upgradeView.renewRule.setVisibility(View.GONE);
        // A null or empty description hides its title and web view as well.
        if (TextUtils.isEmpty(description)) {
            upgradeView.descTitle.setVisibility(View.GONE);
            upgradeView.descWebView.setVisibility(View.GONE);
        } else {
            upgradeView.descTitle.setText(StringRes2.member_level_description_title);
            // The HTML is loaded as data with no base address, as text/html in utf-8.
            upgradeView.descWebView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
        }
        content.addView(upgradeView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The title follows the tier's card name; without a tier the action bar title is left
        // unchanged.
        if (tier != null) {
            setActionBarTitle(tier.MemberCardName);
        }
        return scrollView;
    }

    /**
     * Turns the server date's milliseconds into a Date and formats it in the app's date format for
     * the validity line.
     */
    private static String formatDate(TorlanixDate date) {
        return AppVersion.formatDate(new Date(date.getTimeLong()), DateFormats.getDateFormat());
    }
}
