/*
 * Shows a dialog built from the pop_kami_add layout with a title, a tip line, a password field and
 * a close icon, and forwards every edit of the field to a listener as the whole current string.
 * The setters below keep their values and apply them whenever onCreateView creates the widgets,
 * so callers may set them before or after showing the dialog.
 */
package com.base.learning_zhongxin.ui.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.base.learning_zhongxin.R;

/**
 * 自定义dialog
 */
public class CustomDialogFragment extends DialogFragment {
    private View view;
    private EditText edit_password;
    private TextView group_name;
    private TextView tv_tip;
    private String name;
    private String tip;
    private String hint;
    /**
     * Optional listener; while it is null, edits to the password field are not reported anywhere.
     */
    private GroupPopup.TextChanged textChanged;

    public void setOnTextChanged(GroupPopup.TextChanged textChanged) {
        this.textChanged = textChanged;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the theme is set before the dialog itself is created, which is
        // when the style takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyUsualDialog);
    }

    private void autoFocus() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pop_kami_add, container);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses; it does not hide the keyboard first.
                dismiss();
            }
        });
        group_name = view.findViewById(R.id.group_name);
        tv_tip = view.findViewById(R.id.tv_tip);
        edit_password = (EditText) view.findViewById(R.id.edit_password);
        if (null != name) {
            group_name.setText(name);
        }
        if (null != tip) {
            tv_tip.setText(tip);
        }
        if (null != hint) {
            edit_password.setHint(hint);
        }
        edit_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The listener gets the full text after each edit, not just the changed range:
                // typing "ab" gives "a", then "ab".
                if (textChanged != null) {
                    textChanged.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focusing the field when the view is built puts the caret in the password box as soon as
        // the dialog opens.
        edit_password.requestFocus();
        // ADJUST_RESIZE shrinks the dialog window when the keyboard appears, so the field stays in
        // view instead of being covered.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setName(String name) {
        // Before onCreateView the widget is null, so the name is stored and applied when the view
        // is created.
        this.name = name;
        if (null != group_name) {
            group_name.setText(name);
        }
    }

    public void setTip(String tip){
        this.tip = tip;
        if(null!=tv_tip){
            tv_tip.setText(tip);
        }
    }

    public void setPasswordHint(String hint) {
        this.hint = hint;
        if (null != edit_password) {
            edit_password.setHint(hint);
        }
    }

    public interface TextChanged {
        void onTextChanged(String str);
    }
}
