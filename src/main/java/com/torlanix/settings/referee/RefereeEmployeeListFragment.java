/*
 * Lets the user choose a referee employee at one location. onCreate reads the location id from the
 * arguments, and onResume requests that location's employees and shows them in the list. Tapping a
 * row opens a confirmation dialog. Its OK button sends an insert request with the stored member
 * code, shop id, location id, employee id and member token. On success the returned store and name
 * are saved through the NotifySettings object, the activity finishes and the main activity starts;
 * other results show the server message or leave the screen. Subscriptions are tracked in the
 * fragment's disposables.
 */
package com.torlanix.settings.referee;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import app.api3.ApiResultCode;
import app.cms.AppConfig;
import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.SharedPrefsStore;
import app.dispatch.StringRes2;
import app.nav.AppNavigator;
import app.rx.RxUtils;
import app.settings.data.NotifySettings;

import com.torlanix.base.views.appcompat.RetrofitActionBarListFragment;
import com.torlanix.data.model.referee.RefereeEmployeeList;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.retrofit.TorlaNixApiClient;

import notice.NoticeSpanner;
import notice.NoticeText;

import refereelist.ErrorDialogClickListener;
import refereelist.RefereeEmployeeAdapter;
import refereelist.ShowDialogClickListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import app.api.ApiObserver;

public class RefereeEmployeeListFragment extends RetrofitActionBarListFragment implements AdapterView.OnItemClickListener{

