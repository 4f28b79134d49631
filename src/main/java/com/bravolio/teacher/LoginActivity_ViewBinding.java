/*
 * Connects LoginActivity's fields and click handler to views in its layout, and releases them
 * again. The constructor looks up both input fields and both clickable views by id, failing if any
 * is missing or of the wrong type. Clicks from the sign-in button and the forgot-password text
 * both go to WidgetClickOther. unbind clears fields and listeners and works only once.
 */
package com.bravolio.teacher;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.module.base.BaseActivity_ViewBinding;
import com.bravolio.teacher.widgets.ClearEditText;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View emailSignInButton;

  private View tvLoginForget;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_mima = Utils.findRequiredViewAsType(source, R.id.et_mima, "field 'et_mima'", ClearEditText.class);
    target.edt_login_number = Utils.findRequiredViewAsType(source, R.id.edt_login_number, "field 'edt_login_number'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.email_sign_in_button, "method 'WidgetClickOther'");
    emailSignInButton = view;
    // A debouncing listener drops repeated taps in quick succession, so one double tap does not
    // start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'WidgetClickOther'");
    tvLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.WidgetClickOther(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mima = null;
    target.edt_login_number = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    emailSignInButton.setOnClickListener(null);
    emailSignInButton = null;
    tvLoginForget.setOnClickListener(null);
    tvLoginForget = null;

    super.unbind();
  }
}
