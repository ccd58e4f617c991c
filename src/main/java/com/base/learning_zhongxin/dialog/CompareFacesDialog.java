/*
 * Face-comparison dialog that slides two round portraits toward each other and then shows a pass
 * or fail result. Callers build it through Builder, show it, load the second portrait with
 * setImagePath2, and then call showResultAnimation with the outcome. The distances it moves by are
 * recorded in onWindowFocusChanged, so the window must have gained focus first. The action
 * button's text serves as the dialog's state and decides whether a click asks for a new upload or
 * reports success. Failures are counted across calls, and the third one hands control to the fail
 * callback.
 */
package com.base.learning_zhongxin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 人脸识别比对的Dialog
 */

public class CompareFacesDialog extends Dialog {

    private Context mContext;
    private TextView titleTextTv;
    private RelativeLayout imageLayout1;
    private RelativeLayout imageLayout2;

    private ImageView userHeaderImage;
    private ImageView userHeaderImage2;
    private ImageView resultIv;
    private TextView resultTv;
    private Button show;
    private String imagePath1;
    private String imagePath2;
    private String titleTextStr;
    private String buttonText;
    private int imageWidth1;
    private int imageWidth2;
    /**
     * Counts failed comparisons, shown as n/3; it is reset only at construction, so it carries
     * over across repeated attempts in one dialog.
     */
    private int currentNum = 0;
    /**
     * Horizontal edges of the two portrait layouts in their parent's coordinates, taken when the
     * window gains focus; until then they are 0 and every animation distance is 0.
     */
    private int StartLeftX;
    private int StartRightX;
    private int EndLeftX;
    private int EndRightX;

    private OnUploadImageClick onUploadImageClick;
    private OnCompareSuccessClick onCompareSuccessClick;
    private OnCompareFailClick onCompareFailClick;

