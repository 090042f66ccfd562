/*
 * Lists exam records, each showing a title, exam start time, the full, pass and achieved scores
 * with a status, and a cover image; tapping a row opens WrongSubjectActivity for that paper.
 * onCreateViewHolder attaches a click listener once per row view. The listener reads the position
 * that onBindViewHolder stores in the view's tag, so recycled views resolve to their current item.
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
import com.sydaria.shanda.activities.personal.exam.WrongSubjectActivity;
import com.sydaria.shanda.image.ImageLoader;
import com.sydaria.shanda.entity.ErrorTopicEntity;

public class WrongTopicAdapter extends BaseListAdapter<ErrorTopicEntity, WrongTopicAdapter.WrongTopicViewHolder> {
    private Context context;

    public WrongTopicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public WrongTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the adapter_statistics row layout; every view id found in the holder must exist
        // in it.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_statistics, parent, false);
        WrongTopicViewHolder holder = new WrongTopicViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag written in onBindViewHolder is read at click time, so a recycled view
                // opens the item it currently shows.
                int position = (int) v.getTag(R.id.tag_first);
                ErrorTopicEntity entity = WrongTopicAdapter.this.getItem(position);
                //跳转到错题详情
                Intent intent = new Intent(context, WrongSubjectActivity.class);
                // Only the exam paper id is passed to the next screen; the rest of the entity
                // stays in this adapter.
                intent.putExtra("tblExamPaperId", entity.getTblExamPaperId());
                context.startActivity(intent);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(WrongTopicViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_first, position);
        ErrorTopicEntity entity = this.getItem(position);

        TextViewUtils.setText(holder.titleText, entity.getTitle());
        TextViewUtils.setText(holder.timeText, entity.getBeginExamTimeShow());
        TextViewUtils.setText(holder.fullScoreText, entity.getFullScore());
        TextViewUtils.setText(holder.passScoreText, entity.getPassScore());

        // The score gets a suffix built from the status text, e.g. status "passed" gives "
        // (passed)"; string concatenation turns a null status into " (null)".
        TextViewUtils.setText(holder.examScoreText, entity.getExamScore(), " (" + entity.getExamStatusShow() + ")");

        // The cover is requested from the entity's cover address, with the course default image as
        // placeholder while it loads.
        ImageLoader.Builder.from(this.context).url(entity.getCoverUrlShow()).placeholder(R.drawable.courses_default).into(holder.coverImage).build();
    }

    public class WrongTopicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView timeText;
        public TextView fullScoreText;
        public TextView passScoreText;
        public TextView examScoreText;
        public ImageView coverImage;

        public WrongTopicViewHolder(View itemView) {
            super(itemView);

            this.titleText = (TextView) itemView.findViewById(R.id.titleTv);
            this.timeText = (TextView) itemView.findViewById(R.id.timeTv);
            this.fullScoreText = (TextView) itemView.findViewById(R.id.fullScoreTv);
            this.passScoreText = (TextView) itemView.findViewById(R.id.passScoreTv);
            this.examScoreText = (TextView) itemView.findViewById(R.id.examScoreTv);
            this.coverImage = (ImageView) itemView.findViewById(R.id.icon);
        }
    }
}
