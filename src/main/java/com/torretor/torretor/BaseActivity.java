/*
 * Base for the app's screens. onCreate adds each instance to a static list shared by every
 * subclass, and onDestroy removes it, so finishAll can close every live screen. Each instance also
 * owns a loading dialog that is built on first use by showLoading and closed by hideLoading or
 * onDestroy. Subclasses call super.onCreate before setContentView, which the no-title request
 * needs.
 */
package com.torretor.torretor;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.torretor.torretor.widge.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity的简单封装
 *
 */
public class BaseActivity extends Activity {

    /**
     * 记录已创建的Activity
     */
    private static List<Activity> activityStack = new ArrayList<Activity>();
    /**
     * Stays null until the first showLoading call, so every later use checks for null.
     */
    LoadingDialog barProcess;

    /**
     * finish() only schedules destruction, so the removal in onDestroy runs after this loop and
     * the list does not change while it is walked.
     */
    protected final void finishAll() {
        for (Activity activity : activityStack)
            activity.finish();
    }

    protected final void showLoading() {
        // The dialog is built once per activity; touches outside do not cancel it, and cancelling
        // runs DialogCancelListener with this activity.
        if (barProcess == null) {
            barProcess = LoadingDialog.createDialog(this, "正在请求数据", false);
            barProcess.setOnCancelListener(new DialogCancelListener(this));
            barProcess.setCanceledOnTouchOutside(false);
        }
        // The isShowing check keeps repeated showLoading calls from showing the dialog twice.
        if (!barProcess.isShowing()) {
            barProcess.show();
        }
    }

    public final void hideLoading() {
        // Does nothing once finishing; in that case onDestroy dismisses the dialog.
        if (isFinishing()) {
            return;
        } else if (barProcess != null && barProcess.isShowing()) {
            // Unlike dismiss, cancel() also fires the cancel listener, so DialogCancelListener
            // runs on each hide.
            barProcess.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        activityStack.add(this);
        // Window features must be requested before any content is set, and subclasses set their
        // content only after calling super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes avoids leaking its
        // window.
        if (barProcess != null && barProcess.isShowing()) {
            barProcess.dismiss();
        }
        // Without this removal the static list would keep destroyed activities, and finishAll
        // would call finish on them again.
        activityStack.remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
