/*
 * Stand-in for BasePopup 2.x (not served): the subclass's content view (made in the constructor by
 * onCreateContentView) sits at the chosen gravity on a dimmed full-screen android.widget.PopupWindow
 * shown over the decor view of the context's activity (the top activity for an application context);
 * optional show/dismiss animators. Written from the app's calls.
 */
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ActivityUtils;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mContentView;
    private final FrameLayout mMaskLayout;
    private final PopupWindow mPopupWindow;
    private int mPopupGravity = Gravity.CENTER;
    private boolean mOutSideDismiss = true;
    private boolean mDismissing = false;
    private OnPopupWindowShowListener mOnPopupWindowShowListener;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mContentView.setClickable(true);
        mMaskLayout = new FrameLayout(context);
        mMaskLayout.setBackgroundColor(0x88000000);
        mMaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOutSideDismiss) {
                    dismiss();
                }
            }
        });
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        mMaskLayout.addView(mContentView, lp instanceof FrameLayout.LayoutParams ? lp
                : new FrameLayout.LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        mPopupWindow = new PopupWindow(mMaskLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDismissing = false;
            }
        });
    }

    public abstract View onCreateContentView();

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public View getContentView() {
        return mContentView;
    }

    public View getDisplayAnimateView() {
        return mContentView;
    }

    public int getHeight() {
        int height = mContentView.getHeight();
        return height > 0 ? height : mContentView.getMeasuredHeight();
    }

    public int getWidth() {
        int width = mContentView.getWidth();
        return width > 0 ? width : mContentView.getMeasuredWidth();
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mPopupGravity = gravity;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setOnPopupWindowShowListener(OnPopupWindowShowListener listener) {
        mOnPopupWindowShowListener = listener;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        final View anchor = findDecorView(mContext);
        if (anchor == null) {
            return;
        }
        if (anchor.getWindowToken() == null) {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    if (anchor.getWindowToken() != null) {
                        showAt(anchor);
                    }
                }
            });
            return;
        }
        showAt(anchor);
    }

    private void showAt(View anchor) {
        if (isShowing()) {
            return;
        }
        ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity = mPopupGravity;
        mContentView.requestLayout();
        mDismissing = false;
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        if (mOnPopupWindowShowListener != null) {
            mOnPopupWindowShowListener.onShowing();
        }
        mContentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mContentView.getViewTreeObserver().removeOnPreDrawListener(this);
                Animator animator = onCreateShowAnimator();
                if (animator != null) {
                    animator.start();
                }
                return true;
            }
        });
    }

    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        Animator animator = onCreateDismissAnimator();
        if (animator == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                mDismissing = false;
            }
        });
        animator.start();
    }

    private static View findDecorView(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow().getDecorView();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        Activity top = ActivityUtils.getTopActivity();
        return top == null ? null : top.getWindow().getDecorView();
    }

    public interface OnPopupWindowShowListener {
        void onShowing();
    }
}
