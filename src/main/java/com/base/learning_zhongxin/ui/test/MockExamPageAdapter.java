/*
 * Builds one ViewPager page per mock-exam question, rendering true/false, single-choice or
 * multiple-choice items from a shared list of ExamInfoBean.BaseBean objects. The answers and
 * per-question scores are kept in maps owned by MockExamActivity and keyed by the 1-based question
 * number, so a page that gets rebuilt restores its selection from those maps rather than from its
 * own views. Every accepted tap restyles the page, writes the answer string and the earned score,
 * then notifies the activity through OnItemOptionClick. Once the activity's isExamFinish flag is
 * set, newly built pages show a result panel comparing the stored answer with the right answer,
 * and taps are ignored.
 */
package com.base.learning_zhongxin.ui.test;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.ExamInfoBean;
import com.base.learning_zhongxin.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter whose pages are plain Views; it relies on the hosting MockExamActivity for
 * getCurrentPage, isExamFinish, getMapAnswer (question number to answer string), getMapScore
 * (question type key to points) and getMapEveryItemScore (question number to points earned).
 */
public class MockExamPageAdapter extends PagerAdapter {
    /**
     * The hosting activity, used both as the Context for the layout inflater and as the owner of
     * all answer and score state the pages read and write.
     */
    MockExamActivity mContext;
    /**
     * Questions in page order; each element's runtime subtype picks the rendering branch in
     * instantiateItem, and an element matching none of the three subtypes gets only the title-free
     * layout defaults and the result-panel visibility.
     */
    List<ExamInfoBean.BaseBean> dataItems;
    /**
     * Holds the most recently inflated page and is reassigned on every instantiateItem call, so it
     * only refers to the page being built during that call.
     */
    View convertView;
    private OnSubClick onSubClick;
    /**
     * Called with no null check after every accepted tap, and only after the answer and score maps
     * have been updated, so the listener always sees the new state.
     */
    private OnItemOptionClick onItemOptionClick;
    /**
     * Collects each page view as instantiateItem creates it, in creation order, until destroyItem
     * drops it.
     */
    List<View> viewItems = new ArrayList<>();
    /**
     * 多选题时保存上次已选择选项
     */
    List<String> answerLastList = new ArrayList<>();
    /**
     * Comma-joined multiple-choice answer rebuilt on every multi-choice tap, for example "A,C"; it
     * is shared by all pages and reset to empty before each rebuild.
     */
    String answerSaveStr;
    private SpannableStringBuilder style;
    /**
     * 及格分数线
     */
    int passScore;

    /**
     * Keeps the given list reference itself, so later changes to that list show up here after
     * notifyDataSetChanged; both callbacks are stored as given.
     */
    public MockExamPageAdapter(MockExamActivity context,int passScore, List<ExamInfoBean.BaseBean> dataItems, OnSubClick onSubClick, OnItemOptionClick onItemOptionClick) {
        mContext = context;
        this.dataItems = dataItems;
        this.onSubClick=onSubClick;
        this.passScore=passScore;
        this.onItemOptionClick = onItemOptionClick;
    }

    @Override
    public int getCount() {
        // A null question list yields zero pages instead of failing.
        return dataItems == null ? 0 : dataItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object returned by instantiateItem is the page view itself, so identity
        // comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view from the container and the page list is all the cleanup needed because
        // the key object and the page view are the same object.
        container.removeView((View) object);
        viewItems.remove(object);
    }

