/*
 * Gives each tab page one fixed setup order around a data-bound layout. onCreateView inflates the
 * layout named by getLayoutId, lets the subclass keep a typed binding through initBinding and
 * returns the binding's root. onViewCreated then runs the remaining steps, so every step after
 * initBinding can rely on the binding and its views already existing.
 */
package com.lorromex.onlineRetailers.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base of the tab pages: the binding is made in onCreateView; once the view exists the page's steps
 * run in order: initStatusBarHeight, initView, initListen, initData.
 */
public abstract class BaseFragment extends Fragment {

    protected ViewDataBinding dataBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the inflated view out of container; the fragment framework attaches
        // the returned root itself.
        dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initBinding();
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStatusBarHeight();
        initView();
        initListen();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initBinding();

    protected abstract void initStatusBarHeight();

    protected abstract void initView();

    protected abstract void initListen();

    protected abstract void initData();
}
