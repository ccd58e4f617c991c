/*
 * A popup built from pop_group_add that relays every edit of its password field to a single
 * TextChanged callback. It also lets callers set the title, tip and hint, and clear the field.
 */
package com.base.learning_zhongxin.ui.group;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.learning_zhongxin.R;

import razerdp.basepopup.BasePopupWindow;

public class GroupPopup extends BasePopupWindow {
    /**
     * This may stay null, and the text watcher then forwards nothing.
     */
    private TextChanged textChanged;
    public void setOnTextChanged(TextChanged textChanged)
    {
        this.textChanged=textChanged;
    }
    private EditText edit_password;
    private TextView tv_tip;
    public void clear()
    {
        // Setting empty text also passes through the watcher, so a registered callback receives ""
        // after clearing.
        edit_password.setText("");
    }
    public GroupPopup(Context context) {
        super(context);
        // The views are looked up in the layout returned by onCreateContentView.
        ImageView iv_close=findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the underlying PopupWindow directly.
                getPopupWindow().dismiss();
            }
        });
        group_name=findViewById(R.id.group_name);
        tv_tip=findViewById(R.id.tv_tip);
        edit_password=findViewById(R.id.edit_password);
        edit_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forwards the whole current text on each change, not just the edited part, so a
                // listener can test its full length.
                if(textChanged!=null)
                    textChanged.onTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    private TextView group_name;

    public void setName(String name)
    {
        // The setters ignore a call when the matching view was not found in the layout.
        if(group_name!=null)
           group_name.setText(name);
    }
    public void setTip(String tip)
    {
        if(tv_tip!=null)
        tv_tip.setText(tip);
    }
    public void setPasswordHint(String password)
    {
        if(edit_password!=null)
            edit_password.setHint(password);
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.pop_group_add);
    }
    public interface TextChanged{
        void onTextChanged(String text);
    }


}
