/*
 * Replacement for the SweetAlertDialog library (not served by any registry): a dialog with a
 * title, a text, an optional image and up to two buttons; a button shows only once its text is set.
 */
package com.cazaea.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its own plain layout rather than using the library's; the alert type only tints the title
 * and shows no per-type icon as SweetAlertDialog does.
 */
public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final TextView mTitle;
    private final TextView mContent;
    private final ImageView mImage;
    private final Button mCancel;
    private final Button mConfirm;
    private OnSweetClickListener mCancelListener;
    private OnSweetClickListener mConfirmListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(48, 48, 48, 32);
        root.setBackgroundColor(Color.WHITE);
        mImage = new ImageView(context);
        mImage.setVisibility(View.GONE);
        mTitle = new TextView(context);
        mTitle.setTextSize(19);
        mTitle.setTextColor(alertType == ERROR_TYPE ? Color.rgb(0xD3, 0x2F, 0x2F)
                : alertType == WARNING_TYPE ? Color.rgb(0xE6, 0x51, 0x00) : Color.rgb(0x22, 0x22, 0x22));
        mContent = new TextView(context);
        mContent.setTextColor(Color.rgb(0x55, 0x55, 0x55));
        mContent.setPadding(0, 24, 0, 24);
        LinearLayout buttons = new LinearLayout(context);
        mCancel = button(context, buttons, Color.rgb(0x90, 0x90, 0x90), v -> click(mCancelListener));
        mConfirm = button(context, buttons, Color.rgb(0xFF, 0x59, 0x7D), v -> click(mConfirmListener));
        root.addView(mImage);
        root.addView(mTitle);
        root.addView(mContent);
        root.addView(buttons);
        setContentView(root);
    }

    private static Button button(Context context, LinearLayout parent, int color, View.OnClickListener l) {
        Button b = new Button(context);
        b.setBackgroundColor(color);
        b.setTextColor(Color.WHITE);
        // Both buttons start hidden, while in the library the confirm button shows by default with
        // an OK text, so here a dialog without setConfirmText has no confirm button.
        b.setVisibility(View.GONE);
        b.setOnClickListener(l);
        parent.addView(b);
        return b;
    }

    private void click(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContent.setText(text);
        return this;
    }

    public SweetAlertDialog setCustomImage(int drawableRes) {
        mImage.setImageResource(drawableRes);
        mImage.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancel.setText(text);
        mCancel.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirm.setText(text);
        mConfirm.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmListener = listener;
        return this;
    }
}
