/*
 * Connects CompanyInfoAty's view fields to the views of its layout and later disconnects them. The
 * one-argument constructor takes the activity window's decor view as the root and delegates to the
 * two-argument one. That constructor looks up each of the nineteen fields by id, checking both
 * that the view exists and that it has the expected type. unbind clears the stored activity and
 * nulls every field, so a second call fails.
 */
package com.ralrevex.electricitylife.ui.aty.job;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;
import com.ralrevex.electricitylife.java.views.NestedRecyclerView;

public class CompanyInfoAty_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the bindings as cleared.
   */
  private CompanyInfoAty target;

  @UiThread
  public CompanyInfoAty_ViewBinding(CompanyInfoAty target) {
    // The decor view is the window's root, so the lookups below search the whole activity layout,
    // which must already be set as content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoAty_ViewBinding(CompanyInfoAty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout change without a matching field change fails here
    // when binding.
    target.mMyTitle = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'mMyTitle'", MyTitleBarView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvCompany1 = Utils.findRequiredViewAsType(source, R.id.tv_company1, "field 'mTvCompany1'", TextView.class);
    target.mTvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'mTvCompanyType'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'mTvCompanyInfo'", TextView.class);
    target.mTvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'mTvStation'", TextView.class);
    target.mTvRequest = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'mTvRequest'", TextView.class);
    // The view with id rv must be a NestedRecyclerView, not a plain RecyclerView, or the type
    // check fails.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", NestedRecyclerView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    target.mRlIv = Utils.findRequiredViewAsType(source, R.id.rl_iv, "field 'mRlIv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the views can still be nulled after the
    // stored reference is gone.
    CompanyInfoAty target = this.target;
    // A second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; code that touches them
    // after unbind sees null.
    target.mMyTitle = null;
    target.mIv = null;
    target.mTvCompany1 = null;
    target.mTvCompanyType = null;
    target.mTvLevel = null;
    target.mTvAddress = null;
    target.mTvEmail = null;
    target.mTvPhone = null;
    target.mTvCompanyInfo = null;
    target.mTvStation = null;
    target.mTvRequest = null;
    target.mRv = null;
    target.mTvCompany = null;
    target.mTvMoney = null;
    target.mTvDate = null;
    target.mRlItem = null;
    target.mNsv = null;
    target.mTvApply = null;
    target.mRlIv = null;
  }
}
