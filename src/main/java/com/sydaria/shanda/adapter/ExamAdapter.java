/*
 * Shows examination entries in adapter_exam_item rows and opens ExamDetailActivity for the tapped
 * one. onBindViewHolder stores the bound position as a tag on the row view. The click listener,
 * created once per view in onCreateViewHolder, reads that tag back, fetches the item and starts
 * the detail screen with the item's id as a String extra named "id". Each bind fills in the title,
 * the cover, the unread marker and the opening and closing dates.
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

import com.raltedor.utils.DateUtils;
import com.raltedor.utils.TextViewUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.personal.exam.ExamDetailActivity;
import com.sydaria.shanda.entity.ExaminationEntity;
import com.sydaria.shanda.image.ImageLoader;

/**
 * 考试适配
 */
public class ExamAdapter extends BaseListAdapter<ExaminationEntity, ExamAdapter.ExamViewHolder> {

    /**
     * Used to inflate rows, load covers and start the detail screen, so it is held for the
     * adapter's lifetime.
     */
    private Context context;

    public ExamAdapter(Context context) {
        this.context = context;
    }

    @Override
	public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_exam_item, parent, false);
        ExamViewHolder holder = new ExamViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the position from this view's most recent bind, not a live adapter
                // position.
                int position = (int) view.getTag(R.id.tag_first);
                ExaminationEntity item = getItem(position);
                // 考试详情
                context.startActivity(new Intent(context, ExamDetailActivity.class).putExtra("id", item.getId() + ""));
            }
        });
        return holder;
    }

    @Override
	public void onBindViewHolder(ExamViewHolder holder, int position) {
        // Set tag for OnClickListener
        holder.itemView.setTag(R.id.tag_first, position);

        // Every view below is set on each bind, so a recycled row never shows the previous exam's
        // values.
        final ExaminationEntity examItem = getItem(position);
        // 资源标题
        TextViewUtils.setText(holder.titleView, examItem.getTitle());
        // 海报
        ImageLoader.Builder.from(context)
                .url(examItem.getCoverUrlShow())
                .placeholder(R.drawable.courses_default)
                .into(holder.iconView)
                .build();
        // Show / hide new message status
        if (examItem.getReadStatus() == 0) holder.newMsgView.setVisibility(View.VISIBLE);
        else holder.newMsgView.setVisibility(View.GONE);

        // 开始时间
        TextViewUtils.setText(holder.startTimeView, DateUtils.formatDotDate(examItem.getBeginOpenTime()));
        // 结束时间
        TextViewUtils.setText(holder.endTimeView, DateUtils.formatDotDate(examItem.getEndOpenTime()));
    }

    /**
     * Finds its five views once; newMsgView is shown for read status 0 and hidden otherwise, and
     * both time views get dates formatted by DateUtils.formatDotDate.
     */
    public class ExamViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView newMsgView;
        public TextView startTimeView;// 开始
        public TextView endTimeView;// 结束
        public ExamViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleTv);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            newMsgView = (TextView) itemView.findViewById(R.id.exam_newMsg);
            startTimeView = (TextView) itemView.findViewById(R.id.exam_startTime);// 开始
            endTimeView = (TextView) itemView.findViewById(R.id.exam_endTime);// 结束
        }
    }
    
}
