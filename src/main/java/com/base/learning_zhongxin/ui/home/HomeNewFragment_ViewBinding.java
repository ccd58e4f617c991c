/*
 * Binds six views of HomeNewFragment's layout into its fields by id: the banner, a relative
 * layout, the course RecyclerView, the refresh layout and two images. unbind sets them all to null
 * again. Each lookup throws an exception naming the field when its view is absent or has another
 * type. The fields are usable only after the constructor runs, and unbind may be called only once.
 */
package com.base.learning_zhongxin.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  public HomeNewFragment_ViewBinding(HomeNewFragment target, View source) {
    this.target = target;

    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    target.relative_home = Utils.findRequiredViewAsType(source, R.id.relative_home, "field 'relative_home'", RelativeLayout.class);
    target.list_item_recycler = Utils.findRequiredViewAsType(source, R.id.list_item_recycler, "field 'list_item_recycler'", RecyclerView.class);
    target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    target.iv_vpi = Utils.findRequiredViewAsType(source, R.id.iv_vpi, "field 'iv_vpi'", ImageView.class);
    target.iv_post_baoming = Utils.findRequiredViewAsType(source, R.id.iv_post_baoming, "field 'iv_post_baoming'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeNewFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.mMZBanner = null;
    target.relative_home = null;
    target.list_item_recycler = null;
    target.mRefreshlayout = null;
    target.iv_vpi = null;
    target.iv_post_baoming = null;
  }
}
