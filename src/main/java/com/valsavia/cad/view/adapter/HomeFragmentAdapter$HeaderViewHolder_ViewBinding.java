/*
 * Butter Knife view binding for the header holder. The constructor finds fifteen required views by
 * resource id in the item view, checks each against the widget type it expects, and assigns it to
 * the matching holder field; unbind clears those same fields. Each binding works once: it keeps
 * its holder until unbind, after which the holder's view fields are null and any later unbind
 * throws.
 */
package com.valsavia.cad.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valsavia.cad.R;

public class HomeFragmentAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HomeFragmentAdapter.HeaderViewHolder target;

  @UiThread
  public HomeFragmentAdapter$HeaderViewHolder_ViewBinding(
      HomeFragmentAdapter.HeaderViewHolder target, View source) {
    // The target is kept only so that unbind can reach it later; unbind nulls it to mark this
    // binding as spent.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class; the quoted field name only goes into that error message.
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mTvRecordHuman = Utils.findRequiredViewAsType(source, R.id.tv_record_human, "field 'mTvRecordHuman'", TextView.class);
    target.mTvRecordLanguage = Utils.findRequiredViewAsType(source, R.id.tv_record_language, "field 'mTvRecordLanguage'", TextView.class);
    target.mReRecordHuman = Utils.findRequiredViewAsType(source, R.id.re_record_human, "field 'mReRecordHuman'", RelativeLayout.class);
    target.mIvRecordPet = Utils.findRequiredViewAsType(source, R.id.iv_record_pet, "field 'mIvRecordPet'", ImageView.class);
    target.mTvRecordPet = Utils.findRequiredViewAsType(source, R.id.tv_record_pet, "field 'mTvRecordPet'", TextView.class);
    target.mReRecordPet = Utils.findRequiredViewAsType(source, R.id.re_record_pet, "field 'mReRecordPet'", RelativeLayout.class);
    target.mRePetContainer = Utils.findRequiredViewAsType(source, R.id.re_pet_container, "field 'mRePetContainer'", RelativeLayout.class);
    target.mReRecordHumanSmall = Utils.findRequiredViewAsType(source, R.id.re_record_human_small, "field 'mReRecordHumanSmall'", RelativeLayout.class);
    target.mTvRecordPetSmall = Utils.findRequiredViewAsType(source, R.id.tv_record_pet_small, "field 'mTvRecordPetSmall'", TextView.class);
    target.mIvRecordPetSmall = Utils.findRequiredViewAsType(source, R.id.iv_record_pet_small, "field 'mIvRecordPetSmall'", ImageView.class);
    target.mReRecordPetSmall = Utils.findRequiredViewAsType(source, R.id.re_record_pet_small, "field 'mReRecordPetSmall'", RelativeLayout.class);
    target.mLlRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'mLlRecord'", LinearLayout.class);
    // The assignments must name the holder's fields exactly, so these two keep their underscore
    // form.
    target.tv_tag_1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'tv_tag_1'", TextView.class);
    target.tv_tag_2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'tv_tag_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentAdapter.HeaderViewHolder target = this.target;
    // Because the field is checked and cleared before any view field is touched, a repeated unbind
    // fails here and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views even if the holder itself
    // stays alive; this list mirrors the constructor one for one.
    target.mConvenientBanner = null;
    target.mTvRecordHuman = null;
    target.mTvRecordLanguage = null;
    target.mReRecordHuman = null;
    target.mIvRecordPet = null;
    target.mTvRecordPet = null;
    target.mReRecordPet = null;
    target.mRePetContainer = null;
    target.mReRecordHumanSmall = null;
    target.mTvRecordPetSmall = null;
    target.mIvRecordPetSmall = null;
    target.mReRecordPetSmall = null;
    target.mLlRecord = null;
    target.tv_tag_1 = null;
    target.tv_tag_2 = null;
  }
}
