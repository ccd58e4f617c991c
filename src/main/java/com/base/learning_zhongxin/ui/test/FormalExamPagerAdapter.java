/*
 * Builds one ViewPager page per exam question and picks a true/false, single-choice or
 * multiple-choice layout from the runtime class of each list element. Answers and per-question
 * scores are not kept in the adapter. They are written into maps owned by the FormalExamActivity
 * passed in, keyed by the 1-based question number, so a page rebuilt later redraws its earlier
 * selection from those maps. Every answer click stores the answer, rescores that question against
 * its right answer, and only then calls the OnItemOptionClick callback. getItemPosition reads the
 * activity's current page so that a notifyDataSetChanged call rebuilds the pages near it.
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

import androidx.viewpager.widget.PagerAdapter;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.NewExamInfoBean;
import com.base.learning_zhongxin.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Page key objects are the inflated Views themselves: the View returned from instantiateItem is
 * the one compared in isViewFromObject and removed in destroyItem.
 */
public class FormalExamPagerAdapter extends PagerAdapter {
    /**
     * Pages built by instantiateItem and not yet destroyed. Entries are added when a page is built
     * and removed in destroyItem, so the list follows what the pager currently holds.
     */
    List<View> viewItems = new ArrayList<>(); //将要显示的视图集合
    /**
     * Activity that supplies the shared state this adapter reads and writes: the current page
     * index, the answer map, the per-question score map and the score-per-type map.
     */
    FormalExamActivity mContext;
    /**
     * Question beans in page order. Element p is shown on page p and stored under key p + 1 in the
     * activity's maps. Its concrete subclass picks the branch in instantiateItem.
     */
    List<NewExamInfoBean.BaseBean> dataItems;
    private OnSubClick onSubClick;
    private OnItemOptionClick onItemOptionClick;
    /**
     * Reassigned on every instantiateItem call, so it holds whichever page was inflated most
     * recently, not the page at any particular position.
     */
    View convertView;
    int passScore;

    /**
     * Keeps the caller's list reference, not a copy. onItemOptionClick is called without a null
     * check in every answer handler, so it must be non-null before any page can be clicked.
     */
    public FormalExamPagerAdapter(FormalExamActivity context,
                                  int passScore,
                                  List<NewExamInfoBean.BaseBean> dataItems,
                                  OnSubClick onSubClick,
                                  OnItemOptionClick onItemOptionClick) {
        mContext = context;
        this.dataItems = dataItems;
        this.onSubClick = onSubClick;
        this.passScore = passScore;
        this.onItemOptionClick = onItemOptionClick;
    }

    public interface OnSubClick {
        public void onItemSubClick();
    }


    // 点击选项后的回调方法
    public interface OnItemOptionClick{
        /**
         * Takes no arguments. By the time it runs, the clicked page has already written its new
         * answer and score into the activity's maps, so an implementation reads the updated state
         * from there.
         */
        public void onClick();
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the pager shows zero pages rather than failing.
        if (dataItems == null) {
            return 0;
        } else {
            return dataItems.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the page View itself as
        // the key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page, then drops it from viewItems so that list stays in step with the
        // container.
        container.removeView((View) object);
        viewItems.remove(object);

    }

    @Override
    public int getItemPosition(Object object) {
        // The tag is the 0-based position set in instantiateItem and is unboxed below. A view
        // whose tag is not an Integer would fail the cast.
        View view = (View) object;
        int currentPage = mContext.getCurrentPage();
        // Pages within two positions of the activity's current page return POSITION_NONE. The
        // ViewPager then destroys and re-instantiates them on the next notifyDataSetChanged, which
        // redraws them from the activity's answer map. All other pages are kept. Example: with
        // current page 5, tags 3 to 7 are rebuilt and tags 2 and 8 stay.
        if (currentPage >= (Integer) view.getTag() - 2
                && currentPage <= (Integer) view.getTag() + 2) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    /**
     * Scratch list for multiple-choice clicks. It is shared by the listeners of every page and
     * cleared at the start of each click, so it only carries data within one handler run.
     */
    List<String> answerLastList = new ArrayList<String>();
    /**
     * Comma-joined selection built by the latest multiple-choice click. It is shared like
     * answerLastList and reset before each use.
     */
    String answerSaveStr;

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ViewHolder holder = new ViewHolder();
        // Inflated with no parent; container.addView at the end of this method attaches it.
        convertView = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_order_practice_layout, null);
        // getItemPosition reads this 0-based position to decide whether the page lies near the
        // current page.
        convertView.setTag(position);

