/*
 * Connects UpdateDialog's annotated fields and click handler to the views of a given layout. The
 * constructor looks up each required view, casts it into the target's field, and routes clicks on
 * the reduce, update and install views to onViewClicked through debouncing listeners. unbind later
 * clears every field and listener.
 */
package com.valsavia.cad.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavia.cad.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View reduceClickView;

  private View updateClickView;

  private View installClickView;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException naming the field when its id is missing from
    // the layout, so the layout must contain all seven ids.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reduce, "field 'mReduce' and method 'onViewClicked'");
    target.mReduce = Utils.castView(view, R.id.reduce, "field 'mReduce'", TextView.class);
    reduceClickView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "field 'mUpdate' and method 'onViewClicked'");
    target.mUpdate = Utils.castView(view, R.id.update, "field 'mUpdate'", TextView.class);
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'mBtn'", LinearLayout.class);
    target.mProgres = Utils.findRequiredViewAsType(source, R.id.progres, "field 'mProgres'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.install, "field 'mInstall' and method 'onViewClicked'");
    target.mInstall = Utils.castView(view, R.id.install, "field 'mInstall'", TextView.class);
    installClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mUpgrade = Utils.findRequiredViewAsType(source, R.id.upgrade, "field 'mUpgrade'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // Calling unbind a second time fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mReduce = null;
    target.mUpdate = null;
    target.mBtn = null;
    target.mProgres = null;
    target.mInstall = null;
    target.mUpgrade = null;

    // Listeners are removed so the views no longer hold references back to the dialog.
    reduceClickView.setOnClickListener(null);
    reduceClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    installClickView.setOnClickListener(null);
    installClickView = null;
  }
}
