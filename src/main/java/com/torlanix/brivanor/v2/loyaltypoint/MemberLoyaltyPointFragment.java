/*
 * Shows the member's loyalty point balance and point transactions in a scroll view built in code.
 * onViewCreated fires two independent requests, and their results land in the views that
 * onCreateView created. The balance answer fills the two top lines through showBalance. The
 * transaction answer fills the row list or the empty view through showTransactions. Both
 * subscriptions sit in one composite that onDestroyView clears, so answers that arrive after the
 * view is gone are dropped.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.brivanor.LoyaltyPointInfo;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode;
import com.torlanix.data.model.brivanor.TransactionInfo;
import com.torlanix.data.model.brivanor.TransactionReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.List;

import app.api.ApiObserver;
import app.api3.ApiResultCode;
import app.cms.AppConfig;
import app.dispatch.StringRes2;
import app.rx.RxUtils;
import rx.CompositeDisposableHelper;

/**
 * The member's loyalty points: the balance and the earliest expiring points on top, then the
 * member's point transactions, newest first as the server sends them; with no transaction the
 * empty view says so.
 */
public class MemberLoyaltyPointFragment extends ActionBarFragment {

    /** How many transactions the page asks for. */
    static final int TRANSACTION_COUNT = 50;

    /**
     * Holds both request subscriptions for the life of the view; clear disposes them but leaves
     * the composite usable when the view is created again.
     */
    private final CompositeDisposableHelper disposableHelper = new CompositeDisposableHelper();
    /**
     * Created in onCreateView and written only by the request callbacks, which therefore rely on
     * onCreateView having run first.
     */
    private TextView balanceText;
    private TextView expireText;
    private LinearLayout transactionList;
    private MemberLoyaltyPointEmptyView emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        balanceText = new TextView(inflater.getContext());
        expireText = new TextView(inflater.getContext());
        transactionList = new LinearLayout(inflater.getContext());
        transactionList.setOrientation(LinearLayout.VERTICAL);
        emptyView = new MemberLoyaltyPointEmptyView(inflater.getContext(), null);
        // Hidden until the transaction answer needs it; the balance request never touches it.
        emptyView.setVisibility(View.GONE);
        content.addView(balanceText);
        content.addView(expireText);
        content.addView(transactionList);
        content.addView(emptyView);
        ScrollView root = new ScrollView(inflater.getContext());
        root.addView(content);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int shopId = AppConfig.INSTANCE.getShopId();
        // This observer overrides no onError, and a non-success code or null data is ignored, so
        // in those cases nothing here writes the two top lines.
        disposableHelper.compositeDisposable.add(
                RxUtils.applySchedulers(TorlaNixApiClient.INSTANCE.apiService.getLoyaltyPoints(shopId))
                        .subscribeWith(new ApiObserver<TotalBalancePointReturnCode>() {
                            @Override
                            public void onNext(TotalBalancePointReturnCode result) {
                                if (ApiResultCode.API0001.toString().equals(result.getReturnCode()) && result.getData() != null) {
                                    showBalance(result.getData());
                                }
                            }
                        }));
        // Asks for the first page: offset 0 and TRANSACTION_COUNT rows.
        disposableHelper.compositeDisposable.add(
                RxUtils.applySchedulers(TorlaNixApiClient.INSTANCE.apiService.getTransaction(shopId, 0, TRANSACTION_COUNT))
                        .subscribeWith(new ApiObserver<TransactionReturnCode>() {
                            @Override
                            public void onNext(TransactionReturnCode result) {
                                // Stays null unless the code is success and data is present, so a
                                // rejected answer still reaches showTransactions and shows the
                                // empty view.
                                List<TransactionInfo> transactions = null;
                                if (ApiResultCode.API0001.toString().equals(result.getReturnCode()) && result.getData() != null) {
                                    transactions = result.getData().getTransactionList();
                                }
                                showTransactions(transactions);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // After the base observer's own handling, a failure is shown the
                                // same way as an empty list.
                                super.onError(e);
                                showTransactions(null);
                            }
                        }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set on every start, so the title is restored each time the page comes back into view.
        setActionBarTitle(getString(StringRes2.member_loyalty_point_title));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposableHelper.compositeDisposable.clear();
    }

    void showBalance(TotalBalancePointData data) {
        // A missing total reads 0; stripTrailingZeros with toPlainString turns 120.50 into 120.5
        // and 100.00 into 100 instead of 1E+2.
        String balance = data.getTotalBalancePoint() == null ? "0" : data.getTotalBalancePoint().stripTrailingZeros().toPlainString();
        balanceText.setText(getString(StringRes2.member_loyalty_point_balance, balance));
        LoyaltyPointInfo expiring = data.getEarliestExpirationPoint();
        // The expiry line needs both the earliest expiring record and its date; otherwise the
        // no-expiring-points wording shows.
        if (expiring != null && expiring.getExpireDate() != null) {
            expireText.setText(getString(StringRes2.member_loyalty_point_expire_date, expiring.getExpireDate().date));
        } else {
            expireText.setText(getString(StringRes2.member_loyalty_point_no_expire_point));
        }
    }

    void showTransactions(@Nullable List<TransactionInfo> transactions) {
        // Old rows are removed first, so a later call replaces the list instead of adding to it.
        transactionList.removeAllViews();
        // Null covers both a failed request and a rejected answer, and both read the same as an
        // empty list.
        if (transactions == null || transactions.isEmpty()) {
            emptyView.setEmptyWording(getString(StringRes2.member_loyalty_point_transaction_empty));
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        for (TransactionInfo transaction : transactions) {
            TextView row = new TextView(requireContext());
            String date = transaction.getDate() == null ? "" : transaction.getDate().date;
            // Each row reads date, occur type wording and points, two spaces apart; a missing date
            // leaves the start empty and missing points read 0.
            String points = transaction.getPoints() == null ? "0" : transaction.getPoints().stripTrailingZeros().toPlainString();
            row.setText(date + "  " + transaction.getDisplayForOccurType() + "  " + points);
            transactionList.addView(row);
        }
    }
}