        /**
         * 初始化界面
         */
        holder.textQquestion = (TextView) convertView
                .findViewById(R.id.text_question);
        // The lookups below bind every widget the three question types use. Each page holds the
        // whole layout, and the branches only show or hide the parts they need.
        holder.textQuestionTitle = (TextView) convertView
                .findViewById(R.id.text_question_title);
        holder.optionBtnLayout = (LinearLayout) convertView
                .findViewById(R.id.optionBtnLayout);
        holder.layoutA = (LinearLayout) convertView
                .findViewById(R.id.optionBtnLayoutA);
        holder.layoutB = (LinearLayout) convertView
                .findViewById(R.id.optionBtnLayoutB);
        holder.layoutC = (LinearLayout) convertView
                .findViewById(R.id.optionBtnLayoutC);
        holder.layoutD = (LinearLayout) convertView
                .findViewById(R.id.optionBtnLayoutD);
        holder.layoutE = (LinearLayout) convertView
                .findViewById(R.id.optionBtnLayoutE);
        // Option rows A to E each pair a layout (the click target), an image (the selection mark)
        // and a text (the option label). The same five rows serve single-choice and
        // multiple-choice pages.
        holder.ivA = (ImageView) convertView.findViewById(R.id.optionBtnImageA);
        holder.ivB = (ImageView) convertView.findViewById(R.id.optionBtnImageB);
        holder.ivC = (ImageView) convertView.findViewById(R.id.optionBtnImageC);
        holder.ivD = (ImageView) convertView.findViewById(R.id.optionBtnImageD);
        holder.ivE = (ImageView) convertView.findViewById(R.id.optionBtnImageE);
        holder.tvA = (TextView) convertView
                .findViewById(R.id.optionBtnTextViewA);
        holder.tvB = (TextView) convertView
                .findViewById(R.id.optionBtnTextViewB);
        holder.tvC = (TextView) convertView
                .findViewById(R.id.optionBtnTextViewC);
        holder.tvD = (TextView) convertView
                .findViewById(R.id.optionBtnTextViewD);
        holder.tvE = (TextView) convertView
                .findViewById(R.id.optionBtnTextViewE);

        // True/false controls. Throughout this method, judgeRightBtn records answer "A" and
        // judgeRongBtn records answer "B".
        holder.judgeLayout = convertView.findViewById(R.id.judgeLayout);
        holder.judgeRightBtn = convertView.findViewById(R.id.judgeRightBtn);
        holder.judgeRongBtn = convertView.findViewById(R.id.judgeRongBtn);

        // Submit button and result widgets; both are hidden a few steps later.
        holder.subButton = (Button) convertView.findViewById(R.id.subButton);
        holder.resultLayout = (LinearLayout) convertView
                .findViewById(R.id.resultLayout);
        holder.currentResult = (TextView) convertView
                .findViewById(R.id.currentResult);
        holder.rightResult = (TextView) convertView
                .findViewById(R.id.rightResult);

        // Result state widgets, bound here like the rest of the page.
        holder.resultStateImage = (ImageView) convertView.findViewById(R.id.resultStateImage);
        holder.resultStateTv = (TextView) convertView.findViewById(R.id.resultStateTv);
        // itemNumber is the 1-based key for both activity maps and the number shown to the user.
        // questionNumber starts as a counter, e.g. position 2 of 20 questions gives "3 / 20". Each
        // branch appends its type and score label before the question content.
        int itemNumber = position + 1;
        String questionNumber = "" + itemNumber + " / " + dataItems.size();
        // Submit button and result area are hidden on every page, whatever the question type.
        holder.subButton.setVisibility(View.GONE);
        holder.resultLayout.setVisibility(View.GONE);


