/*
 * Connects VipOrderActivity to its layout using ButterKnife. The constructor looks up every
 * required view under a root view, stores each one in the activity's fields and attaches debounced
 * click listeners that call the activity's purchase and back methods. The views that get listeners
 * are also kept in private fields so that unbind can detach them later. Binding must happen after
 * the activity's content view exists, because every lookup is required. unbind may run only once,
 * and it undoes everything the constructor set.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;

public class VipOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private VipOrderActivity target;

  /**
   * These views received click listeners and are kept only so unbind can remove them. ly_yun_,
   * ly_zhi_ and ly_wei_ are separate views from the ly_yunshanfu, ly_zhifubao and ly_weixin rows,
   * but each pair calls the same purchase method.
   */
  private View yunshanfuRowView;
  private View zhifubaoRowView;
  private View weixinRowView;
  private View yunButtonView;
  private View zhiButtonView;
  private View weiButtonView;
  private View backButtonView;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity window can be
   * found. The activity must already have set its content view.
   */
  public VipOrderActivity_ViewBinding(VipOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipOrderActivity_ViewBinding(final VipOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that names this description if the id is
    // absent. castView does the same if the view is not a LinearLayout. Either way, a layout
    // change fails here at binding time instead of leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.ly_yunshanfu, "field 'ly_yunshanfu' and method 'buyYunShanFu'");
    target.ly_yunshanfu = Utils.castView(view, R.id.ly_yunshanfu, "field 'ly_yunshanfu'", LinearLayout.class);
    yunshanfuRowView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap calls buyYunShanFu only once. The anonymous class captures target, which is
    // why unbind must clear these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyYunShanFu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_zhifubao, "field 'ly_zhifubao' and method 'buyZhiFuBao'");
    target.ly_zhifubao = Utils.castView(view, R.id.ly_zhifubao, "field 'ly_zhifubao'", LinearLayout.class);
    zhifubaoRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyZhiFuBao();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_weixin, "field 'ly_weixin' and method 'buyWeiXin'");
    target.ly_weixin = Utils.castView(view, R.id.ly_weixin, "field 'ly_weixin'", LinearLayout.class);
    weixinRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyWeiXin();
      }
    });
    // Plain field bindings with no listener. findRequiredViewAsType does the lookup and the type
    // check together, so the layout must make tv_sum an EditText and switch_liantong a Switch.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.iv_type_yunshanfu = Utils.findRequiredViewAsType(source, R.id.iv_type_yunshanfu, "field 'iv_type_yunshanfu'", ImageView.class);
    target.iv_type_zhifubao = Utils.findRequiredViewAsType(source, R.id.iv_type_zhifubao, "field 'iv_type_zhifubao'", ImageView.class);
    target.iv_type_weixin = Utils.findRequiredViewAsType(source, R.id.iv_type_weixin, "field 'iv_type_weixin'", ImageView.class);
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
    target.tv_first_buy = Utils.findRequiredViewAsType(source, R.id.tv_first_buy, "field 'tv_first_buy'", TextView.class);
    target.switch_liantong = Utils.findRequiredViewAsType(source, R.id.switch_liantong, "field 'switch_liantong'", Switch.class);
    target.ly_buy_sum = Utils.findRequiredViewAsType(source, R.id.ly_buy_sum, "field 'ly_buy_sum'", LinearLayout.class);
    target.tv_vip_content = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'tv_vip_content'", TextView.class);
    target.tv_vip_money = Utils.findRequiredViewAsType(source, R.id.tv_vip_money, "field 'tv_vip_money'", TextView.class);
    target.ly_jiantou = Utils.findRequiredViewAsType(source, R.id.ly_jiantou, "field 'ly_jiantou'", LinearLayout.class);
    target.iv_jiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'iv_jiantou'", ImageView.class);
    target.tv_subtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'tv_subtract'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", EditText.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.ly_add_content = Utils.findRequiredViewAsType(source, R.id.ly_add_content, "field 'ly_add_content'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_add_number = Utils.findRequiredViewAsType(source, R.id.tv_add_number, "field 'tv_add_number'", TextView.class);
    target.ly_liantong_content = Utils.findRequiredViewAsType(source, R.id.ly_liantong_content, "field 'ly_liantong_content'", LinearLayout.class);
    target.tv_liantong_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_liantong_xieyi, "field 'tv_liantong_xieyi'", TextView.class);
    target.cb_liantong = Utils.findRequiredViewAsType(source, R.id.cb_liantong, "field 'cb_liantong'", CheckBox.class);
    target.ly_unicom = Utils.findRequiredViewAsType(source, R.id.ly_unicom, "field 'ly_unicom'", LinearLayout.class);
    // A second view wired to buyYunShanFu. It is looked up only for its click, so no activity
    // field receives it.
    view = Utils.findRequiredView(source, R.id.ly_yun_, "method 'buyYunShanFu'");
    yunButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyYunShanFu();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_zhi_, "method 'buyZhiFuBao'");
    zhiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyZhiFuBao();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wei_, "method 'buyWeiXin'");
    weiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyWeiXin();
      }
    });
    // The back view calls vipFinish. unbind removes its listener along with the others.
    view = Utils.findRequiredView(source, R.id.back, "method 'vipFinish'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipFinish();
      }
    });
  }

  @Override
  public void unbind() {
    VipOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_yunshanfu = null;
    target.ly_zhifubao = null;
    target.ly_weixin = null;
    target.tv_total = null;
    target.iv_type_yunshanfu = null;
    target.iv_type_zhifubao = null;
    target.iv_type_weixin = null;
    target.list_item_recycler = null;
    target.tv_time = null;
    target.tv_buy = null;
    target.tv_add_time = null;
    target.tv_first_buy = null;
    target.switch_liantong = null;
    target.ly_buy_sum = null;
    target.tv_vip_content = null;
    target.tv_vip_money = null;
    target.ly_jiantou = null;
    target.iv_jiantou = null;
    target.tv_subtract = null;
    target.tv_sum = null;
    target.tv_add = null;
    target.ly_add_content = null;
    target.tv_name = null;
    target.tv_number = null;
    target.tv_add_number = null;
    target.ly_liantong_content = null;
    target.tv_liantong_xieyi = null;
    target.cb_liantong = null;
    target.ly_unicom = null;

    // All seven stored views are non-null because the constructor assigned each one. Removing a
    // listener drops that view's hold on the captured activity before the reference itself is
    // cleared.
    yunshanfuRowView.setOnClickListener(null);
    yunshanfuRowView = null;
    zhifubaoRowView.setOnClickListener(null);
    zhifubaoRowView = null;
    weixinRowView.setOnClickListener(null);
    weixinRowView = null;
    yunButtonView.setOnClickListener(null);
    yunButtonView = null;
    zhiButtonView.setOnClickListener(null);
    zhiButtonView = null;
    weiButtonView.setOnClickListener(null);
    weiButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
