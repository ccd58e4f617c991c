/*
 * Pages a grid of numbered items for OrderPracticeActivity. Each ViewPager page holds a
 * five-column RecyclerView backed by a RecyclerNumAdapter. The page count and the number of items
 * on each page come from the activity's getTotalNum and the page size
 * OrderPracticeActivity.everyPageNum2. Taps on a number travel from RecyclerNumAdapter through
 * this adapter to the OnItemClick passed to the constructor. getItemPosition asks the activity for
 * its current index, so that neighbouring pages are rebuilt on refresh.
 */
package com.base.learning_zhongxin.ui.subject;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.OrderPracticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:   每页item数固定，根据总页数取部分item
 */
public class NumViewPageAdapter extends PagerAdapter {
    private List<OrderPracticeBean.DataBean.DateListBean> recyclerDatas = new ArrayList<>();
    OrderPracticeActivity mContext;
    /**
     * Overwritten from the activity by every method that needs it, so it only ever holds the
     * latest value read.
     */
    private int totalNum;

    public NumViewPageAdapter(OrderPracticeActivity mContext, OnItemClick monItemClick) {
        this.mContext = mContext;
        this.monItemClick = monItemClick;
    }

    View convertView;
    List<View> viewItems = new ArrayList<>();

    @Override
    public int getCount() {
        // Recomputed from the activity on each call, so the page count follows the activity's
        // current total whenever the pager queries it.
        return getTotalPage();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reads the page index that instantiateItem stored as the view's tag.
        View mItem = (View) object;
        int curentPosi = mContext.getCurrentIndexesItemPosition();
        // POSITION_NONE makes the pager destroy and re-create the current page and the pages on
        // either side of it after notifyDataSetChanged. POSITION_UNCHANGED keeps every other page
        // as it is.
        if (curentPosi + 1 == (Integer) mItem.getTag() || curentPosi - 1 == (Integer) mItem.getTag() || curentPosi == (Integer) mItem.getTag()) {
            //这里给的标志知识为了能及时刷新左右两边的选中状态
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
        // This is ceiling division. Example: if everyPageNum2 were 25 and the total were 53, then
        // 53 / 25 = 2, plus 1 for the remainder 3, gives 3 pages.
        int totalPage = totalNum / OrderPracticeActivity.everyPageNum2 + (totalNum % OrderPracticeActivity.everyPageNum2 > 0 ? 1 : 0);
        return totalPage;
    }


    /**
     * @return 最后一页页面数
     */
    public int getLastPageNum() {
        // With a page size of 25: a total of 53 gives 3, a total of 50 gives 25, a total of 7
        // (less than one full page) gives 7, and a total of 0 gives 0.
        totalNum = mContext.getTotalNum();
        int lastPageNum;
        int totalPage = totalNum / OrderPracticeActivity.everyPageNum2;
        int endNum = totalNum % OrderPracticeActivity.everyPageNum2;
        if (totalPage == 0) {//非满页数
            if (endNum > 0) {
                lastPageNum = endNum;
            } else {
                lastPageNum = 0;
            }
        } else {
            if (totalPage >= 1) {
                if (endNum == 0) {
                    lastPageNum = OrderPracticeActivity.everyPageNum2;
                } else {
                    lastPageNum = endNum;
                }
            } else {
                lastPageNum = OrderPracticeActivity.everyPageNum2;
            }
        }
        return lastPageNum;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        viewItems.remove(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewHolder holder = new ViewHolder();
        // Inflated without a parent, and then added to the container by hand a few lines below.
        convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_num_pager_layout, null);
        holder.recyler = convertView.findViewById(R.id.recyclerView);
        initRecyclerView(holder.recyler, position);
        // getItemPosition relies on this tag, so it must be set before the pager can ask for the
        // page's position.
        convertView.setTag(position);
        // Every page created is appended to this list. destroyItem removes the view from the
        // container and from this list.
        viewItems.add(convertView);
        container.addView(convertView);
        return convertView;
    }

    private void initRecyclerView(RecyclerView view, int position) {
        //屏幕宽度按7等分计算每个item宽
        int scale = 7;
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Example for a 1080-pixel-wide screen: each grid cell is 1080 / 7 = 154 pixels wide.
        int width = wm.getDefaultDisplay().getWidth();

        totalNum = mContext.getTotalNum();
        int num = 0;
        if (totalNum > 0) {
            // Only the final page may be partly filled. All other pages get a full everyPageNum2
            // items, and with a total of 0 every page gets 0.
            if (position == getTotalPage() - 1) {//最后一页
                num = getLastPageNum();
            } else {//其他页
                num = OrderPracticeActivity.everyPageNum2;
            }
        }
        RecyclerNumAdapter adapter = new RecyclerNumAdapter(mContext, (int) (width / scale), num, position, new RecyclerNumAdapter.OnItemClick() {
            @Override
            public void onNumItemClick(int aInt) {
                Log.e("点击了第几项", "" + aInt);
                monItemClick.onClicked(aInt);
            }
        });
        // Integer arithmetic on a 1080-pixel screen gives 1080 * 2 / 7 = 308, so the decoration
        // below is created with 30, 0, 0, 20.
        int space = (int) (width * (scale - 5) / scale);
        view.addItemDecoration(new SpaceItemDecoration(space / 10, 0, 0, 20));
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);
    }

    public interface OnItemClick {
        void onClicked(int position);
    }

    /**
     * Supplied once through the constructor. It must not be null, because each number tap calls it
     * without a check.
     */
    private OnItemClick monItemClick;

    public class ViewHolder {
        RecyclerView recyler;
    }
}
