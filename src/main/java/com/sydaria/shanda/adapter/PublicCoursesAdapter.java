/*
 * Lists public courses in adapter_public_courses rows, showing each video's name and an image
 * loaded with default_video as the placeholder.
 */
package com.sydaria.shanda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.utils.TextViewUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.entity.PublicCoursesEntity;
import com.sydaria.shanda.image.ImageLoader;

/**
 * 公益课 普通列表 Adapter
 */
public class PublicCoursesAdapter extends BaseListAdapter<PublicCoursesEntity, PublicCoursesAdapter.PublicCoursesViewHolder> {

    /**
     * Used to inflate rows and to load images.
     */
    private Context context;

    public PublicCoursesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PublicCoursesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_public_courses, parent, false);
        return new PublicCoursesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PublicCoursesViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_first, position);

        // The image is loaded from getVideo_url, not from a separate image field.
        PublicCoursesEntity item = getItem(position);
        // 标题
        TextViewUtils.setText(holder.titleView, item.getVideo_name());
        //设置封面
        ImageLoader.Builder.from(context)
                .url(item.getVideo_url())
                .placeholder(R.drawable.default_video)
                .into(holder.iconView)
                .build();
    }

    /**
     * Holds the title and image views, found once per inflated row.
     */
    public class PublicCoursesViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public PublicCoursesViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleTv);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
    
}
