/*
 * Butter Knife view binding for the footer holder: the constructor finds the required bottom
 * RecyclerView in the item view and stores it on the holder, and unbind clears that field again.
 */
package com.valsavia.cad.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsavia.cad.R;

public class HomeFragmentAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private HomeFragmentAdapter.FooterViewHolder target;

  @UiThread
  public HomeFragmentAdapter$FooterViewHolder_ViewBinding(
      HomeFragmentAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.mBottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recycler_view, "field 'mBottomRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentAdapter.FooterViewHolder target = this.target;
    // The target is read and cleared first, so a second unbind finds null and throws rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomRecyclerView = null;
  }
}
