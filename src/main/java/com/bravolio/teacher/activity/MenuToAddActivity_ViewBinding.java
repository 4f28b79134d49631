/*
 * Binds the add-menu screen to its activity. A date TextView, the wrap_xingqi TextView, six more
 * wrap_ TextViews, an ImageView, an EditText and five plain Views go into activity fields. Eight
 * of these, plus the back and confirm views, send clicks to onClick. Each of the ten click targets
 * is also held in a field here, and unbind, allowed once, nulls the fifteen activity fields,
 * removes the ten listeners and then calls the base unbind.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class MenuToAddActivity_ViewBinding extends AppActivity_ViewBinding {
  private MenuToAddActivity target;

  /**
   * Each of the ten View fields holds one click target so unbind can clear its listener; the
   * constructor fills them in lookup order, not in declaration order.
   */
  private View view2131689900;

  private View view2131689902;

  private View view2131689904;

  private View view2131689906;

  private View view2131689908;

  private View view2131689910;

  private View view2131689912;

  private View view2131689914;

  private View view2131689916;

  private View view2131689918;

  @UiThread
  public MenuToAddActivity_ViewBinding(MenuToAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuToAddActivity_ViewBinding(final MenuToAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_date is both a field and a click target, so one lookup feeds castView for the field and
    // setOnClickListener for the handler.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view2131689904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wrap_xingqi is stored but gets no listener, so it has no entry among the ten held views.
    target.wrap_xingqi = Utils.findRequiredViewAsType(source, R.id.wrap_xingqi, "field 'wrap_xingqi'", TextView.class);
    // The six wrap_ text views from here through wrap_wandian follow the same pattern as tv_date,
    // and each reaches the shared onClick as its own View.
    view = Utils.findRequiredView(source, R.id.wrap_zaodian, "field 'wrap_zaodian' and method 'onClick'");
    target.wrap_zaodian = Utils.castView(view, R.id.wrap_zaodian, "field 'wrap_zaodian'", TextView.class);
    view2131689906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrap_zaocan, "field 'wrap_zaocan' and method 'onClick'");
    target.wrap_zaocan = Utils.castView(view, R.id.wrap_zaocan, "field 'wrap_zaocan'", TextView.class);
    view2131689908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wrap_zhongcan is bound before wrap_zhongdian, and its listener is held in view2131689912
    // while wrap_zhongdian's goes to view2131689910, so match each held field to its view by the
    // code above, not by name order.
    view = Utils.findRequiredView(source, R.id.wrap_zhongcan, "field 'wrap_zhongcan' and method 'onClick'");
    target.wrap_zhongcan = Utils.castView(view, R.id.wrap_zhongcan, "field 'wrap_zhongcan'", TextView.class);
    view2131689912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrap_zhongdian, "field 'wrap_zhongdian' and method 'onClick'");
    target.wrap_zhongdian = Utils.castView(view, R.id.wrap_zhongdian, "field 'wrap_zhongdian'", TextView.class);
    view2131689910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrap_wancan, "field 'wrap_wancan' and method 'onClick'");
    target.wrap_wancan = Utils.castView(view, R.id.wrap_wancan, "field 'wrap_wancan'", TextView.class);
    view2131689916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrap_wandian, "field 'wrap_wandian' and method 'onClick'");
    target.wrap_wandian = Utils.castView(view, R.id.wrap_wandian, "field 'wrap_wandian'", TextView.class);
    view2131689914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wrap_tupian is cast to ImageView, unlike the TextViews before it; changing its type in the
    // layout makes this cast throw.
    view = Utils.findRequiredView(source, R.id.wrap_tupian, "field 'wrap_tupian' and method 'onClick'");
    target.wrap_tupian = Utils.castView(view, R.id.wrap_tupian, "field 'wrap_tupian'", ImageView.class);
    view2131689918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The EditText and the five v_ views are stored without listeners; the v_ views are kept as
    // plain View, so no cast is done and any view type is accepted.
    target.wrap_shurukuang = Utils.findRequiredViewAsType(source, R.id.wrap_shurukuang, "field 'wrap_shurukuang'", EditText.class);
    target.v_zaodian = Utils.findRequiredView(source, R.id.v_zaodian, "field 'v_zaodian'");
    target.v_zaocan = Utils.findRequiredView(source, R.id.v_zaocan, "field 'v_zaocan'");
    target.v_zhongdian = Utils.findRequiredView(source, R.id.v_zhongdian, "field 'v_zhongdian'");
    target.v_zhongcan = Utils.findRequiredView(source, R.id.v_zhongcan, "field 'v_zhongcan'");
    target.v_wandian = Utils.findRequiredView(source, R.id.v_wandian, "field 'v_wandian'");
    // Back and confirm have no activity fields, so they are found with findRequiredView alone and
    // kept only for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131689900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sure, "method 'onClick'");
    view2131689902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets this.target be nulled first, so a second unbind throws before
    // it touches fields that are already cleared.
    MenuToAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.wrap_xingqi = null;
    target.wrap_zaodian = null;
    target.wrap_zaocan = null;
    target.wrap_zhongcan = null;
    target.wrap_zhongdian = null;
    target.wrap_wancan = null;
    target.wrap_wandian = null;
    target.wrap_tupian = null;
    target.wrap_shurukuang = null;
    target.v_zaodian = null;
    target.v_zaocan = null;
    target.v_zhongdian = null;
    target.v_zhongcan = null;
    target.v_wandian = null;

    // Each held view has its listener removed before the reference is dropped; without the
    // removal, the view would go on calling onClick on an unbound activity.
    view2131689900.setOnClickListener(null);
    view2131689900 = null;
    view2131689902.setOnClickListener(null);
    view2131689902 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
    view2131689906.setOnClickListener(null);
    view2131689906 = null;
    view2131689908.setOnClickListener(null);
    view2131689908 = null;
    view2131689910.setOnClickListener(null);
    view2131689910 = null;
    view2131689912.setOnClickListener(null);
    view2131689912 = null;
    view2131689914.setOnClickListener(null);
    view2131689914 = null;
    view2131689916.setOnClickListener(null);
    view2131689916 = null;
    view2131689918.setOnClickListener(null);
    view2131689918 = null;

    // The base class unbinds its own views last, after every field of this subclass has been
    // cleared.
    super.unbind();
  }
}
