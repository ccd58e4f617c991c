/* Answer card pager of ErrorExamActivity: the question numbers of the current type, a page of numbers at a time; a tap reports the number. */
package com.base.learning_zhongxin.ui.test;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.ErrorPracticeBean;
import com.base.learning_zhongxin.ui.subject.SpaceItemDecoration;
import com.base.learning_zhongxin.util.CustomCircleView;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;
import java.util.Map;

public class NumViewPage2Adapter extends PagerAdapter {
    ErrorExamActivity mContext;
    private int totalNum;
    private OnItemClick monItemClick;

    public NumViewPage2Adapter(ErrorExamActivity mContext, OnItemClick monItemClick) {
        this.mContext = mContext;
        this.monItemClick = monItemClick;
    }

    @Override
    public int getCount() {
        return getTotalPage();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int tag = (Integer) ((View) object).getTag();
        int curentPosi = mContext.getCurrentIndexesItemPosition();
        if (curentPosi + 1 == tag || curentPosi - 1 == tag || curentPosi == tag) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    /**
     * @return 总页数
     */
    public int getTotalPage() {
        totalNum = mContext.getTotalNum();
        if (totalNum == 0) {
            return 0;
        }
        return totalNum / ErrorExamActivity.everyPageNum2 + (totalNum % ErrorExamActivity.everyPageNum2 > 0 ? 1 : 0);
    }

    /**
     * @return 最后一页页面数
     */
    public int getLastPageNum() {
        totalNum = mContext.getTotalNum();
        int endNum = totalNum % ErrorExamActivity.everyPageNum2;
        if (totalNum == 0) {
            return 0;
        }
        return endNum == 0 ? ErrorExamActivity.everyPageNum2 : endNum;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_num_pager_layout, null);
        RecyclerView recyler = convertView.findViewById(R.id.recyclerView);
        initRecyclerView(recyler, position);
        convertView.setTag(position);
        container.addView(convertView);
        return convertView;
    }

    private void initRecyclerView(RecyclerView view, int position) {
        //屏幕宽度按7等分计算每个item宽
        int scale = 7;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        totalNum = mContext.getTotalNum();
        int num = 0;
        if (totalNum > 0) {
            if (position == getTotalPage() - 1) {//最后一页
                num = getLastPageNum();
            } else {//其他页
                num = ErrorExamActivity.everyPageNum2;
            }
        }
        RecyclerNum2Adapter adapter = new RecyclerNum2Adapter(mContext, width / scale, num, position, new RecyclerNum2Adapter.OnItemClick() {
            @Override
            public void onNumItemClick(int aInt) {
                monItemClick.onClicked(aInt);
            }
        });
        int space = width * (scale - 5) / scale;
        view.addItemDecoration(new SpaceItemDecoration(space / 10, 0, 0, 20));
        view.setLayoutManager(new GridLayoutManager(mContext, 5));
        view.setAdapter(adapter);
    }

    public interface OnItemClick {
        void onClicked(int position);
    }

    /* One card page: its numbers, each answered one coloured right (result "0") or wrong. */
    static class RecyclerNum2Adapter extends RecyclerView.Adapter<RecyclerNum2Adapter.Holder> {
        private ErrorExamActivity mContext;
        private int mwidth;
        private int dataNum;
        private int currentPage;
        private OnItemClick onItemClick;
        private LayoutInflater mInflater;

        RecyclerNum2Adapter(ErrorExamActivity context, int width, int dataNum, int currentPage, OnItemClick onItemClick) {
            mContext = context;
            mInflater = LayoutInflater.from(mContext);
            mwidth = width;
            this.dataNum = dataNum;
            this.currentPage = currentPage;
            this.onItemClick = onItemClick;
        }

        interface OnItemClick {
            void onNumItemClick(int num);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new Holder(mInflater.inflate(R.layout.title_number_item_layout, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(Holder viewHolder, int i) {
            ViewGroup.LayoutParams layoutParams = viewHolder.num_layout.getLayoutParams();
            layoutParams.width = mwidth;
            layoutParams.height = mwidth;
            viewHolder.num_layout.setLayoutParams(layoutParams);
            viewHolder.num_text.setBackColor(Color.parseColor("#b5b5b8"));//小圆圈颜色
            viewHolder.num_text.setBackColor2(Color.WHITE);
            viewHolder.num_text.setTitleColor(Color.parseColor("#999999"));
            final int truePosition = currentPage * ErrorExamActivity.everyPageNum2 + i + 1;
            Map<Integer, List<ErrorPracticeBean.DataBean.DateListBean>> itemsMap = null;
            if ("2".equals(mContext.getItemType())) {//判断题
                itemsMap = ErrorExamActivity.allJudgeItemsMap;
            } else if ("0".equals(mContext.getItemType())) {//单选题
                itemsMap = ErrorExamActivity.allRadioItemsMap;
            } else if ("1".equals(mContext.getItemType())) {//多选题
                itemsMap = ErrorExamActivity.allMulitItemsMap;
            }
            int pageNum = getPageNum(truePosition);
            int pageCurrentNum = truePosition % ErrorExamActivity.everyPageNum;
            if (itemsMap != null && itemsMap.containsKey(pageNum)) {
                List<ErrorPracticeBean.DataBean.DateListBean> page = itemsMap.get(pageNum);
                int index = pageCurrentNum == 0 ? ErrorExamActivity.everyPageNum - 1 : pageCurrentNum - 1;
                if (index < page.size() && !StringUtils.isEmpty(page.get(index).getResult())) {
                    int color = Color.parseColor("0".equals(page.get(index).getResult()) ? "#7B79FF" : "#F82D2D");
                    viewHolder.num_text.setBackColor(color);
                    viewHolder.num_text.setBackColor2(color);
                    viewHolder.num_text.setTitleColor(Color.WHITE);
                }
            }
            viewHolder.num_text.setTitleText(truePosition + "");
            viewHolder.num_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onNumItemClick(truePosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataNum;
        }

        private int getPageNum(int currPosition) {
            int result = currPosition / ErrorExamActivity.everyPageNum;
            if (result == 0) return 1;
            return currPosition % ErrorExamActivity.everyPageNum > 0 ? result + 1 : result;
        }

        static class Holder extends RecyclerView.ViewHolder {
            RelativeLayout num_layout;
            CustomCircleView num_text;

            Holder(View itemView) {
                super(itemView);
                num_layout = itemView.findViewById(R.id.num_layout);
                num_text = itemView.findViewById(R.id.num_text);
            }
        }
    }
}
