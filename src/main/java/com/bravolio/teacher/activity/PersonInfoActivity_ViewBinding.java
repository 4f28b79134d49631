/*
 * Routes clicks from six views of PersonInfoActivity (back and confirm icons, three row layouts
 * and the person image) to the activity's one onClick(View). Each view is looked up as required
 * under the root, stored in its own field and given a debounced listener that forwards the clicked
 * view. unbind throws on a second call, and it detaches all six listeners in the same order they
 * were attached.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class PersonInfoActivity_ViewBinding extends AppActivity_ViewBinding {
  private PersonInfoActivity target;

  private View view_iv_back;

  private View view_rl_xingming;

  private View view_rl_gxqm;

  private View view_iv_sure;

  private View view_rl_xinbie;

  private View view_iv_person;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    // Each anonymous listener holds the final target, so the view keeps the activity reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xingming, "method 'onClick'");
    view_rl_xingming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gxqm, "method 'onClick'");
    view_rl_gxqm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sure, "method 'onClick'");
    view_iv_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xinbie, "method 'onClick'");
    view_rl_xinbie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person, "method 'onClick'");
    view_iv_person = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Checking and nulling target before anything else makes a repeated unbind fail fast, instead
    // of calling setOnClickListener on fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_rl_xingming.setOnClickListener(null);
    view_rl_xingming = null;
    view_rl_gxqm.setOnClickListener(null);
    view_rl_gxqm = null;
    view_iv_sure.setOnClickListener(null);
    view_iv_sure = null;
    view_rl_xinbie.setOnClickListener(null);
    view_rl_xinbie = null;
    view_iv_person.setOnClickListener(null);
    view_iv_person = null;

    super.unbind();
  }
}
