package com.valsavia.cad.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose subclass builds mDialog in initDialog(), called from the constructor.
 */
public abstract class BaseAlterDialog {
    protected Context context;
    protected Dialog mDialog;

    public BaseAlterDialog(Context context) {
        this.context = context;
        initDialog();
    }

    public abstract void initDialog();

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
