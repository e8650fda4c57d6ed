/*
 * Attaches the item, description and play views of a DogsViewHolder's row to its fields by id, and
 * nulls those fields when unbind runs.
 */
package com.valsavia.cad.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsavia.cad.R;

public class HomeFragmentFooterAdapter$DogsViewHolder_ViewBinding implements Unbinder {
  private HomeFragmentFooterAdapter.DogsViewHolder target;

  @UiThread
  public HomeFragmentFooterAdapter$DogsViewHolder_ViewBinding(HomeFragmentFooterAdapter.DogsViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the row has no view with that
    // id or the view has another type.
    target.mItem = Utils.findRequiredViewAsType(source, R.id.item, "field 'mItem'", RelativeLayout.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLlPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'mLlPlay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentFooterAdapter.DogsViewHolder target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItem = null;
    target.mTvDesc = null;
    target.mLlPlay = null;
  }
}
