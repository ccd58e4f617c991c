/*
 * Builds one pager page per exam question and records the learner's choices in two static maps
 * owned by CourseExamActivity: mapAnswer holds the selection and mapEveryItemScore holds the score
 * earned. Both maps are keyed by the 1-based question number. instantiateItem inflates a page and
 * picks its layout from the question's type string: "2" for true/false, "0" for single choice and
 * "1" for multiple choice. It then repaints any answer already saved in mapAnswer and wires click
 * handlers that update both maps on every tap. getItemPosition reports pages within two of the
 * activity's current page as changed, so a data-set refresh rebuilds them from the maps.
 */
package com.base.learning_zhongxin.ui.test;

import android.content.Context;
import android.graphics.Color;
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
import com.base.learning_zhongxin.bean.CourseExamListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.base.learning_zhongxin.ui.test.CourseExamActivity.mapAnswer;
import static com.base.learning_zhongxin.ui.test.CourseExamActivity.mapEveryItemScore;
import static com.base.learning_zhongxin.util.Utils.isSameArray;
import static com.base.learning_zhongxin.util.Utils.isStrCanUse;

/**
 * The adapter keeps no lasting answer state of its own beyond two scratch fields. Selections live
 * in the activity's static maps, so any page destroyed and rebuilt later reads back the same
 * choices and the same scores.
 */
public class CourseExamAdapter extends PagerAdapter {

    /**
     * The activity serves as the Context for getting the LayoutInflater and as the source of
     * getCurrentPage in getItemPosition.
     */
    CourseExamActivity mContext;
    /**
     * Questions in page order: the bean at index i is shown as question i+1 and stored under key
     * i+1 in both maps. The list may be null, in which case getCount reports zero pages.
     */
    List<CourseExamListBean.ResultBean> dataItems;
    /**
     * Points at the view most recently built by instantiateItem, and each call overwrites it. The
     * click handlers work through their own holder rather than this field, so it only carries the
     * view being built to the end of that call.
     */
    View convertView;
    /**
     * Views currently attached to the pager: instantiateItem adds to it and destroyItem removes
     * from it.
     */
    List<View> viewItems = new ArrayList<>();

    /**
     * Scratch list shared by every multiple-choice handler on every page. Each click clears it and
     * refills it from mapAnswer before toggling a letter, so nothing depends on what it held
     * between clicks.
     */
    List<String> answerLastList = new ArrayList<>();
    /**
     * The comma-joined selection built by the latest multiple-choice click, such as "A,C". It is
     * rebuilt from scratch on each such click and then written into mapAnswer.
     */
    String answerSaveStr;

    /**
     * One holder per position, replaced whenever that position is instantiated again. Entries are
     * not removed in destroyItem, so a position keeps its most recent holder here.
     */
    private Map<Integer, ViewHolder> holderMap = new HashMap<>();

