/*
 * Base for dialog fragments that splits view creation into an abstract createView step and an
 * optional onCreateViewDone hook, and gives subclasses a main-thread handler, a dialog manager and
 * a toast helper. The handler and dialog manager are created lazily on first request and torn down
 * in onDestroy, so work posted or dialogs shown through them do not outlive the fragment. Back
 * presses are forwarded to FragmentBackHelper with this fragment.
 */
package com.dorritro.client.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorritro.client.common.ui.dialog.DialogManager;
import com.dorritro.common.ui.fragment.back.FragmentBackHandler;
import com.dorritro.common.ui.fragment.back.FragmentBackHelper;
import com.dorritro.common.util.SafeDispatchHandler;
import com.dorritro.common.util.SingleToastUtil;

public abstract class BaseDialogFragment extends DialogFragment implements FragmentBackHandler {

    private SafeDispatchHandler mHandler;
    private DialogManager mDialogManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The subclass hook runs after super.onViewCreated and receives the same view that
        // createView returned.
        onCreateViewDone(view, savedInstanceState);
    }


    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState);

    public void onCreateViewDone(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mDialogManager != null) {
            mDialogManager.dismissDialog();
            mDialogManager = null;
        }

        if (mHandler != null) {
            // A null token removes every pending callback and message, and clearing the field
            // means a later getHandler call builds a fresh handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    protected Handler getHandler() {
        if (mHandler == null) {
            mHandler = new SafeDispatchHandler(Looper.getMainLooper());
        }

        return mHandler;
    }

    public void toast(CharSequence value) {
        // Prefers the host BaseActivity's own toast; any other host, or no host at all, falls back
        // to SingleToastUtil.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.toast(value);

        } else {
            SingleToastUtil.showToast(value);
        }
    }

    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            // Built once with the context current at the first call and reused until onDestroy
            // dismisses it.
            mDialogManager = new DialogManager(getContext());
        }

        return mDialogManager;
    }

    @Override
    public boolean onBackPressed() {
        return FragmentBackHelper.handleBackPress(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