        // Chooses the branch by the element's runtime class. An element of any other class matches
        // no branch, so its page keeps the inflated layout with no question text and no listeners.
        if (dataItems.get(position) instanceof NewExamInfoBean.ResultBean.JudgeQuestionListBean) {
            // 判断题

            holder.judgeLayout.setVisibility(View.VISIBLE);
            // Hides the A to E option rows so only the two true/false buttons show.
            holder.optionBtnLayout.setVisibility(View.GONE);
            NewExamInfoBean.ResultBean.JudgeQuestionListBean question = (NewExamInfoBean.ResultBean.JudgeQuestionListBean) dataItems.get(position);
            // The label's score comes from key "2" of the activity's score map, the same key used
            // when a correct true/false answer is scored. %1$s formats whatever object that key
            // returns.
            String str = String.format("（判断题，本题%1$s分）", mContext.getMapScore().get("2"));
            questionNumber = questionNumber + str;

            // Counter, type label and question content are joined into one string in the question
            // text view.
            holder.textQquestion.setText(questionNumber + question.getContent());

            // Restores an earlier choice: a stored "A" highlights judgeRightBtn and a stored "B"
            // highlights judgeRongBtn. Any other stored value leaves both buttons as inflated.
            if (mContext.getMapAnswer().containsKey(itemNumber)) {
                if (mContext.getMapAnswer().get(itemNumber).equals("A")) {
                    // The selected button gets purple_gradient_background3 and white text, and the
                    // other button gets exam_gray_background and the unselected text colour. The
                    // click handlers below draw the same two states.
                    holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRightBtn.setTextColor(Color.WHITE);

                    holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));

                } else if (mContext.getMapAnswer().get(itemNumber)
                        .equals("B")) {
                    holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRongBtn.setTextColor(Color.WHITE);

                    holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));
                }
            }


            // 判断题的按钮点击事件
            holder.judgeRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Redraws both buttons first so the choice shows at once, then records it.
                    holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRightBtn.setTextColor(Color.WHITE);

                    holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));

                    // Overwrites any earlier answer for this question. The score under itemNumber
                    // is the key "2" value when the right answer is "A", otherwise 0. "A".equals
                    // tolerates a null right answer, which scores 0.
                    mContext.getMapAnswer().put(itemNumber, "A");
                    if ("A".equals(question.getRightAnswer())) { // 设置每个题目的得分
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("2"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }

                    // Called last so the callback sees both maps already updated.
                    onItemOptionClick.onClick();
                }
            });

            // Mirror of the handler above with the roles swapped: this button records "B" and
            // scores it against the right answer.
            holder.judgeRongBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRongBtn.setTextColor(Color.WHITE);

                    holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));

                    // The answer replaces a previous "A", so switching buttons moves the score
                    // between full value and 0 under the same key.
                    mContext.getMapAnswer().put(itemNumber, "B");
                    if ("B".equals(question.getRightAnswer())) { // 说明答对了,设置每个题目的得分
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("2"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }


                    onItemOptionClick.onClick();
                }
            });

        } else if (dataItems.get(position) instanceof NewExamInfoBean.ResultBean.QuestionList1Bean) {
            // 单选题
            final NewExamInfoBean.ResultBean.QuestionList1Bean question = (NewExamInfoBean.ResultBean.QuestionList1Bean) dataItems.get(position);
            // Single-choice questions use key "0" of the score map, both for this label and for
            // scoring a correct choice.
            String str = String.format("（ 单选题，本题%1$s分 ）", mContext.getMapScore().get("0"));
            questionNumber = questionNumber + str;
            holder.textQquestion.setText(questionNumber + question.getContent());

            // A row is shown only when its option text is non-null and non-empty. Rows A and B
            // have no else branch, so an empty A or B keeps the visibility the layout gives it.
            // Rows C, D and E are hidden explicitly when empty.
            if (question.getAnswerA() != null
                    && !question.getAnswerA().equals("")) {
                holder.layoutA.setVisibility(View.VISIBLE);
                // The letter prefix is added to the display text only. Answers are stored as the
                // bare letter.
                holder.tvA.setText("A." + question.getAnswerA());
            }

            if (question.getAnswerB() != null
                    && !question.getAnswerB().equals("")) {
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.tvB.setText("B." + question.getAnswerB());
            }

            if (question.getAnswerC() != null
                    && !question.getAnswerC().equals("")) {
                holder.layoutC.setVisibility(View.VISIBLE);
                holder.tvC.setText("C." + question.getAnswerC());
            } else {
                holder.layoutC.setVisibility(View.GONE);
            }

            if (question.getAnswerD() != null
                    && !question.getAnswerD().equals("")) {
                holder.layoutD.setVisibility(View.VISIBLE);
                holder.tvD.setText("D." + question.getAnswerD());
            } else {
                holder.layoutD.setVisibility(View.GONE);
            }

            if (question.getAnswerE() != null
                    && !question.getAnswerE().equals("")) {
                holder.layoutE.setVisibility(View.VISIBLE);
                holder.tvE.setText("E." + question.getAnswerE());
            } else {
                holder.layoutE.setVisibility(View.GONE);
            }

            // Restores an earlier single answer by exact match on one letter. That row gets
            // item_right_icon and the highlight colour, and every other row gets
            // item_unselected_icon and the unselected colour. A stored value outside A to E
            // changes nothing.
            if (mContext.getMapAnswer().containsKey(itemNumber)) {
                if (mContext.getMapAnswer().get(itemNumber).equals("A")) {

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

                } else if (mContext.getMapAnswer().get(itemNumber)
                        .equals("B")) {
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
                } else if (mContext.getMapAnswer().get(itemNumber)
                        .equals("C")) {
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
                } else if (mContext.getMapAnswer().get(itemNumber)
                        .equals("D")) {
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
                } else if (mContext.getMapAnswer().get(itemNumber)
                        .equals("E")) {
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

            /**
             * 单选题项点击监听
             */
            holder.layoutA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each single-choice row handler follows the same pattern for its own letter:
                    // mark this row, reset the other four rows, store the letter and score it.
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

                    // Stores one letter, so choosing another row later replaces it. The score
                    // under itemNumber is the key "0" value when the letter equals the right
                    // answer, otherwise 0.
                    mContext.getMapAnswer().put(itemNumber, "A");
                    if ("A".equals(question.getRightAnswer())) { // 说明答对了,设置每个题目的得分
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("0"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }

                    // Fired after the answer and score maps hold the new choice.
                    onItemOptionClick.onClick();

                }
            });

            // Same steps as row A for letter B. For example, if the right answer is "B", a click
            // here stores "B" and the key "0" score, replacing a 0 left by an earlier click on A.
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

                    mContext.getMapAnswer().put(itemNumber, "B");
                    if ("B".equals(question.getRightAnswer())) { // 说明答对了,设置每个题目的得分
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("0"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }

                    onItemOptionClick.onClick();

                }
            });
            // Same steps for letter C. The listener is attached even when row C was hidden for
            // empty text, but a GONE view receives no clicks, so it never runs on such a page.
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

                    mContext.getMapAnswer().put(itemNumber, "C");
                    if ("C".equals(question.getRightAnswer())) { // 说明答对了,设置每个题目的得分
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("0"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }

                    onItemOptionClick.onClick();

                }
            });
            // Same steps for letter D; only row D is drawn with item_right_icon.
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

                    mContext.getMapAnswer().put(itemNumber, "D");
                    if ("D".equals(question.getRightAnswer())) { // 说明答对了,设置每个题目的得分
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("0"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }

                    onItemOptionClick.onClick();
                }
            });
            // Same steps for letter E, the last of the five rows.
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

                    mContext.getMapAnswer().put(itemNumber, "E");
                    if ("E".equals(question.getRightAnswer())) { // 说明答对了,设置每个题目的得分
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("0"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }

                    onItemOptionClick.onClick();
                }
            });
        } else if (dataItems.get(position) instanceof NewExamInfoBean.ResultBean.QuestionList2Bean) {
            // 多选题
            // 多选题初始化操作
            holder.ivA.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivB.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivC.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivD.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivE.setImageResource(R.mipmap.mulit_unselect_icon);

            final NewExamInfoBean.ResultBean.QuestionList2Bean question = (NewExamInfoBean.ResultBean.QuestionList2Bean) dataItems.get(position);

            // Same visibility rule as the single-choice rows: A and B are only ever made visible,
            // while C, D and E are hidden when their text is empty.
            if (question.getAnswerA() != null
                    && !question.getAnswerA().equals("")) {
                holder.layoutA.setVisibility(View.VISIBLE);
                holder.tvA.setText("A." + question.getAnswerA());
            }

            if (question.getAnswerB() != null
                    && !question.getAnswerB().equals("")) {
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.tvB.setText("B." + question.getAnswerB());
            }

            if (question.getAnswerC() != null
                    && !question.getAnswerC().equals("")) {
                holder.layoutC.setVisibility(View.VISIBLE);
                holder.tvC.setText("C." + question.getAnswerC());
            } else {
                holder.layoutC.setVisibility(View.GONE);
            }

            if (question.getAnswerD() != null
                    && !question.getAnswerD().equals("")) {
                holder.layoutD.setVisibility(View.VISIBLE);
                holder.tvD.setText("D." + question.getAnswerD());
            } else {
                holder.layoutD.setVisibility(View.GONE);
            }

            if (question.getAnswerE() != null
                    && !question.getAnswerE().equals("")) {
                holder.layoutE.setVisibility(View.VISIBLE);
                holder.tvE.setText("E." + question.getAnswerE());
            } else {
                holder.layoutE.setVisibility(View.GONE);
            }

            // Key "1" of the score map holds the multiple-choice value, used both in this label
            // and when a selection matches the right answer.
            questionNumber = questionNumber + "（ 多选题，本题" + mContext.getMapScore().get("1") + "分 ）";
            holder.textQquestion.setText(questionNumber + question.getContent());

            // A stored multiple answer is comma-joined letters such as "C,A". A row is highlighted
            // when its letter occurs anywhere in that string, so the stored order does not matter
            // for display. This only runs when the stored value passes Utils.isStrCanUse.
            if (mContext.getMapAnswer().containsKey(itemNumber)
                    && Utils.isStrCanUse(mContext.getMapAnswer().get(
                    itemNumber))) {
                if (mContext.getMapAnswer().get(itemNumber).contains("A")) {
                    holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                }

                if (mContext.getMapAnswer().get(itemNumber).contains("B")) {
                    holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                }

                if (mContext.getMapAnswer().get(itemNumber).contains("C")) {
                    holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                }

                if (mContext.getMapAnswer().get(itemNumber).contains("D")) {
                    holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                }

                if (mContext.getMapAnswer().get(itemNumber).contains("E")) {
                    holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                }
            }

            /**
             * 多选题项点击监听
             */
            holder.layoutA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing drops anything left by an earlier click on any page. The current
                    // selection is then rebuilt from the activity's stored string rather than from
                    // the widgets, so the toggle works from the saved state even on a freshly
                    // rebuilt page.
                    answerLastList.clear();
                    if (mContext.getMapAnswer().containsKey(
                            itemNumber)
                            && mContext.getMapAnswer().get(
                            itemNumber) != null
                            && !mContext.getMapAnswer()
                            .get(itemNumber).equals("")) {
                        // Example: a stored "A,C" splits into the list ["A", "C"].
                        String[] temp = mContext
                                .getMapAnswer()
                                .get(itemNumber)
                                .split(",");
                        for (int a = 0; a < temp.length; a++) {
                            answerLastList.add(temp[a]);
                        }
                    }

                    // Toggle: if A is already selected, its first occurrence is removed and the
                    // row is drawn unselected. Otherwise A is appended and the row is drawn
                    // selected. The empty-list branch does the same as the not-found branch.
                    if (answerLastList.size() > 0) {
                        if (answerLastList.indexOf("A") != -1) {
                            for (int o = 0; o < answerLastList
                                    .size(); o++) {
                                if (answerLastList.get(o).equals(
                                        "A")) {
                                    answerLastList.remove(o);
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
                    // Joins the list with commas and no trailing comma, keeping click order. With
                    // "A,C" stored, clicking B gives "A,C,B", and clicking A after that gives
                    // "C,B". When the last letter is removed, the saved answer is the empty
                    // string.
                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int p = 0; p < answerLastList
                                .size(); p++) {
                            if (p == answerLastList.size() - 1) {
                                answerSaveStr = answerSaveStr
                                        + answerLastList.get(p);
                            } else {
                                answerSaveStr = answerSaveStr
                                        + answerLastList.get(p) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    // Written back even when empty, so a fully cleared question keeps its key with
                    // the value "".
                    mContext.getMapAnswer().put(itemNumber,
                            answerSaveStr);
                    // getRightAnswer() is dereferenced, so it must be non-null for multiple-choice
                    // questions. Both sides are split on commas and passed to Utils.isSameArray.
                    // An empty selection splits into one empty-string element. A match stores the
                    // key "1" score and anything else stores 0.
                    if (Utils.isSameArray(question.getRightAnswer().split(","), answerSaveStr.split(","))) {
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("1"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }
                    // Runs after the answer and score maps are both updated.
                    onItemOptionClick.onClick();
                }
            });

            // Same toggle, join and score steps as row A for letter B. Example: with "B" stored
            // alone, a click removes it, the list becomes empty and "" is saved.
            holder.layoutB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerLastList.clear();
                    if (mContext.getMapAnswer().containsKey(
                            itemNumber)
                            && mContext.getMapAnswer().get(
                            itemNumber) != null
                            && !mContext.getMapAnswer()
                            .get(itemNumber).equals("")) {
                        String[] temp = mContext
                                .getMapAnswer()
                                .get(itemNumber)
                                .split(",");
                        for (int a = 0; a < temp.length; a++) {
                            answerLastList.add(temp[a]);
                        }
                    }

                    if (answerLastList.size() > 0) {
                        if (answerLastList.indexOf("B") != -1) {
                            for (int o = 0; o < answerLastList
                                    .size(); o++) {
                                if (answerLastList.get(o).equals(
                                        "B")) {
                                    answerLastList.remove(o);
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
                        for (int p = 0; p < answerLastList
                                .size(); p++) {
                            if (p == answerLastList.size() - 1) {
                                answerSaveStr = answerSaveStr
                                        + answerLastList.get(p);
                            } else {
                                answerSaveStr = answerSaveStr
                                        + answerLastList.get(p) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    mContext.getMapAnswer().put(itemNumber,
                            answerSaveStr);
                    if (Utils.isSameArray(question.getRightAnswer().split(","), answerSaveStr.split(","))) {
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("1"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });

            // Same steps for letter C. Example: with "A,B" stored, a click gives "A,B,C", which is
            // then compared with the right answer.
            holder.layoutC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerLastList.clear();
                    if (mContext.getMapAnswer().containsKey(
                            itemNumber)
                            && mContext.getMapAnswer().get(
                            itemNumber) != null
                            && !mContext.getMapAnswer()
                            .get(itemNumber).equals("")) {
                        String[] temp = mContext
                                .getMapAnswer()
                                .get(itemNumber)
                                .split(",");
                        for (int a = 0; a < temp.length; a++) {
                            answerLastList.add(temp[a]);
                        }
                    }

                    if (answerLastList.size() > 0) {
                        if (answerLastList.indexOf("C") != -1) {
                            for (int o = 0; o < answerLastList
                                    .size(); o++) {
                                if (answerLastList.get(o).equals(
                                        "C")) {
                                    answerLastList.remove(o);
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
                        for (int p = 0; p < answerLastList
                                .size(); p++) {
                            if (p == answerLastList.size() - 1) {
                                answerSaveStr = answerSaveStr
                                        + answerLastList.get(p);
                            } else {
                                answerSaveStr = answerSaveStr
                                        + answerLastList.get(p) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    mContext.getMapAnswer().put(itemNumber,
                            answerSaveStr);
                    if (Utils.isSameArray(question.getRightAnswer().split(","), answerSaveStr.split(","))) {
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("1"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });

            // Same steps for letter D. Removal uses the first "D" found in the parsed list, then
            // redraws row D unselected.
            holder.layoutD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerLastList.clear();
                    if (mContext.getMapAnswer().containsKey(
                            itemNumber)
                            && mContext.getMapAnswer().get(
                            itemNumber) != null
                            && !mContext.getMapAnswer()
                            .get(itemNumber).equals("")) {
                        String[] temp = mContext
                                .getMapAnswer()
                                .get(itemNumber)
                                .split(",");
                        for (int a = 0; a < temp.length; a++) {
                            answerLastList.add(temp[a]);
                        }
                    }

                    if (answerLastList.size() > 0) {
                        if (answerLastList.indexOf("D") != -1) {
                            for (int o = 0; o < answerLastList
                                    .size(); o++) {
                                if (answerLastList.get(o).equals(
                                        "D")) {
                                    answerLastList.remove(o);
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
                        for (int p = 0; p < answerLastList
                                .size(); p++) {
                            if (p == answerLastList.size() - 1) {
                                answerSaveStr = answerSaveStr
                                        + answerLastList.get(p);
                            } else {
                                answerSaveStr = answerSaveStr
                                        + answerLastList.get(p) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    mContext.getMapAnswer().put(itemNumber,
                            answerSaveStr);
                    if (Utils.isSameArray(question.getRightAnswer().split(","), answerSaveStr.split(","))) {
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("1"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });

            // Same steps for letter E, the last row handler on multiple-choice pages.
            holder.layoutE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answerLastList.clear();
                    if (mContext.getMapAnswer().containsKey(
                            itemNumber)
                            && mContext.getMapAnswer().get(
                            itemNumber) != null
                            && !mContext.getMapAnswer()
                            .get(itemNumber).equals("")) {
                        String[] temp = mContext
                                .getMapAnswer()
                                .get(itemNumber)
                                .split(",");
                        for (int a = 0; a < temp.length; a++) {
                            answerLastList.add(temp[a]);
                        }
                    }

                    if (answerLastList.size() > 0) {
                        if (answerLastList.indexOf("E") != -1) {
                            for (int o = 0; o < answerLastList
                                    .size(); o++) {
                                if (answerLastList.get(o).equals(
                                        "E")) {
                                    answerLastList.remove(o);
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
                        for (int p = 0; p < answerLastList
                                .size(); p++) {
                            if (p == answerLastList.size() - 1) {
                                answerSaveStr = answerSaveStr
                                        + answerLastList.get(p);
                            } else {
                                answerSaveStr = answerSaveStr
                                        + answerLastList.get(p) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    mContext.getMapAnswer().put(itemNumber,
                            answerSaveStr);
                    if (Utils.isSameArray(question.getRightAnswer().split(","), answerSaveStr.split(","))) {
                        mContext.getMapEveryItemScore().put(itemNumber, mContext.getMapScore().get("1"));
                    } else {
                        mContext.getMapEveryItemScore().put(itemNumber, 0);
                    }
                    onItemOptionClick.onClick();
                }
            });
        }


        // The page is tracked and attached before it is returned. The returned view is the key
        // object that isViewFromObject and destroyItem receive.
        viewItems.add(convertView);
        container.addView(convertView);

        return convertView;
    }

    private SpannableStringBuilder style;

    /**
     * Widget references for one page. A new instance is made in each instantiateItem call and
     * captured by that page's listeners; it is not stored on the view, whose tag carries the
     * position instead.
     */
    public class ViewHolder {
        TextView textQquestion, textQuestionTitle, tvA, tvB, tvC, tvD, tvE,
                currentResult, rightResult, resultStateTv;
        LinearLayout optionBtnLayout, layoutA, layoutB, layoutC, layoutD,
                layoutE, resultLayout, judgeLayout;
        ImageView ivA, ivB, ivC, ivD, ivE, resultStateImage;
        Button subButton, judgeRightBtn, judgeRongBtn;
    }

}