    /**
     * Set once in onCreate from the arguments and used by both the list request and the insert
     * request.
     */
    public int locationId;
    /**
     * Used here only to read the member token and to save the referee store and name after a
     * successful insert.
     */
    public NotifySettings locationPicker;
    public ProgressBar progressBar;
    public RefereeEmployeeAdapter adapter;
    /**
     * Holds the last non-empty employee list from the server and starts empty; the dialog's
     * negative button rebuilds the adapter from it.
     */
    public ArrayList<RefereeEmployeeListInfo> employees = new ArrayList<>();
    /**
     * Keeps the latest insert response so the branches in the observer read the same object.
     */
    public RefereeInsert insertResult;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable
                             ViewGroup container,
                             @Nullable
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutRes.referee_specify, container, false);
        locationPicker = new NotifySettings(this.getContext());
        progressBar = (ProgressBar) rootView.findViewById(IdRes2.progressbar);

        setActionBarTitle(StringRes2.actionbar_title_specify_referee);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ListView listView = this.getListView();
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The location id is taken from the arguments, so this fragment needs arguments holding
        // "com.torlanix.location.id"; without them getArguments() is null and this line throws.
        locationId = this.getArguments().getInt("com.torlanix.location.id");
        this.getArguments().getString("com.torlanix.location.name");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress bar is shown and the request is repeated on every resume, so the list is
        // reloaded each time the screen comes back.
        progressBar.setVisibility(View.VISIBLE);
        addDisposable((Disposable) RxUtils.applySchedulers(TorlaNixApiClient.instance.service
                .getLocationEmployeeList(AppConfig.instance.getShopId(), locationId))
                .subscribeWith(new ApiObserver<RefereeEmployeeList>() {
            @Override
            public void onNext(
                    RefereeEmployeeList refereeEmployeeList) {
                progressBar.setVisibility(View.GONE);
                // Only API0001 counts as success; when the returned list is empty, no adapter is
                // set and the list keeps whatever it showed before.
                if (ApiResultCode.API0001.toString().equals(refereeEmployeeList.getReturnCode())) {
                    if (refereeEmployeeList.getDatum().EmployeeList.size() > 0) {
                        employees = refereeEmployeeList.getDatum().EmployeeList;
                        adapter = new RefereeEmployeeAdapter(getActivity(), employees);
                        setListAdapter(adapter);
                    }
                } else {
                    // Any other return code shows the server message in a dialog that cannot be
                    // cancelled, and ErrorDialogClickListener handles its OK button with this
                    // fragment.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage(refereeEmployeeList.getMessage());
                    dialog.setPositiveButton(StringRes2.ok,
                            new ErrorDialogClickListener(RefereeEmployeeListFragment.this));
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }));
    }


    /**
     * Static helper that shows a message under the referee dialog title; the dialog cannot be
     * cancelled, and its OK button is handled by ShowDialogClickListener with the given fragment.
     */
    public static void showDialog(RefereeEmployeeListFragment fragment, String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
        dialog.setTitle(StringRes2.referee_dialog_title);
        dialog.setMessage(msg);
        dialog.setPositiveButton(StringRes2.ok,
                new ShowDialogClickListener(fragment));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes the adapter's items directly, and the employee Id is
        // narrowed to int for the insert request.
        final int employeeId = (int) adapter.items.get(position).Id;
        String name = adapter.items.get(position).FullName;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(StringRes2.referee_notice_dialog_title));
        // The employee name, followed by two nextline strings, is passed with 20 and Typeface.BOLD
        // to NoticeSpanner, and its result is joined with the plain notice text as the dialog
        // message.
        String dialogStr1 = name + getString(StringRes2.nextline) + getString(StringRes2.nextline);
        String dialogStr2 = getString(StringRes2.referee_notice_dialog_content_test);
        NoticeText noticeText = new NoticeText(dialogStr1);
        NoticeSpanner noticeSpanner = new NoticeSpanner(noticeText, 20, Typeface.BOLD);
        SpannableString spannableString = new SpannableString(dialogStr2);
        alertDialog.setMessage(TextUtils.concat(noticeSpanner.build(), spannableString));
        alertDialog.setPositiveButton(StringRes2.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The member code is read when OK is pressed, not when the dialog is built.
                final String memberCode = new SharedPrefsStore().getMemberCode();
                Disposable disposable = TorlaNixApiClient
                        .insertReferee(memberCode, AppConfig.instance.getShopId(), locationId, employeeId, locationPicker.getMemberToken())
                        .subscribeWith(new ApiObserver<RefereeInsert>() {
                    @Override
                    public void onNext(
                            RefereeInsert refereeInsert) {
                        RefereeEmployeeListFragment.this.progressBar.setVisibility(View.GONE);
                        RefereeEmployeeListFragment.this.insertResult = refereeInsert;
                        if(insertResult != null) {
                            // API0001 saves the store name, and the referee name when present,
                            // then leaves for the main screen. API2002 leaves for the main screen
                            // without saving anything. API2001 and every other code show the
                            // server message through showDialog.
                            if (ApiResultCode.API0001.toString().equals(insertResult.getReturnCode())) {
                                locationPicker.setRefereeStore(insertResult.getDatum().LocationName);
                                if (RefereeEmployeeListFragment.this.insertResult.getDatum().Name != null) {
                                    locationPicker.setRefereeName(RefereeEmployeeListFragment.this.insertResult.getDatum().Name);
                                }
                                getActivity().finish();
                                AppNavigator.startMainActivity(getActivity());
                            } else if (ApiResultCode.API2001.toString()
                                    .equals(insertResult.getReturnCode())) {
                                showDialog(RefereeEmployeeListFragment.this, RefereeEmployeeListFragment.this.insertResult.getMessage());
                            } else if (ApiResultCode.API2002.toString()
                                    .equals(insertResult.getReturnCode())) {
                                getActivity().finish();
                                AppNavigator.startMainActivity(getActivity());
                            } else {
                                showDialog(RefereeEmployeeListFragment.this, RefereeEmployeeListFragment.this.insertResult.getMessage());
                            }
                        }
                    }
                });
                // The insert subscription goes into the same composite the fragment uses for its
                // other subscriptions.
                disposables.compositeDisposable.add(disposable);
            }
        });
        alertDialog.setNegativeButton(StringRes2.referee_notice_dialog_reduce, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling rebuilds the adapter from the stored employees list and sets it on
                // the list again.
                RefereeEmployeeListFragment.this.adapter = new RefereeEmployeeAdapter(getActivity(), employees);
                setListAdapter(adapter);

            }
        });
        // Because the dialog cannot be cancelled, the user must press either OK or the negative
        // button.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
