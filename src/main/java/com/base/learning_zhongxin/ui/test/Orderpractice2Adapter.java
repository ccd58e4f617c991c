/*
 * Backs a ViewPager of practice questions with one page per question. Each page shows a
 * true/false, single-choice or multiple-choice question, depending on the item type string the
 * host ErrorExamActivity reports. Questions come from static maps on ErrorExamActivity keyed by
 * page number, while the learner's picks live in static maps on OrderPracticeActivity keyed by
 * global pager position. instantiateItem inflates and binds a page and installs click listeners
 * that update both maps, repaint the options and pass a score change to OnItemSelectClick through
 * CompileTwoState. The host calls OnPageChange after a page is shown so its result panel matches
 * the stored answer, using the ViewHolder that instantiateItem saved for that position.
 */
package com.base.learning_zhongxin.ui.test;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.ErrorPracticeBean;
import com.base.learning_zhongxin.ui.subject.OrderPracticeActivity;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no question data of its own: page count, current position and item type are asked of the
 * host each time, and every answer lives in static maps of the two activities, so any other
 * adapter reading those maps sees the same answers.
 */
public class Orderpractice2Adapter extends PagerAdapter {

    /**
     * Host activity; besides the layout inflater it answers getTotalNum,
     * getCurrentPagerItemPosition and getItemType, and those values are read live on each use
     * rather than cached here.
     */
    ErrorExamActivity mContext;
    /**
     * Reassigned on every instantiateItem call, so afterwards it refers to the most recently
     * inflated page, which need not be the page on screen; the listeners never read it and work
     * through their captured holder instead.
     */
    View convertView;
    /**
     * Every page inflated by instantiateItem is appended here in creation order, so a position
     * that is rebuilt after getItemPosition returns POSITION_NONE gets a further entry.
     */
    List<View> viewItems = new ArrayList<>();
    /**
     * Scratch list shared by all multiple-choice listeners on every page: each click clears it and
     * refills it from its own position's stored comma string, so nothing carries over between
     * pages or between clicks.
     */
    List<String> answerLastList = new ArrayList<>();
    /**
     * Comma-joined multiple-choice selection produced by the latest click, such as "A,C"; it is
     * the empty string when that click removed the only selected letter.
     */
    String answerSaveStr;
    /**
     * Told the pager position when the learner taps the no-data panel of a page.
     */
    private OnNoDataClick onNoDataClick;
    /**
     * Receives the score change worked out by CompileTwoState after every answer click on any
     * page.
     */
    private OnItemSelectClick onItemSelectClick;
    /**
     * Maps a pager position to the ViewHolder created for it. A rebuilt position replaces its
     * older holder, and destroyItem leaves entries in place, so OnPageChange can still reach a
     * holder after its view has been removed from the container.
     */
    private Map<Integer, ViewHolder> holderMap = new HashMap<>();


    /**
     * Both callbacks are dereferenced without null checks, in the no-data click and in
     * CompileTwoState, so callers must pass real listener objects.
     */
    public Orderpractice2Adapter(ErrorExamActivity mContext, OnNoDataClick onNoDataClick, OnItemSelectClick onItemSelectClick) {
        this.mContext = mContext;
        this.onNoDataClick = onNoDataClick;
        this.onItemSelectClick = onItemSelectClick;
    }

    @Override
    public int getCount() {
        // Asked of the host on every call; when the total changes the host has to call
        // notifyDataSetChanged so the ViewPager reads the new count.
        return mContext.getTotalNum();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page view itself as the key object, so an identity
        // comparison is enough to match a view to its key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view from the pager; its holder stays in holderMap, and the view is dropped
        // from viewItems.
        container.removeView((View) object);
        viewItems.remove(object);
    }


