/*
 * Builds the home screen as a vertical list of department sections, each row holding the
 * department name, a "more" link and a nested three-column grid of that department's courses.
 * Every bind gives the row a new HomeCourseAdapter over item.getValue(), so a recycled row shows
 * the newly bound department's courses. The "more" link opens SearchActivity with the department
 * number and name and the isCourseMore flag. The stored Context is used by that click handler and
 * is handed down to each nested adapter.
 */
package com.sydaria.shanda.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.search.SearchActivity;
import com.sydaria.shanda.entity.CourseBriefEntity;
import com.sydaria.shanda.entity.DepartmentEntity;

import java.util.List;

/**
 * 首页适配
 */
public class HomeAdapter extends BaseListAdapter<DepartmentEntity, HomeAdapter.HomeViewHolder> {

    /**
     * Set only by the Context constructor; the List constructor leaves it null.
     */
    private Context context;

    public HomeAdapter(List<DepartmentEntity> items) {
        super(items);
    }

    /**
     * Starts empty, because BaseListAdapter ignores a null list; rows arrive later through
     * addItems or replaceItems.
     */
    public HomeAdapter(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home, parent, false);
        return new HomeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        DepartmentEntity item = getItem(position);

        holder.typeNameView.setText(item.getDepartmentName());

        // The click handler reads the position back from this tag when the click happens.
        holder.moreView.setTag(R.id.tag_first, position);
        // The "more" link is hidden for the last section only (the newest courses).
        holder.moreView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind and replaces the one from this view's previous bind.
        holder.moreView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag(R.id.tag_first);
                DepartmentEntity item = getItem(position);
                // 进入搜索页
                Intent intent = new Intent(context, SearchActivity.class);
                intent.putExtra("isCourseMore", true);//判断是否跳转到更多下的
                intent.putExtra("departmentNo", item.getDepartmentNo());//科室no
                intent.putExtra("departmentName", item.getDepartmentName());//科室名称
                context.startActivity(intent);
            }
        });

        //课程显示列表
        setupRecyclerView(holder.recyclerView, item.getValue());
    }

    /**
     * Holds the section title, the "more" link and the nested grid, each found once per inflated
     * row.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {

        public TextView typeNameView;
        public TextView moreView;
        public RecyclerView recyclerView;

        public HomeViewHolder(View itemView) {
            super(itemView);
            typeNameView = (TextView) itemView.findViewById(R.id.typeNameTv);
            moreView = (TextView) itemView.findViewById(R.id.moreTv);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerViewItem);
        }
    }

    //设置布局List 3列
    private void setupRecyclerView(RecyclerView recyclerView, List<CourseBriefEntity> value) {
        // Layout manager, animator and adapter are all replaced on every bind; a null course list
        // leaves the grid empty, because BaseListAdapter ignores it.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new HomeCourseAdapter(context, value));
    }

}
