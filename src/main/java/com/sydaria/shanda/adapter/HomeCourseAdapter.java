/*
 * Fills one department's three-column course grid on the home screen with a name and cover for
 * each course, and opens ResourceDetailActivity for the tapped course. Each bind keeps the row's
 * position as a tag on the view. The click listener, created once per view in onCreateViewHolder,
 * uses that position to fetch the item and passes the item's id as a String extra named "id".
 */
package com.sydaria.shanda.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.resource.ResourceDetailActivity;
import com.sydaria.shanda.entity.CourseBriefEntity;
import com.sydaria.shanda.image.ImageLoader;

import java.util.List;

/**
 * 首页适配
 */
public class HomeCourseAdapter extends BaseListAdapter<CourseBriefEntity, HomeCourseAdapter.HomeCourseViewHolder> {

    /**
     * Handed in by HomeAdapter; used to load covers and to start the detail screen.
     */
    private Context context;

    /**
     * A null list leaves the grid empty, because BaseListAdapter ignores it.
     */
    public HomeCourseAdapter(Context context, List<CourseBriefEntity> items) {
        super(items);
        this.context = context;
    }

    @Override
	public HomeCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_item, parent, false);
        HomeCourseViewHolder holder = new HomeCourseViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one stored at this view's last bind.
                int position = (int) view.getTag(R.id.tag_first);
                CourseBriefEntity item = getItem(position);
                // 进入详情页
                Intent intent = new Intent(context, ResourceDetailActivity.class);
                intent.putExtra("id", item.getId()+"");
                context.startActivity(intent);

            }
        });
        return holder;
    }

    @Override
	public void onBindViewHolder(HomeCourseViewHolder holder, int position) {
        // Set tag for OnClickListener
        holder.itemView.setTag(R.id.tag_first, position);

        // The name and cover are both reset on every bind, so a recycled cell shows only the
        // current course.
        final CourseBriefEntity item = getItem(position);
        //设置课程名称
        holder.nameView.setText(item.getName());

        //设置课程封面图
        ImageLoader.Builder.from(context)
                .url(item.getAttachUrl())
                .placeholder(R.drawable.home_item_default)
                .into(holder.courseImageView)
                .build();
    }

    /**
     * Holds the cover image and name views, found once per inflated cell.
     */
    public class HomeCourseViewHolder extends RecyclerView.ViewHolder {

        public ImageView courseImageView;
        public TextView nameView;

        public HomeCourseViewHolder(View itemView) {
            super(itemView);
            courseImageView = (ImageView) itemView.findViewById(R.id.courseImage);
            nameView = (TextView) itemView.findViewById(R.id.nameTv);
        }
    }

}
