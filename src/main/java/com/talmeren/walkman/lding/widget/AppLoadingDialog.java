package com.talmeren.walkman.lding.widget;

import android.app.Activity;
import android.content.Context;

/**
 * The app-wide loading spinner: one dialog at a time, shown over the given screen. instance stays
 * null until getInstance() is first called.
 */
public class AppLoadingDialog {
    public static AppLoadingDialog instance;

    private LoadingDialog dialog;

    public static synchronized AppLoadingDialog getInstance() {
        if (instance == null) {
            instance = new AppLoadingDialog();
        }
        return instance;
    }

    public void show(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            Activity owner = dialog.getOwnerActivity();
            if (owner == null || !owner.isFinishing()) {
                return;
            }
            dismiss();
        }
        dialog = new LoadingDialog(context);
        if (context instanceof Activity) {
            dialog.setOwnerActivity((Activity) context);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The screen it was shown on is already gone.
            }
            dialog = null;
        }
    }
}
