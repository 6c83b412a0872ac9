/*
 * Builds the member-level upgrade panel. It inflates its layout into this LinearLayout and exposes
 * the question row, the upgrade-rate container, the description title, the renewal-rule texts and
 * the description WebView as public fields for the caller to fill. The WebView is made transparent
 * and passed through AppUtils.setupWebView during construction, so callers receive it ready to
 * load content.
 */
package com.torlanix.brivanor.v2.level;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch.AppUtils;
import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;

public class MemberLevelUpgradeView extends LinearLayout {

    public ImageView questionIcon;
    public TextView questionText;
    public LinearLayout upgradeRateLayout;
    public TextView descTitle;
    public TextView renewRuleTitle;
    public TextView renewRule;
    public WebView descWebView;

    public MemberLevelUpgradeView(Context context) {
        super(context);
        // With this view as parent and attachToRoot true, the inflated children are added to this
        // layout and the call returns this view itself, so each lookup below searches this view's
        // own children.
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.member_level_upgrade_view, this, true);
        this.questionIcon = root.findViewById(IdRes2.img_member_level_question);
        this.questionText = root.findViewById(IdRes2.txv_member_level_question);
        this.upgradeRateLayout = root.findViewById(IdRes2.member_level_upgrade_rate_layout);
        this.descTitle = root.findViewById(IdRes2.member_level_upgrade_desc_title);
        this.renewRuleTitle = root.findViewById(IdRes2.member_level_upgrade_renew_rule_title);
        this.renewRule = root.findViewById(IdRes2.member_level_upgrade_renew_rule);
        this.descWebView = root.findViewById(IdRes2.member_level_upgrade_desc);
        this.descWebView.setBackgroundColor(Color.TRANSPARENT);
        AppUtils.setupWebView(this.descWebView);
    }
}
