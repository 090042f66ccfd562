/*
 * Binds CoursePersonEntity items to adapter_course rows in a selectable course list. Each bind
 * sets the selection icon from the entity's selected flag, shows that icon only while
 * getEditable() is true, optionally shows the unread marker, and fills the name, progress percent,
 * and view and comment counts. It also loads the cover image with a placeholder. Clicks reach the
 * listener passed to the constructor through ClickableAdapter.
 */
package com.sydaria.shanda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.utils.TextViewUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.entity.CoursePersonEntity;
import com.sydaria.shanda.image.ImageLoader;

/**
 * 课程信息适配
 */
public class CoursePersonAdapter extends SelectableAdapter<CoursePersonEntity, CoursePersonAdapter.CoursePersonViewHolder> {

    /**
     * Off by default; while it is off, fillViewHolder leaves newMsgView as the layout or an
     * earlier bind left it.
     */
    private boolean showNewMark;

    public boolean getShowNewMark() {
        return showNewMark;
    }

    /**
     * Sends no notification, so rows already shown keep their marker state until they are bound
     * again.
     */
    public void setShowNewMark(boolean showNewMark) {
        this.showNewMark = showNewMark;
    }

    public CoursePersonAdapter(OnItemClickListener listener) {
        super(listener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_course;
    }

    @Override
    public CoursePersonViewHolder newViewHolder(int viewType, View itemView) {
        return new CoursePersonViewHolder(itemView);
    }

    @Override
    public void fillViewHolder(CoursePersonViewHolder holder, CoursePersonEntity item, int position) {
        // Visibility and icon are both set on every bind because a recycled view keeps the state
        // of the row it showed before.
        holder.selectedView.setVisibility(getEditable() ? View.VISIBLE : View.GONE);
        holder.selectedView.setImageResource(item.isSelected() ? R.drawable.item_selected : R.drawable.item_unselected);

        // When the flag is set, a read status of 0 shows the marker and any other value hides it.
        if (showNewMark) {
            // Show / hide new message status
            if (item.getReadStatus() == 0) holder.newMsgView.setVisibility(View.VISIBLE);
            else holder.newMsgView.setVisibility(View.GONE);
        }
        // 标题
        TextViewUtils.setText(holder.titleView, item.getName());
        // 进度
        TextViewUtils.setText(holder.progressView, item.getProgress() + "%");
        // 浏览数
        TextViewUtils.setText(holder.viewNumView, item.getViewNum()+"");
        // 评论数
        TextViewUtils.setText(holder.commentNumView, item.getCommentNum()+"");

        // The Context comes from the row view itself, so this adapter keeps no Context of its own.
        ImageLoader.Builder.from(holder.itemView.getContext())
                .url(item.getAttachUrl())
                .placeholder(R.drawable.courses_default)
                .into(holder.iconView)
                .build();
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter; it looks up
     * its seven child views once, when the row is created.
     */
    public class CoursePersonViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView progressView;
        public TextView viewNumView;
        public TextView commentNumView;
        public ImageView iconView;
        public ImageView newMsgView;
        public ImageView selectedView;

        public CoursePersonViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleTv);
            progressView = (TextView) itemView.findViewById(R.id.downloadProgressTv);
            viewNumView = (TextView) itemView.findViewById(R.id.viewNumTv);
            commentNumView = (TextView) itemView.findViewById(R.id.commentNumTv);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            newMsgView = (ImageView) itemView.findViewById(R.id.newMsg);
            selectedView = (ImageView) itemView.findViewById(R.id.selectedImg);
        }
    }

}