    @Override
    public int getItemPosition(Object object) {
        // notifyDataSetChanged asks this for each live page: POSITION_NONE makes the ViewPager
        // destroy and re-instantiate the page, POSITION_UNCHANGED keeps the existing view. The tag
        // read below is the Integer position set in instantiateItem, so the cast depends on that
        // tag.
        View view = (View) object;
        // 判断此视图page是否在当前page前后两页之内，是则重新创建
        int currentPosition = mContext.getCurrentPagerItemPosition();
        // The window covers five pages around the current one. Example: with current position 5,
        // pages tagged 3 through 7 are rebuilt so their options and results are rebound from the
        // static maps, while pages tagged 2 or 8 keep their old views.
        if (currentPosition >= (Integer) view.getTag() - 2 && currentPosition <= (Integer) view.getTag() + 2) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    /**
     * Turns a 1-based question number into the 1-based page number used by ErrorExamActivity's
     * item maps, a ceiling division by everyPageNum. Example with everyPageNum of 10: number 7
     * gives quotient 0 and so page 1; number 20 gives quotient 2 with no remainder, page 2; number
     * 25 gives quotient 2 and remainder 5, page 3.
     */
    private int getPageNum(int currentNum) {
        int pageNum = 0;
        int pageNum1 = currentNum / ErrorExamActivity.everyPageNum;
        int pageNum2 = currentNum % ErrorExamActivity.everyPageNum;
        // Any number below everyPageNum lands on the first page; 0 would also map to page 1, but
        // both callers pass position + 1, which is at least 1.
        if (pageNum1 == 0) {
            pageNum = 1;
        } else {
            // A remainder means the number spills onto the next page; an exact multiple is the
            // last question of the quotient's own page.
            if (pageNum2 > 0) {
                pageNum = pageNum1 + 1;
            } else {
                pageNum = pageNum1;
            }
        }
        return pageNum;
    }

    /**
     * Returns the question's slot on its page counted from 1, except that the last slot of a page
     * comes back as 0. Example with everyPageNum of 10: number 25 gives 5 and number 20 gives 0;
     * callers turn 0 into index everyPageNum - 1 and any other value k into index k - 1.
     */
    private int getPageCurrentNum(int currentNum) {
        int pageNum2 = currentNum % ErrorExamActivity.everyPageNum;
        return pageNum2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A fresh holder is made for every instantiation and captured by the listeners below, so
        // each page's clicks only touch that page's own views.
        final ViewHolder holder = new ViewHolder();
        // Saved first so OnPageChange can reach this page by position; an older holder for the
        // same position is overwritten.
        holderMap.put(position, holder);
        // The inflater comes from the host activity's system services rather than from the
        // container's context.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; container.addView at the end attaches it, and that has to
        // happen before the view is returned as the page key.
        convertView = inflater.inflate(R.layout.item_order_practice_layout, null);
        // getItemPosition reads this Integer tag to decide whether the page is rebuilt on a data
        // change.
        convertView.setTag(position);

        // Every view is looked up once here and kept in the holder. The five option rows A to E
        // with their icon and text views are shared by the single-choice and multiple-choice
        // layouts, while judgeLayout and its two buttons serve true/false questions.
        holder.textQquestion = convertView.findViewById(R.id.text_question);
        holder.textQquestionTitle = convertView.findViewById(R.id.text_question_title);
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

        // freshButton is only ever hidden below; noDataLayout and subjectLayout are swapped when a
        // page's data is missing, and the result views form the right-or-wrong panel.
        holder.freshButton = convertView.findViewById(R.id.freshButton);
        holder.noDataLayout = convertView.findViewById(R.id.noDataLayout);
        holder.subjectLayout = convertView.findViewById(R.id.subjectLayout);
        holder.resultLayout = convertView.findViewById(R.id.resultLayout);
        holder.currentResult = convertView.findViewById(R.id.currentResult);
        holder.rightResult = convertView.findViewById(R.id.rightResult);
        holder.resultStateImage = convertView.findViewById(R.id.resultStateImage);
        holder.resultStateTv = convertView.findViewById(R.id.resultStateTv);

        // Maps the 0-based pager position to a page of the item maps and a slot on that page.
        // Example with everyPageNum of 10: position 19 is question 20, page 2 and slot 0, so index
        // 9 of page 2 is used; position 24 is page 3, slot 5, index 4.
        final int pageNum = getPageNum(position + 1);
        final int pageNum2 = getPageCurrentNum(position + 1);

        // Defaults shared by all types: data panel shown, no-data panel hidden, title visible; the
        // branches below change these only when the page's data is absent.
        holder.noDataLayout.setVisibility(View.GONE);
        holder.subjectLayout.setVisibility(View.VISIBLE);
        holder.textQquestionTitle.setVisibility(View.VISIBLE);
        // Type "2" is the true/false question, as its 判断题 title shows; the option rows are hidden
        // and the two judge buttons carry the answer. A type that matches none of "0", "1" or "2"
        // leaves the page with its defaults and only the no-data click listener.
        if (mContext.getItemType().equals("2")) {
            holder.optionBtnLayout.setVisibility(View.GONE);
            // The page of items may not be loaded yet, so containsKey chooses between binding the
            // question and showing the no-data panel. A loaded page must hold at least as many
            // items as the slot index computed above, or the list get throws.
            if (ErrorExamActivity.allJudgeItemsMap.containsKey(pageNum)) {
                holder.judgeLayout.setVisibility(View.VISIBLE);
                holder.freshButton.setVisibility(View.GONE);
                // Picks this question's bean; slot 0 stands for the last item on the page, as at
                // getPageCurrentNum.
                final ErrorPracticeBean.DataBean.DateListBean dataBean = pageNum2 == 0 ?
                        ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1) :
                        ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(pageNum2 - 1);
                // The title carries the 1-based question number, so position 0 shows 第1题.
                holder.textQquestionTitle.setText("（第" + (position + 1) + "题）判断题");
                holder.textQquestion.setText(dataBean.getContent());

                // Restores an earlier pick: "A" highlights the true button and greys the false
                // one, "B" does the reverse, and with no stored pick both buttons keep their
                // layout styling.
                if (OrderPracticeActivity.allJudgeResultMap.containsKey(position)) {
                    if ("A".equals(OrderPracticeActivity.allJudgeResultMap.get(position))) {
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRightBtn.setTextColor(Color.WHITE);
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));
                    } else if ("B".equals(OrderPracticeActivity.allJudgeResultMap.get(position))) {
                        // The highlighted button takes the gradient background and white text, the
                        // other one the grey background and dark grey text.
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRongBtn.setTextColor(Color.WHITE);
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));
                    }
                }

                // Any right answer other than "A" is shown as B, the false option; getRightAnswer
                // must not return null here.
                if (dataBean.getRightAnswer().equals("A")) {
                    holder.rightResult.setText("A、正确");
                } else {
                    holder.rightResult.setText("B、错误");
                }
                // The stored pick is shown the same way, any value other than "A" counting as B;
                // with no stored pick currentResult keeps its layout text. Right-or-wrong styling
                // of the panel is left to OnPageChange.
                if (OrderPracticeActivity.allJudgeResultMap.containsKey(position)) {
                    if ("A".equals(OrderPracticeActivity.allJudgeResultMap.get(position))) {
                        holder.currentResult.setText("A、正确");
                    } else {
                        holder.currentResult.setText("B、错误");
                    }
                }

                // Choosing "A" (true): the buttons and currentResult are repainted first, then the
                // stored pick and the bean's result code are updated, and finally the score change
                // is reported.
                holder.judgeRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRightBtn.setTextColor(Color.WHITE);
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));
                        holder.currentResult.setText("A、正确");
                        // The bean's previous code is read before setResult overwrites it below;
                        // CompileTwoState needs the old and new codes to report +1, -1 or 0, and
                        // reading it afterwards would make the two always equal.
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        // Stored by global position, while the bean is reached by page and slot;
                        // both keys name the same question.
                        OrderPracticeActivity.allJudgeResultMap.put(position, "A");
                        String saveResult = "";
                        // 回答正确传0
                        if ("A".equals(dataBean.getRightAnswer())) {
                            // 回答正确传0
                            saveResult = "0";
                            // The same code is written onto the bean, so the item map keeps the
                            // latest grade and the next click on this question reads it back as
                            // oldResult.
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                            } else {
                                ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                            }
                            // Only the panel's background, icon, text and colors change here; its
                            // visibility is left as it was, and OnPageChange is where it is shown.
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                        } else {
                            // 回答错误传1
                            saveResult = "1";
                            // A wrong pick stores code "1" on the bean and switches the panel to
                            // the wrong background with red text.
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                            } else {
                                ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                        }
                        // Example: a question first answered wrong, old "1", and now answered
                        // right, new "0", reports onClick(1, true).
                        CompileTwoState(oldResult, saveResult);
                    }
                });

                // Choosing "B" (false) mirrors the true button: it counts as right only when the
                // right answer is exactly "B", so any other right answer makes this pick wrong.
                holder.judgeRongBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRongBtn.setTextColor(Color.WHITE);
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));
                        holder.currentResult.setText("B、错误");
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        // Overwrites any earlier "A" for this position, so a later rebuild or
                        // OnPageChange shows B as the learner's pick.
                        OrderPracticeActivity.allJudgeResultMap.put(position, "B");
                        String saveResult = "";
                        // 回答正确传0
                        if ("B".equals(dataBean.getRightAnswer())) {
                            // 回答正确传0
                            saveResult = "0";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                            } else {
                                ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                        } else {
                            // 回答错误传1
                            saveResult = "1";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                            } else {
                                ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                        }
                        // Example: the first answer to this question, old code empty and new "1",
                        // reports onClick(-1, false).
                        CompileTwoState(oldResult, saveResult);
                    }
                });
            } else {
                // No loaded page for this question, so the whole subject area is swapped for the
                // no-data panel, whose click is wired at the end of this method.
                holder.noDataLayout.setVisibility(View.VISIBLE);
                holder.subjectLayout.setVisibility(View.GONE);
            }
        } else if (mContext.getItemType().equals("0")) {
            // Type "0" is the single-choice question (单选题); the option rows stay in use and the
            // judge layout keeps its XML visibility.
            if (ErrorExamActivity.allRadioItemsMap.containsKey(pageNum)) {
                holder.freshButton.setVisibility(View.GONE);
                final ErrorPracticeBean.DataBean.DateListBean dataBean = pageNum2 == 0 ?
                        ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1) :
                        ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1);
                // Rows A and B are only made visible when their text is non-empty and are never
                // hidden here, while C and D below are hidden when empty; row E gets no text or
                // visibility change in this branch.
                if (dataBean.getAnswerA() != null && !dataBean.getAnswerA().equals("")) {
                    holder.layoutA.setVisibility(View.VISIBLE);
                    holder.tvA.setText("A." + dataBean.getAnswerA());
                }
                if (dataBean.getAnswerB() != null && !dataBean.getAnswerB().equals("")) {
                    holder.layoutB.setVisibility(View.VISIBLE);
                    holder.tvB.setText("B." + dataBean.getAnswerB());
                }
                if (dataBean.getAnswerC() != null && !dataBean.getAnswerC().equals("")) {
                    holder.layoutC.setVisibility(View.VISIBLE);
                    holder.tvC.setText("C." + dataBean.getAnswerC());
                } else {
                    holder.layoutC.setVisibility(View.GONE);
                }
                if (dataBean.getAnswerD() != null && !dataBean.getAnswerD().equals("")) {
                    holder.layoutD.setVisibility(View.VISIBLE);
                    holder.tvD.setText("D." + dataBean.getAnswerD());
                } else {
                    holder.layoutD.setVisibility(View.GONE);
                }
                // Same numbering as the true/false title, with the single-choice label.
                holder.textQquestionTitle.setText("（第" + (position + 1) + "题）单选题");
                holder.textQquestion.setText(dataBean.getContent());

                // Restores an earlier pick: the stored letter gets the right icon and accent
                // color, and the other four rows are reset to the unselected icon and grey text; a
                // value outside A to E changes nothing.
                if (OrderPracticeActivity.allRadioResultMap.containsKey(position)) {

                    if ("A".equals(OrderPracticeActivity.allRadioResultMap.get(position))) {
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
                    } else if ("B".equals(OrderPracticeActivity.allRadioResultMap.get(position))) {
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
                    } else if ("C".equals(OrderPracticeActivity.allRadioResultMap.get(position))) {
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
                    } else if ("D".equals(OrderPracticeActivity.allRadioResultMap.get(position))) {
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
                    } else if ("E".equals(OrderPracticeActivity.allRadioResultMap.get(position))) {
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

                // The right answer is shown exactly as stored, for example "C", and the learner's
                // letter beside it when one exists.
                holder.rightResult.setText(dataBean.getRightAnswer());
                if (OrderPracticeActivity.allRadioResultMap.containsKey(position)) {
                    holder.currentResult.setText(OrderPracticeActivity.allRadioResultMap.get(position));
                }

                // Picking A repaints all five rows so exactly one looks selected, then stores the
                // letter, grades it by exact string match with the bean's right answer and reports
                // the change.
                holder.layoutA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        holder.currentResult.setText("A");
                        // Read before setResult below so the previous code reaches
                        // CompileTwoState.
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        // Replaces any earlier letter for this position; the map holds one letter
                        // per single-choice question.
                        OrderPracticeActivity.allRadioResultMap.put(position, "A");
                        String saveResult = "";
                        // 回答正确传0
                        if ("A".equals(dataBean.getRightAnswer())) {
                            // 回答正确传0
                            saveResult = "0";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                            } else {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                            }
                            // Right answer styling: right background and icon, grey state text and
                            // a purple-blue currentResult.
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                        } else {
                            // 回答错误传1
                            saveResult = "1";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                            } else {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                            }
                            // Wrong answer styling: wrong background and icon, with both the state
                            // text and currentResult in red.
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                        }
                        CompileTwoState(oldResult, saveResult);
                    }
                });
                // Picking B follows the same steps as A. Example: with right answer "B" the new
                // code is "0", and if the bean already held "0" CompileTwoState reports onClick(0,
                // true).
                holder.layoutB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        holder.currentResult.setText("B");
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        OrderPracticeActivity.allRadioResultMap.put(position, "B");
                        String saveResult = "";
                        // 回答正确传0
                        if ("B".equals(dataBean.getRightAnswer())) {
                            // 回答正确传0
                            saveResult = "0";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                            } else {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                        } else {
                            // 回答错误传1
                            saveResult = "1";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                            } else {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                        }
                        CompileTwoState(oldResult, saveResult);
                    }
                });
                // Picking C; layoutC is hidden when option C has no text, and a hidden row takes
                // no taps, so this only fires when C exists.
                holder.layoutC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        holder.currentResult.setText("C");
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        OrderPracticeActivity.allRadioResultMap.put(position, "C");
                        String saveResult = "";
                        // 回答正确传0
                        if ("C".equals(dataBean.getRightAnswer())) {
                            // 回答正确传0
                            saveResult = "0";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                            } else {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                        } else {
                            // 回答错误传1
                            saveResult = "1";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                            } else {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                        }
                        CompileTwoState(oldResult, saveResult);
                    }
                });
                // Picking D; like the others it writes the letter into allRadioResultMap and the
                // code into the bean before the score call, so the two maps agree when
                // OnPageChange runs.
                holder.layoutD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        holder.currentResult.setText("D");
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        OrderPracticeActivity.allRadioResultMap.put(position, "D");
                        String saveResult = "";
                        // 回答正确传0
                        if ("D".equals(dataBean.getRightAnswer())) {
                            // 回答正确传0
                            saveResult = "0";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                            } else {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                        } else {
                            // 回答错误传1
                            saveResult = "1";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                            } else {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                        }
                        CompileTwoState(oldResult, saveResult);
                    }
                });
                // Picking E; this branch never shows or fills layoutE, so the listener only fires
                // when the inflated layout itself makes that row visible.
                holder.layoutE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        holder.currentResult.setText("E");
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        OrderPracticeActivity.allRadioResultMap.put(position, "E");
                        String saveResult = "";
                        // 回答正确传0
                        if ("E".equals(dataBean.getRightAnswer())) {
                            // 回答正确传0
                            saveResult = "0";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                            } else {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                        } else {
                            // 回答错误传1
                            saveResult = "1";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                            } else {
                                ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                        }
                        CompileTwoState(oldResult, saveResult);
                    }
                });
            } else {
                // Unlike the true/false branch, only the no-data panel is shown here;
                // subjectLayout stays visible beside it.
                holder.noDataLayout.setVisibility(View.VISIBLE);
            }
        } else if (mContext.getItemType().equals("1")) {
            // Type "1" is the multiple-choice question (多选题). All five icons switch to the
            // unchecked multi-select style first, so the restore step below only has to mark the
            // selected letters.
            holder.ivA.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivB.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivC.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivD.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivE.setImageResource(R.mipmap.mulit_unselect_icon);
            if (ErrorExamActivity.allMulitItemsMap.containsKey(pageNum)) {
                holder.freshButton.setVisibility(View.GONE);
                final ErrorPracticeBean.DataBean.DateListBean dataBean = pageNum2 == 0 ?
                        ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1) :
                        ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1);
                if (dataBean.getAnswerA() != null && !dataBean.getAnswerA().equals("")) {
                    holder.layoutA.setVisibility(View.VISIBLE);
                    holder.tvA.setText("A." + dataBean.getAnswerA());
                }
                if (dataBean.getAnswerB() != null && !dataBean.getAnswerB().equals("")) {
                    holder.layoutB.setVisibility(View.VISIBLE);
                    holder.tvB.setText("B." + dataBean.getAnswerB());
                }
                // Option rows use the same visibility rules as the single-choice branch: C and D
                // are hidden when empty, A and B are only ever shown.
                if (dataBean.getAnswerC() != null && !dataBean.getAnswerC().equals("")) {
                    holder.layoutC.setVisibility(View.VISIBLE);
                    holder.tvC.setText("C." + dataBean.getAnswerC());
                } else {
                    holder.layoutC.setVisibility(View.GONE);
                }
                if (dataBean.getAnswerD() != null && !dataBean.getAnswerD().equals("")) {
                    holder.layoutD.setVisibility(View.VISIBLE);
                    holder.tvD.setText("D." + dataBean.getAnswerD());
                } else {
                    holder.layoutD.setVisibility(View.GONE);
                }
                holder.textQquestionTitle.setText("（第" + (position + 1) + "题）多选题");
                holder.textQquestion.setText(dataBean.getContent());
                // Restores the stored selection by substring search, so a stored "A,C" marks rows
                // A and C, and an empty or missing value leaves every row unchecked.
                if (OrderPracticeActivity.allMulitResultMap.containsKey(position)) {
                    if (!StringUtils.isEmpty(OrderPracticeActivity.allMulitResultMap.get(position))) {
                        if (OrderPracticeActivity.allMulitResultMap.get(position).contains("A")) {
                            holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                        }
                        if (OrderPracticeActivity.allMulitResultMap.get(position).contains("B")) {
                            holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                        }
                        if (OrderPracticeActivity.allMulitResultMap.get(position).contains("C")) {
                            holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                        }
                        if (OrderPracticeActivity.allMulitResultMap.get(position).contains("D")) {
                            holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                        }
                        if (OrderPracticeActivity.allMulitResultMap.get(position).contains("E")) {
                            holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                        }
                    }
                }

                // getOrderAnswer sorts letters and drops commas for display: a right answer "C,A"
                // shows as "AC" and a stored pick "B,A" shows as "AB".
                holder.rightResult.setText(getOrderAnswer(dataBean.getRightAnswer()));
                if (OrderPracticeActivity.allMulitResultMap.containsKey(position)) {
                    if (!StringUtils.isEmpty(OrderPracticeActivity.allMulitResultMap.get(position))) {
                        holder.currentResult.setText(getOrderAnswer(OrderPracticeActivity.allMulitResultMap.get(position)));
                    }
                }

                // Toggles A in this position's stored selection and regrades the whole selection,
                // so a single click can turn a wrong answer right, a right one wrong, or clear it.
                holder.layoutA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean's previous code, captured before any update below, for
                        // CompileTwoState.
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        // answerLastList is shared by every page, so it is emptied before being
                        // rebuilt from this position's stored string.
                        answerLastList.clear();
                        // Example: stored "A,C" splits into [A, C]; a missing or empty entry
                        // leaves the list empty, which sends control to the else branch below.
                        if (OrderPracticeActivity.allMulitResultMap.containsKey(position)) {
                            if (OrderPracticeActivity.allMulitResultMap.get(position) != null && !OrderPracticeActivity.allMulitResultMap.get(position).equals("")) {
                                String[] answerArray = OrderPracticeActivity.allMulitResultMap.get(position).split(",");
                                for (int i = 0; i < answerArray.length; i++) {
                                    answerLastList.add(answerArray[i]);
                                }
                            }
                        }

                        // If A is already in the list its first occurrence is removed and the row
                        // unchecked; otherwise A is appended and the row checked. Example: [A, C]
                        // becomes [C]; [C] becomes [C, A], so letters keep click order, not
                        // alphabetical order.
                        if (answerLastList.size() > 0) {
                            int indexA = answerLastList.indexOf("A");
                            if (indexA != -1) {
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
                            holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("A");
                        }


                        // Joins the list with commas and no trailing comma: [C, A] becomes "C,A",
                        // and an empty list gives the empty string.
                        if (answerLastList.size() > 0) {
                            answerSaveStr = "";
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (i == answerLastList.size() - 1) {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }

                        // The empty string is stored as well, keeping the key present while
                        // meaning no selection; both the restore code and OnPageChange treat an
                        // empty value as unanswered.
                        OrderPracticeActivity.allMulitResultMap.put(position, answerSaveStr);
                        holder.currentResult.setText(getOrderAnswer(answerSaveStr));

                        // The right answer is split on commas the same way as the learner's
                        // answer, and the two arrays are compared with Utils.isSameArray.
                        String[] rightAnswer = dataBean.getRightAnswer().split(",");
                        final String[] myAnswer = answerSaveStr.split(",");
                        String saveResult = "";
                        // A non-empty selection is graded right, code "0", or wrong, code "1";
                        // removing the last selected letter leads to the else branch.
                        if (!StringUtils.isEmpty(answerSaveStr)) {
                            if (Utils.isSameArray(rightAnswer, myAnswer)) {
                                // 回答正确传0
                                saveResult = "0";
                                if (pageNum2 == 0) {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                                } else {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                                holder.resultStateTv.setText("答对了！");
                                holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                                holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            } else {
                                // 回答错误传1
                                saveResult = "1";
                                if (pageNum2 == 0) {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                                } else {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                                holder.resultStateTv.setText("答错了！");
                                holder.resultStateTv.setTextColor(Color.RED);
                                holder.currentResult.setTextColor(Color.RED);
                            }
                        } else {
                            // 传3
                            saveResult = "3";
                            // Code "3" marks a multiple-choice question with nothing selected.
                            // CompileTwoState counts "3" as a wrong answer on either side, so a
                            // point the previous grade gave is taken back.
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("3");
                            } else {
                                ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("3");
                            }
                            try {
                                // Hides the result panel while nothing is selected; OnPageChange
                                // shows it again once a non-empty selection is stored.
                                holder.resultLayout.setVisibility(View.GONE);
                            } catch (Exception ex) {

                            }
                        }
                        // Example: first pick of A when the right answer is "A" gives old empty,
                        // new "0" and onClick(1, false).
                        CompileTwoState(oldResult, saveResult);
                    }
                });
                // Toggles B the same way as A. Example: stored "A" with right answer "A,B": the
                // list becomes [A, B], the stored string "A,B", and the new code "0".
                holder.layoutB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        // Cleared here too, because the last click on any page left its own
                        // letters in the shared list.
                        answerLastList.clear();

                        if (OrderPracticeActivity.allMulitResultMap.containsKey(position)) {
                            if (OrderPracticeActivity.allMulitResultMap.get(position) != null && !OrderPracticeActivity.allMulitResultMap.get(position).equals("")) {
                                String[] answerArray = OrderPracticeActivity.allMulitResultMap.get(position).split(",");
                                for (int i = 0; i < answerArray.length; i++) {
                                    answerLastList.add(answerArray[i]);
                                }
                            }
                        }

                        if (answerLastList.size() > 0) {
                            int indexB = answerLastList.indexOf("B");
                            if (indexB != -1) {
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

                        // Same joining as for A, so after this click the stored string lists B at
                        // the end when it was just added.
                        if (answerLastList.size() > 0) {
                            answerSaveStr = "";
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (i == answerLastList.size() - 1) {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }

                        OrderPracticeActivity.allMulitResultMap.put(position, answerSaveStr);
                        holder.currentResult.setText(getOrderAnswer(answerSaveStr));

                        // A right answer stored without commas, such as "AB", splits into a single
                        // element, so it is compared as one element against the learner's split
                        // letters.
                        String[] rightAnswer = dataBean.getRightAnswer().split(",");
                        String[] myAnswer = answerSaveStr.split(",");

                        String saveResult = "";
                        if (!StringUtils.isEmpty(answerSaveStr)) {
                            if (Utils.isSameArray(rightAnswer, myAnswer)) {
                                // 回答正确传0
                                saveResult = "0";
                                if (pageNum2 == 0) {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                                } else {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                                holder.resultStateTv.setText("答对了！");
                                holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                                holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            } else {
                                // 回答错误传1
                                saveResult = "1";
                                if (pageNum2 == 0) {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                                } else {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                                holder.resultStateTv.setText("答错了！");
                                holder.resultStateTv.setTextColor(Color.RED);
                                holder.currentResult.setTextColor(Color.RED);
                            }
                        } else {
                            // 传3
                            saveResult = "3";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("3");
                            } else {
                                ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("3");
                            }
                            try {
                                holder.resultLayout.setVisibility(View.GONE);
                            } catch (Exception ex) {

                            }
                        }
                        CompileTwoState(oldResult, saveResult);
                    }
                });
                // Toggles C. Example: stored "C" alone; the click removes it, the stored string
                // becomes empty, the code becomes "3" and the result panel is hidden.
                holder.layoutC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        // Emptied before refilling, like the other multiple-choice listeners.
                        answerLastList.clear();
                        if (OrderPracticeActivity.allMulitResultMap.containsKey(position)) {
                            if (OrderPracticeActivity.allMulitResultMap.get(position) != null && !OrderPracticeActivity.allMulitResultMap.get(position).equals("")) {
                                String[] answerArray = OrderPracticeActivity.allMulitResultMap.get(position).split(",");
                                for (int i = 0; i < answerArray.length; i++) {
                                    answerLastList.add(answerArray[i]);
                                }
                            }
                        }

                        if (answerLastList.size() > 0) {
                            int indexC = answerLastList.indexOf("C");
                            if (indexC != -1) {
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
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (i == answerLastList.size() - 1) {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }

                        OrderPracticeActivity.allMulitResultMap.put(position, answerSaveStr);
                        holder.currentResult.setText(getOrderAnswer(answerSaveStr));

                        // Graded from scratch on every click, so previous grades play no part
                        // except as oldResult for the score call.
                        String[] rightAnswer = dataBean.getRightAnswer().split(",");
                        String[] myAnswer = answerSaveStr.split(",");

                        String saveResult = "";
                        if (!StringUtils.isEmpty(answerSaveStr)) {
                            if (Utils.isSameArray(rightAnswer, myAnswer)) {
                                // 回答正确传0
                                saveResult = "0";
                                if (pageNum2 == 0) {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                                } else {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                                holder.resultStateTv.setText("答对了！");
                                holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                                holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            } else {
                                // 回答错误传1
                                saveResult = "1";
                                if (pageNum2 == 0) {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                                } else {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                                holder.resultStateTv.setText("答错了！");
                                holder.resultStateTv.setTextColor(Color.RED);
                                holder.currentResult.setTextColor(Color.RED);
                            }
                        } else {
                            // 传3
                            saveResult = "3";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("3");
                            } else {
                                ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("3");
                            }
                            try {
                                holder.resultLayout.setVisibility(View.GONE);
                            } catch (Exception ex) {

                            }
                        }
                        CompileTwoState(oldResult, saveResult);
                    }
                });

                // Toggles D; letter order in the stored string follows click order, so clicking D
                // then A stores "D,A" while the panel shows "AD" through getOrderAnswer.
                holder.layoutD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        // Shared list reset before this position's selection is reloaded.
                        answerLastList.clear();
                        if (OrderPracticeActivity.allMulitResultMap.containsKey(position)) {
                            if (OrderPracticeActivity.allMulitResultMap.get(position) != null && !OrderPracticeActivity.allMulitResultMap.get(position).equals("")) {
                                String[] answerArray = OrderPracticeActivity.allMulitResultMap.get(position).split(",");
                                for (int i = 0; i < answerArray.length; i++) {
                                    answerLastList.add(answerArray[i]);
                                }
                            }
                        }

                        if (answerLastList.size() > 0) {
                            int indexD = answerLastList.indexOf("D");
                            if (indexD != -1) {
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
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (i == answerLastList.size() - 1) {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }

                        OrderPracticeActivity.allMulitResultMap.put(position, answerSaveStr);
                        holder.currentResult.setText(getOrderAnswer(answerSaveStr));

                        // Both answers are split on commas before comparison; the displayed
                        // strings above come from getOrderAnswer and are never compared.
                        String[] rightAnswer = dataBean.getRightAnswer().split(",");
                        String[] myAnswer = answerSaveStr.split(",");

                        String saveResult = "";
                        if (!StringUtils.isEmpty(answerSaveStr)) {
                            if (Utils.isSameArray(rightAnswer, myAnswer)) {
                                // 回答正确传0
                                saveResult = "0";
                                if (pageNum2 == 0) {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                                } else {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                                holder.resultStateTv.setText("答对了！");
                                holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                                holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            } else {
                                // 回答错误传1
                                saveResult = "1";
                                if (pageNum2 == 0) {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                                } else {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                                holder.resultStateTv.setText("答错了！");
                                holder.resultStateTv.setTextColor(Color.RED);
                                holder.currentResult.setTextColor(Color.RED);
                            }
                        } else {
                            // 传3
                            saveResult = "3";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("3");
                            } else {
                                ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("3");
                            }
                            try {
                                holder.resultLayout.setVisibility(View.GONE);
                            } catch (Exception ex) {

                            }
                        }
                        CompileTwoState(oldResult, saveResult);
                    }
                });
                // Toggles E; the multiple-choice branch never shows row E, so this only runs when
                // the layout itself makes that row visible.
                holder.layoutE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String oldResult = "";
                        if (pageNum2 == 0) {
                            oldResult = ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).getResult();
                        } else {
                            oldResult = ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).getResult();
                        }
                        // Shared list reset before this position's selection is reloaded.
                        answerLastList.clear();
                        if (OrderPracticeActivity.allMulitResultMap.containsKey(position)) {
                            if (OrderPracticeActivity.allMulitResultMap.get(position) != null && !OrderPracticeActivity.allMulitResultMap.get(position).equals("")) {
                                String[] answerArray = OrderPracticeActivity.allMulitResultMap.get(position).split(",");
                                for (int i = 0; i < answerArray.length; i++) {
                                    answerLastList.add(answerArray[i]);
                                }
                            }
                        }

                        if (answerLastList.size() > 0) {
                            int indexE = answerLastList.indexOf("E");
                            if (indexE != -1) {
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
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (i == answerLastList.size() - 1) {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }

                        OrderPracticeActivity.allMulitResultMap.put(position, answerSaveStr);
                        holder.currentResult.setText(getOrderAnswer(answerSaveStr));

                        // Same comparison as for the other letters, using the selection built by
                        // this click.
                        String[] rightAnswer = dataBean.getRightAnswer().split(",");
                        String[] myAnswer = answerSaveStr.split(",");

                        String saveResult = "";
                        if (!StringUtils.isEmpty(answerSaveStr)) {
                            if (Utils.isSameArray(rightAnswer, myAnswer)) {
                                // 回答正确传0
                                saveResult = "0";
                                if (pageNum2 == 0) {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("0");
                                } else {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("0");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                                holder.resultStateTv.setText("答对了！");
                                holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                                holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            } else {
                                // 回答错误传1
                                saveResult = "1";
                                if (pageNum2 == 0) {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("1");
                                } else {
                                    ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("1");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                                holder.resultStateTv.setText("答错了！");
                                holder.resultStateTv.setTextColor(Color.RED);
                                holder.currentResult.setTextColor(Color.RED);
                            }
                        } else {
                            // 传3
                            saveResult = "3";
                            if (pageNum2 == 0) {
                                ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1).setResult("3");
                            } else {
                                ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1).setResult("3");
                            }
                            try {
                                holder.resultLayout.setVisibility(View.GONE);
                            } catch (Exception ex) {

                            }
                        }
                        CompileTwoState(oldResult, saveResult);
                    }
                });
            } else {
                holder.noDataLayout.setVisibility(View.VISIBLE);
            }

        }

        // Wired for every page whatever branch ran, so tapping the no-data panel always reports
        // this page's position.
        holder.noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoDataClick.onClick(position);
            }
        });

        // Recorded before the view is attached and returned.
        viewItems.add(convertView);
        // PagerAdapter expects the page to be added to the container here; the returned key is the
        // view itself, which isViewFromObject compares against.
        container.addView(convertView);
        return convertView;
    }

    /**
     * Turns a question's old and new result codes into a score change for the host. First answer,
     * old null or empty: right gives onClick(1, false), wrong gives onClick(-1, false). Re-answer,
     * old "0" or "1": no change gives onClick(0, true), right to wrong onClick(-1, true), wrong to
     * right onClick(1, true). A "3" on either side is treated as "1". Any other pairing reports
     * nothing.
     */
    private void CompileTwoState(String oldResult, String newResult) {
        if ("3".equals(oldResult)) oldResult = "1";
        if ("3".equals(newResult)) newResult = "1";
        // StringUtils.isEmpty is true for both null and "", so a bean that was never graded counts
        // as a first answer.
        if (!StringUtils.isEmpty(oldResult)) {
            if (oldResult.equals("0")) {
                // Old code "0" means the question was already counted as right, so only a switch
                // to wrong changes the score.
                if (newResult.equals("0")) {
                    onItemSelectClick.onClick(0, true);
                } else if (newResult.equals("1")) {
                    onItemSelectClick.onClick(-1, true);
                }
            } else if (oldResult.equals("1")) {
                if (newResult.equals("1")) {
                    onItemSelectClick.onClick(0, true);
                } else if (newResult.equals("0")) {
                    onItemSelectClick.onClick(1, true);
                }
            }

        } else {
            // No earlier grade: the first right answer adds a point and the first wrong one
            // subtracts one, both flagged as not repeated.
            if (newResult.equals("0")) {
                onItemSelectClick.onClick(1, false);
            } else if (newResult.equals("1")) {
                onItemSelectClick.onClick(-1, false);
            }
        }
    }

    /**
     * Builds a display string of the letters A to E found anywhere in the input, in alphabetical
     * order, with commas and duplicates dropped. Example: "C,A" gives "AC", "B,B" gives "B", and
     * "" gives "". The input must not be null.
     */
    private String getOrderAnswer(String originalAnswer) {
        String orderAnswer = "";
        if (originalAnswer.contains("A")) {
            orderAnswer = orderAnswer + "A";
        }
        if (originalAnswer.contains("B")) {
            orderAnswer = orderAnswer + "B";
        }
        if (originalAnswer.contains("C")) {
            orderAnswer = orderAnswer + "C";
        }
        if (originalAnswer.contains("D")) {
            orderAnswer = orderAnswer + "D";
        }
        if (originalAnswer.contains("E")) {
            orderAnswer = orderAnswer + "E";
        }
        return orderAnswer;
    }

    /**
     * Refreshes the result panel of the page at this position from the stored answer and, unlike
     * the click listeners, also shows or hides the panel. It relies on instantiateItem having
     * saved a holder for this position, and it does nothing when the page's items are not loaded
     * or the item type matches no branch.
     */
    public void OnPageChange(int position) {
        ViewHolder holder = holderMap.get(position);
        // Same page and slot mapping as in instantiateItem; with everyPageNum of 10, position 9 is
        // page 1, slot 0, index 9.
        final int pageNum = getPageNum(position + 1);
        final int pageNum2 = getPageCurrentNum(position + 1);
        // True/false pages: the panel is shown only once a pick is stored for this position.
        if (mContext.getItemType().equals("2")) {
            if (ErrorExamActivity.allJudgeItemsMap.containsKey(pageNum)) {
                final ErrorPracticeBean.DataBean.DateListBean dataBean = pageNum2 == 0 ?
                        ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1) :
                        ErrorExamActivity.allJudgeItemsMap.get(pageNum).get(pageNum2 - 1);
                // With a stored pick both answers are shown as A、正确 or B、错误, and the panel is
                // styled by exact comparison of the right answer and the pick.
                if (OrderPracticeActivity.allJudgeResultMap.containsKey(position)) {
                    holder.resultLayout.setVisibility(View.VISIBLE);

                    if (dataBean.getRightAnswer().equals("A")) {
                        holder.rightResult.setText("A、正确");
                    } else {
                        holder.rightResult.setText("B、错误");
                    }
                    if ("A".equals(OrderPracticeActivity.allJudgeResultMap.get(position))) {
                        holder.currentResult.setText("A、正确");
                    } else {
                        holder.currentResult.setText("B、错误");
                    }

                    // Example: right answer "B" and stored pick "B" give the right styling; a
                    // stored "A" against "B" gives the red wrong styling.
                    if (dataBean.getRightAnswer().equals(OrderPracticeActivity.allJudgeResultMap.get(position))) {
                        holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                        holder.resultStateTv.setText("答对了！");
                        holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                        holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                    } else {
                        holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                        holder.resultStateTv.setText("答错了！");
                        holder.resultStateTv.setTextColor(Color.RED);
                        holder.currentResult.setTextColor(Color.RED);
                    }

                } else {
                    // No pick yet for this position, so the result panel is hidden.
                    try {
                        holder.resultLayout.setVisibility(View.GONE);
                    } catch (Exception ex) {

                    }
                }
            }
        } else if (mContext.getItemType().equals("0")) {
            // Single choice: the stored letter and the right answer are shown as they are and
            // compared by exact string equality, so right "B" with pick "B" gets the right
            // styling.
            if (ErrorExamActivity.allRadioItemsMap.containsKey(pageNum)) {
                final ErrorPracticeBean.DataBean.DateListBean dataBean = pageNum2 == 0 ?
                        ErrorExamActivity.allRadioItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1) :
                        ErrorExamActivity.allRadioItemsMap.get(pageNum).get(pageNum2 - 1);
                if (OrderPracticeActivity.allRadioResultMap.containsKey(position)) {
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    holder.rightResult.setText(dataBean.getRightAnswer());
                    holder.currentResult.setText(OrderPracticeActivity.allRadioResultMap.get(position));
                    if (dataBean.getRightAnswer().equals(OrderPracticeActivity.allRadioResultMap.get(position))) {
                        holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                        holder.resultStateTv.setText("答对了！");
                        holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                        holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                    } else {
                        holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                        holder.resultStateTv.setText("答错了！");
                        holder.resultStateTv.setTextColor(Color.RED);
                        holder.currentResult.setTextColor(Color.RED);
                    }

                } else {
                    try {
                        // No letter stored for this position, so the panel is hidden.
                        holder.resultLayout.setVisibility(View.GONE);
                    } catch (Exception ex) {

                    }
                }
            }
        } else if (mContext.getItemType().equals("1")) {
            // Multiple choice: an empty stored string counts as unanswered and hides the panel;
            // otherwise both answers are shown sorted by getOrderAnswer and graded with
            // Utils.isSameArray on their comma-split forms, the same test the toggle listeners
            // use.
            if (ErrorExamActivity.allMulitItemsMap.containsKey(pageNum)) {
                final ErrorPracticeBean.DataBean.DateListBean dataBean = pageNum2 == 0 ?
                        ErrorExamActivity.allMulitItemsMap.get(pageNum).get(ErrorExamActivity.everyPageNum - 1) :
                        ErrorExamActivity.allMulitItemsMap.get(pageNum).get(pageNum2 - 1);
                if (OrderPracticeActivity.allMulitResultMap.containsKey(position)
                        && !StringUtils.isEmpty(OrderPracticeActivity.allMulitResultMap.get(position))) {
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    // Display only: "C,A" appears as "AC", while grading below uses the unsorted
                    // comma-split values.
                    holder.currentResult.setText(getOrderAnswer(OrderPracticeActivity.allMulitResultMap.get(position)));
                    holder.rightResult.setText(getOrderAnswer(dataBean.getRightAnswer()));
                    String[] rightAnswer = dataBean.getRightAnswer().split(",");
                    String[] myAnswer = OrderPracticeActivity.allMulitResultMap.get(position).split(",");
                    // if成立 回答正确
                    if (Utils.isSameArray(rightAnswer, myAnswer)) {
                        holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                        holder.resultStateTv.setText("答对了！");
                        holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                        holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                    } else {
                        holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                        holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                        holder.resultStateTv.setText("答错了！");
                        holder.resultStateTv.setTextColor(Color.RED);
                        holder.currentResult.setTextColor(Color.RED);
                    }

                } else {
                    try {
                        holder.resultLayout.setVisibility(View.GONE);
                    } catch (Exception ex) {

                    }
                }
            }
        }
    }

    /**
     * Per-page view references, filled once in instantiateItem and then used by that page's
     * listeners and by OnPageChange; fields are package-private and read directly.
     */
    public class ViewHolder {
        LinearLayout subjectLayout;
        /**
         * Swapped with subjectLayout when a page's items are not loaded; its click goes to
         * OnNoDataClick.
         */
        RelativeLayout noDataLayout;
        Button freshButton;

        TextView textQquestionTitle;
        TextView textQquestion;
        ImageView ivA;
        ImageView ivB;
        ImageView ivC;
        ImageView ivD;
        ImageView ivE;
        TextView tvA;
        TextView tvB;
        TextView tvC;
        TextView tvD;
        TextView tvE;
        /**
         * optionBtnLayout holds rows A to E with icon and text each; it is hidden for true/false
         * pages, which use judgeLayout and its two buttons.
         */
        LinearLayout optionBtnLayout;
        LinearLayout layoutA;
        LinearLayout layoutB;
        LinearLayout layoutC;
        LinearLayout layoutD;
        LinearLayout layoutE;
        LinearLayout judgeLayout;
        Button judgeRightBtn;
        Button judgeRongBtn;

        /**
         * Result panel: currentResult shows the learner's answer, rightResult the correct one, and
         * resultStateImage with resultStateTv say whether it was right.
         */
        LinearLayout resultLayout;
        TextView currentResult;
        TextView rightResult;
        ImageView resultStateImage;
        TextView resultStateTv;
    }

    /**
     * Implemented by the host to react when a page without loaded data has its panel tapped; the
     * argument is the pager position.
     */
    public interface OnNoDataClick {
        void onClick(int positon);
    }

    /**
     * score is +1, -1 or 0 as computed by CompileTwoState; isAgain is true when the question
     * already had a "0" or "1" code before this click.
     */
    public interface OnItemSelectClick {
        void onClick(int score, boolean isAgain);
    }
}
