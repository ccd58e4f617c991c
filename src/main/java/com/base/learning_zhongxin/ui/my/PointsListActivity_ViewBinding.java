/*
 * Binds the six views that PointsListActivity marks with @BindView: it looks each id up under a
 * root view, casts it to the field's type, and clears the fields again on unbind. Every lookup is
 * required, so the activity's layout must provide all six ids or binding throws.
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

public class PointsListActivity_ViewBinding implements Unbinder {
  private PointsListActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view has
   * been set.
   */
  public PointsListActivity_ViewBinding(PointsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view. Fields are filled in order, and a missing view or one of the
   * wrong type stops binding at that field.
   */
  public PointsListActivity_ViewBinding(PointsListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.currentSelectDayTv = Utils.findRequiredViewAsType(source, R.id.currentSelectDayTv, "field 'currentSelectDayTv'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.nodataRl = Utils.findRequiredViewAsType(source, R.id.nodataRl, "field 'nodataRl'", RelativeLayout.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
  }

  /**
   * A second call throws because target is cleared on the first. Nulling the fields drops the
   * activity's references to its views.
   */
  @Override
  public void unbind() {
    PointsListActivity target = this.target;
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
