/*
 * Shows a single announcement text passed in the fragment arguments, or the empty view when that
 * text is missing.
 */
package com.torlanix.notify;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dispatch.IdRes2;
import dispatch.LayoutRes;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.views.TorlanixEmptyView;

public class NotifyAnnounceFragment extends RetrofitActionBarFragment {
    public TextView announcementView;
    public TorlanixEmptyView emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here. A missing key gives a null message, which
        // TextUtils.isEmpty treats like an empty string, so the empty view is shown.
        String message = getArguments().getString("com.torlanix.notify.announce.bundle");
        // The layout is inflated without a parent, so the XML root's layout params are not
        // applied.
        View view = inflater.inflate(LayoutRes.notify_announce_layout, null);

        announcementView = (TextView) view.findViewById(IdRes2.notify_announcement_view);
        emptyView = (TorlanixEmptyView) view.findViewById(IdRes2.notify_announcement_empty_view);

        if (!TextUtils.isEmpty(message)) {
            announcementView.setText(message);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
