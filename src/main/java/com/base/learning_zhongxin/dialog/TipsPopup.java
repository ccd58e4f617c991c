/*
 * Popup that shows a tip text with submit and cancel buttons. Submit calls the registered
 * onBuyClickLis, if there is one, and cancel dismisses the popup. Submit doesn't dismiss on its
 * own, so the callback must.
 */
package com.base.learning_zhongxin.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.base.learning_zhongxin.R;

import razerdp.basepopup.BasePopupWindow;

public class TipsPopup extends BasePopupWindow {
    private onBuyClickLis clickLis;
    public void setClickLis(onBuyClickLis clickLis) {
        this.clickLis = clickLis;
    }

    public interface onBuyClickLis {
        void onClickListener();
    }

    private TextView tv_submit;
    /**
     * These lookups need the layout from onCreateContentView to be in place once super(context)
     * returns.
     */
    public TipsPopup(Context context, String tips) {
        super(context);
        TextView tv_tips = findViewById(R.id.tv_tips);
        tv_tips.setText(tips);
        tv_submit=findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickLis!=null){
                    clickLis.onClickListener();
                }
            }
        });
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopupWindow().dismiss();
            }
        });
    }
    /**
     * Changes the submit button's label; the button is kept in a field so this method can reach it
     * after construction.
     */
    public void setTv_submit(String title){
        if (tv_submit!=null){
            tv_submit.setText(title);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.item_pop_tips);
    }
}
