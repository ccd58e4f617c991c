/*
 * Stand-in for SmartRefreshLayout 1.x (not served): a frame around one content view. Dragging down
 * while the content is at its top refreshes, dragging up while it is at its bottom loads more;
 * autoRefresh() starts a refresh without touch. Written from the app's calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int DRAG_NONE = 0, DRAG_REFRESH = 1, DRAG_LOAD = 2;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mIndicatorHeight;
    private final int mTouchSlop;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = false;
    private boolean mLoadMoreSetByUser = false;
    private boolean mRefreshing = false;
    private boolean mLoading = false;

    private int mDrag = DRAG_NONE;
    private float mDownX, mDownY;
    private float mOffset;

    private final Runnable mFinishRefresh = new Runnable() {
        @Override
        public void run() {
            mRefreshing = false;
            moveTo(0);
        }
    };
    private final Runnable mFinishLoad = new Runnable() {
        @Override
        public void run() {
            mLoading = false;
            moveTo(0);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicatorHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = makeIndicator(context, Gravity.TOP);
        mFooter = makeIndicator(context, Gravity.BOTTOM);
    }

    private TextView makeIndicator(Context context, int gravity) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(14);
        tv.setVisibility(View.INVISIBLE);
        addView(tv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mIndicatorHeight, gravity));
        return tv;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null && found.getVisibility() == View.VISIBLE) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        View target = findScrollable(content);
        return (target != null ? target : content).canScrollVertically(direction);
    }

    private void moveTo(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mIndicatorHeight);
        mHeader.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        mFooter.setTranslationY(offset + mIndicatorHeight);
        mFooter.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
        if (mRefreshing) {
            mHeader.setText("正在刷新...");
        } else {
            mHeader.setText(offset >= mIndicatorHeight ? "释放立即刷新" : "下拉可以刷新");
        }
        if (mLoading) {
            mFooter.setText("正在加载...");
        } else {
            mFooter.setText(-offset >= mIndicatorHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private boolean busy() {
        return mRefreshing || mLoading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || busy()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && !canContentScroll(-1)) {
                        mDrag = DRAG_REFRESH;
                    } else if (dy < 0 && mEnableLoadMore && !canContentScroll(1)) {
                        mDrag = DRAG_LOAD;
                    }
                    if (mDrag != DRAG_NONE) {
                        mDownY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                mDrag = DRAG_NONE;
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || busy()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDrag == DRAG_NONE && Math.abs(dy) > mTouchSlop) {
                    mDrag = dy > 0 ? DRAG_REFRESH : (mEnableLoadMore ? DRAG_LOAD : DRAG_NONE);
                    mDownY = ev.getY();
                    dy = 0;
                }
                if (mDrag == DRAG_REFRESH) {
                    moveTo(Math.min(Math.max(dy / 2, 0), mIndicatorHeight * 2));
                } else if (mDrag == DRAG_LOAD) {
                    moveTo(Math.max(Math.min(dy / 2, 0), -mIndicatorHeight * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int drag = mDrag;
                mDrag = DRAG_NONE;
                if (drag == DRAG_REFRESH && mOffset >= mIndicatorHeight
                        && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else if (drag == DRAG_LOAD && -mOffset >= mIndicatorHeight
                        && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else {
                    moveTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        removeCallbacks(mFinishRefresh);
        mRefreshing = true;
        moveTo(mIndicatorHeight);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        removeCallbacks(mFinishLoad);
        mLoading = true;
        moveTo(-mIndicatorHeight);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSetByUser) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mLoadMoreSetByUser = true;
        mEnableLoadMore = enabled;
        return this;
    }

    /** Nothing to do here: the content keeps its own nested scrolling. */
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        // The flag is ignored in this stub and nested scrolling stays as it was, unlike the
        // library, where this call switches the layout's own nested scrolling on or off.
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        removeCallbacks(mFinishRefresh);
        if (delayed <= 0) {
            mFinishRefresh.run();
        } else {
            postDelayed(mFinishRefresh, delayed);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        removeCallbacks(mFinishLoad);
        if (delayed <= 0) {
            mFinishLoad.run();
        } else {
            postDelayed(mFinishLoad, delayed);
        }
        return this;
    }

    /** Shows the refreshing header and calls the refresh listener; false while already busy. */
    @Override
    public boolean autoRefresh() {
        if (busy()) {
            return false;
        }
        startRefresh();
        return true;
    }
}