    /**
     * 当前页前后两页以内的页面在刷新时重建，其他页面保持不变
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // The tag is the Integer position stored in instantiateItem; the (int) casts below unbox
        // it.
        View view = (View) object;
        int index = mContext.getCurrentPage();
        // With the current page at 5, views tagged 3 through 7 return POSITION_NONE, so
        // notifyDataSetChanged makes the ViewPager destroy and rebuild them from the activity's
        // maps; pages further away keep their existing views.
        if (index >= (int) view.getTag() - 2 && index <= (int) view.getTag() + 2) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh holder per page; the click listeners below capture this holder, so a tap only
        // restyles the views of its own page.
        ViewHolder holder = new ViewHolder();
        // Inflated with no parent; the view is attached to the container only at the end of this
        // method, after all styling and listeners are set.
        convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_order_practice_layout, null);
        // Position tag read back by getItemPosition to decide which pages to rebuild.
        convertView.setTag(position);
        holder.textQquestion = convertView.findViewById(R.id.text_question);
        holder.textQuestionTitle = convertView.findViewById(R.id.text_question_title);
        holder.optionBtnLayout = convertView.findViewById(R.id.optionBtnLayout);
        holder.layoutA = convertView.findViewById(R.id.optionBtnLayoutA);
        holder.layoutB = convertView.findViewById(R.id.optionBtnLayoutB);
        holder.layoutC = convertView.findViewById(R.id.optionBtnLayoutC);
        holder.layoutD = convertView.findViewById(R.id.optionBtnLayoutD);
        holder.layoutE = convertView.findViewById(R.id.optionBtnLayoutE);
        holder.ivA = convertView.findViewById(R.id.optionBtnImageA);
        holder.ivB = convertView.findViewById(R.id.optionBtnImageB);
        holder.ivC = convertView.findViewById(R.id.optionBtnImageC);
        holder.ivD = convertView.findViewById(R.id.optionBtnImageD);
        holder.ivE = convertView.findViewById(R.id.optionBtnImageE);
        holder.tvA = convertView.findViewById(R.id.optionBtnTextViewA);
        holder.tvB = convertView.findViewById(R.id.optionBtnTextViewB);
        holder.tvC = convertView.findViewById(R.id.optionBtnTextViewC);
        holder.tvD = convertView.findViewById(R.id.optionBtnTextViewD);
        holder.tvE = convertView.findViewById(R.id.optionBtnTextViewE);
        holder.judgeLayout = convertView.findViewById(R.id.judgeLayout);
        holder.judgeRightBtn = convertView.findViewById(R.id.judgeRightBtn);
        holder.judgeRongBtn = convertView.findViewById(R.id.judgeRongBtn);
        holder.subButton = convertView.findViewById(R.id.subButton);
        holder.resultLayout=convertView.findViewById(R.id.resultLayout);
        holder.currentResult=convertView.findViewById(R.id.currentResult);
        holder.rightResult=convertView.findViewById(R.id.rightResult);
        holder.resultStateImage=convertView.findViewById(R.id.resultStateImage);
        holder.resultStateTv=convertView.findViewById(R.id.resultStateTv);

        // Position is 0-based, so the second of 20 questions gets the prefix "2 / 20"; it is
        // prepended to the question text rather than placed in textQuestionTitle.
        String titleItem = (position + 1) + "";
        //题号 / 题目总数
        titleItem = titleItem + " / " + dataItems.size();
        // The submit button is hidden on every page regardless of question type.
        holder.subButton.setVisibility(View.GONE);
        // Visibility of the result panel is decided only when the page is built, so setting
        // isExamFinish later affects a page only once it is rebuilt.
        if(mContext.isExamFinish){
            holder.resultLayout.setVisibility(View.VISIBLE);
        }else{
            holder.resultLayout.setVisibility(View.GONE);
        }
        // True/false branch: shows the two-button layout and hides the option list.
        if (dataItems.get(position) instanceof ExamInfoBean.DataBean.TrueOrFalseListBean) {
            holder.judgeLayout.setVisibility(View.VISIBLE);
            holder.optionBtnLayout.setVisibility(View.GONE);
            final ExamInfoBean.DataBean.TrueOrFalseListBean item = (ExamInfoBean.DataBean.TrueOrFalseListBean) dataItems.get(position);
            // Points come from the score map under key "2"; String.valueOf turns a missing entry
            // into the text "null" rather than throwing.
            String questionPrefix = titleItem + "（判断题，本题" + String.valueOf(mContext.getMapScore().get("2")) + "分）";
            holder.textQquestion.setText(questionPrefix + item.getContent());
            //回答时设置用户答题样式
            if(mContext.getMapAnswer().containsKey(position+1)){
                if(mContext.getMapAnswer().get(position+1).equals("A")){
                    holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRightBtn.setTextColor(Color.WHITE);
                    holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));
                }
                else if(mContext.getMapAnswer().get(position+1).equals("B")){
                    holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRongBtn.setTextColor(Color.WHITE);
                    holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));
                }
            }
            //填写测试结果
            if(mContext.isExamFinish){
                // Any right answer other than "A" is displayed as the B choice.
                if(item.getRightAnswer().equals("A")){
                    holder.rightResult.setText("A、正确");
                }
                else{
                    holder.rightResult.setText("B、错误");
                }
                // The answer map decides between the answered result (correct or wrong styling)
                // and the unanswered styling below.
                if(mContext.getMapAnswer().containsKey(position+1)){
                    //填写我的答案
                    if("A".equals(mContext.getMapAnswer().get(position+1))){
                        holder.currentResult.setText("A、正确");
                    }else{
                        holder.currentResult.setText("B、错误");
                    }
                    //判断结果
                    if(item.getRightAnswer().equals(mContext.getMapAnswer().get(position+1))){
                        holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                        holder.resultStateTv.setText("答对了！");
                        holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                        holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                    }else{
                        holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                        holder.resultStateTv.setText("答错了！");
                        holder.resultStateTv.setTextColor(Color.RED);
                        holder.currentResult.setTextColor(Color.RED);
                    }
                }
                else{
                    // No entry for this question number means the user never answered it, so the
                    // panel gets the unanswered background, icon and label.
                    holder.resultLayout.setBackgroundResource(R.drawable.undo_answer_background);
                    holder.resultStateImage.setImageResource(R.drawable.item_undo_icon);
                    holder.resultStateTv.setText("未答！");
                    holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                    // Spaces rather than an empty string keep some text in the user-answer field
                    // when nothing was answered.
                    holder.currentResult.setText("   ");
                }
            }
            //为判断题1和2设置选择事件
            holder.judgeRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the exam ends, taps change neither the views nor the maps.
                    if(!mContext.isExamFinish){
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRightBtn.setTextColor(Color.WHITE);
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));
                        // The answer is written before scoring and before the callback, so both
                        // see the new choice.
                        mContext.getMapAnswer().put(position+1,"A");
                        //统计分数
                        if("A".equals(item.getRightAnswer())){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("2"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        // Lets the activity react to the changed answer, for example to refresh
                        // totals.
                        onItemOptionClick.onClick();
                    }

                }
            });
            // Mirror of the right-button handler, recording "B" and scoring against "B".
            holder.judgeRongBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as the right button: input is ignored once isExamFinish is true.
                    if(!mContext.isExamFinish){
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRongBtn.setTextColor(Color.WHITE);
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));
                        mContext.getMapAnswer().put(position+1,"B");
                        //统计分数
                        if("B".equals(item.getRightAnswer())){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("2"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        onItemOptionClick.onClick();
                    }
                }
            });
        } else if (dataItems.get(position) instanceof ExamInfoBean.DataBean.ChoiceListBean) {
            // Single-choice branch; the option list stays visible because only the true/false
            // branch hides it.
            final ExamInfoBean.DataBean.ChoiceListBean item = (ExamInfoBean.DataBean.ChoiceListBean) dataItems.get(position);
            // Points for single choice come from the score map under key "0".
            String questionPrefix = titleItem + "（ 单选题，本题" + String.valueOf(mContext.getMapScore().get("0")) + "分 ）";
            holder.textQquestion.setText(questionPrefix + item.getContent());
            // Options A and B are shown only when their text is non-empty and have no else branch,
            // so an empty A or B keeps the layout's own visibility, while C and D are hidden
            // explicitly when empty.
            if (item.getAnswerA() != null && !item.getAnswerA().equals("")) {
                holder.layoutA.setVisibility(View.VISIBLE);
                holder.tvA.setText("A." + item.getAnswerA());
            }
            if (item.getAnswerB() != null && !item.getAnswerB().equals("")) {
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.tvB.setText("B." + item.getAnswerB());
            }
            if (item.getAnswerC() != null && !item.getAnswerC().equals("")) {
                holder.layoutC.setVisibility(View.VISIBLE);
                holder.tvC.setText("C." + item.getAnswerC());
            }
            else{
                holder.layoutC.setVisibility(View.GONE);
            }
            if (item.getAnswerD() != null && !item.getAnswerD().equals("")) {
                holder.layoutD.setVisibility(View.VISIBLE);
                holder.tvD.setText("D." + item.getAnswerD());
            }
            else{
                holder.layoutD.setVisibility(View.GONE);
            }

            //回答时设置用户答题样式
            if(mContext.getMapAnswer().containsKey(position+1)){
                if(mContext.getMapAnswer().get(position+1).equals("A")){
                    holder.ivA.setImageResource(R.mipmap.item_right_icon);
                    holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                }
                else if(mContext.getMapAnswer().get(position+1).equals("B")){
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_right_icon);
                    holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                }
                else if(mContext.getMapAnswer().get(position+1).equals("C")){
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_right_icon);
                    holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                }
                else if(mContext.getMapAnswer().get(position+1).equals("D")){
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_right_icon);
                    holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                }
                else if(mContext.getMapAnswer().get(position+1).equals("E")){
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_right_icon);
                    holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                }
            }
            //考试结束
            if(mContext.isExamFinish){
                //填写正确答案
                holder.rightResult.setText(item.getRightAnswer());
                //填写我的答案
                if(mContext.getMapAnswer().containsKey(position+1)){
                    // The stored letter is shown as is, since a single-choice answer is one
                    // letter.
                    holder.currentResult.setText(mContext.getMapAnswer().get(position+1));
                    //判断结果
                    if(item.getRightAnswer().equals(mContext.getMapAnswer().get(position+1))){
                        holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                        holder.resultStateTv.setText("答对了！");
                        holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                        holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                    }else{
                        holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                        holder.resultStateTv.setText("答错了！");
                        holder.resultStateTv.setTextColor(Color.RED);
                        holder.currentResult.setTextColor(Color.RED);
                    }
                }
                else{
                    holder.resultLayout.setBackgroundResource(R.drawable.undo_answer_background);
                    holder.resultStateImage.setImageResource(R.drawable.item_undo_icon);
                    holder.resultStateTv.setText("未答！");
                    holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                    holder.currentResult.setText("   ");
                }
            }

            // Every handler restyles all five options, marking the tapped one and greying the
            // rest, which keeps the single-choice selection exclusive on screen.
            holder.layoutA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored after the exam ends.
                    if(!mContext.isExamFinish){
                        holder.ivA.setImageResource(R.mipmap.item_right_icon);
                        holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                        holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvB.setTextColor(Color.parseColor("#555555"));
                        holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvC.setTextColor(Color.parseColor("#555555"));
                        holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvD.setTextColor(Color.parseColor("#555555"));
                        holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvE.setTextColor(Color.parseColor("#555555"));
                        // The new letter replaces any earlier choice for this question number.
                        mContext.getMapAnswer().put(position+1,"A");
                        //统计分数
                        if("A".equals(item.getRightAnswer())){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("0"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        // The callback fires only after both maps have been updated.
                        onItemOptionClick.onClick();
                    }

                }
            });
            // Same exclusive-selection pattern as A, recording and scoring "B".
            holder.layoutB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mContext.isExamFinish){
                        holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvA.setTextColor(Color.parseColor("#555555"));
                        holder.ivB.setImageResource(R.mipmap.item_right_icon);
                        holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                        holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvC.setTextColor(Color.parseColor("#555555"));
                        holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvD.setTextColor(Color.parseColor("#555555"));
                        holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvE.setTextColor(Color.parseColor("#555555"));
                        mContext.getMapAnswer().put(position+1,"B");
                        //统计分数
                        if("B".equals(item.getRightAnswer())){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("0"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        onItemOptionClick.onClick();
                    }
                }
            });
            // Same exclusive-selection pattern as A, recording and scoring "C".
            holder.layoutC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mContext.isExamFinish){
                        holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvA.setTextColor(Color.parseColor("#555555"));
                        holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvB.setTextColor(Color.parseColor("#555555"));
                        holder.ivC.setImageResource(R.mipmap.item_right_icon);
                        holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                        holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvD.setTextColor(Color.parseColor("#555555"));
                        holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvE.setTextColor(Color.parseColor("#555555"));
                        mContext.getMapAnswer().put(position+1,"C");
                        //统计分数
                        if("C".equals(item.getRightAnswer())){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("0"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        onItemOptionClick.onClick();
                    }
                }
            });
            // Same exclusive-selection pattern as A, recording and scoring "D".
            holder.layoutD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mContext.isExamFinish){
                        holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvA.setTextColor(Color.parseColor("#555555"));
                        holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvB.setTextColor(Color.parseColor("#555555"));
                        holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvC.setTextColor(Color.parseColor("#555555"));
                        holder.ivD.setImageResource(R.mipmap.item_right_icon);
                        holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                        holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvE.setTextColor(Color.parseColor("#555555"));
                        mContext.getMapAnswer().put(position+1,"D");
                        //统计分数
                        if("D".equals(item.getRightAnswer())){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("0"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        onItemOptionClick.onClick();
                    }
                }
            });
            // Same exclusive-selection pattern as A, recording and scoring "E".
            holder.layoutE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mContext.isExamFinish){
                        holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvA.setTextColor(Color.parseColor("#555555"));
                        holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvB.setTextColor(Color.parseColor("#555555"));
                        holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvC.setTextColor(Color.parseColor("#555555"));
                        holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                        holder.tvD.setTextColor(Color.parseColor("#555555"));
                        holder.ivE.setImageResource(R.mipmap.item_right_icon);
                        holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                        mContext.getMapAnswer().put(position+1,"E");
                        //统计分数
                        if("E".equals(item.getRightAnswer())){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("0"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        onItemOptionClick.onClick();
                    }
                }
            });

        } else if (dataItems.get(position) instanceof ExamInfoBean.DataBean.MultipleListBean) {
            //默认全未选中，任何情况都得设置一次 确保样式正确
            holder.ivA.setImageResource(R.mipmap.mulit_unselect_icon);
            // Multiple choice: all five icons start unselected on every build, so a rebuilt page
            // never keeps a stale selection before the stored answer is applied.
            holder.ivB.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivC.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivD.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivE.setImageResource(R.mipmap.mulit_unselect_icon);
            final ExamInfoBean.DataBean.MultipleListBean item = (ExamInfoBean.DataBean.MultipleListBean) dataItems.get(position);
            // Same visibility rules as single choice: A and B only become visible, C and D are
            // also hidden when their text is empty.
            if (item.getAnswerA() != null && !item.getAnswerA().equals("")) {
                holder.layoutA.setVisibility(View.VISIBLE);
                holder.tvA.setText("A." + item.getAnswerA());
            }
            if (item.getAnswerB() != null && !item.getAnswerB().equals("")) {
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.tvB.setText("B." + item.getAnswerB());
            }
            if (item.getAnswerC() != null && !item.getAnswerC().equals("")) {
                holder.layoutC.setVisibility(View.VISIBLE);
                holder.tvC.setText("C." + item.getAnswerC());
            }
            else{
                holder.layoutC.setVisibility(View.GONE);
            }
            if (item.getAnswerD() != null && !item.getAnswerD().equals("")) {
                holder.layoutD.setVisibility(View.VISIBLE);
                holder.tvD.setText("D." + item.getAnswerD());
            }
            else{
                holder.layoutD.setVisibility(View.GONE);
            }

            // Points for multiple choice come from the score map under key "1".
            String questionPrefix = titleItem + "（ 多选题，本题" + String.valueOf(mContext.getMapScore().get("1")) + "分 ）";
            holder.textQquestion.setText(questionPrefix + item.getContent());

            // Utils.isStrCanUse screens the stored string first; each letter found anywhere in it
            // highlights that option, so "A,C" highlights A and C and leaves the rest unselected.
            if (mContext.getMapAnswer().containsKey(position+1) && Utils.isStrCanUse(mContext.getMapAnswer().get(position+1))) {
                if(mContext.getMapAnswer().get(position+1).contains("A")){
                    holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                }
                if(mContext.getMapAnswer().get(position+1).contains("B")){
                    holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                }
                if(mContext.getMapAnswer().get(position+1).contains("C")){
                    holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                }
                if(mContext.getMapAnswer().get(position+1).contains("D")){
                    holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                }
                if(mContext.getMapAnswer().get(position+1).contains("E")){
                    holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                }
            }
            //考试结束
            if(mContext.isExamFinish){
                //填写正确答案
                holder.rightResult.setText(getOrderAnswer(item.getRightAnswer()));
                //填写我的答案
                if(mContext.getMapAnswer().containsKey(position+1) && Utils.isStrCanUse(mContext.getMapAnswer().get(position+1))){
                    // getOrderAnswer shows letters in A to E order without commas, so a stored
                    // "C,A" is displayed as "AC".
                    holder.currentResult.setText(getOrderAnswer(mContext.getMapAnswer().get(position+1)));
                    //判断结果
                    if(Utils.isSameArray(item.getRightAnswer().split(","),mContext.getMapAnswer().get(position+1).split(","))){
                        holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                        holder.resultStateTv.setText("答对了！");
                        holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                        holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                    }else{
                        holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                        holder.resultStateTv.setText("答错了！");
                        holder.resultStateTv.setTextColor(Color.RED);
                        holder.currentResult.setTextColor(Color.RED);
                    }
                }
                else{
                    holder.resultLayout.setBackgroundResource(R.drawable.undo_answer_background);
                    holder.resultStateImage.setImageResource(R.drawable.item_undo_icon);
                    holder.resultStateTv.setText("未答！");
                    holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                    holder.currentResult.setText("   ");
                }
            }


            // Toggles option A inside the multi-choice answer: loads the stored letters, removes A
            // if present or appends it if absent, then re-joins and stores the result.
            holder.layoutA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mContext.isExamFinish) {
                        // The list is shared by all pages, so it is cleared before being refilled
                        // from this question's stored answer.
                        answerLastList.clear();
                        //先获取上次已经选择过的 相同则清除
                        if (mContext.getMapAnswer().containsKey(position+1) && mContext.getMapAnswer().get(position+1) != null && !mContext.getMapAnswer().get(position+1).equals("")) {
                            // A stored "A,C" becomes the list [A, C]; null or empty stored values
                            // leave the list empty.
                            String[] answerSplit = mContext.getMapAnswer().get(position+1).split(",");
                            for (int i = 0; i < answerSplit.length; i++) {
                                answerLastList.add(answerSplit[i]);
                            }
                        }

                        if (answerLastList.size() > 0) {
                            // Only the first "A" is removed, then A is drawn unselected; if A is
                            // absent it is appended and drawn selected.
                            if (answerLastList.indexOf("A") != -1) {
                                for (int i = 0; i < answerLastList.size(); i++) {
                                    if (answerLastList.get(i).equals("A")) {
                                        answerLastList.remove(i);
                                        break;
                                    }
                                }
                                holder.ivA.setImageResource(R.mipmap.mulit_unselect_icon);
                                holder.tvA.setTextColor(Color.parseColor("#555555"));
                            } else {
                                holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                                holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                                answerLastList.add("A");
                            }
                        } else {
                            // With no previous selection, tapping A simply selects it.
                            holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("A");
                        }
                        // Joining keeps the earlier order and puts new letters last: stored "A,C"
                        // plus a tap on B gives "A,C,B", and a following tap on A gives "C,B".
                        if (answerLastList.size() > 0) {
                            answerSaveStr = "";
                            for (int j = 0; j < answerLastList.size(); j++) {
                                if (j == answerLastList.size() - 1) {
                                    answerSaveStr += answerLastList.get(j);
                                } else {
                                    answerSaveStr += answerLastList.get(j) + ",";
                                }
                            }
                        } else {
                            // Deselecting the last option stores an empty string, so the question
                            // keeps its map entry with an empty answer.
                            answerSaveStr = "";
                        }
                        // The comma-joined string replaces the earlier answer for this question
                        // number.
                        mContext.getMapAnswer().put(position+1,answerSaveStr);
                        //统计分数
                        if(Utils.isSameArray(item.getRightAnswer().split(","),answerSaveStr.split(","))){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("1"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        // The callback runs after the answer and score maps are updated.
                        onItemOptionClick.onClick();
                    }

                }
            });
            // Same toggle logic as option A, applied to "B".
            holder.layoutB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mContext.isExamFinish) {
                        // Clears the shared scratch list before reading this question's stored
                        // answer.
                        answerLastList.clear();
                        //先获取上次已经选择过的 相同则清除
                        if (mContext.getMapAnswer().containsKey(position+1) && mContext.getMapAnswer().get(position+1) != null && !mContext.getMapAnswer().get(position+1).equals("")) {
                            String[] answerSplit = mContext.getMapAnswer().get(position+1).split(",");
                            for (int i = 0; i < answerSplit.length; i++) {
                                answerLastList.add(answerSplit[i]);
                            }
                        }
                        if (answerLastList.size() > 0) {
                            // Removes the first "B" if already selected, otherwise appends it.
                            if (answerLastList.indexOf("B") != -1) {
                                for (int i = 0; i < answerLastList.size(); i++) {
                                    if (answerLastList.get(i).equals("B")) {
                                        answerLastList.remove(i);
                                        break;
                                    }
                                }
                                holder.ivB.setImageResource(R.mipmap.mulit_unselect_icon);
                                holder.tvB.setTextColor(Color.parseColor("#555555"));
                            } else {
                                holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                                holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                                answerLastList.add("B");
                            }
                        } else {
                            holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("B");
                        }

                        // Re-joins the letters in their existing order, new ones last.
                        if (answerLastList.size() > 0) {
                            answerSaveStr = "";
                            for (int j = 0; j < answerLastList.size(); j++) {
                                if (j == answerLastList.size() - 1) {
                                    answerSaveStr += answerLastList.get(j);
                                } else {
                                    answerSaveStr += answerLastList.get(j) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }
                        mContext.getMapAnswer().put(position+1,answerSaveStr);
                        //统计分数
                        if(Utils.isSameArray(item.getRightAnswer().split(","),answerSaveStr.split(","))){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("1"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        onItemOptionClick.onClick();
                    }

                }
            });
            // Same toggle logic as option A, applied to "C".
            holder.layoutC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mContext.isExamFinish) {
                        answerLastList.clear();
                        //先获取上次已经选择过的 相同则清除
                        if (mContext.getMapAnswer().containsKey(position+1) && mContext.getMapAnswer().get(position+1) != null && !mContext.getMapAnswer().get(position+1).equals("")) {
                            String[] answerSplit = mContext.getMapAnswer().get(position+1).split(",");
                            for (int i = 0; i < answerSplit.length; i++) {
                                answerLastList.add(answerSplit[i]);
                            }
                        }
                        if (answerLastList.size() > 0) {
                            // Removes the first "C" if already selected, otherwise appends it.
                            if (answerLastList.indexOf("C") != -1) {
                                for (int i = 0; i < answerLastList.size(); i++) {
                                    if (answerLastList.get(i).equals("C")) {
                                        answerLastList.remove(i);
                                        break;
                                    }
                                }
                                holder.ivC.setImageResource(R.mipmap.mulit_unselect_icon);
                                holder.tvC.setTextColor(Color.parseColor("#555555"));
                            } else {
                                holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                                holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                                answerLastList.add("C");
                            }
                        } else {
                            holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("C");
                        }
                        if (answerLastList.size() > 0) {
                            answerSaveStr = "";
                            for (int j = 0; j < answerLastList.size(); j++) {
                                if (j == answerLastList.size() - 1) {
                                    answerSaveStr += answerLastList.get(j);
                                } else {
                                    answerSaveStr += answerLastList.get(j) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }
                        mContext.getMapAnswer().put(position+1,answerSaveStr);
                        //统计分数
                        if(Utils.isSameArray(item.getRightAnswer().split(","),answerSaveStr.split(","))){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("1"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        onItemOptionClick.onClick();
                    }

                }
            });
            // Same toggle logic as option A, applied to "D".
            holder.layoutD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mContext.isExamFinish) {
                        answerLastList.clear();
                        //先获取上次已经选择过的 相同则清除
                        if (mContext.getMapAnswer().containsKey(position+1) && mContext.getMapAnswer().get(position+1) != null && !mContext.getMapAnswer().get(position+1).equals("")) {
                            String[] answerSplit = mContext.getMapAnswer().get(position+1).split(",");
                            for (int i = 0; i < answerSplit.length; i++) {
                                answerLastList.add(answerSplit[i]);
                            }
                        }
                        if (answerLastList.size() > 0) {
                            // Removes the first "D" if already selected, otherwise appends it.
                            if (answerLastList.indexOf("D") != -1) {
                                for (int i = 0; i < answerLastList.size(); i++) {
                                    if (answerLastList.get(i).equals("D")) {
                                        answerLastList.remove(i);
                                        break;
                                    }
                                }
                                holder.ivD.setImageResource(R.mipmap.mulit_unselect_icon);
                                holder.tvD.setTextColor(Color.parseColor("#555555"));
                            } else {
                                holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                                holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                                answerLastList.add("D");
                            }
                        } else {
                            holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("D");
                        }
                        if (answerLastList.size() > 0) {
                            answerSaveStr = "";
                            for (int j = 0; j < answerLastList.size(); j++) {
                                if (j == answerLastList.size() - 1) {
                                    answerSaveStr += answerLastList.get(j);
                                } else {
                                    answerSaveStr += answerLastList.get(j) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }
                        mContext.getMapAnswer().put(position+1,answerSaveStr);
                        //统计分数
                        if(Utils.isSameArray(item.getRightAnswer().split(","),answerSaveStr.split(","))){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("1"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        onItemOptionClick.onClick();
                    }

                }
            });
            // Same toggle logic as option A, applied to "E".
            holder.layoutE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!mContext.isExamFinish) {
                        answerLastList.clear();
                        //先获取上次已经选择过的 相同则清除
                        if (mContext.getMapAnswer().containsKey(position+1) && mContext.getMapAnswer().get(position+1) != null && !mContext.getMapAnswer().get(position+1).equals("")) {
                            String[] answerSplit = mContext.getMapAnswer().get(position+1).split(",");
                            for (int i = 0; i < answerSplit.length; i++) {
                                answerLastList.add(answerSplit[i]);
                            }
                        }
                        if (answerLastList.size() > 0) {
                            // Removes the first "E" if already selected, otherwise appends it.
                            if (answerLastList.indexOf("E") != -1) {
                                for (int i = 0; i < answerLastList.size(); i++) {
                                    if (answerLastList.get(i).equals("E")) {
                                        answerLastList.remove(i);
                                        break;
                                    }
                                }
                                holder.ivE.setImageResource(R.mipmap.mulit_unselect_icon);
                                holder.tvE.setTextColor(Color.parseColor("#555555"));
                            } else {
                                holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                                holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                                answerLastList.add("E");
                            }
                        } else {
                            holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("E");
                        }
                        if (answerLastList.size() > 0) {
                            answerSaveStr = "";
                            for (int j = 0; j < answerLastList.size(); j++) {
                                if (j == answerLastList.size() - 1) {
                                    answerSaveStr += answerLastList.get(j);
                                } else {
                                    answerSaveStr += answerLastList.get(j) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }
                        mContext.getMapAnswer().put(position+1,answerSaveStr);
                        //统计分数
                        if(Utils.isSameArray(item.getRightAnswer().split(","),answerSaveStr.split(","))){
                            mContext.getMapEveryItemScore().put(position+1,mContext.getMapScore().get("1"));
                        }else{
                            mContext.getMapEveryItemScore().put(position+1,0);
                        }
                        onItemOptionClick.onClick();
                    }

                }
            });
        }
        // Recorded after all branches, so every page is collected whatever its question type.
        viewItems.add(convertView);
        // A PagerAdapter must add its page to the container itself; without this the page would
        // never appear.
        container.addView(convertView);
        // The view doubles as the key object that isViewFromObject, destroyItem and
        // getItemPosition receive.
        return convertView;
    }

    /**
     * Implemented by the activity to hear about every accepted answer change on any question type.
     */
    public interface OnItemOptionClick {
        void onClick();
    }

