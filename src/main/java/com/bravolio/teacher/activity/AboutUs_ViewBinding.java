/*
 * Wires the about screen's three views into its fields when bound and clears them again on unbind,
 * on top of the base activity's own binding.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class AboutUs_ViewBinding extends AppActivity_ViewBinding {
    private AboutUs target;

    @UiThread
    public AboutUs_ViewBinding(AboutUs target) {
        // Uses the window's decor view as the search root, so the ids must be present in the
        // activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUs_ViewBinding(AboutUs target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup finds the view by id and casts it to the given type, failing with the quoted
        // field name if the view is absent.
        target.ctv_kfdh = Utils.findRequiredViewAsType(source, R.id.ctv_kfdh, "field 'ctv_kfdh'", SuperTextView.class);
        target.ctv_wtfk = Utils.findRequiredViewAsType(source, R.id.ctv_wtfk, "field 'ctv_wtfk'", SuperTextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutUs target = this.target;
        // Clearing `target` first makes a second `unbind` call fail here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctv_kfdh = null;
        target.ctv_wtfk = null;
        target.tv_version = null;

        super.unbind();
    }
}
