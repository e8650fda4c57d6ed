/*
 * Binds ZooFragment's rv field to the RecyclerView with id rv in the source view and clears it on
 * unbind. findRequiredViewAsType throws if that view is missing or of another type. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.valsavia.cad.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsavia.cad.R;

public class ZooFragment_ViewBinding implements Unbinder {
  private ZooFragment target;

  @UiThread
  public ZooFragment_ViewBinding(ZooFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ZooFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