    private CompareFacesDialog(Context context, String imagePath1, String imagePath2,
                               String titleTextStr, String buttonText,
                               OnUploadImageClick onUploadImageClick,
                               OnCompareSuccessClick onCompareSuccessClick,
                               OnCompareFailClick onCompareFailClick) {
        // The constructor is private, so instances come only from Builder(context) followed by
        // build().
        super(context, R.style.MyUsualDialog);
        mContext = context;
        this.imagePath1 = imagePath1;
        this.imagePath2 = imagePath2;
        this.titleTextStr = titleTextStr;
        this.buttonText = buttonText;
        this.onUploadImageClick = onUploadImageClick;
        this.onCompareSuccessClick = onCompareSuccessClick;
        this.onCompareFailClick = onCompareFailClick;
        currentNum = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_compare_layout);
        initView();
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    private void initView() {
        titleTextTv = findViewById(R.id.titleTextTv);
        imageLayout1 = findViewById(R.id.imageLayout1);
        imageLayout2 = findViewById(R.id.imageLayout2);
        userHeaderImage = findViewById(R.id.userHeaderImage);
        userHeaderImage2 = findViewById(R.id.userHeaderImage2);
        resultIv = findViewById(R.id.resultIv);
        resultTv = findViewById(R.id.resultTv);
        show = findViewById(R.id.show);
        titleTextTv.setText(titleTextStr);
        // Clicks are dispatched by the button's label: "上传图片" requests an upload, buttonText
        // reports success, and any other label does nothing. showResultAnimation rewrites the
        // label, which moves the dialog between these states.
        show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (show.getText().toString().equals("上传图片")) {
                    if (onUploadImageClick != null)
                        onUploadImageClick.onClick();
                } else if (show.getText().toString().equals(buttonText)) {
                    if (onCompareSuccessClick != null)
                        onCompareSuccessClick.success();
                }
            }
        });
        // The first portrait comes from the stored header image URL appended to Config.ImagePath,
        // cropped to a circle, with head_image as the fallback.
        GlideLoderUtil.loadUrlWithCircle(mContext, Config.ImagePath + UserInfoSP.getHeaderImageUrl(mContext), userHeaderImage, R.drawable.head_image);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The edges are read again on every focus gain, so later calls use the most recent layout
        // positions.
        if (hasFocus) {
            StartLeftX = imageLayout1.getLeft();
            StartRightX = imageLayout1.getRight();
            EndLeftX = imageLayout2.getLeft();
            EndRightX = imageLayout2.getRight();
            imageWidth1 = StartRightX - StartLeftX;
            imageWidth2 = EndRightX - EndLeftX;
        }
    }

    public void setImagePath2(String imagePath2) {
        this.imagePath2 = imagePath2;
        // Because the memory cache is skipped, a repeated path is never answered from memory;
        // head_image is shown if loading fails.
        Glide.with(mContext)
                .load(imagePath2)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .skipMemoryCache(true)
                .error(R.drawable.head_image)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(userHeaderImage2);
    }

    /**
     * 显示对比结果的动画
     *
     * @param type     0：成功，其他：失败
     * @param msgText
     */
    public void showResultAnimation(final int type, final String msgText) {
        // Each portrait travels half the gap between them plus a sixth of its own width, so the
        // two overlap past the middle. For example, StartRightX 300, EndLeftX 500 and width 180
        // give 100 + 30 = 130 px each, leaving the portraits overlapping by 60 px.
        int anim1Distance = (EndLeftX - StartRightX) / 2 + imageWidth1 / 6;

        int anim2Distance = (EndLeftX - StartRightX) / 2 + imageWidth2 / 6;



        Animation go_Alpha = new AlphaAnimation(0f, 1f);
        go_Alpha.setDuration(500);

        //图片1从左向右
        Animation animation1 = new TranslateAnimation(0, anim1Distance, 0, 0);
        animation1.setDuration(500);
        // setFillAfter keeps each portrait at its moved position after the 500 ms run instead of
        // letting it jump back.
        animation1.setFillAfter(true);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The button stays disabled during the run, so a click cannot dispatch on the old
                // label before the result is set.
                show.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                show.setEnabled(true);
                // Only type 0 counts as success; any other value takes the failure branch.
                if (type == 0) {
                    resultIv.setVisibility(View.VISIBLE);
                    resultIv.setImageResource(R.drawable.compare_right_icon);
                    // Setting the label to buttonText arms the success branch of the click
                    // listener.
                    show.setText(buttonText);
                    resultTv.setText("比对成功");
                    resultTv.setTextColor(Color.GREEN);
                    ToastUtils.showShort(msgText);
                } else {
                    resultIv.setVisibility(View.VISIBLE);
                    resultIv.setImageResource(R.drawable.compare_error_icon);
                    // Setting the label back to "上传图片" makes the next click request a new upload.
                    show.setText("上传图片");
                    currentNum += 1;
                    resultTv.setText("比对失败（" + currentNum + "/ 3）");
                    resultTv.setTextColor(Color.RED);
                    // The fail callback fires only when the count is exactly 3; any later failure
                    // only updates the text and shows msgText.
                    if (currentNum == 3) {
                        onCompareFailClick.fail();
                        ToastUtils.showShort("系统未检测到您的人脸信息，请联系系统管理员！");
                    } else {
                        ToastUtils.showShort(msgText);
                    }
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //图片二从右向左
        Animation animation2 = new TranslateAnimation(0, -anim2Distance, 0, 0);
        animation2.setDuration(500);
        animation2.setFillAfter(true);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageLayout1.startAnimation(animation1);
        imageLayout2.startAnimation(animation2);
        // The result icon fades in over the same 500 ms while the portraits move.
        resultIv.startAnimation(go_Alpha);
    }

    /**
     * Shows the dialog and returns it, so a caller can build, show and keep the instance in one
     * chained expression.
     */
    public CompareFacesDialog shown() {
        show();
        return this;
    }

    /**
     * Collects the constructor arguments; any value left unset stays null, and with a null
     * buttonText no label ever matches the success branch.
     */
    public static class Builder {

        private Context mContext;
        private String imagePath1;
        private String imagePath2;
        private String titleTextStr;
        private String buttonText;
        private OnUploadImageClick onUploadImageClick;
        private OnCompareSuccessClick onCompareSuccessClick;
        private OnCompareFailClick onCompareFailClick;

        private Builder(Context context) {
            mContext = context;
        }


        public Builder setImagePath1(String imagePath1) {
            this.imagePath1 = imagePath1;
            return this;
        }

        public Builder setImagePath2(String imagePath2) {
            this.imagePath2 = imagePath2;
            return this;
        }

        public Builder setTitleTextStr(String titleTextStr) {
            this.titleTextStr = titleTextStr;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setOnUploadImageClick(OnUploadImageClick onUploadImageClick) {
            this.onUploadImageClick = onUploadImageClick;
            return this;
        }

        public Builder setOnCompareSuccessClick(OnCompareSuccessClick onCompareSuccessClick) {
            this.onCompareSuccessClick = onCompareSuccessClick;
            return this;
        }

        public Builder setOnCompareFailClick(OnCompareFailClick onCompareFailClick) {
            this.onCompareFailClick = onCompareFailClick;
            return this;
        }


        public CompareFacesDialog build() {
            return new CompareFacesDialog(mContext,
                    imagePath1,
                    imagePath2,
                    titleTextStr,
                    buttonText,
                    onUploadImageClick,
                    onCompareSuccessClick,
                    onCompareFailClick);
        }
    }

    public interface OnUploadImageClick {
        void onClick();
    }

    public interface OnCompareSuccessClick {
        void success();
    }

    /**
     * Called when the failure count reaches 3.
     */
    public interface OnCompareFailClick {
        void fail();
    }

}
