/*
 * Backs a ViewPager showing one practice question per page: true/false, single-choice or
 * multiple-choice, chosen by the activity's item type code. Questions live in static maps on
 * OrderPracticeActivity, keyed by 1-based page number with everyPageNum questions per page.
 * Answers live in maps keyed by pager position. instantiateItem maps a position to its page and
 * slot, fills a ViewHolder, restores any earlier answer and wires click handlers. Each click
 * rewrites the answer map, stamps the bean with "0" (right), "1" (wrong) or "3" (cleared), and
 * reports the score change through CompileTwoState. OnPageChange later repaints the verdict panel
 * from the holder kept in holderMap.
 */
package com.base.learning_zhongxin.ui.subject;

import static com.base.learning_zhongxin.ui.subject.OrderPracticeActivity.allJudgeItemsMap;
import static com.base.learning_zhongxin.ui.subject.OrderPracticeActivity.allJudgeResultMap;
import static com.base.learning_zhongxin.ui.subject.OrderPracticeActivity.allMulitItemsMap;
import static com.base.learning_zhongxin.ui.subject.OrderPracticeActivity.allMulitResultMap;
import static com.base.learning_zhongxin.ui.subject.OrderPracticeActivity.allRadioItemsMap;
import static com.base.learning_zhongxin.ui.subject.OrderPracticeActivity.allRadioResultMap;
import static com.base.learning_zhongxin.ui.subject.OrderPracticeActivity.everyPageNum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.OrderPracticeBean;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderpracticeAdapter extends PagerAdapter {

    /**
     * The hosting activity is used in three ways: as the Context that supplies the LayoutInflater,
     * as the source of the page count, item type code and current pager position, and as the owner
     * of the static question and answer maps imported above.
     */
    OrderPracticeActivity mContext;
    /**
     * Called with the pager position when a page's empty-state layout is tapped. The listener that
     * calls it is attached on every page, whether or not that page had data. It must be non-null,
     * because it is invoked without a check.
     */
    private OnNoDataClick onNoDataClick;
    /**
     * Receives the score change that CompileTwoState works out after an answer click. It is
     * invoked without a null check, so the constructor must be given a real listener.
     */
    private OnItemSelectClick onItemSelectClick;
    /**
     * Every page view built by instantiateItem is appended here, and destroyItem removes it again,
     * so the list only holds pages that are currently instantiated.
     */
    List<View> viewItems = new ArrayList<>();
    /**
     * Holds the page inflated by the most recent instantiateItem call and is overwritten by the
     * next one. The click handlers reach their own page through the captured holder, not through
     * this field.
     */
    View convertView;
    /**
     * Scratch list of selected letters used by the multiple-choice handlers. It is shared by every
     * page, so each handler clears it and rebuilds it from allMulitResultMap before toggling.
     * Nothing carries over between clicks or between pages.
     */
    List<String> answerLastList = new ArrayList<>();
    /**
     * Comma-joined form of answerLastList built by the multiple-choice handlers; for example, [A,
     * C] becomes "A,C". It is reset to empty before each join and then stored into
     * allMulitResultMap for the clicked position.
     */
    String answerSaveStr;

    /**
     * Callback for taps on a page's empty-state layout. The argument is that page's 0-based pager
     * position, which the listener can use to work out which page of questions to request.
     */
    public interface OnNoDataClick {
        void onClick(int position);
    }

    /**
     * Callback for score changes. isRight is 1 when an answer turns right, -1 when it turns wrong,
     * and 0 when a re-answer keeps the same verdict. currentIsRight is true when the bean already
     * held a verdict before the click and false on the first answer. CompileTwoState skips the
     * call for any other pairing.
     */
    public interface OnItemSelectClick {
        void onClick(int isRight, boolean currentIsRight);
    }

    /**
     * Views of one inflated question page. A fresh holder is built on every instantiateItem call
     * and captured by that page's click handlers, so a handler only ever repaints its own page,
     * even after the page has been rebuilt.
     */
    public class ViewHolder {
        TextView textQquestion;
        TextView textQquestionTitle;
        /**
         * Container for the five lettered option rows. It is hidden for true/false questions,
         * which use judgeLayout instead.
         */
        LinearLayout optionBtnLayout;
        /**
         * Option rows A to E. Each row is a click target whose listener depends on the question
         * type: a single mark for single choice, a toggle for multiple choice.
         */
        LinearLayout layoutA;
        LinearLayout layoutB;
        LinearLayout layoutC;
        LinearLayout layoutD;
        LinearLayout layoutE;
        /**
         * Radio pages switch these icons between item_right_icon and item_unselected_icon.
         * Multiple-choice pages switch them between mulit_select_icon and mulit_unselect_icon.
         */
        ImageView ivA;
        ImageView ivB;
        ImageView ivC;
        ImageView ivD;
        ImageView ivE;
        /**
         * Option texts, prefixed with their letter and a dot. #7B79FF marks a selected option and
         * #555555 an unselected one, in both choice types.
         */
        TextView tvA;
        TextView tvB;
        TextView tvC;
        TextView tvD;
        TextView tvE;

        /**
         * True/false controls. judgeRightBtn records "A" and judgeRongBtn records "B" in
         * allJudgeResultMap, and each button restyles the other as unselected.
         */
        LinearLayout judgeLayout;
        Button judgeRightBtn;
        Button judgeRongBtn;

        /**
         * Verdict panel. currentResult shows the learner's answer and rightResult the correct one.
         * resultLayout, with its icon and text, is restyled for right or wrong and is shown or
         * hidden by OnPageChange.
         */
        TextView currentResult;
        TextView rightResult;
        LinearLayout resultLayout;
        ImageView resultStateImage;
        TextView resultStateTv;

        /**
         * freshButton is hidden whenever the page's question data exists. noDataLayout replaces
         * the question when the page number is missing from the question map.
         */
        Button freshButton;
        RelativeLayout noDataLayout;

        /**
         * Wraps the question itself. In this adapter it is hidden only in the true/false no-data
         * case.
         */
        LinearLayout subjectLayout;
    }

    /**
     * The holder of each instantiated page, keyed by pager position and read back by OnPageChange.
     * A re-created page replaces its entry, and entries are not removed when a page is destroyed.
     */
    private Map<Integer, ViewHolder> holderMap = new HashMap<>();

    /**
     * Stores the activity and both callbacks. All question and answer data is read later from the
     * activity's static maps, so the adapter keeps no copy of its own and always sees the
     * activity's latest state.
     */
    public OrderpracticeAdapter(OrderPracticeActivity mContext, OnNoDataClick onNoDataClick, OnItemSelectClick onItemSelectClick) {
        this.mContext = mContext;
        this.onNoDataClick = onNoDataClick;
        this.onItemSelectClick = onItemSelectClick;

    }

    @Override
    public int getCount() {
        // The page count is read from the activity on every call rather than cached, so the
        // activity controls how many pages the pager believes exist.
        return mContext.getTotalNum();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough to match them.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaches the view that instantiateItem returned. Its holder stays in holderMap, and the
        // view is dropped from viewItems.
        container.removeView((View) object);
        viewItems.remove(object);
    }

    /**
     * On notifyDataSetChanged, pages whose tag (their position) lies within two of the current
     * pager position report POSITION_NONE, so the ViewPager destroys and re-instantiates them with
     * fresh data. Farther pages report POSITION_UNCHANGED and are kept. For example, a current
     * position of 5 rebuilds pages tagged 3 to 7. The tag must be the Integer set in
     * instantiateItem, or the cast fails.
     */
    @Override
    public int getItemPosition(Object object) {
        View view = (View) object;
        int position = mContext.getCurrentPagerItemPosition();
        if (position >= (Integer) view.getTag() - 2 && position <= (Integer) view.getTag() + 2) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    /**
     * Turns a 1-based question number into its 1-based page number, which is the ceiling of n /
     * everyPageNum. With everyPageNum 10: n 1 gives quotient 0, which is forced to 1. n 10 gives
     * quotient 1 with remainder 0, so it stays 1. n 11 gives quotient 1 plus one for the
     * remainder, so 2. Callers pass position + 1.
     */
    private int getPageNum(int currentItemPositint) {
        int pageNum = currentItemPositint / everyPageNum;
        int pageCurrentNum = currentItemPositint % everyPageNum;
        if (pageNum == 0) {
            pageNum = 1;
        } else {
            if (pageCurrentNum > 0) {
                pageNum += 1;
            }
        }
        return pageNum;
    }

    /**
     * Remainder of the 1-based question number within its page, where 0 means the last slot.
     * Callers map 0 to index everyPageNum - 1 and any other value r to r - 1. With everyPageNum
     * 10, n 10 gives index 9 and n 11 gives index 0.
     */
    private int getPageCurrentNum(int currentItemPositint) {
        return currentItemPositint % everyPageNum;
    }

    /**
     * Builds one question page. It inflates a fresh view, tags it with its position, looks up the
     * question by page and slot, and fills it for the item type: "2" true/false, "0" single
     * choice, "1" multiple choice. It restores any stored answer and attaches click handlers, then
     * adds the view to the container and returns it as the key. Any other type code leaves the
     * layout as inflated, apart from the visibility resets.
     */
    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewHolder holder = new ViewHolder();
        // The holder is registered before any filling so OnPageChange can find this page's views.
        // An older holder for the same position is replaced.
        holderMap.put(position, holder);
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added to the container at the end of this method.
        convertView = inflate.inflate(R.layout.item_order_practice_layout, null);
        // getItemPosition reads this tag to decide which pages to rebuild, so it must stay the
        // Integer position.
        convertView.setTag(position);

        // All lookups happen before any branch, so every holder field is set even on pages that
        // end up showing the empty state.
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

        holder.freshButton = convertView.findViewById(R.id.freshButton);
        holder.noDataLayout = convertView.findViewById(R.id.noDataLayout);
        holder.subjectLayout = convertView.findViewById(R.id.subjectLayout);

        holder.resultLayout = convertView.findViewById(R.id.resultLayout);
        holder.currentResult = convertView.findViewById(R.id.currentResult);
        holder.rightResult = convertView.findViewById(R.id.rightResult);
        holder.resultStateImage = convertView.findViewById(R.id.resultStateImage);
        holder.resultStateTv = convertView.findViewById(R.id.resultStateTv);

        // Pager positions are 0-based, so one is added before paging. With everyPageNum 10,
        // position 14 is question 15, on page 2 with remainder 5, which gives list index 4.
        final int pageNum = getPageNum(position + 1);
        final int pageCurrentNum = getPageCurrentNum(position + 1);

        // Start from the question state. The branches below switch to the empty-state layout when
        // the page has not been loaded.
        holder.noDataLayout.setVisibility(View.GONE);
        holder.subjectLayout.setVisibility(View.VISIBLE);
        holder.textQquestionTitle.setVisibility(View.VISIBLE);

        // Declared final so the click handlers can capture it. It is assigned only in the branches
        // that also install those handlers.
        final OrderPracticeBean.DataBean.DateListBean dateBean;
        // True/false branch. The judge buttons are used instead of the option rows.
        if (mContext.getItemType().equals("2")) {
            holder.optionBtnLayout.setVisibility(View.GONE);
            // A missing page key means that page of questions is not loaded. The empty-state
            // layout is shown and no answer handlers are attached.
            if (allJudgeItemsMap.containsKey(pageNum)) {
                holder.judgeLayout.setVisibility(View.VISIBLE);
                holder.freshButton.setVisibility(View.GONE);
                // Slot 0 stands for the last question on the page, as getPageCurrentNum describes.
                if (pageCurrentNum == 0) {
                    dateBean = allJudgeItemsMap.get(pageNum).get(everyPageNum - 1);
                } else {
                    dateBean = allJudgeItemsMap.get(pageNum).get(pageCurrentNum - 1);
                }

                // The title reads "(Question n) true/false", numbered from 1.
                holder.textQquestionTitle.setText("（第" + (position + 1) + "题）判断题");
                holder.textQquestion.setText(dateBean.getContent());

                // Repaints an earlier choice when the page is re-created. The chosen button gets
                // the purple background and white text; the other gets the gray background and
                // #555555 text. With no entry, both buttons keep their inflated look.
                if (allJudgeResultMap.containsKey(position)) {
                    if ("A".equals(allJudgeResultMap.get(position))) {
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRightBtn.setTextColor(Color.WHITE);
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));
                    } else if ("B".equals(allJudgeResultMap.get(position))) {
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRongBtn.setTextColor(Color.WHITE);
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));
                    }
                }

                // Any right answer other than "A" is shown as "B、错误" (B, false).
                if (dateBean.getRightAnswer().equals("A")) {
                    holder.rightResult.setText("A、正确");
                } else {
                    holder.rightResult.setText("B、错误");
                }
                // Only the answer text is restored here. The right-or-wrong styling of the panel
                // is painted by OnPageChange.
                if (allJudgeResultMap.containsKey(position)) {
                    if ("A".equals(allJudgeResultMap.get(position))) {
                        holder.currentResult.setText("A、正确");
                    } else {
                        holder.currentResult.setText("B、错误");
                    }
                }

                // Choosing "true" highlights this button, records "A", grades it against the
                // bean's right answer and reports the change through CompileTwoState.
                holder.judgeRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRightBtn.setTextColor(Color.WHITE);
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));
                        holder.currentResult.setText("A、正确");
                        // The bean's verdict is read before it is overwritten below, so
                        // CompileTwoState sees both the old and the new verdict. Reading it
                        // afterwards would make every click look unchanged.
                        String result = "";
                        if (pageCurrentNum == 0) {
                            // The bean is looked up again through the page map at the same page
                            // and slot as dateBean, so the verdict is read from the stored list
                            // entry.
                            result = allJudgeItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allJudgeItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }

                        // Keyed by pager position, not by page and slot, so the choice survives
                        // page re-creation and is found again by instantiateItem and OnPageChange.
                        allJudgeResultMap.put(position, "A");
                        // "0" on the bean marks right and "1" marks wrong. CompileTwoState depends
                        // on exactly these codes.
                        if ("A".equals(dateBean.getRightAnswer())) {
                            if (pageCurrentNum == 0) {
                                // Writing the verdict into the bean held by allJudgeItemsMap makes
                                // it the "old" verdict for the next click on this question.
                                allJudgeItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                            } else {
                                allJudgeItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                            }
                            // Only the panel's styling changes here. Its visibility is set by
                            // OnPageChange.
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            // The old and new verdicts are turned into one callback. For example,
                            // old "1" and new "0" yield onClick(1, true), and old empty with new
                            // "0" yields onClick(1, false).
                            CompileTwoState(result, "0");
                        } else {
                            if (pageCurrentNum == 0) {
                                allJudgeItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                            } else {
                                allJudgeItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                            CompileTwoState(result, "1");
                        }
                    }
                });

                // Choosing "false" mirrors the handler above with "B", graded the same way against
                // getRightAnswer.
                holder.judgeRongBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                        holder.judgeRongBtn.setTextColor(Color.WHITE);
                        holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                        holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));
                        holder.currentResult.setText("B、错误");
                        String result = "";
                        if (pageCurrentNum == 0) {
                            result = allJudgeItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allJudgeItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }
                        // "B" is recorded before grading, so allJudgeResultMap already holds the
                        // new choice when the callback runs.
                        allJudgeResultMap.put(position, "B");
                        if ("B".equals(dateBean.getRightAnswer())) {
                            if (pageCurrentNum == 0) {
                                allJudgeItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                            } else {
                                allJudgeItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            CompileTwoState(result, "0");
                        } else {
                            if (pageCurrentNum == 0) {
                                allJudgeItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                            } else {
                                allJudgeItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                            CompileTwoState(result, "1");
                        }
                    }
                });
            } else {
                // No loaded page. Only the empty-state layout remains, and tapping it reports this
                // position through onNoDataClick.
                holder.noDataLayout.setVisibility(View.VISIBLE);
                holder.subjectLayout.setVisibility(View.GONE);
            }
        } else if (mContext.getItemType().equals("0")) {
            if (allRadioItemsMap.containsKey(pageNum)) {
                holder.freshButton.setVisibility(View.GONE);
                if (pageCurrentNum == 0) {
                    dateBean = allRadioItemsMap.get(pageNum).get(everyPageNum - 1);
                } else {
                    dateBean = allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1);
                }

                // Rows A and B are made visible only when their text is non-empty, and are not
                // hidden otherwise. C and D are shown or hidden by the same test. Row E's
                // visibility is not changed here, although it still gets a click handler.
                if (dateBean.getAnswerA() != null && !dateBean.getAnswerA().equals("")) {
                    holder.layoutA.setVisibility(View.VISIBLE);
                    holder.tvA.setText("A." + dateBean.getAnswerA());
                }
                if (dateBean.getAnswerB() != null && !dateBean.getAnswerB().equals("")) {
                    holder.layoutB.setVisibility(View.VISIBLE);
                    holder.tvB.setText("B." + dateBean.getAnswerB());
                }
                if (dateBean.getAnswerC() != null && !dateBean.getAnswerC().equals("")) {
                    holder.layoutC.setVisibility(View.VISIBLE);
                    holder.tvC.setText("C." + dateBean.getAnswerC());
                } else {
                    holder.layoutC.setVisibility(View.GONE);
                }
                if (dateBean.getAnswerD() != null && !dateBean.getAnswerD().equals("")) {
                    holder.layoutD.setVisibility(View.VISIBLE);
                    holder.tvD.setText("D." + dateBean.getAnswerD());
                } else {
                    holder.layoutD.setVisibility(View.GONE);
                }

                // The title reads "(Question n) single choice".
                holder.textQquestionTitle.setText("（第" + (position + 1) + "题）单选题");
                holder.textQquestion.setText(dateBean.getContent());

                // Restores an earlier choice. The stored letter's row gets item_right_icon and
                // #7B79FF text, and all other rows the unselected look. A value outside A to E
                // changes nothing.
                if (allRadioResultMap.containsKey(position)) {
                    if ("A".equals(allRadioResultMap.get(position))) {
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
                    } else if ("B".equals(allRadioResultMap.get(position))) {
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
                    } else if ("C".equals(allRadioResultMap.get(position))) {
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
                    } else if ("D".equals(allRadioResultMap.get(position))) {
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
                    } else if ("E".equals(allRadioResultMap.get(position))) {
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

                // The correct letter is shown as the bean delivers it, with the stored choice
                // beside it when there is one.
                holder.rightResult.setText(dateBean.getRightAnswer());
                if (allRadioResultMap.containsKey(position)) {
                    holder.currentResult.setText(allRadioResultMap.get(position));
                }

                // Choosing A repaints all five rows so only A is marked, shows "A", records it,
                // stamps the bean with "0" or "1" and reports the change. The handlers for rows B
                // to E below repeat these steps with their own letter.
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
                        // The previous verdict is captured before the bean is restamped, because
                        // CompileTwoState needs both the old and the new value.
                        String result = "";
                        if (pageCurrentNum == 0) {
                            result = allRadioItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }
                        // Overwrites any earlier letter for this position, so changing an answer
                        // replaces it rather than adding to it.
                        allRadioResultMap.put(position, "A");
                        // Exact string match: the right answer must be the single letter "A" for
                        // this to count as right.
                        if ("A".equals(dateBean.getRightAnswer())) {
                            if (pageCurrentNum == 0) {
                                allRadioItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                            } else {
                                allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            CompileTwoState(result, "0");
                        } else {
                            if (pageCurrentNum == 0) {
                                allRadioItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                            } else {
                                allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                            CompileTwoState(result, "1");
                        }
                    }
                });
                // Choosing B follows the same steps as choosing A, using letter B.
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
                        String result = "";
                        if (pageCurrentNum == 0) {
                            result = allRadioItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }
                        allRadioResultMap.put(position, "B");
                        if ("B".equals(dateBean.getRightAnswer())) {
                            if (pageCurrentNum == 0) {
                                allRadioItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                            } else {
                                allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            CompileTwoState(result, "0");
                        } else {
                            if (pageCurrentNum == 0) {
                                allRadioItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                            } else {
                                allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                            CompileTwoState(result, "1");
                        }
                    }
                });

                // Choosing C follows the same steps as choosing A, using letter C.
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
                        String result = "";
                        if (pageCurrentNum == 0) {
                            result = allRadioItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }
                        allRadioResultMap.put(position, "C");
                        if ("C".equals(dateBean.getRightAnswer())) {
                            if (pageCurrentNum == 0) {
                                allRadioItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                            } else {
                                allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            CompileTwoState(result, "0");
                        } else {
                            if (pageCurrentNum == 0) {
                                allRadioItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                            } else {
                                allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                            CompileTwoState(result, "1");
                        }
                    }
                });

                // Choosing D follows the same steps as choosing A, using letter D.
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
                        String result = "";
                        if (pageCurrentNum == 0) {
                            result = allRadioItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }
                        allRadioResultMap.put(position, "D");
                        if ("D".equals(dateBean.getRightAnswer())) {
                            if (pageCurrentNum == 0) {
                                allRadioItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                            } else {
                                allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            CompileTwoState(result, "0");
                        } else {
                            if (pageCurrentNum == 0) {
                                allRadioItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                            } else {
                                allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                            CompileTwoState(result, "1");
                        }
                    }
                });

                // Choosing E follows the same steps as choosing A, using letter E.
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
                        String result = "";
                        if (pageCurrentNum == 0) {
                            result = allRadioItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }
                        allRadioResultMap.put(position, "E");
                        if ("E".equals(dateBean.getRightAnswer())) {
                            if (pageCurrentNum == 0) {
                                allRadioItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                            } else {
                                allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                            holder.resultStateTv.setText("答对了！");
                            holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                            holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                            CompileTwoState(result, "0");
                        } else {
                            if (pageCurrentNum == 0) {
                                allRadioItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                            } else {
                                allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                            }
                            holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                            holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                            holder.resultStateTv.setText("答错了！");
                            holder.resultStateTv.setTextColor(Color.RED);
                            holder.currentResult.setTextColor(Color.RED);
                            CompileTwoState(result, "1");
                        }
                    }
                });
            } else {
                // No loaded page. The empty-state layout is shown while subjectLayout keeps the
                // VISIBLE set earlier in this method.
                holder.noDataLayout.setVisibility(View.VISIBLE);
            }
        } else if (mContext.getItemType().equals("1")) {
            // All icons start as unselected checkboxes, so the restore step below only has to mark
            // the chosen letters.
            holder.ivA.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivB.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivC.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivD.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivE.setImageResource(R.mipmap.mulit_unselect_icon);
            if (allMulitItemsMap.containsKey(pageNum)) {
                holder.freshButton.setVisibility(View.GONE);
                if (pageCurrentNum == 0) {
                    dateBean = allMulitItemsMap.get(pageNum).get(everyPageNum - 1);
                } else {
                    dateBean = allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1);
                }

                if (dateBean.getAnswerA() != null && !dateBean.getAnswerA().equals("")) {
                    holder.layoutA.setVisibility(View.VISIBLE);
                    holder.tvA.setText("A." + dateBean.getAnswerA());
                }
                if (dateBean.getAnswerB() != null && !dateBean.getAnswerB().equals("")) {
                    holder.layoutB.setVisibility(View.VISIBLE);
                    holder.tvB.setText("B." + dateBean.getAnswerB());
                }
                if (dateBean.getAnswerC() != null && !dateBean.getAnswerC().equals("")) {
                    holder.layoutC.setVisibility(View.VISIBLE);
                    holder.tvC.setText("C." + dateBean.getAnswerC());
                } else {
                    holder.layoutC.setVisibility(View.GONE);
                }
                if (dateBean.getAnswerD() != null && !dateBean.getAnswerD().equals("")) {
                    holder.layoutD.setVisibility(View.VISIBLE);
                    holder.tvD.setText("D." + dateBean.getAnswerD());
                } else {
                    holder.layoutD.setVisibility(View.GONE);
                }

                // The title reads "(Question n) multiple choice".
                holder.textQquestionTitle.setText("（第" + (position + 1) + "题）多选题");
                holder.textQquestion.setText(dateBean.getContent());

                // Restores earlier choices with a substring test on the stored string; for
                // example, "C,A" marks rows A and C. An empty string leaves everything unselected.
                if (allMulitResultMap.containsKey(position) && !StringUtils.isEmpty(allMulitResultMap.get(position))) {
                    if (allMulitResultMap.get(position).contains("A")) {
                        holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                    }
                    if (allMulitResultMap.get(position).contains("B")) {
                        holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                    }
                    if (allMulitResultMap.get(position).contains("C")) {
                        holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                    }
                    if (allMulitResultMap.get(position).contains("D")) {
                        holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                    }
                    if (allMulitResultMap.get(position).contains("E")) {
                        holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                    }
                }

                // Both answers are shown through getOrderAnswer, so a right answer of "C,A" is
                // displayed as "AC", whatever order it was stored in.
                holder.rightResult.setText(getOrderAnswer(dateBean.getRightAnswer()));
                if (allMulitResultMap.containsKey(position) && !StringUtils.isEmpty(allMulitResultMap.get(position))) {
                    holder.currentResult.setText(getOrderAnswer(allMulitResultMap.get(position)));
                }

                // Toggling A rebuilds the selection from allMulitResultMap, adds or removes A,
                // joins and stores the result, then grades the full set. The handlers for rows B
                // to E below repeat these steps with their own letter.
                holder.layoutA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String result = "";
                        if (pageCurrentNum == 0) {
                            result = allMulitItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }

                        // answerLastList is shared, so it is cleared and refilled from this
                        // position's stored string before any change. For example, stored "A,C"
                        // gives [A, C].
                        answerLastList.clear();
                        if (allMulitResultMap.containsKey(position) && allMulitResultMap.get(position) != null && !allMulitResultMap.get(position).equals("")) {
                            // Stored strings come from the comma join below, so splitting on
                            // commas recovers the individual letters.
                            String[] arrayA = allMulitResultMap.get(position).split(",");
                            for (int indexA = 0; indexA < arrayA.length; indexA++) {
                                answerLastList.add(arrayA[indexA]);
                            }
                        }
                        // If A is already chosen, its first occurrence is removed and the row is
                        // unmarked. Otherwise A is appended and marked. With [A, C], clicking A
                        // leaves [C]; with [], clicking A gives [A].
                        if (answerLastList.size() > 0) {
                            if (answerLastList.indexOf("A") != -1) {
                                for (int indexB = 0; indexB < answerLastList.size(); indexB++) {
                                    if (answerLastList.get(indexB).equals("A")) {
                                        answerLastList.remove(indexB);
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
                        // Joins with commas and no trailing comma, so [C, B] becomes "C,B" and the
                        // order follows the clicks. An empty list gives "".
                        if (answerLastList.size() > 0) {
                            answerSaveStr = "";
                            for (int indexD = 0; indexD < answerLastList.size(); indexD++) {
                                if (indexD == answerLastList.size() - 1) {
                                    answerSaveStr = answerSaveStr + answerLastList.get(indexD);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(indexD) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }

                        // Stored even when empty, so a cleared selection overrides an older one
                        // and later reads treat the position as unanswered.
                        allMulitResultMap.put(position, answerSaveStr);
                        holder.currentResult.setText(getOrderAnswer(answerSaveStr));
                        // Compares the right answer and the selection as comma-split arrays
                        // through Utils.isSameArray. The selection's array keeps click order
                        // rather than alphabetical order.
                        String[] arr1 = dateBean.getRightAnswer().split(",");
                        String[] arr2 = answerSaveStr.split(",");
                        // Only a non-empty selection is graded. Clearing every letter takes the
                        // else branch.
                        if (!StringUtils.isEmpty(answerSaveStr)) {
                            if (Utils.isSameArray(arr1, arr2)) {
                                if (pageCurrentNum == 0) {
                                    allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                                } else {
                                    allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                                holder.resultStateTv.setText("答对了！");
                                holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                                holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                                CompileTwoState(result, "0");
                            } else {
                                if (pageCurrentNum == 0) {
                                    allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                                } else {
                                    allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                                holder.resultStateTv.setText("答错了！");
                                holder.resultStateTv.setTextColor(Color.RED);
                                holder.currentResult.setTextColor(Color.RED);
                                CompileTwoState(result, "1");
                            }
                        } else {
                            // "3" marks a question whose selection was cleared. The panel is
                            // hidden, and CompileTwoState counts "3" as a wrong verdict, so a
                            // point earned earlier is taken back.
                            if (pageCurrentNum == 0) {
                                allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("3");
                            } else {
                                allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("3");
                            }
                            try {
                                holder.resultLayout.setVisibility(View.GONE);
                            } catch (Exception e) {

                            }
                            CompileTwoState(result, "3");
                        }
                    }
                });

                // Toggling B follows the same steps as toggling A, using letter B.
                holder.layoutB.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String result = "";
                        if (pageCurrentNum == 0) {
                            result = allMulitItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }

                        answerLastList.clear();
                        if (allMulitResultMap.containsKey(position) && allMulitResultMap.get(position) != null && !allMulitResultMap.get(position).equals("")) {
                            String[] arrayA = allMulitResultMap.get(position).split(",");
                            for (int indexA = 0; indexA < arrayA.length; indexA++) {
                                answerLastList.add(arrayA[indexA]);
                            }
                        }
                        if (answerLastList.size() > 0) {
                            if (answerLastList.indexOf("B") != -1) {
                                for (int indexB = 0; indexB < answerLastList.size(); indexB++) {
                                    if (answerLastList.get(indexB).equals("B")) {
                                        answerLastList.remove(indexB);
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
                        if (answerLastList.size() > 0) {
                            answerSaveStr = "";
                            for (int indexD = 0; indexD < answerLastList.size(); indexD++) {
                                if (indexD == answerLastList.size() - 1) {
                                    answerSaveStr = answerSaveStr + answerLastList.get(indexD);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(indexD) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }

                        allMulitResultMap.put(position, answerSaveStr);
                        holder.currentResult.setText(getOrderAnswer(answerSaveStr));
                        String[] arr1 = dateBean.getRightAnswer().split(",");
                        String[] arr2 = answerSaveStr.split(",");
                        if (!StringUtils.isEmpty(answerSaveStr)) {
                            if (Utils.isSameArray(arr1, arr2)) {
                                if (pageCurrentNum == 0) {
                                    allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                                } else {
                                    allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                                holder.resultStateTv.setText("答对了！");
                                holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                                holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                                CompileTwoState(result, "0");
                            } else {
                                if (pageCurrentNum == 0) {
                                    allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                                } else {
                                    allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                                holder.resultStateTv.setText("答错了！");
                                holder.resultStateTv.setTextColor(Color.RED);
                                holder.currentResult.setTextColor(Color.RED);
                                CompileTwoState(result, "1");
                            }
                        } else {
                            if (pageCurrentNum == 0) {
                                allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("3");
                            } else {
                                allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("3");
                            }
                            try {
                                holder.resultLayout.setVisibility(View.GONE);
                            } catch (Exception e) {

                            }
                            CompileTwoState(result, "3");
                        }
                    }
                });

                // Toggling C follows the same steps as toggling A, using letter C.
                holder.layoutC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String result = "";
                        if (pageCurrentNum == 0) {
                            result = allMulitItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }

                        answerLastList.clear();
                        if (allMulitResultMap.containsKey(position) && allMulitResultMap.get(position) != null && !allMulitResultMap.get(position).equals("")) {
                            String[] arrayA = allMulitResultMap.get(position).split(",");
                            for (int indexA = 0; indexA < arrayA.length; indexA++) {
                                answerLastList.add(arrayA[indexA]);
                            }
                        }
                        if (answerLastList.size() > 0) {
                            if (answerLastList.indexOf("C") != -1) {
                                for (int indexB = 0; indexB < answerLastList.size(); indexB++) {
                                    if (answerLastList.get(indexB).equals("C")) {
                                        answerLastList.remove(indexB);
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
                            for (int indexD = 0; indexD < answerLastList.size(); indexD++) {
                                if (indexD == answerLastList.size() - 1) {
                                    answerSaveStr = answerSaveStr + answerLastList.get(indexD);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(indexD) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }

                        allMulitResultMap.put(position, answerSaveStr);
                        holder.currentResult.setText(getOrderAnswer(answerSaveStr));
                        String[] arr1 = dateBean.getRightAnswer().split(",");
                        String[] arr2 = answerSaveStr.split(",");
                        if (!StringUtils.isEmpty(answerSaveStr)) {
                            if (Utils.isSameArray(arr1, arr2)) {
                                if (pageCurrentNum == 0) {
                                    allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                                } else {
                                    allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                                holder.resultStateTv.setText("答对了！");
                                holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                                holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                                CompileTwoState(result, "0");
                            } else {
                                if (pageCurrentNum == 0) {
                                    allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                                } else {
                                    allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                                holder.resultStateTv.setText("答错了！");
                                holder.resultStateTv.setTextColor(Color.RED);
                                holder.currentResult.setTextColor(Color.RED);
                                CompileTwoState(result, "1");
                            }
                        } else {
                            if (pageCurrentNum == 0) {
                                allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("3");
                            } else {
                                allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("3");
                            }
                            try {
                                holder.resultLayout.setVisibility(View.GONE);
                            } catch (Exception e) {

                            }
                            CompileTwoState(result, "3");
                        }
                    }
                });

                // Toggling D follows the same steps as toggling A, using letter D.
                holder.layoutD.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String result = "";
                        if (pageCurrentNum == 0) {
                            result = allMulitItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }

                        answerLastList.clear();
                        if (allMulitResultMap.containsKey(position) && allMulitResultMap.get(position) != null && !allMulitResultMap.get(position).equals("")) {
                            String[] arrayA = allMulitResultMap.get(position).split(",");
                            for (int indexA = 0; indexA < arrayA.length; indexA++) {
                                answerLastList.add(arrayA[indexA]);
                            }
                        }
                        if (answerLastList.size() > 0) {
                            if (answerLastList.indexOf("D") != -1) {
                                for (int indexB = 0; indexB < answerLastList.size(); indexB++) {
                                    if (answerLastList.get(indexB).equals("D")) {
                                        answerLastList.remove(indexB);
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
                            for (int indexD = 0; indexD < answerLastList.size(); indexD++) {
                                if (indexD == answerLastList.size() - 1) {
                                    answerSaveStr = answerSaveStr + answerLastList.get(indexD);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(indexD) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }

                        allMulitResultMap.put(position, answerSaveStr);
                        holder.currentResult.setText(getOrderAnswer(answerSaveStr));
                        String[] arr1 = dateBean.getRightAnswer().split(",");
                        String[] arr2 = answerSaveStr.split(",");
                        if (!StringUtils.isEmpty(answerSaveStr)) {
                            if (Utils.isSameArray(arr1, arr2)) {
                                if (pageCurrentNum == 0) {
                                    allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                                } else {
                                    allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                                holder.resultStateTv.setText("答对了！");
                                holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                                holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                                CompileTwoState(result, "0");
                            } else {
                                if (pageCurrentNum == 0) {
                                    allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                                } else {
                                    allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                                holder.resultStateTv.setText("答错了！");
                                holder.resultStateTv.setTextColor(Color.RED);
                                holder.currentResult.setTextColor(Color.RED);
                                CompileTwoState(result, "1");
                            }
                        } else {
                            if (pageCurrentNum == 0) {
                                allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("3");
                            } else {
                                allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("3");
                            }
                            try {
                                holder.resultLayout.setVisibility(View.GONE);
                            } catch (Exception e) {

                            }
                            CompileTwoState(result, "3");
                        }
                    }
                });

                // Toggling E follows the same steps as toggling A, using letter E.
                holder.layoutE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String result = "";
                        if (pageCurrentNum == 0) {
                            result = allMulitItemsMap.get(pageNum).get(everyPageNum - 1).getResult();
                        } else {
                            result = allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).getResult();
                        }

                        answerLastList.clear();
                        if (allMulitResultMap.containsKey(position) && allMulitResultMap.get(position) != null && !allMulitResultMap.get(position).equals("")) {
                            String[] arrayA = allMulitResultMap.get(position).split(",");
                            for (int indexA = 0; indexA < arrayA.length; indexA++) {
                                answerLastList.add(arrayA[indexA]);
                            }
                        }
                        if (answerLastList.size() > 0) {
                            if (answerLastList.indexOf("E") != -1) {
                                for (int indexB = 0; indexB < answerLastList.size(); indexB++) {
                                    if (answerLastList.get(indexB).equals("E")) {
                                        answerLastList.remove(indexB);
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
                            for (int indexD = 0; indexD < answerLastList.size(); indexD++) {
                                if (indexD == answerLastList.size() - 1) {
                                    answerSaveStr = answerSaveStr + answerLastList.get(indexD);
                                } else {
                                    answerSaveStr = answerSaveStr + answerLastList.get(indexD) + ",";
                                }
                            }
                        } else {
                            answerSaveStr = "";
                        }

                        allMulitResultMap.put(position, answerSaveStr);
                        holder.currentResult.setText(getOrderAnswer(answerSaveStr));
                        String[] arr1 = dateBean.getRightAnswer().split(",");
                        String[] arr2 = answerSaveStr.split(",");
                        if (!StringUtils.isEmpty(answerSaveStr)) {
                            if (Utils.isSameArray(arr1, arr2)) {
                                if (pageCurrentNum == 0) {
                                    allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("0");
                                } else {
                                    allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("0");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.right_anwser_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_right_icon);
                                holder.resultStateTv.setText("答对了！");
                                holder.resultStateTv.setTextColor(Color.parseColor("#666666"));
                                holder.currentResult.setTextColor(Color.parseColor("#5F68FF"));
                                CompileTwoState(result, "0");
                            } else {
                                if (pageCurrentNum == 0) {
                                    allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("1");
                                } else {
                                    allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("1");
                                }
                                holder.resultLayout.setBackgroundResource(R.drawable.rong_answer_background);
                                holder.resultStateImage.setImageResource(R.drawable.item_rong_icon);
                                holder.resultStateTv.setText("答错了！");
                                holder.resultStateTv.setTextColor(Color.RED);
                                holder.currentResult.setTextColor(Color.RED);
                                CompileTwoState(result, "1");
                            }
                        } else {
                            if (pageCurrentNum == 0) {
                                allMulitItemsMap.get(pageNum).get(everyPageNum - 1).setResult("3");
                            } else {
                                allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1).setResult("3");
                            }
                            try {
                                holder.resultLayout.setVisibility(View.GONE);
                            } catch (Exception e) {

                            }
                            CompileTwoState(result, "3");
                        }
                    }
                });
            } else {
                holder.noDataLayout.setVisibility(View.VISIBLE);
            }
        }
        // Attached on every page, loaded or not. Taps only arrive while the empty-state layout is
        // visible, which happens when the page's question data is missing.
        holder.noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoDataClick.onClick(position);
            }
        });

        // The returned view doubles as the key object that isViewFromObject compares and that
        // destroyItem removes.
        viewItems.add(convertView);
        container.addView(convertView);
        return convertView;
    }

    /**
     * Turns the old and new bean verdicts into one callback. With an empty old verdict, new "0"
     * gives (1, false) and new "1" gives (-1, false). With old "0", new "0" gives (0, true) and
     * new "1" gives (-1, true). With old "1", new "1" gives (0, true) and new "0" gives (1, true).
     * A "3" on either side is treated as "1". Any other pairing sends nothing.
     */
    private void CompileTwoState(String result, String result_now) {
        if ("3".equals(result)) result = "1";
        if ("3".equals(result_now)) result_now = "1";
        // StringUtils.isEmpty treats null as empty, so a bean that was never graded counts as a
        // first answer.
        if (!StringUtils.isEmpty(result)) {
            if (result.equals("0")) {
                if (result_now.equals("0")) {
                    onItemSelectClick.onClick(0, true);
                } else if (result_now.equals("1")) {
                    onItemSelectClick.onClick(-1, true);
                }
            } else if (result.equals("1")) {
                if (result_now.equals("1")) {
                    onItemSelectClick.onClick(0, true);
                } else if (result_now.equals("0")) {
                    onItemSelectClick.onClick(1, true);
                }
            }
        } else {
            if (result_now.equals("0")) {
                onItemSelectClick.onClick(1, false);
            } else if (result_now.equals("1")) {
                onItemSelectClick.onClick(-1, false);
            }
        }
    }

    /**
     * Returns the letters A to E that occur anywhere in the input, in alphabetical order and
     * without separators, so the display ignores click order. For example, "E,B,A" gives "ABE" and
     * "" gives "". A repeated letter appears only once.
     */
    private String getOrderAnswer(String anwser) {
        String a = "";
        if (anwser.contains("A")) {
            a += "A";
        }
        if (anwser.contains("B")) {
            a += "B";
        }
        if (anwser.contains("C")) {
            a += "C";
        }
        if (anwser.contains("D")) {
            a += "D";
        }
        if (anwser.contains("E")) {
            a += "E";
        }
        return a;
    }

    /**
     * Repaints the verdict panel of a page that has already been created. When an answer is
     * stored, it shows the panel with the right and chosen answers and right-or-wrong styling;
     * otherwise it hides the panel. Expects instantiateItem to have run for this position, because
     * the holder comes from holderMap.
     */
    public void OnPageChange(int position) {
        ViewHolder holder = holderMap.get(position);
        // Uses the same page and slot arithmetic as instantiateItem, so it finds the same bean.
        final int pageNum = getPageNum(position + 1);
        final int pageCurrentNum = getPageCurrentNum(position + 1);
        // Declared without a value. Each branch assigns it before use, and an unknown type code
        // leaves the panel untouched.
        OrderPracticeBean.DataBean.DateListBean dateBean;

        if (mContext.getItemType().equals("2")) {
            if (allJudgeItemsMap.containsKey(pageNum)) {
                if (pageCurrentNum == 0) {
                    dateBean = allJudgeItemsMap.get(pageNum).get(everyPageNum - 1);
                } else {
                    dateBean = allJudgeItemsMap.get(pageNum).get(pageCurrentNum - 1);
                }

                // Shown only when this position has a stored answer. The text pairs match those
                // set in instantiateItem.
                if (allJudgeResultMap.containsKey(position)) {
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    if (dateBean.getRightAnswer().equals("A")) {
                        holder.rightResult.setText("A、正确");
                    } else {
                        holder.rightResult.setText("B、错误");
                    }
                    if ("A".equals(allJudgeResultMap.get(position))) {
                        holder.currentResult.setText("A、正确");
                    } else {
                        holder.currentResult.setText("B、错误");
                    }
                    // Right when the stored letter equals the bean's right answer exactly, the
                    // same test the click handlers use.
                    if (dateBean.getRightAnswer().equals(allJudgeResultMap.get(position))) {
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
                    // No stored answer, so the panel is hidden and an unanswered page shows no
                    // verdict.
                    try {
                        holder.resultLayout.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }

            }
        } else if (mContext.getItemType().equals("0")) {
            if (allRadioItemsMap.containsKey(pageNum)) {
                if (pageCurrentNum == 0) {
                    dateBean = allRadioItemsMap.get(pageNum).get(everyPageNum - 1);
                } else {
                    dateBean = allRadioItemsMap.get(pageNum).get(pageCurrentNum - 1);
                }

                // Single choice shows the raw letters, unlike the true/false branch, which adds
                // the words for true and false.
                if (allRadioResultMap.containsKey(position)) {
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    // The correct letter is written even if an earlier click already set it, so a
                    // rebuilt page and an existing page end up alike.
                    holder.rightResult.setText(dateBean.getRightAnswer());
                    holder.currentResult.setText(allRadioResultMap.get(position));
                    if (dateBean.getRightAnswer().equals(allRadioResultMap.get(position))) {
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
                    } catch (Exception e) {

                    }
                }
            }
        } else if (mContext.getItemType().equals("1")) {
            if (allMulitItemsMap.containsKey(pageNum)) {
                if (pageCurrentNum == 0) {
                    dateBean = allMulitItemsMap.get(pageNum).get(everyPageNum - 1);
                } else {
                    dateBean = allMulitItemsMap.get(pageNum).get(pageCurrentNum - 1);
                }

                // An empty stored string, left after clearing all letters, counts as unanswered
                // and hides the panel.
                if (allMulitResultMap.containsKey(position) && !StringUtils.isEmpty(allMulitResultMap.get(position))) {
                    holder.resultLayout.setVisibility(View.VISIBLE);
                    // Both answers are normalised through getOrderAnswer, so "C,A" and "A,C"
                    // display identically.
                    holder.currentResult.setText(getOrderAnswer(allMulitResultMap.get(position)));
                    holder.rightResult.setText(getOrderAnswer(dateBean.getRightAnswer()));
                    // Graded with the same split-and-compare as the click handlers, so the repaint
                    // agrees with the verdict stamped on the bean at click time.
                    String[] arr1 = dateBean.getRightAnswer().split(",");
                    String[] arr2 = allMulitResultMap.get(position).split(",");
                    if (Utils.isSameArray(arr1, arr2)) {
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
                    } catch (Exception e) {

                    }
                }
            }
        }
    }
}
