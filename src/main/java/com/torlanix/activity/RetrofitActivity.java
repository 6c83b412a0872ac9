package com.torlanix.activity;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;

import io.reactivex.disposables.Disposable;

import rx.CompositeDisposableHelper;

public class RetrofitActivity extends NyBaseDrawerActivity {
    public CompositeDisposableHelper disposables = new CompositeDisposableHelper();

    public void addDisposable(Disposable disposable) {
        this.disposables.compositeDisposable.add(disposable);
    }

    public Toolbar findToolbar(@IdRes int id) {
        return (Toolbar) findViewById(id);
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes every added disposable but leaves the container usable, so later
        // additions still work.
        this.disposables.compositeDisposable.clear();
    }
}