    /**
     * Callback for the submit action; the submit button itself is hidden on every page.
     */
    public interface OnSubClick {
        void onItemSubClick();
    }

    /**
     * Per-page bundle of view references looked up once at inflation; it is never reused across
     * pages, and the click listeners keep it alive for the life of the page.
     */
    public class ViewHolder {
        TextView textQuestionTitle, textQquestion;
        LinearLayout optionBtnLayout;
        LinearLayout layoutA, layoutB,layoutC,layoutD,layoutE;
        TextView tvA, tvB,tvC,tvD,tvE;
        ImageView ivA, ivB,ivC,ivD,ivE;
        LinearLayout judgeLayout;
        Button judgeRightBtn,judgeRongBtn,subButton;
        LinearLayout resultLayout;
        private TextView currentResult,rightResult,resultStateTv;
        private ImageView resultStateImage;
    }

    /**
     * Reduces an answer string to its letters in fixed A to E order, ignoring separators and
     * repeats, so "C,A" and "A,C" both give "AC"; an answer with none of the letters gives an
     * empty string.
     */
    private String getOrderAnswer(String answer){
        String result="";
        // Substring checks mean any occurrence of a letter counts once, wherever it appears in the
        // input.
        if(answer.contains("A")){
            result=result+"A";
        }
        if(answer.contains("B")){
            result=result+"B";
        }
        if(answer.contains("C")){
            result=result+"C";
        }
        if(answer.contains("D")){
            result=result+"D";
        }
        if(answer.contains("E")){
            result=result+"E";
        }
        // The result has no separators, unlike the comma-joined stored answers.
        return result;
    }

}
