/*
 * Builds a dimmed confirmation dialog from the dialog_tip layout with a title, a message and up to
 * two buttons. The constructor inflates the views and wires the right button to dismiss. Callers
 * then set texts and buttons, or call one of the two preset methods that make the right button
 * open a settings screen. The left button starts hidden and gets a listener only through
 * setLeftBtn or showLeftBtn(true).
 */
package com.valsavia.cad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valsavia.cad.R;

public class TipDialog extends Dialog {
    TextView title;
    TextView content;
    TextView btnright;
    TextView btnleft;


    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Runs from the constructor, so every setter below works on TextViews that have already been
     * looked up in the inflated layout.
     */
    private void initView(Context context) {
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null, false);
        title = mView.findViewById(R.id.title);
        content = mView.findViewById(R.id.content);
        btnright = mView.findViewById(R.id.btnright);
        btnleft = mView.findViewById(R.id.btnleft);
        showLeftBtn(false);

        // This is the default right-button action; setRightBtn replaces it only when given a
        // non-null listener.
        btnright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        setContentView(mView);
        // Dims the window behind the dialog to half opacity; the added flag is what makes the dim
        // amount take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setContent(String text) {
        content.setText(text);
    }

    /**
     * 设置左边按钮
     */
    public void setLeftBtn(String btnName, View.OnClickListener onClickListener) {
        btnleft.setText(btnName);
        btnleft.setVisibility(View.VISIBLE);
        // A null listener leaves any earlier listener in place, such as the plain dismiss set by
        // showLeftBtn(true).
        if (onClickListener != null) {
            btnleft.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置右边按钮
     */
    public void setRightBtn(String btnName, View.OnClickListener onClickListener) {
        btnright.setText(btnName);
        btnright.setVisibility(View.VISIBLE);
        if (onClickListener != null) {
            btnright.setOnClickListener(onClickListener);
        }
    }

    public void showLeftBtn(boolean toggle) {
        if (toggle) {
            btnleft.setVisibility(View.VISIBLE);
            // Replaces whatever listener setLeftBtn installed, so calling this after setLeftBtn
            // discards that action.
            btnleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            btnleft.setVisibility(View.GONE);
        }
    }

    public void showRightBtn(boolean toggle) {
        if (toggle) {
            // Only visibility changes here; the current click listener is kept.
            btnright.setVisibility(View.VISIBLE);
        } else {
            btnright.setVisibility(View.GONE);
        }
    }


    private void getAppDetailSettingIntent(Context mContext) {
        // Opens the system's general settings screen, not a page for this app.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        mContext.startActivity(intent);
    }

    public void setTipPermission() {
        setLeftBtn(getContext().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setRightBtn(getContext().getString(R.string.setting), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAppDetailSettingIntent(getContext());
                dismiss();
            }
        });
    }

    public void setTipUnsourcePermission() {
        setLeftBtn(getContext().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setRightBtn(getContext().getString(R.string.setting), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system screen for allowing installs from unknown sources; this intent
                // action exists from API 26.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                getContext().startActivity(intent);
                dismiss();
            }
        });
    }
}
