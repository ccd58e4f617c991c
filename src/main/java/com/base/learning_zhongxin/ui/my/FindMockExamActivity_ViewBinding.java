/*
 * Binds the six views of FindMockExamActivity: result list, refresh layout, selected-day label,
 * calendar view, no-data layout and calendar layout. Each one is assigned into the activity's
 * package-visible fields, and no click handlers are wired. unbind sets those fields to null and
 * throws IllegalStateException if it is called a second time.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.learning_zhongxin.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindMockExamActivity_ViewBinding implements Unbinder {
  private FindMockExamActivity target;

  public FindMockExamActivity_ViewBinding(FindMockExamActivity target) {
    // Looks views up under the window's decor view, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public FindMockExamActivity_ViewBinding(FindMockExamActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the given class, and
    // the quoted field name appears in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.currentSelectDayTv = Utils.findRequiredViewAsType(source, R.id.currentSelectDayTv, "field 'currentSelectDayTv'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
  }

  @Override
  public void unbind() {
    FindMockExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.currentSelectDayTv = null;
    target.calendarView = null;
    target.nodataRl = null;
    target.calendarLayout = null;
  }
}
