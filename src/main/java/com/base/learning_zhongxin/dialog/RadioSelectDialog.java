/*
 * Modal single-choice dialog. A Builder collects a title, two parallel lists of item ids and
 * names, an optional preselected id and two button listeners, and build() passes them to the
 * constructor. When the dialog is created, initView adds one RadioButton per id, tracks the chosen
 * id and name in checkedItemId and checkedItemName, and hands both to the confirm listener. The
 * back key and outside taps don't close the dialog, and it never dismisses itself, so the
 * listeners have to close it.
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.base.learning_zhongxin.R;

import java.util.List;

public class RadioSelectDialog extends Dialog {
    private Button btnConfirm;
    private Button btnCancel;
    private Context mcontext;
    private TextView titleTextTv;
    private RadioGroup group;
    private String titleContent;
    /**
     * item的id
     */
    private List<String> itemid;
    /**
     * item的名称
     */
    private List<String> itemstr;
    /**
     * 勾选的item的ID
     */
    private String checkedItemId;
    /**
     * 勾选的item 的名称
     */
    private String checkedItemName;

    /**
     * Create a new {@link RadioSelectDialog.Builder}
     * with which to create an {@link RadioSelectDialog} instance.
     *
     * @param context The {@link Context} in which the app is running
     * @return An instance of {@link RadioSelectDialog.Builder}
     */
    public static Builder Builder(Context context) {
        // Starts the builder chain, for example
        // Builder(ctx).setItemId(ids).setItemName(names).setOnConfirmClickListener(l).setOnCancelClickListener(c).build().shown().
        return new Builder(context);
    }

    private final OnConfirmClickListener onConfirmClickListener;
    private final OnCancelClickListener onCancelClickListener;

    /**
     * Only stores its arguments; no views exist until onCreate runs initView.
     */
    private RadioSelectDialog(Context context, String titleText, List<String> itemid, List<String> itemName, String checkedItemId, OnConfirmClickListener confirmClickListener, OnCancelClickListener cancelClickListener) {
        super(context, R.style.MyUsualDialog);
        this.mcontext = context;
        this.titleContent = titleText;
        this.itemid = itemid;
        this.itemstr = itemName;
        this.checkedItemId = checkedItemId;
        this.onConfirmClickListener = confirmClickListener;
        this.onCancelClickListener = cancelClickListener;
    }

    private RadioSelectDialog(Context context, String titleText, List<String> itemid, List<String> itemName, String checkedItemId, String str, OnConfirmClickListener confirmClickListener, OnCancelClickListener cancelClickListener) {
        super(context, R.style.MyUsualDialog);
        this.mcontext = context;
        this.titleContent = titleText;
        this.itemid = itemid;
        this.itemstr = itemName;
        this.checkedItemId = checkedItemId;
        this.onConfirmClickListener = confirmClickListener;
        this.onCancelClickListener = cancelClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_select_layout);
        // Together these ignore outside taps and the back key, so only a listener that calls
        // dismiss closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        titleTextTv = (TextView) findViewById(R.id.titleTextTv);
        if (titleContent != null) {
            titleTextTv.setText(titleContent);
        }
        group = (RadioGroup) findViewById(R.id.group);
        // itemid sets the number of buttons, so itemstr must have at least as many entries; a null
        // itemid throws here.
        RadioButton[] rbtn = new RadioButton[itemid.size()];
        for (int i = 0; i < itemid.size(); i++) {
            rbtn[i] = new RadioButton(this.mcontext);
            //设置未选时的样式，两个图片分别是为选中和选中状态
            rbtn[i].setButtonDrawable(R.drawable.radiobutton_draw_select);
            rbtn[i].setPadding(10, 45, 0, 45);
            rbtn[i].setText(itemstr.get(i));
            rbtn[i].setTextSize(15);
            //设置id的方法id为上面的i的序数
            rbtn[i].setId(i);
            //设置按钮的宽度和高度
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rbtn[i].setLayoutParams(lp);
            // Preselects the button whose id equals checkedItemId and records its name. If no id
            // matches, checkedItemId keeps the passed value while checkedItemName stays null, and
            // confirm reports that pair until the user picks an item.
            if (checkedItemId != null && !"".equals(checkedItemId) && checkedItemId.equals(itemid.get(i))) {
                rbtn[i].setChecked(true);
                this.checkedItemId = itemid.get(i);
                checkedItemName = itemstr.get(i);
            }
            group.addView(rbtn[i]);
        }
        // The listener is registered after the loop, so the preselection above doesn't fire it;
        // that is why the loop sets the two fields itself.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each button's view id was set to its list index, so i indexes both lists:
                // picking the third button gives itemid.get(2) and itemstr.get(2).
                checkedItemId = itemid.get(i);
                checkedItemName = itemstr.get(i);
            }
        });


        btnConfirm = (Button) findViewById(R.id.sureBtn);
        btnCancel = (Button) findViewById(R.id.cancelBtn);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap throws rather than being ignored; the dialog is not
                // dismissed here either way.
                if (onConfirmClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                } else {
                    // Before any pick, and without a matching preselection, both values are null.
                    onConfirmClickListener.onClick(checkedItemId, checkedItemName);
                }

            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel follows the same rule: the listener gets the clicked view and must
                // dismiss the dialog itself.
                if (onCancelClickListener == null) {
                    throw new NullPointerException("clicklistener is not null");
                } else {
                    onCancelClickListener.onCancelClick(v);
                }
            }
        });
    }

    /**
     * 確定的回调
     */
    public interface OnConfirmClickListener {
        void onClick(String checkedItemId, String checkedItemName);
    }

    public interface OnConfirmClickListener2 {
        void onClick(String checkedItemId, String checkedItemName, String param);
    }

    /**
     * 取消的回调
     */
    public interface OnCancelClickListener {
        void onCancelClick(View v);
    }


    /**
     * Shows the dialog and returns it, so build().shown() gives the caller a reference it can
     * dismiss later.
     */
    public RadioSelectDialog shown() {
        show();
        return this;
    }

    /**
     * Holds the settings until build(); any setter that isn't called leaves its field null.
     */
    public static class Builder {
        private Context mContext;
        /**
         * 标题
         */
        private String titleText;
        private List<String> itemid;
        private List<String> itemName;
        /**
         * 勾選的item
         */
        private String checkedItemId;
        private OnConfirmClickListener mOnConfirmClickListener;
        private OnCancelClickListener monCancelClickListener;

        private Builder(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * The title of the dialog
         *
         * @param title the title text
         */
        public Builder setTitleText(String title) {
            this.titleText = title;
            return this;
        }

        public Builder setItemId(List<String> id) {
            this.itemid = id;
            return this;
        }

        public Builder setItemName(List<String> str) {
            this.itemName = str;
            return this;
        }

        public Builder setCheckItemId(String checkItemId) {
            this.checkedItemId = checkItemId;
            return this;
        }

        /**
         * Set the confirm button listener
         *
         * @param listener the confirm listener
         */
        public Builder setOnConfirmClickListener(OnConfirmClickListener listener) {
            mOnConfirmClickListener = listener;
            return this;
        }

        /**
         * Set the cancel button listener
         *
         * @param listener the cancel listener
         */
        public Builder setOnCancelClickListener(OnCancelClickListener listener) {
            this.monCancelClickListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public RadioSelectDialog build() {
            // instantiate the dialog with the custom Theme
            return new RadioSelectDialog(this.mContext, titleText, itemid, itemName, checkedItemId,
                    mOnConfirmClickListener, monCancelClickListener);
        }

    }
}
