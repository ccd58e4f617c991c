/*
 * Shows each item of a generic list as a text tag in an AdapterView, reusing row views through a
 * holder kept in each view's tag. Only two item types produce text: an industry entry shows its
 * industry name and a post entry shows its post name. Any other type leaves the text as the layout
 * or a reused row had it. The constructor is protected, so instances come from subclasses or from
 * this package.
 */
package com.base.learning_zhongxin.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.IndustrySecondBean;
import com.base.learning_zhongxin.bean.PostDataBean;

import java.util.List;

public class FlowAuditionAdapter<T> extends BaseAdapter {


    // 填充数据源
    private List<T> list;
    private Context context;

    // 要求给出上下文以及填充的数据源
    protected FlowAuditionAdapter(List<T> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder lets a reused row skip findViewById.
        MyHolder holder ;
        if (convertView == null) {
            holder = new MyHolder();
            //加载布局文件
            convertView = LayoutInflater.from(context).inflate(R.layout.tag_item, null);
            //加载布局文件中的 子组件
            holder.text = (TextView) convertView.findViewById(R.id.tv_tag);

            //设置标签
            convertView.setTag(holder);

        } else {
            // A reused row still carries the holder that was stored when it was first created.
            holder = (MyHolder) convertView.getTag();
        }

        //加载数据
        T t = list.get(position);
        // T is erased at runtime, so each item's concrete type is checked here.
        if (t instanceof IndustrySecondBean.DataBean){
            holder.text.setText(((IndustrySecondBean.DataBean) t).getIndustryName());
        }else if (t instanceof PostDataBean.DataBean){
            holder.text.setText(((PostDataBean.DataBean) t).getPostName());
        }
        return convertView;
    }

    class MyHolder {
        private TextView text;

    }
}
