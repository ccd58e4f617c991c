/*
 * Draws one page of numbered circles for the question picker and colours each circle by the answer
 * saved for that question. A cell's number comes from currentPage, at a fixed ten numbers per
 * adapter page, plus the cell index. That number is split into a storage page and a slot using
 * OrderPracticeActivity.everyPageNum, which selects a DateListBean from the static map for the
 * activity's current item type. A non-empty result of "0" turns the circle purple, any other
 * non-empty result turns it red, and no result leaves it grey; tapping a cell passes the same
 * 1-based number to OnItemClick.
 */
package com.base.learning_zhongxin.ui.subject;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.OrderPracticeBean;
import com.base.learning_zhongxin.util.CustomCircleView;
import com.blankj.utilcode.util.StringUtils;

public class RecyclerNumAdapter extends RecyclerView.Adapter<RecyclerNumAdapter.NewLearnAdapterHolder> {

    /**
     * Kept as the concrete activity because onBindViewHolder asks it for the item type on every
     * bind.
     */
    private OrderPracticeActivity mContext;
    /**
     * Side length in pixels applied to both the width and the height of every cell, so all cells
     * are square.
     */
    private int mwidth;
    /**
     * Number of cells on this page, returned unchanged by getItemCount.
     */
    private int dataNum;
    /**
     * Zero-based page of the picker: page 0 starts at number 1 and page 2 starts at number 21.
     */
    private int currentPage;
    private OnItemClick onItemClick;
    private LayoutInflater mInflater;

    public RecyclerNumAdapter(OrderPracticeActivity context, int width, int dataNum, int currentPage, OnItemClick onItemClick) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mwidth = width;
        this.dataNum = dataNum;
        this.currentPage = currentPage;
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the absolute 1-based question number of the tapped cell, not its adapter position.
     */
    public interface OnItemClick{
        void onNumItemClick(int num);
    }