    /**
     * Stores the caller's list reference as given, so later edits to that list are what getCount
     * and instantiateItem see.
     */
    public CourseExamAdapter(CourseExamActivity mContext, List<CourseExamListBean.ResultBean> dataItems) {
        this.mContext = mContext;
        this.dataItems = dataItems;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a NullPointerException, so the pager simply
        // shows nothing.
        return dataItems == null ? 0 : dataItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so a plain identity
        // comparison pairs keys with views.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Detaching the page loses nothing the learner chose, because answers and scores are held
        // in the static maps. A later instantiateItem for the same position repaints them.
        container.removeView((View) object);
        viewItems.remove(object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The tag read here is the Integer position set in instantiateItem, so every page object
        // passed in must come from that method for the casts to succeed.
        View view = (View) object;
        int currentPage = mContext.getCurrentPage();
        // A page whose tag lies within two of the current page gets POSITION_NONE, which makes
        // ViewPager destroy and re-create it on notifyDataSetChanged so its highlights are rebuilt
        // from mapAnswer. For example, with current page 5, tags 3 through 7 are rebuilt, while
        // tag 8 returns POSITION_UNCHANGED and keeps its existing view.
        if (currentPage >= (Integer) (view.getTag()) - 2 &&
                currentPage <= (Integer) (view.getTag()) + 2) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh holder is made for every call. The anonymous listeners below capture this
        // holder, so each page's handlers repaint only that page's views.
        ViewHolder holder = new ViewHolder();
        holderMap.put(position, holder);

        // Inflating with a null parent means the root element's layout params from the XML are not
        // applied here. The pager supplies its own params when the view is added at the end of
        // this method.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.item_course_exam_layout, null);
        // This position tag is what getItemPosition reads back when deciding whether this page
        // must be rebuilt.
        convertView.setTag((Integer) position);
        holder.textQquestion = (TextView) convertView.findViewById(R.id.text_question);
        holder.textQuestionTitle = (TextView) convertView.findViewById(R.id.text_question_title);
        holder.optionBtnLayout = (LinearLayout) convertView.findViewById(R.id.optionBtnLayout);
        holder.layoutA = (LinearLayout) convertView.findViewById(R.id.optionBtnLayoutA);
        holder.layoutB = (LinearLayout) convertView.findViewById(R.id.optionBtnLayoutB);
        holder.layoutC = (LinearLayout) convertView.findViewById(R.id.optionBtnLayoutC);
        holder.layoutD = (LinearLayout) convertView.findViewById(R.id.optionBtnLayoutD);
        holder.layoutE = (LinearLayout) convertView.findViewById(R.id.optionBtnLayoutE);
        holder.layoutF = (LinearLayout) convertView.findViewById(R.id.optionBtnLayoutF);

        // Every option row A to F has an icon used as the selection marker and a label. All six
        // are looked up even for true/false questions, whose option block is hidden.
        holder.ivA = convertView.findViewById(R.id.optionBtnImageA);
        holder.ivB = convertView.findViewById(R.id.optionBtnImageB);
        holder.ivC = convertView.findViewById(R.id.optionBtnImageC);
        holder.ivD = convertView.findViewById(R.id.optionBtnImageD);
        holder.ivE = convertView.findViewById(R.id.optionBtnImageE);
        holder.ivF = convertView.findViewById(R.id.optionBtnImageF);

        holder.tvA = convertView.findViewById(R.id.optionBtnTextViewA);
        holder.tvB = convertView.findViewById(R.id.optionBtnTextViewB);
        holder.tvC = convertView.findViewById(R.id.optionBtnTextViewC);
        holder.tvD = convertView.findViewById(R.id.optionBtnTextViewD);
        holder.tvE = convertView.findViewById(R.id.optionBtnTextViewE);
        holder.tvF = convertView.findViewById(R.id.optionBtnTextViewF);

        // The true/false controls: the Right button records "A" and the Rong button records "B" in
        // mapAnswer.
        holder.judgeLayout = convertView.findViewById(R.id.judgeLayout);
        holder.judgeRightBtn = convertView.findViewById(R.id.judgeRightBtn);
        holder.judgeRongBtn = convertView.findViewById(R.id.judgeRongBtn);

        // The 1-based question number, used both in the header and as the key into mapAnswer and
        // mapEveryItemScore. Position 0 is stored under key 1, and this is the key every listener
        // below captures.
        int positionadd = position + 1;
        // Header prefix: for position 2 in a 10-question list it reads "3 / 10". Each type branch
        // then appends a type label with the question's score and finally the question content.
        String text = positionadd + " / " + dataItems.size();
        // getType is called with equals on it in each branch, so each bean must carry a non-null
        // type. A type other than "2", "0" or "1" matches no branch, and the page is still added
        // with no text or listeners set.
        CourseExamListBean.ResultBean currentItemBean = dataItems.get(position);

        //判断题
        if (currentItemBean.getType().equals("2")) {
            // Shows the two-button block and hides the A to F option rows, which true/false
            // questions do not use.
            holder.judgeLayout.setVisibility(View.VISIBLE);
            holder.optionBtnLayout.setVisibility(View.GONE);
            // The score printed in the header is the same value written to mapEveryItemScore on a
            // correct tap.
            text = text + "（判断题，本题" + currentItemBean.getScore() + "分）";
            holder.textQquestion.setText(text + currentItemBean.getContent());

            // Restores a saved true/false answer: "A" highlights Right and greys Rong, and "B"
            // does the reverse. With no saved entry, or any other stored value, both buttons keep
            // their inflated look.
            if(mapAnswer.containsKey(positionadd)){
                if(mapAnswer.get(positionadd).equals("A")){
                    holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRightBtn.setTextColor(Color.WHITE);

                    holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));
                }else if(mapAnswer.get(positionadd).equals("B")){
                    holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRongBtn.setTextColor(Color.WHITE);

                    holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));
                }
            }

            // Tapping Right highlights it and greys the other button. It then stores "A" and sets
            // this question's score to its full score only when getRightAnswer is exactly "A", and
            // to 0 otherwise.
            holder.judgeRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.judgeRightBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRightBtn.setTextColor(Color.WHITE);

                    holder.judgeRongBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRongBtn.setTextColor(Color.parseColor("#555555"));
                    // This overwrites any earlier choice, so switching between the two buttons
                    // also switches the stored score between full and 0.
                    mapAnswer.put(positionadd, "A");
                    // Putting the literal first in equals means a null right answer simply scores
                    // 0 instead of throwing.
                    if ("A".equals(currentItemBean.getRightAnswer())) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    }else {
                        mapEveryItemScore.put(positionadd, 0);
                    }

                }
            });
            // Mirror of the Right handler for the Rong button: same repaint, with the colours
            // swapped, and "B" as the stored value.
            holder.judgeRongBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.judgeRongBtn.setBackgroundResource(R.drawable.purple_gradient_background3);
                    holder.judgeRongBtn.setTextColor(Color.WHITE);

                    holder.judgeRightBtn.setBackgroundResource(R.drawable.exam_gray_background);
                    holder.judgeRightBtn.setTextColor(Color.parseColor("#555555"));

                    mapAnswer.put(positionadd, "B");
                    // Example: with right answer "B" and score 5, this tap stores 5 for the
                    // question. A later tap on Right would replace that with 0.
                    if ("B".equals(currentItemBean.getRightAnswer())) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    }else {
                        mapEveryItemScore.put(positionadd, 0);
                    }
                }
            });
        }

        //单选试题
        else if (currentItemBean.getType().equals("0")) {
            // Single-choice header. The option rows below are filled in only for option texts that
            // are actually present.
            text = text + "（ 单选题，本题" + currentItemBean.getScore() + "分 ）";
            holder.textQquestion.setText(text + currentItemBean.getContent());

            // An option counts as present only when its text is non-null and non-empty. Its label
            // is the letter, a dot and the text, for example "A." followed by the option wording.
            if (currentItemBean.getAnswerA() != null && !currentItemBean.getAnswerA().equals("")) {
                holder.layoutA.setVisibility(View.VISIBLE);
                holder.tvA.setText("A." + currentItemBean.getAnswerA());
            }
            if (currentItemBean.getAnswerB() != null && !currentItemBean.getAnswerB().equals("")) {
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.tvB.setText("B." + currentItemBean.getAnswerB());
            }
            // Options C to F are set to GONE when absent, so a question that fills only A and B
            // shows no C to F rows.
            if (currentItemBean.getAnswerC() != null && !currentItemBean.getAnswerC().equals("")) {
                holder.layoutC.setVisibility(View.VISIBLE);
                holder.tvC.setText("C." + currentItemBean.getAnswerC());
            }else {
                holder.layoutC.setVisibility(View.GONE);
            }
            if (currentItemBean.getAnswerD() != null && !currentItemBean.getAnswerD().equals("")) {
                holder.layoutD.setVisibility(View.VISIBLE);
                holder.tvD.setText("D." + currentItemBean.getAnswerD());
            }else {
                holder.layoutD.setVisibility(View.GONE);
            }
            if (currentItemBean.getAnswerE()!= null && !currentItemBean.getAnswerE().equals("")) {
                holder.layoutE.setVisibility(View.VISIBLE);
                holder.tvE.setText("E." + currentItemBean.getAnswerE());
            }else {
                holder.layoutE.setVisibility(View.GONE);
            }

            if (currentItemBean.getAnswerF() != null && !currentItemBean.getAnswerF().equals("")) {
                holder.layoutF.setVisibility(View.VISIBLE);
                holder.tvF.setText("F." + currentItemBean.getAnswerF());
            }else {
                holder.layoutF.setVisibility(View.GONE);
            }

            // Repaints a saved single choice: the stored letter gets the selected icon and the
            // accent colour, and every other row gets the unselected icon and grey text. Without a
            // saved entry nothing is painted, so the inflated defaults show.
            if (mapAnswer.containsKey(positionadd)) {
                if (mapAnswer.get(positionadd).equals("A")) {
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
                    holder.ivF.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvF.setTextColor(Color.parseColor("#555555"));
                } else if (mapAnswer.get(positionadd).equals("B")) {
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
                    holder.ivF.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvF.setTextColor(Color.parseColor("#555555"));
                } else if (mapAnswer.get(positionadd).equals("C")) {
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
                    holder.ivF.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvF.setTextColor(Color.parseColor("#555555"));
                } else if (mapAnswer.get(positionadd).equals("D")) {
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
                    holder.ivF.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvF.setTextColor(Color.parseColor("#555555"));
                } else if (mapAnswer.get(positionadd).equals("E")) {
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
                    holder.ivF.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvF.setTextColor(Color.parseColor("#555555"));
                } else if (mapAnswer.get(positionadd).equals("F")) {
                    holder.ivA.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvA.setTextColor(Color.parseColor("#555555"));
                    holder.ivB.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvB.setTextColor(Color.parseColor("#555555"));
                    holder.ivC.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvC.setTextColor(Color.parseColor("#555555"));
                    holder.ivD.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvD.setTextColor(Color.parseColor("#555555"));
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                    holder.ivF.setImageResource(R.mipmap.item_right_icon);
                    holder.tvF.setTextColor(Color.parseColor("#7B79FF"));
                }
            }

            // Each single-choice row handler repaints all six rows so exactly one looks selected,
            // then replaces the stored letter and rescores. Example: with right answer "C" and
            // score 4, tapping A stores "A" and 0, and tapping C afterwards stores "C" and 4.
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
                    holder.ivF.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvF.setTextColor(Color.parseColor("#555555"));
                    // The key is the question number captured when this page was built, not the
                    // pager's current page at tap time. A tap therefore always writes to its own
                    // question's entry.
                    mapAnswer.put(positionadd, "A");
                    // The letter is compared with the whole right-answer string by exact equality,
                    // and a null right answer scores 0.
                    if ("A".equals(currentItemBean.getRightAnswer())) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    }else {
                        mapEveryItemScore.put(positionadd, 0);
                    }

                }
            });
            // Same steps as the A handler, with B as the highlighted row and the stored letter.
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
                    holder.ivF.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvF.setTextColor(Color.parseColor("#555555"));
                    mapAnswer.put(positionadd, "B");
                    if ("B".equals(currentItemBean.getRightAnswer())) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    }else {
                        mapEveryItemScore.put(positionadd, 0);
                    }

                }
            });
            // This listener is set even when row C is GONE. A GONE view receives no taps, so it
            // only fires on questions that offer option C.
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
                    holder.ivF.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvF.setTextColor(Color.parseColor("#555555"));
                    mapAnswer.put(positionadd, "C");
                    if ("C".equals(currentItemBean.getRightAnswer())) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    }else {
                        mapEveryItemScore.put(positionadd, 0);
                    }

                }
            });
            // D handler: clears the other five highlights, stores "D" and rescores against
            // getRightAnswer.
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
                    holder.ivF.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvF.setTextColor(Color.parseColor("#555555"));
                    mapAnswer.put(positionadd, "D");
                    if ("D".equals(currentItemBean.getRightAnswer())) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    }else {
                        mapEveryItemScore.put(positionadd, 0);
                    }
                }
            });
            // E handler: like the others, it resets every other row before highlighting its own,
            // so at most one option ever looks selected.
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
                    holder.ivF.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvF.setTextColor(Color.parseColor("#555555"));
                    mapAnswer.put(positionadd, "E");
                    if ("E".equals(currentItemBean.getRightAnswer())) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    }else {
                        mapEveryItemScore.put(positionadd, 0);
                    }

                }
            });

            // F handler, the last of the six. After any row has been tapped, mapAnswer holds
            // exactly one letter for this single-choice question.
            holder.layoutF.setOnClickListener(new View.OnClickListener() {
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
                    holder.ivE.setImageResource(R.mipmap.item_unselected_icon);
                    holder.tvE.setTextColor(Color.parseColor("#555555"));
                    holder.ivF.setImageResource(R.mipmap.item_right_icon);
                    holder.tvF.setTextColor(Color.parseColor("#7B79FF"));
                    mapAnswer.put(positionadd, "F");
                    if ("F".equals(currentItemBean.getRightAnswer())) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    }else {
                        mapEveryItemScore.put(positionadd, 0);
                    }

                }
            });
        }

        //多选题
        else if (currentItemBean.getType().equals("1")) {


            // All six icons are switched to the multiple-choice unselected marker first. Rows not
            // in a saved selection therefore keep that look, and the restore step below only has
            // to mark the chosen ones.
            holder.ivA.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivB.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivC.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivD.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivE.setImageResource(R.mipmap.mulit_unselect_icon);
            holder.ivF.setImageResource(R.mipmap.mulit_unselect_icon);

            // Same presence rule as single choice: a row is shown only for non-null, non-empty
            // option text, with the letter prefixed to the label.
            if (currentItemBean.getAnswerA() != null && !currentItemBean.getAnswerA().equals("")) {
                holder.layoutA.setVisibility(View.VISIBLE);
                holder.tvA.setText("A." + currentItemBean.getAnswerA());
            }
            if (currentItemBean.getAnswerB() != null && !currentItemBean.getAnswerB().equals("")) {
                holder.layoutB.setVisibility(View.VISIBLE);
                holder.tvB.setText("B." + currentItemBean.getAnswerB());
            }
            if (currentItemBean.getAnswerC() != null && !currentItemBean.getAnswerC().equals("")) {
                holder.layoutC.setVisibility(View.VISIBLE);
                holder.tvC.setText("C." + currentItemBean.getAnswerC());
            }else {
                holder.layoutC.setVisibility(View.GONE);
            }
            if (currentItemBean.getAnswerD() != null && !currentItemBean.getAnswerD().equals("")) {
                holder.layoutD.setVisibility(View.VISIBLE);
                holder.tvD.setText("D." + currentItemBean.getAnswerD());
            }else {
                holder.layoutD.setVisibility(View.GONE);
            }
            if (currentItemBean.getAnswerE()!= null && !currentItemBean.getAnswerE().equals("")) {
                holder.layoutE.setVisibility(View.VISIBLE);
                holder.tvE.setText("E." + currentItemBean.getAnswerE());
            }else {
                holder.layoutE.setVisibility(View.GONE);
            }
            if (currentItemBean.getAnswerF()!= null && !currentItemBean.getAnswerF().equals("")) {
                holder.layoutF.setVisibility(View.VISIBLE);
                holder.tvF.setText("F." + currentItemBean.getAnswerF());
            }else {
                holder.layoutF.setVisibility(View.GONE);
            }
            // Multiple-choice header. The score shown is awarded only when the whole selection
            // matches the right answer.
            text = text + "（ 多选题，本题" + currentItemBean.getScore() + "分 ）";
            holder.textQquestion.setText(text + currentItemBean.getContent());


            // Restores a saved selection stored as comma-joined letters such as "A,C", giving each
            // letter found the selected icon and the accent colour. This runs only when the key
            // exists and isStrCanUse accepts the stored string.
            if(mapAnswer.containsKey(positionadd) && isStrCanUse(mapAnswer.get(positionadd))){
                // contains looks for the letter anywhere in the stored string. This is enough
                // because each stored token is a single option letter.
                if (mapAnswer.get(positionadd).contains("A")) {
                    holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                }
                if (mapAnswer.get(positionadd).contains("B")) {
                    holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                }
                if (mapAnswer.get(positionadd).contains("C")) {
                    holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                }
                if (mapAnswer.get(positionadd).contains("D")) {
                    holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                }
                if (mapAnswer.get(positionadd).contains("E")) {
                    holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                }
                if (mapAnswer.get(positionadd).contains("F")) {
                    holder.ivF.setImageResource(R.mipmap.mulit_select_icon);
                    holder.tvF.setTextColor(Color.parseColor("#7B79FF"));
                }
            }



            // Toggle handler for A, in five steps: rebuild answerLastList from mapAnswer, add or
            // remove A, join the list with commas, store the result, then rescore the whole
            // selection.
            holder.layoutA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] answArrays;
                    //取缓存（以前所有选择）
                    answerLastList.clear();
                    // A missing key, a null value or an empty value all leave the list empty,
                    // which the next step treats as nothing selected yet.
                    if (mapAnswer.containsKey(positionadd)) {
                        if(mapAnswer.get(positionadd) != null && !mapAnswer.get(positionadd).equals("")){
                            // Example: a stored "A,C" becomes the list [A, C].
                            answArrays = mapAnswer.get(positionadd).split(",");
                            for (int i = 0; i < answArrays.length; i++) {
                                answerLastList.add(answArrays[i]);
                            }
                        }
                    }

                    // A non-empty list means there is an earlier selection to toggle against. An
                    // empty list always takes the select path.
                    if (answerLastList.size() > 0) {
                        //有说明已缓存此item
                        if (answerLastList.indexOf("A") != -1) {
                            //A已选中
                            for (int i = 0; i < answerLastList.size(); i++) {
                                // Removes only the first matching entry and then stops, so the
                                // index never moves on after the list has shrunk.
                                if (answerLastList.get(i).equals("A")) {
                                    answerLastList.remove(i);
                                    break;
                                }
                            }
                            // Deselecting restores the unselected icon and the grey text for row
                            // A.
                            holder.ivA.setImageResource(R.mipmap.mulit_unselect_icon);
                            holder.tvA.setTextColor(Color.parseColor("#555555"));
                        } else {
                            //有缓存，但是A没有被选中
                            holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                            // New letters go to the end of the list, so the stored order follows
                            // tap order. With "C" saved, tapping A gives "C,A".
                            answerLastList.add("A");
                        }
                    } else {

                        //没有缓存此item
                        holder.ivA.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvA.setTextColor(Color.parseColor("#7B79FF"));
                        // With no earlier selection, A becomes the only entry, so the stored
                        // string will be "A".
                        answerLastList.add("A");

                    }

                    // Joins the list with commas and no trailing comma, so [C, A] becomes "C,A".
                    // An empty list, left after deselecting the last letter, becomes "".
                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int i = 0; i < answerLastList.size(); i++) {
                            if (i == answerLastList.size() - 1) {
                                //最后一个元素
                                answerSaveStr = answerSaveStr + answerLastList.get(i);
                            } else {
                                answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }

                    // The whole selection replaces the previous entry, including the empty string
                    // once every option has been cleared.
                    mapAnswer.put(positionadd, answerSaveStr);

                    // The right answer and the selection are both split on commas before
                    // isSameArray compares them. An empty selection splits into a single empty
                    // token rather than an empty array.
                    if (isSameArray((currentItemBean.getRightAnswer()).split(","), (answerSaveStr).split(","))) {
                        // Full score only when isSameArray accepts the pair. Every other selection
                        // stores 0, so a partial selection earns nothing.
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    } else {
                        mapEveryItemScore.put(positionadd, 0);
                    }

                }
            });
            // B toggle: the same rebuild, toggle, join, store and rescore steps as the A handler,
            // with letter B.
            holder.layoutB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] answArrays;
                    //取缓存
                    answerLastList.clear();
                    if (mapAnswer.containsKey(positionadd)) {
                        if(mapAnswer.get(positionadd) != null && !mapAnswer.get(positionadd).equals("")){
                            answArrays = mapAnswer.get(positionadd).split(",");
                            for (int i = 0; i < answArrays.length; i++) {
                                answerLastList.add(answArrays[i]);
                            }
                        }
                    }
                    // Chooses between removing B, when it is already in the list, and appending
                    // it.
                    if (answerLastList.size() > 0) {
                        //有说明已缓存此item
                        if (answerLastList.indexOf("B") != -1) {
                            //B已选中
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (answerLastList.get(i).equals("B")) {
                                    answerLastList.remove(i);
                                    break;
                                }
                            }
                            holder.ivB.setImageResource(R.mipmap.mulit_unselect_icon);
                            holder.tvB.setTextColor(Color.parseColor("#555555"));
                        } else {
                            //有缓存，但是B没有被选中
                            holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                            // Appended at the end: a saved "A" plus B gives [A, B], stored as
                            // "A,B".
                            answerLastList.add("B");
                        }
                    } else {
                        //没有缓存此item
                        holder.ivB.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvB.setTextColor(Color.parseColor("#7B79FF"));
                        answerLastList.add("B");

                    }

                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int i = 0; i < answerLastList.size(); i++) {
                            if (i == answerLastList.size() - 1) {
                                //最后一个元素
                                answerSaveStr = answerSaveStr + answerLastList.get(i);
                            } else {
                                answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    mapAnswer.put(positionadd, answerSaveStr);

                    // Each toggle rescores from scratch, so the map reflects the current selection
                    // rather than the history of taps.
                    if (isSameArray((currentItemBean.getRightAnswer()).split(","), (answerSaveStr).split(","))) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    } else {
                        mapEveryItemScore.put(positionadd, 0);
                    }
                }
            });
            // C toggle: the same as the A handler apart from the letter and the row it repaints.
            holder.layoutC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] answArrays;
                    //取缓存
                    answerLastList.clear();
                    if (mapAnswer.containsKey(positionadd)) {
                        if(mapAnswer.get(positionadd) != null && !mapAnswer.get(positionadd).equals("")){
                            answArrays = mapAnswer.get(positionadd).split(",");
                            for (int i = 0; i < answArrays.length; i++) {
                                answerLastList.add(answArrays[i]);
                            }
                        }
                    }
                    // An empty list here means either no entry yet or the last letter was cleared
                    // earlier; both start a new selection with C.
                    if (answerLastList.size() > 0) {
                        //有说明已缓存此item
                        if (answerLastList.indexOf("C") != -1) {
                            //C已选中
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (answerLastList.get(i).equals("C")) {
                                    answerLastList.remove(i);
                                    break;
                                }
                            }
                            holder.ivC.setImageResource(R.mipmap.mulit_unselect_icon);
                            holder.tvC.setTextColor(Color.parseColor("#555555"));
                        } else {
                            //有缓存，但是C没有被选中
                            holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("C");
                        }
                    } else {
                        //没有缓存此item
                        holder.ivC.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvC.setTextColor(Color.parseColor("#7B79FF"));
                        answerLastList.add("C");

                    }

                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int i = 0; i < answerLastList.size(); i++) {
                            if (i == answerLastList.size() - 1) {
                                //最后一个元素
                                answerSaveStr = answerSaveStr + answerLastList.get(i);
                            } else {
                                answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    // After this write, any page rebuilt for this question restores C's highlight
                    // through the contains check above.
                    mapAnswer.put(positionadd, answerSaveStr);


                    if (isSameArray((currentItemBean.getRightAnswer()).split(","), (answerSaveStr).split(","))) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    } else {
                        mapEveryItemScore.put(positionadd, 0);
                    }
                }
            });
            // D toggle. A listener on a hidden row never fires, so D is only toggled on questions
            // that offer it.
            holder.layoutD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] answArrays;
                    //取缓存
                    answerLastList.clear();
                    if (mapAnswer.containsKey(positionadd)) {
                        if(mapAnswer.get(positionadd) != null && !mapAnswer.get(positionadd).equals("")){
                            answArrays = mapAnswer.get(positionadd).split(",");
                            for (int i = 0; i < answArrays.length; i++) {
                                answerLastList.add(answArrays[i]);
                            }
                        }
                    }
                    // Decides between removing D, when it was saved before, and appending it to
                    // the end.
                    if (answerLastList.size() > 0) {
                        //有说明已缓存此item
                        if (answerLastList.indexOf("D") != -1) {
                            //D已选中
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (answerLastList.get(i).equals("D")) {
                                    answerLastList.remove(i);
                                    break;
                                }
                            }
                            holder.ivD.setImageResource(R.mipmap.mulit_unselect_icon);
                            holder.tvD.setTextColor(Color.parseColor("#555555"));
                        } else {
                            //有缓存，但是D没有被选中
                            holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("D");
                        }
                    } else {
                        //没有缓存此item
                        holder.ivD.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvD.setTextColor(Color.parseColor("#7B79FF"));
                        answerLastList.add("D");

                    }

                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int i = 0; i < answerLastList.size(); i++) {
                            if (i == answerLastList.size() - 1) {
                                //最后一个元素
                                answerSaveStr = answerSaveStr + answerLastList.get(i);
                            } else {
                                answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    mapAnswer.put(positionadd, answerSaveStr);


                    // Example: with right answer "A,D" and a saved "A", tapping D stores "A,D" and
                    // passes both split arrays to isSameArray, which decides whether the full
                    // score is stored.
                    if (isSameArray((currentItemBean.getRightAnswer()).split(","), (answerSaveStr).split(","))) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    } else {
                        mapEveryItemScore.put(positionadd, 0);
                    }
                }
            });
            // E toggle, following the same rebuild, toggle, join, store and rescore sequence as
            // the other rows.
            holder.layoutE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String[] answArrays;
                    //取缓存
                    answerLastList.clear();
                    if (mapAnswer.containsKey(positionadd)) {
                        if(mapAnswer.get(positionadd) != null && !mapAnswer.get(positionadd).equals("")){
                            answArrays = mapAnswer.get(positionadd).split(",");
                            for (int i = 0; i < answArrays.length; i++) {
                                answerLastList.add(answArrays[i]);
                            }
                        }
                    }
                    // Toggling E off leaves the other saved letters in their original order.
                    if (answerLastList.size() > 0) {
                        //有说明已缓存此item
                        if (answerLastList.indexOf("E") != -1) {
                            //E已选中
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (answerLastList.get(i).equals("E")) {
                                    answerLastList.remove(i);
                                    break;
                                }
                            }
                            holder.ivE.setImageResource(R.mipmap.mulit_unselect_icon);
                            holder.tvE.setTextColor(Color.parseColor("#555555"));
                        } else {
                            //有缓存，但是E没有被选中
                            holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("E");
                        }
                    } else {
                        //没有缓存此item
                        holder.ivE.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvE.setTextColor(Color.parseColor("#7B79FF"));
                        answerLastList.add("E");

                    }

                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int i = 0; i < answerLastList.size(); i++) {
                            if (i == answerLastList.size() - 1) {
                                //最后一个元素
                                answerSaveStr = answerSaveStr + answerLastList.get(i);
                            } else {
                                answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    // The joined string written here is also what the restore step and the next
                    // toggle on this page read back.
                    mapAnswer.put(positionadd, answerSaveStr);

                    if (isSameArray((currentItemBean.getRightAnswer()).split(","), (answerSaveStr).split(","))) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    } else {
                        mapEveryItemScore.put(positionadd, 0);
                    }
                }
            });
            // F toggle, the last of the six handlers. All of them read and write the same
            // mapAnswer entry, so taps on different rows of one question combine into one
            // selection.
            holder.layoutF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String[] answArrays;
                    //取缓存
                    answerLastList.clear();
                    if (mapAnswer.containsKey(positionadd)) {
                        if(mapAnswer.get(positionadd) != null && !mapAnswer.get(positionadd).equals("")){
                            answArrays = mapAnswer.get(positionadd).split(",");
                            for (int i = 0; i < answArrays.length; i++) {
                                answerLastList.add(answArrays[i]);
                            }
                        }
                    }
                    // Removes F if it was already chosen, otherwise appends it, just as the other
                    // rows do for their own letters.
                    if (answerLastList.size() > 0) {
                        //有说明已缓存此item
                        if (answerLastList.indexOf("F") != -1) {
                            //F已选中
                            for (int i = 0; i < answerLastList.size(); i++) {
                                if (answerLastList.get(i).equals("F")) {
                                    answerLastList.remove(i);
                                    break;
                                }
                            }
                            holder.ivF.setImageResource(R.mipmap.mulit_unselect_icon);
                            holder.tvF.setTextColor(Color.parseColor("#555555"));
                        } else {
                            //有缓存，但是F没有被选中
                            holder.ivF.setImageResource(R.mipmap.mulit_select_icon);
                            holder.tvF.setTextColor(Color.parseColor("#7B79FF"));
                            answerLastList.add("F");
                        }
                    } else {
                        //没有缓存此item
                        holder.ivF.setImageResource(R.mipmap.mulit_select_icon);
                        holder.tvF.setTextColor(Color.parseColor("#7B79FF"));
                        answerLastList.add("F");

                    }

                    if (answerLastList.size() > 0) {
                        answerSaveStr = "";
                        for (int i = 0; i < answerLastList.size(); i++) {
                            if (i == answerLastList.size() - 1) {
                                //最后一个元素
                                answerSaveStr = answerSaveStr + answerLastList.get(i);
                            } else {
                                answerSaveStr = answerSaveStr + answerLastList.get(i) + ",";
                            }
                        }
                    } else {
                        answerSaveStr = "";
                    }
                    mapAnswer.put(positionadd, answerSaveStr);

                    // Rescoring uses the freshly joined string, so deselecting a wrong letter can
                    // turn a 0 back into the full score.
                    if (isSameArray((currentItemBean.getRightAnswer()).split(","), (answerSaveStr).split(","))) {
                        mapEveryItemScore.put(positionadd, currentItemBean.getScore());
                    } else {
                        mapEveryItemScore.put(positionadd, 0);
                    }
                }
            });
        }


        // Registers the view, attaches it to the pager and returns it as the key that
        // isViewFromObject, getItemPosition and destroyItem receive.
        viewItems.add(convertView);
        container.addView(convertView);
        return convertView;
    }

    /**
     * View references for one page, captured by that page's listeners. One holder is built per
     * instantiateItem call and also kept in holderMap.
     */
    public class ViewHolder {
        /**
         * Receives the header prefix followed by the question content.
         */
        TextView textQquestion;
        TextView textQuestionTitle;

        LinearLayout layoutA;
        LinearLayout layoutB;
        LinearLayout layoutC;
        LinearLayout layoutD;
        LinearLayout layoutE;
        LinearLayout layoutF;

        /**
         * Selection markers. Single-choice and multiple-choice pages set different icon sets on
         * these same views.
         */
        ImageView ivA;
        ImageView ivB;
        ImageView ivC;
        ImageView ivD;
        ImageView ivE;
        ImageView ivF;

        TextView tvA;
        TextView tvB;
        TextView tvC;
        TextView tvD;
        TextView tvE;
        TextView tvF;

        /**
         * Container of the six option rows, hidden for true/false questions.
         */
        LinearLayout optionBtnLayout;
        LinearLayout judgeLayout;
        Button judgeRongBtn;
        Button judgeRightBtn;
    }
}
