/*
 * Binds YseeAdd_RenameAct's views. The constructor looks up each required view by id in source and
 * assigns it to the target's fields. It gives the device icon and the title-bar right button
 * debouncing click listeners that forward to target.onClick. unbind reverses this: it nulls the
 * fields, removes both listeners and drops the target, and a second call throws.
 */
package com.evmerex.smartcontrol.module_device.yoosee;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.evmerex.smartcontrol.R;

public class YseeAdd_RenameAct_ViewBinding<T extends YseeAdd_RenameAct> implements Unbinder {
    protected T target;
    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View ivDevicoView;
    private View titlebarRightView;

    public YseeAdd_RenameAct_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the description string is used in that
        // error.
        view = finder.findRequiredView(source, R.id.iv_devico, "field 'ivDevico' and method 'onClick'");
        target.ivDevico = finder.castView(view, R.id.iv_devico, "field 'ivDevico'", ImageView.class);
        ivDevicoView = view;
        // DebouncingOnClickListener ignores extra clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvDevid = finder.findRequiredViewAsType(source, R.id.tv_devid, "field 'tvDevid'", TextView.class);
        target.etDevname = finder.findRequiredViewAsType(source, R.id.et_devname, "field 'etDevname'", EditText.class);
        target.etDevpsw = finder.findRequiredViewAsType(source, R.id.et_devpsw, "field 'etDevpsw'", EditText.class);
        view = finder.findRequiredView(source, R.id.titlebar_right, "method 'onClick'");
        titlebarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivDevico = null;
        target.tvDevid = null;
        target.etDevname = null;
        target.etDevpsw = null;

        ivDevicoView.setOnClickListener(null);
        ivDevicoView = null;
        titlebarRightView.setOnClickListener(null);
        titlebarRightView = null;

        this.target = null;
    }
}
