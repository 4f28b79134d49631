/*
 * Connects RedoStuActivity's back icon to the activity's onClick(View) through a debounced
 * listener, and removes that listener again in unbind, which may be called only once.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class RedoStuActivity_ViewBinding extends AppActivity_ViewBinding {
	private RedoStuActivity target;

	/**
	 * Holds the back icon found in the constructor so that unbind can detach its listener.
	 */
	private View view2131690565;

	@UiThread
	public RedoStuActivity_ViewBinding(RedoStuActivity target) {
		// The root is the decor view, so setContentView must have run first.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RedoStuActivity_ViewBinding(final RedoStuActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		view2131690565 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		RedoStuActivity target = this.target;
		// A second unbind throws here, before view2131690565 is dereferenced.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		view2131690565.setOnClickListener(null);
		view2131690565 = null;

		super.unbind();
	}
}
