/*
 * Lists notices in adapter_notice_item rows and opens NoticeDetailActivity for the tapped notice.
 * Each bind stores the row's position as a view tag and fills in the title, the creation-time text
 * and the unread marker. The one click listener made per view in onCreateViewHolder reads the tag,
 * fetches the notice and passes its id as a String extra named "id".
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

import com.raltedor.utils.TextViewUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.notice.NoticeDetailActivity;
import com.sydaria.shanda.entity.NoticeEntity;

/**
 * 消息中心适配
 */
public class NoticeAdapter extends BaseListAdapter<NoticeEntity, NoticeAdapter.NoticeViewHolder> {

    private Context context;

    /**
     * Starts empty, because BaseListAdapter ignores the null list; the Context is used to start
     * the detail screen.
     */
    public NoticeAdapter(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notice_item, parent, false);
        NoticeViewHolder holder = new NoticeViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position from this view's last bind, so the click opens whatever notice
                // was bound to the row then.
                int position = (int) view.getTag(R.id.tag_first);
                NoticeEntity noticeEntity = getItem(position);
                context.startActivity(new Intent(context, NoticeDetailActivity.class).putExtra("id", noticeEntity.getId()+""));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        // The click listener depends on this tag to find which notice was tapped.
        holder.itemView.setTag(R.id.tag_first, position);

        // Read status 0 makes the marker visible and any other value hides it, which also resets
        // the marker on a recycled row.
        NoticeEntity noticeEntity = getItem(position);
        //标题
        TextViewUtils.setText(holder.titleView, noticeEntity.getTitle());
        // 时间
        TextViewUtils.setText(holder.timeView, noticeEntity.getCreateTimeShow());
        // Show / hide new message status
        if (noticeEntity.getReadStatus() == 0) holder.newMsgView.setVisibility(View.VISIBLE);
        else holder.newMsgView.setVisibility(View.GONE);
    }

    /**
     * Finds its three views once, when the row is inflated.
     */
    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        public ImageView newMsgView;
        public TextView titleView;
        public TextView timeView;
        public NoticeViewHolder(View itemView) {
            super(itemView);
            newMsgView = (ImageView) itemView.findViewById(R.id.newMsg);
            titleView = (TextView) itemView.findViewById(R.id.noticeTitle);
            timeView = (TextView) itemView.findViewById(R.id.noticeTime);
        }
    }

}