    @Override
    public NewLearnAdapterHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false attaches nothing now, because RecyclerView adds the item itself, while the
        // parent's layout params still apply.
        View view = mInflater.inflate(R.layout.title_number_item_layout, viewGroup, false);
        return new NewLearnAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(NewLearnAdapterHolder viewHolder, final int i) {
        ViewGroup.LayoutParams layoutParams = viewHolder.num_layout.getLayoutParams();
        layoutParams.width = mwidth;
        layoutParams.height = mwidth;
        viewHolder.num_layout.setLayoutParams(layoutParams);
        // Resets to grey before any lookup because holders are recycled; without this, a cell
        // reused from an answered question would keep its purple or red colours.
        viewHolder.num_text.setBackColor(Color.parseColor("#b5b5b8"));//小圆圈颜色
        viewHolder.num_text.setBackColor2(Color.WHITE);//小圆圈颜色

        viewHolder.num_text.setTitleColor(Color.parseColor("#999999"));
        // Example: currentPage 2 and i 3 give 2 * 10 + 3 + 1 = 24, so numbering is 1-based and
        // continues across pages.
        final int truePosition = currentPage * 10 + i + 1;
        int pageNum = getPageNum(truePosition);
        // The remainder is 0 for the last question of a storage page, which is why the lookups
        // below fall back to index everyPageNum - 1.
        int pageCurrentNum = getPageCurrentNum(truePosition);
        // The item type picks which static map is read; a type other than "2", "0" or "1" leaves
        // every cell grey.
        if(mContext.getItemType().equals("2")){//判断题
            // Pages not yet in the map are skipped, so their cells stay grey.
            if(OrderPracticeActivity.allJudgeItemsMap.containsKey(pageNum)){
                OrderPracticeBean.DataBean.DateListBean dateListBean;
                // 如果能整除，就显示该页的最后一个,反之显示页中对应的一个
                if(pageCurrentNum == 0) dateListBean = OrderPracticeActivity.allJudgeItemsMap.get(pageNum).get(OrderPracticeActivity.everyPageNum-1);
                else dateListBean = OrderPracticeActivity.allJudgeItemsMap.get(pageNum).get(pageCurrentNum-1);
                // A null or empty result counts as unanswered and keeps the grey defaults; only
                // the exact string "0" gets the purple fill, and every other value gets red. The
                // two branches below repeat this on their own maps.
                if(!StringUtils.isEmpty(dateListBean.getResult())){
                    if("0".equals(dateListBean.getResult())){
                        viewHolder.num_text.setBackColor(Color.parseColor("#7B79FF"));//小圆圈颜色
                        viewHolder.num_text.setBackColor2(Color.parseColor("#7B79FF"));//小圆圈颜色
                        viewHolder.num_text.setTitleColor(Color.WHITE);
                    }
                    else{
                        viewHolder.num_text.setBackColor(Color.parseColor("#F82D2D"));//小圆圈颜色
                        viewHolder.num_text.setBackColor2(Color.parseColor("#F82D2D"));//小圆圈颜色
                        viewHolder.num_text.setTitleColor(Color.WHITE);
                    }
                }
            }
        }
        else if(mContext.getItemType().equals("0")){//单选题
            if(OrderPracticeActivity.allRadioItemsMap.containsKey(pageNum)){
                OrderPracticeBean.DataBean.DateListBean dateListBean;
                // 如果能整除，就显示该页的最后一个,反之显示页中对应的一个
                if(pageCurrentNum == 0) dateListBean = OrderPracticeActivity.allRadioItemsMap.get(pageNum).get(OrderPracticeActivity.everyPageNum-1);
                else dateListBean = OrderPracticeActivity.allRadioItemsMap.get(pageNum).get(pageCurrentNum-1);
                if(!StringUtils.isEmpty(dateListBean.getResult())){
                    if("0".equals(dateListBean.getResult())){
                        viewHolder.num_text.setBackColor(Color.parseColor("#7B79FF"));//小圆圈颜色
                        viewHolder.num_text.setBackColor2(Color.parseColor("#7B79FF"));//小圆圈颜色
                        viewHolder.num_text.setTitleColor(Color.WHITE);
                    }
                    else{
                        viewHolder.num_text.setBackColor(Color.parseColor("#F82D2D"));//小圆圈颜色
                        viewHolder.num_text.setBackColor2(Color.parseColor("#F82D2D"));//小圆圈颜色
                        viewHolder.num_text.setTitleColor(Color.WHITE);
                    }
                }
            }
        }
        else if(mContext.getItemType().equals("1")){//多选题
            if(OrderPracticeActivity.allMulitItemsMap.containsKey(pageNum)){
                OrderPracticeBean.DataBean.DateListBean dateListBean;
                // 如果能整除，就显示该页的最后一个,反之显示页中对应的一个
                if(pageCurrentNum == 0) dateListBean = OrderPracticeActivity.allMulitItemsMap.get(pageNum).get(OrderPracticeActivity.everyPageNum-1);
                else dateListBean = OrderPracticeActivity.allMulitItemsMap.get(pageNum).get(pageCurrentNum-1);
                if(!StringUtils.isEmpty(dateListBean.getResult())){
                    if("0".equals(dateListBean.getResult())){
                        viewHolder.num_text.setBackColor(Color.parseColor("#7B79FF"));//小圆圈颜色
                        viewHolder.num_text.setBackColor2(Color.parseColor("#7B79FF"));//小圆圈颜色
                        viewHolder.num_text.setTitleColor(Color.WHITE);
                    }
                    else{
                        viewHolder.num_text.setBackColor(Color.parseColor("#F82D2D"));//小圆圈颜色
                        viewHolder.num_text.setBackColor2(Color.parseColor("#F82D2D"));//小圆圈颜色
                        viewHolder.num_text.setTitleColor(Color.WHITE);
                    }
                }
            }
        }
        // The label is set after the colours and always shows truePosition, whether or not an
        // answer was found.
        viewHolder.num_text.setTitleText(truePosition + "");
        viewHolder.num_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each bind installs a new listener, so a recycled holder reports the number from
                // its latest bind.
                onItemClick.onNumItemClick(truePosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataNum;
    }


    /**
     * Holds the sized container and the circle view that draws both the fill and the number.
     */
    static class NewLearnAdapterHolder extends RecyclerView.ViewHolder {


        public RelativeLayout num_layout;
        public CustomCircleView num_text;

        public NewLearnAdapterHolder(View itemView) {
            super(itemView);
            num_layout = itemView.findViewById(R.id.num_layout);
            num_text = itemView.findViewById(R.id.num_text);
        }
    }

    /**
     * 获取当前页数
     * @param currPosition
     * @return
     */
    private int getPageNum(int currPosition){
        // Rounds up. With everyPageNum 10, position 10 gives 10 / 10 = 1 with remainder 0, so page
        // 1; position 11 gives 1 with remainder 1, so page 2.
        int yu = currPosition % OrderPracticeActivity.everyPageNum;
        int result = currPosition / OrderPracticeActivity.everyPageNum;
        // Positions below everyPageNum divide to 0 and pages start at 1, so they are forced to
        // page 1; everyPageNum must be positive or the division throws.
        if(result == 0) result = 1;
        else{
            if(yu > 0) result = result + 1;
        }
        return result;
    }

    /**
     * 获取当前页中的具体数
     * @param currPosition
     * @return
     */
    private int getPageCurrentNum(int currPosition){
        // Slot within the storage page, 1-based except that the last slot comes back as 0. With
        // everyPageNum 10, position 13 gives 3 and position 20 gives 0.
        return currPosition % OrderPracticeActivity.everyPageNum;
    }
}
