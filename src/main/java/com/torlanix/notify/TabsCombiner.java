package com.torlanix.notify;

import android.os.Bundle;

import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.shopinfo.ShopIntroduction;

import dispatch.StringRes2;

import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import notifyui.FrontendMessage;
import notifyui.NotifyPagerAdapter;

/**
 * Builds the notification screen's tabs from the shop introduction and the notification-centre
 * entries, in NotifyTabType order: the shop's messages (AllAct and ShopAct entries, titled with the
 * shop's name) and the member's messages (every other entry), each a NotifyFragment list.
 */
public class TabsCombiner implements BiFunction<ShopIntroduction, List<FrontendMessage>, List<NotifyPagerAdapter.Tab>> {

    private static final String NOTIFY_FRAGMENT = "com.torlanix.notify.NotifyFragment";

    private final NotifyTabFragment fragment;

    public TabsCombiner(NotifyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<NotifyPagerAdapter.Tab> apply(ShopIntroduction shopIntroduction, List<FrontendMessage> entries) {
        ArrayList<NotifyMessage> shopMessages = new ArrayList<>();
        ArrayList<NotifyMessage> memberMessages = new ArrayList<>();
        for (FrontendMessage entry : entries) {
            if (entry.ActType != null && fragment.isAllOrShopAct(entry.ActType)) {
                shopMessages.add(entry.toNotifyMessage());
            } else {
                memberMessages.add(entry.toNotifyMessage());
            }
        }
        ShopIntroduction.IntroduceEntity shop = shopIntroduction.getShopIntroduceEntity();
        String shopTitle = shop == null ? null : shop.getShopName();
        if (shopTitle == null || shopTitle.isEmpty()) {
            shopTitle = fragment.getString(StringRes2.notify_tab_shop_message);
        }
        List<NotifyPagerAdapter.Tab> tabs = new ArrayList<>();
        tabs.add(new NotifyPagerAdapter.Tab(shopTitle, NOTIFY_FRAGMENT, messagesArgs(shopMessages)));
        tabs.add(new NotifyPagerAdapter.Tab(fragment.getString(StringRes2.notify_tab_member_message),
                NOTIFY_FRAGMENT, messagesArgs(memberMessages)));
        return tabs;
    }

    /** NotifyFragment reads its messages from this key; an empty list shows its empty view. */
    private static Bundle messagesArgs(ArrayList<NotifyMessage> messages) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("com.torlanix.notify.bundle", messages);
        return args;
    }
}
