/*
 * Connects the student-information editing screen to its layout. The constructor looks up twelve
 * TextViews and eleven RelativeLayout rows and stores them on the activity. Debounced clicks from
 * those rows, plus iv_back, iv_sure and rel_guardianship, all go to the activity's single onClick,
 * which must tell them apart by view id. Each clickable view is also kept in a private field so
 * unbind can remove its listener. unbind clears every activity field and listener in one pass and
 * may run once.
 */
package com.bravolio.teacher.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravolio.teacher.R;
import com.bravolio.teacher.base.AppActivity_ViewBinding;

public class ModifyStudentInfoActivity_ViewBinding extends AppActivity_ViewBinding {
    private ModifyStudentInfoActivity target;

    /**
     * Each private View field keeps one clicked view from the constructor so unbind can detach its
     * listener. The fourteen fields match the fourteen setOnClickListener calls one to one.
     */
    private View view2131689980;

    private View view2131689981;

    private View view2131689982;

    private View view2131689983;

    private View view2131689985;

    private View view2131689984;

    private View view2131689986;

    private View view2131689988;

    private View view2131689987;

    private View view2131689989;

    private View view2131689990;

    private View view2131690565;

    private View view2131690566;

    private View view2131689991;

    /**
     * Searches the activity's window decor view, so setContentView must have run before this
     * binding is built.
     */
    @UiThread
    public ModifyStudentInfoActivity_ViewBinding(ModifyStudentInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. A missing id or a view of the wrong class throws
     * IllegalStateException with the quoted description, and fields assigned before the failure
     * stay set on the activity.
     */
    @UiThread
    public ModifyStudentInfoActivity_ViewBinding(final ModifyStudentInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The display-only TextViews are plain lookups with no listener. They have no private
        // field and are only nulled on the activity in unbind.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sexy = Utils.findRequiredViewAsType(source, R.id.tv_sexy, "field 'tv_sexy'", TextView.class);
        target.tv_nation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tv_nation'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_home_address = Utils.findRequiredViewAsType(source, R.id.tv_home_address, "field 'tv_home_address'", TextView.class);
        target.tv_register_address = Utils.findRequiredViewAsType(source, R.id.tv_register_address, "field 'tv_register_address'", TextView.class);
        target.tv_guardian_name = Utils.findRequiredViewAsType(source, R.id.tv_guardian_name, "field 'tv_guardian_name'", TextView.class);
        target.tv_guardian_isteacher = Utils.findRequiredViewAsType(source, R.id.tv_guardian_isteacher, "field 'tv_guardian_isteacher'", TextView.class);
        target.tv_guardian_telephone = Utils.findRequiredViewAsType(source, R.id.tv_guardian_telephone, "field 'tv_guardian_telephone'", TextView.class);
        target.tv_work_address = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tv_work_address'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.mTvGuardianship = Utils.findRequiredViewAsType(source, R.id.tv_guardianship, "field 'mTvGuardianship'", TextView.class);
        // A row that is both a field and a click target is fetched once as a plain View and cast
        // to RelativeLayout for the activity field. That same View is then stored and given the
        // listener, so the field and the listener refer to one object.
        view = Utils.findRequiredView(source, R.id.relative_iv_name, "field 'relative_iv_name' and method 'onClick'");
        target.relative_iv_name = Utils.castView(view, R.id.relative_iv_name, "field 'relative_iv_name'", RelativeLayout.class);
        view2131689980 = view;
        // DebouncingOnClickListener lets one click through, then ignores clicks on any view it
        // guards until the main thread re-enables it. A quick tap on a second row right after the
        // first is therefore dropped as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_baby_sexy, "field 'relative_iv_baby_sexy' and method 'onClick'");
        target.relative_iv_baby_sexy = Utils.castView(view, R.id.relative_iv_baby_sexy, "field 'relative_iv_baby_sexy'", RelativeLayout.class);
        view2131689981 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_birthday, "field 'relative_iv_birthday' and method 'onClick'");
        target.relative_iv_birthday = Utils.castView(view, R.id.relative_iv_birthday, "field 'relative_iv_birthday'", RelativeLayout.class);
        view2131689982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_nation, "field 'relative_iv_nation' and method 'onClick'");
        target.relative_iv_nation = Utils.castView(view, R.id.relative_iv_nation, "field 'relative_iv_nation'", RelativeLayout.class);
        view2131689983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field suffixes do not follow binding order: the register-address row is stored in
        // view2131689985 and the home-address row below it in view2131689984. unbind relies on
        // these exact pairs.
        view = Utils.findRequiredView(source, R.id.relative_iv_register_address, "field 'relative_iv_register_address' and method 'onClick'");
        target.relative_iv_register_address = Utils.castView(view, R.id.relative_iv_register_address, "field 'relative_iv_register_address'", RelativeLayout.class);
        view2131689985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_home_address, "field 'relative_iv_home_address' and method 'onClick'");
        target.relative_iv_home_address = Utils.castView(view, R.id.relative_iv_home_address, "field 'relative_iv_home_address'", RelativeLayout.class);
        view2131689984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_guardian_name, "field 'relative_iv_guardian_name' and method 'onClick'");
        target.relative_iv_guardian_name = Utils.castView(view, R.id.relative_iv_guardian_name, "field 'relative_iv_guardian_name'", RelativeLayout.class);
        view2131689986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Likewise, the guardian-isteacher row goes into view2131689988 and the guardian-telephone
        // row into view2131689987.
        view = Utils.findRequiredView(source, R.id.relative_iv_guardian_isteacher, "field 'relative_iv_guardian_isteacher' and method 'onClick'");
        target.relative_iv_guardian_isteacher = Utils.castView(view, R.id.relative_iv_guardian_isteacher, "field 'relative_iv_guardian_isteacher'", RelativeLayout.class);
        view2131689988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_guardian_telephone, "field 'relative_iv_guardian_telephone' and method 'onClick'");
        target.relative_iv_guardian_telephone = Utils.castView(view, R.id.relative_iv_guardian_telephone, "field 'relative_iv_guardian_telephone'", RelativeLayout.class);
        view2131689987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_work_address, "field 'relative_iv_work_address' and method 'onClick'");
        target.relative_iv_work_address = Utils.castView(view, R.id.relative_iv_work_address, "field 'relative_iv_work_address'", RelativeLayout.class);
        view2131689989 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_iv_remark, "field 'relative_iv_remark' and method 'onClick'");
        target.relative_iv_remark = Utils.castView(view, R.id.relative_iv_remark, "field 'relative_iv_remark'", RelativeLayout.class);
        view2131689990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last three views are click targets only. The activity has no field for iv_back,
        // iv_sure or rel_guardianship, so only the private fields keep them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131690565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sure, "method 'onClick'");
        view2131690566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Unlike the eleven relative_iv rows, rel_guardianship is not stored on the activity, but
        // its click still reaches the same onClick.
        view = Utils.findRequiredView(source, R.id.rel_guardianship, "method 'onClick'");
        view2131689991 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Tears down in a fixed order: take and clear target, null the activity's twenty-three view
     * fields, remove each listener from the fourteen stored views, then let the base class unbind.
     */
    @Override
    public void unbind() {
        ModifyStudentInfoActivity target = this.target;
        // A null target means unbind already ran. The exception stops a second pass from calling
        // setOnClickListener on fields that are now null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the work means the guard trips on any later call, even if the
        // cleanup below throws.
        this.target = null;

        // Nulling these fields stops the activity from holding views after unbind. Code in the
        // activity that reads them afterwards gets null.
        target.tv_name = null;
        target.tv_sexy = null;
        target.tv_nation = null;
        target.tv_birthday = null;
        target.tv_home_address = null;
        target.tv_register_address = null;
        target.tv_guardian_name = null;
        target.tv_guardian_isteacher = null;
        target.tv_guardian_telephone = null;
        target.tv_work_address = null;
        target.tv_remark = null;
        target.mTvGuardianship = null;
        target.relative_iv_name = null;
        target.relative_iv_baby_sexy = null;
        target.relative_iv_birthday = null;
        target.relative_iv_nation = null;
        target.relative_iv_register_address = null;
        target.relative_iv_home_address = null;
        target.relative_iv_guardian_name = null;
        target.relative_iv_guardian_isteacher = null;
        target.relative_iv_guardian_telephone = null;
        target.relative_iv_work_address = null;
        target.relative_iv_remark = null;

        // Removing the listeners matters because each anonymous listener captures the final target
        // parameter. A view that outlives the binding would otherwise keep the activity reachable
        // and still call its onClick.
        view2131689980.setOnClickListener(null);
        view2131689980 = null;
        view2131689981.setOnClickListener(null);
        view2131689981 = null;
        view2131689982.setOnClickListener(null);
        view2131689982 = null;
        view2131689983.setOnClickListener(null);
        view2131689983 = null;
        view2131689985.setOnClickListener(null);
        view2131689985 = null;
        view2131689984.setOnClickListener(null);
        view2131689984 = null;
        view2131689986.setOnClickListener(null);
        view2131689986 = null;
        view2131689988.setOnClickListener(null);
        view2131689988 = null;
        view2131689987.setOnClickListener(null);
        view2131689987 = null;
        view2131689989.setOnClickListener(null);
        view2131689989 = null;
        view2131689990.setOnClickListener(null);
        view2131689990 = null;
        view2131690565.setOnClickListener(null);
        view2131690565 = null;
        view2131690566.setOnClickListener(null);
        view2131690566 = null;
        view2131689991.setOnClickListener(null);
        view2131689991 = null;

        // super.unbind runs last, so the base binding's cleanup follows this class's own. The base
        // state was set by super(target, source) at the start of the constructor.
        super.unbind();
    }
}
