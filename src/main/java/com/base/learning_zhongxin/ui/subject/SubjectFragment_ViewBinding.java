/*
 * Connects SubjectFragment's annotated fields and click methods to the views inside a given root
 * view, and releases them again. The constructor finds each view by id, casts the typed ones into
 * the target's fields and attaches debounced click listeners that call the fragment's handlers.
 * unbind nulls those fields and detaches the listeners. Views that carry listeners are also kept
 * in fields here, so unbind can still reach them after the fragment's references are cleared.
 */
package com.base.learning_zhongxin.ui.subject;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class SubjectFragment_ViewBinding implements Unbinder {
    private SubjectFragment target;

    /**
     * There is one field for each clickable view, and each is used only so that unbind can remove
     * its listener.
     */
    private View view7f0902a7;
    private View view7f0902b1;
    private View view7f0904ac;
    private View view7f09028b;
    private View view7f090299;
    private View view7f090295;

    /**
     * findRequiredView throws when an id is missing from source, so the inflated layout must
     * contain every id bound here.
     */
    public SubjectFragment_ViewBinding(final SubjectFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rv_my_question = Utils.findRequiredViewAsType(source, R.id.rv_my_question, "field 'rv_my_question'", RecyclerView.class);
        target.tv_subject_number = Utils.findRequiredViewAsType(source, R.id.tv_subject_number, "field 'tv_subject_number'", TextView.class);
        // ly_my_subject is both a field and a click target. It is found once as a plain View, then
        // cast for the field and given a listener.
        view7f0902a7 = Utils.findRequiredView(source, R.id.ly_my_subject, "field 'ly_my_subject' and method 'intentMySubjectList'");
        target.ly_my_subject = Utils.castView(view7f0902a7, R.id.ly_my_subject, "field 'ly_my_subject'", LinearLayout.class);
        // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a
        // quick double tap starts the activity only once.
        view7f0902a7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentMySubjectList();
            }
        });
        view7f0902b1 = Utils.findRequiredView(source, R.id.ly_test, "field 'ly_test' and method 'intentMySubjectList'");
        target.ly_test = Utils.castView(view7f0902b1, R.id.ly_test, "field 'ly_test'", Button.class);
        view7f0902b1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentMySubjectList();
            }
        });
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        // tv_add_subject and ly_all_subject are click-only: the fragment has no fields for them,
        // and both lead to intentChooseQuestion.
        view7f0904ac = Utils.findRequiredView(source, R.id.tv_add_subject, "method 'intentChooseQuestion'");
        view7f0904ac.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentChooseQuestion();
            }
        });
        view7f09028b = Utils.findRequiredView(source, R.id.ly_all_subject, "method 'intentChooseQuestion'");
        view7f09028b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentChooseQuestion();
            }
        });
        view7f090299 = Utils.findRequiredView(source, R.id.ly_free_subject, "method 'intentFreeSb'");
        view7f090299.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentFreeSb();
            }
        });
        view7f090295 = Utils.findRequiredView(source, R.id.ly_error_exam, "method 'intentErrorExam'");
        view7f090295.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentErrorExam();
            }
        });
    }

    /**
     * Must be called only once; a second call finds target null and throws.
     */
    @Override
    public void unbind() {
        SubjectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view tree be released while the fragment
        // object itself lives on.
        target.viewPager = null;
        target.rv_my_question = null;
        target.tv_subject_number = null;
        target.ly_my_subject = null;
        target.ly_test = null;
        target.tv_number = null;

        view7f0902a7.setOnClickListener(null);
        view7f0902a7 = null;
        view7f0902b1.setOnClickListener(null);
        view7f0902b1 = null;
        view7f0904ac.setOnClickListener(null);
        view7f0904ac = null;
        view7f09028b.setOnClickListener(null);
        view7f09028b = null;
        view7f090299.setOnClickListener(null);
        view7f090299 = null;
        view7f090295.setOnClickListener(null);
        view7f090295 = null;
    }
}
