/*
 * Shows a dialog from the pop_group_add layout with a title, a tip, a password field and a close
 * icon, and passes the field's full text to a TextChanged listener on every edit. It also manages
 * the soft keyboard: the window resizes for it, a touch on the dialog's window hides it, and
 * dismiss hides it before closing. The setters and clear act on widgets that exist only after
 * onCreateView has run, so they must be called once the dialog is showing.
 */
package com.base.learning_zhongxin.ui.group;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
public class GroupDialogFragment extends DialogFragment {
    private View view;
    private EditText edit_password;
    private TextView group_name;
    private TextView tv_tip;
    /**
     * Optional; while null, edits are not reported.
     */
    private TextChanged textChanged;

    public void setOnTextChanged(TextChanged textChanged) {
        this.textChanged = textChanged;
    }

    public void clear() {
        // edit_password is set only in onCreateView, so this must run after the view exists.
        // Setting empty text fires the watcher, so the listener receives an empty string.
        edit_password.setText("");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyUsualDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pop_group_add, container);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        });
        group_name = view.findViewById(R.id.group_name);
        tv_tip = view.findViewById(R.id.tv_tip);
        edit_password = (EditText) view.findViewById(R.id.edit_password);
        edit_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (textChanged != null) {
                    // The whole current text is sent each time, not just the inserted or removed
                    // part.
                    textChanged.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edit_password.requestFocus();
        // ADJUST_RESIZE shrinks the dialog window when the keyboard opens, keeping the field
        // visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Set up here because getDialog already returns the dialog while onCreateView runs.
        initSoftInputListener();  //设置软件盘监听事件
        return view;
    }

    @Override
    public void dismiss() {
        // Only a focused text widget has an open keyboard to close; a null focus fails the
        // instanceof test and skips the hide.
        View view = getDialog().getCurrentFocus();
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // The keyboard is hidden before super.dismiss, while the focused view still has its window
        // token.
        super.dismiss();
    }

    /**
     * 软件盘点击外部隐藏软件盘操作
     */
    private void initSoftInputListener() {
        // 触摸屏幕，点击空白，输入法软键盘的隐藏
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Acts only on the first event of a gesture, so a drag hides the keyboard once,
                // not on every move.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getDialog().getCurrentFocus() != null) {
                        // A view that is not attached has no token, and hideSoftInputFromWindow
                        // needs one to find the keyboard's window.
                        if (getDialog().getCurrentFocus().getWindowToken() != null) {
                            inputMethodManager.hideSoftInputFromWindow(getDialog().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
                // Returning false leaves the touch unconsumed, so normal touch handling on the
                // dialog still runs.
                return false;
            }
        });
    }

    public void setName(String name) {
        // A name set before the view exists is dropped, not kept for later.
        if (null != group_name) {
            group_name.setText(name);
        }
    }

    public void setTip(String tip){
        if(null!=tv_tip){
            tv_tip.setText(tip);
        }
    }

    public void setPasswordHint(String hint) {
        if (null != edit_password) {
            edit_password.setHint(hint);
        }
    }

    public interface TextChanged {
        void onTextChanged(String str);
    }
}
