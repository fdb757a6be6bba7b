/*
 * Base Fragment that overrides the lifecycle callbacks only to log each one's name under the tag
 * "fragmentLife". It gives subclasses a trace from attach through create, view creation, start,
 * resume, pause, stop, view destruction and destroy to detach. Subclasses that override these
 * callbacks must still call super to keep both the framework behaviour and the log line.
 */
package com.mobile.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.app.utils.log.LogUtils;

public class BaseFragment extends  Fragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // In every callback except onCreateView, super runs before the log line, so each entry
        // marks a step the framework has already completed.
        LogUtils.debug("fragmentLife", "onAttach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("fragmentLife", "onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.debug("fragmentLife", "onCreateView");
        // Fragment's default returns null, so a subclass that shows a UI must override this and
        // return its own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.debug("fragmentLife", "onActivityCreated");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debug("fragmentLife", "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("fragmentLife", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug("fragmentLife", "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.debug("fragmentLife", "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug("fragmentLife", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debug("fragmentLife", "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.debug("fragmentLife", "onDetach");
    }


    @Override
    public boolean getUserVisibleHint() {
        // Logs on every read of the hint rather than at a fixed lifecycle step, so the count of
        // these entries depends on how often it is queried.
        LogUtils.debug("fragmentLife", "getUserVisibleHint");
        return super.getUserVisibleHint();
    }
}
