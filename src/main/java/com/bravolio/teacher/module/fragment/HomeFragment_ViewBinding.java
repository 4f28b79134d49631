/*
 * ButterKnife binding for HomeFragment. The constructor looks up each view by id in the given
 * root, stores it in the fragment's fields, and attaches click listeners that forward to
 * WidgetClickOther. The five clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears every field it set on the fragment and then calls the base unbind; a
 * second call throws.
 */
package com.bravolio.teacher.module.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.module.base.BaseFragment_ViewBinding;
import com.bravolio.teacher.widgets.MarqueenTextView;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  private View rivLogoView;

  private View tvPersonNameView;

  private View tvChangeBabyView;

  private View tvInformationMoreView;

  private View relativeNoticeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // Lets the base binding handle the same target and root before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw if the layout lacks the id or the view has another type, so the
    // layout must contain every id used here.
    target.mRvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'mRvSelect'", RecyclerView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    // riv_logo and tv_person_name are both stored and clickable, so each view is found once, cast
    // for the field and kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.riv_logo, "field 'riv_logo' and method 'WidgetClickOther'");
    target.riv_logo = Utils.castView(view, R.id.riv_logo, "field 'riv_logo'", ImageView.class);
    rivLogoView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable, posted to the main
    // thread by the first click, has run, so a fast double tap calls WidgetClickOther once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_name, "field 'mTvPersonName' and method 'WidgetClickOther'");
    target.mTvPersonName = Utils.castView(view, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    tvPersonNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    target.mTvStatusClassName = Utils.findRequiredViewAsType(source, R.id.tv_index_status, "field 'mTvStatusClassName'", TextView.class);
    target.notice01 = Utils.findRequiredViewAsType(source, R.id.class_name01, "field 'notice01'", TextView.class);
    target.notice02 = Utils.findRequiredViewAsType(source, R.id.class_name02, "field 'notice02'", TextView.class);
    target.notice03 = Utils.findRequiredViewAsType(source, R.id.class_name03, "field 'notice03'", TextView.class);
    target.mTvMoreWord = Utils.findRequiredViewAsType(source, R.id.tv_move_word, "field 'mTvMoreWord'", MarqueenTextView.class);
    // tv_change_baby, tv_information_more and relative_notice have no fields on the fragment; they
    // are looked up only to receive a click listener.
    view = Utils.findRequiredView(source, R.id.tv_change_baby, "method 'WidgetClickOther'");
    tvChangeBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_information_more, "method 'WidgetClickOther'");
    tvInformationMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_notice, "method 'WidgetClickOther'");
    relativeNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelect = null;
    target.mTvClassName = null;
    target.riv_logo = null;
    target.mTvPersonName = null;
    target.mTvStatusClassName = null;
    target.notice01 = null;
    target.notice02 = null;
    target.notice03 = null;
    target.mTvMoreWord = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // listener classes.
    rivLogoView.setOnClickListener(null);
    rivLogoView = null;
    tvPersonNameView.setOnClickListener(null);
    tvPersonNameView = null;
    tvChangeBabyView.setOnClickListener(null);
    tvChangeBabyView = null;
    tvInformationMoreView.setOnClickListener(null);
    tvInformationMoreView = null;
    relativeNoticeView.setOnClickListener(null);
    relativeNoticeView = null;

    super.unbind();
  }
}
