package com.renlerio.igaoi.zouq.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Tab base: inflates getLayoutId(), binds ButterKnife until the view is destroyed and calls
 * initView(). No ad network is named anywhere, so the interstitial goes straight on to the pending
 * click and containers stay empty.
 */
public abstract class AdFragment extends Fragment {
    protected FragmentActivity activity;
    protected Context context;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void addAdContainer(ViewGroup container) {
    }

    protected void showInterstitial() {
        dispatchPendingClick();
    }

    /** Runs the click that waited for the interstitial. */
    protected void dispatchPendingClick() {
    }

    protected void onRecordClick() {
    }

    protected void requestPermission(String... permissions) {
        requestPermissions(permissions, 1);
    }
}
