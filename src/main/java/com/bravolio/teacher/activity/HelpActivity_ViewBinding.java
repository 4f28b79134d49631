/*
 * Links HelpActivity's eight SuperTextView fields to views in its layout and releases them again.
 * Both constructors call the base binding first. They then look up each id as a required view of
 * type SuperTextView, which throws if the id is missing or has another type. unbind may run only
 * once: it clears the stored target, nulls every field, and then lets the base class release its
 * own fields.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class HelpActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * After unbind this is null, which marks the binding as already used up.
   */
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // The search root is the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    super(target, source);
    this.target = target;

    target.ctv_tjxs = Utils.findRequiredViewAsType(source, R.id.ctv_tjxs, "field 'ctv_tjxs'", SuperTextView.class);
    target.ctv_bjgz = Utils.findRequiredViewAsType(source, R.id.ctv_bjgz, "field 'ctv_bjgz'", SuperTextView.class);
    target.ctv_kqxq = Utils.findRequiredViewAsType(source, R.id.ctv_kqxq, "field 'ctv_kqxq'", SuperTextView.class);
    target.ctv_bjtz = Utils.findRequiredViewAsType(source, R.id.ctv_bjtz, "field 'ctv_bjtz'", SuperTextView.class);
    target.ctv_jsbk = Utils.findRequiredViewAsType(source, R.id.ctv_jsbk, "field 'ctv_jsbk'", SuperTextView.class);
    target.ctv_jskhzy = Utils.findRequiredViewAsType(source, R.id.ctv_jskhzy, "field 'ctv_jskhzy'", SuperTextView.class);
    target.ctv_jstjxs = Utils.findRequiredViewAsType(source, R.id.ctv_jstjxs, "field 'ctv_jstjxs'", SuperTextView.class);
    target.ctv_dksm = Utils.findRequiredViewAsType(source, R.id.ctv_dksm, "field 'ctv_dksm'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctv_tjxs = null;
    target.ctv_bjgz = null;
    target.ctv_kqxq = null;
    target.ctv_bjtz = null;
    target.ctv_jsbk = null;
    target.ctv_jskhzy = null;
    target.ctv_jstjxs = null;
    target.ctv_dksm = null;

    // The base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
