/*
 * Lists notification messages taken from the fragment arguments in a RecyclerView, showing the
 * empty view instead when there are none. Tapping a row first maps the message's target type to a
 * page code when the name is known. It then sends two analytics events and asks the app's Router
 * module to resolve the message into a destination to open.
 */
package com.torlanix.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dispatch.IdRes2;
import dispatch.LayoutRes;
import dispatch.StringRes2;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.views.TorlanixEmptyView;

import app.rx.AnalyticsTracker;

import java.util.ArrayList;

import app.modules.ModuleHolder;

import app.modules.Router;

import routing.Destination;

import app.page.PageCode;
import app.page.PageRoute;

import app.ui.holder.ItemAdapter;
import adapter.ItemClickListener;

import notifyui.NotifyItemDecoration;

import notifyitem.NotifyItemHolder;

public class NotifyFragment extends RetrofitActionBarFragment {

    public TorlanixEmptyView emptyView;
    public ArrayList<NotifyMessage> messages;
    public RecyclerView recyclerView;
    public ItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must be present, but the list itself may be null, which the check further
        // down handles.
        messages = getArguments().getParcelableArrayList("com.torlanix.notify.bundle");
        View notifyFragmentLayout = inflater.inflate(LayoutRes.notify_layout, null);
        emptyView = (TorlanixEmptyView) notifyFragmentLayout.findViewById(IdRes2.notify_empty_view);
        recyclerView = (RecyclerView) notifyFragmentLayout.findViewById(IdRes2.notify_recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new NotifyItemDecoration());

        adapter = new ItemAdapter();
        adapter.register(
                NotifyMessage.class,
                NotifyItemHolder.class,
                LayoutRes.notify_list_item,
                new ItemClickListener() {
                    @Override
                    public void onItemClick(Object itemData, int position) {
                        NotifyMessage message = (NotifyMessage) itemData;
                        // Every PageRoute name is checked first because PageRoute.valueOf throws
                        // on an unknown name. A null TargetType never matches, since
                        // name().equals(null) is false.
                        boolean targetTypeExist = false;
                        for (PageRoute tmp : PageRoute.values()) {
                            if (tmp.name().equals(message.TargetType)) {
                                targetTypeExist = true;
                                break;
                            }
                        }
                        if (targetTypeExist) {
                            // The mapping works by position: the PageCode at the same ordinal as
                            // the matching PageRoute is used. Both enums must therefore keep the
                            // same order, and PageCode must have at least as many entries. For an
                            // unknown type, TargetTypeCode keeps whatever value the message
                            // already had.
                            message.TargetTypeCode = PageCode.values()[PageRoute.valueOf(message.TargetType).ordinal()].toString();
                        }
                        AnalyticsTracker.getInstance().trackEvent(
                                getString(StringRes2.ga_category_gcm_msg),
                                getString(StringRes2.ga_push_click),
                                message.Content);
                        // The notification event carries the page code set above, so it must be
                        // tracked after the mapping.
                        AnalyticsTracker.getInstance()
                                .trackNotification(message.Title, message.Content, "notification_center", message.TargetTypeCode, message.Cbd);
                        // ModuleHolder.instance must be a Router (the app's UrlRouter) or this cast throws.
                        Destination urlRouter = ((Router) ModuleHolder.INSTANCE.getInstance()).resolveNotifyMessage(message);
                        // resolveNotifyMessage may return null; in that case the tap only records
                        // analytics.
                        if (urlRouter != null) {
                            // Fragment targets open in their own page, so Back returns to this list.
                            urlRouter.navigate(getActivity());
                        }
                    }
                });

        recyclerView.setAdapter(adapter);
        // A null or empty list shows the empty view and leaves the adapter without items.
        if (messages == null || messages.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            adapter.items.addAll(messages);
        }
        return notifyFragmentLayout;
    }
}
