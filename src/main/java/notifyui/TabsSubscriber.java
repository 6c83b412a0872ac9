package notifyui;

import android.view.View;

import com.torlanix.notify.NotifyTabFragment;

import app.log.Logger;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

/**
 * Receives the notification screen's tabs once loaded: puts them in the pager, binds the tab strip
 * and opens the fragment's current tab. The progress bar hides either way.
 */
public class TabsSubscriber extends DisposableSubscriber<List<NotifyPagerAdapter.Tab>> {

    private final NotifyTabFragment fragment;

    public TabsSubscriber(NotifyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(List<NotifyPagerAdapter.Tab> tabs) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.pagerAdapter = new NotifyPagerAdapter(fragment, tabs);
        fragment.viewPager.setAdapter(fragment.pagerAdapter);
        fragment.tabLayout.setViewPager(fragment.viewPager);
        // The tabs follow NotifyTabType's order, so the type's ordinal is its page.
        int page = fragment.currentTab.ordinal();
        if (page < tabs.size()) {
            fragment.viewPager.setCurrentItem(page);
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.progressBar.setVisibility(View.GONE);
        Logger.logError(e);
    }

    @Override
    public void onComplete() {
    }
}
