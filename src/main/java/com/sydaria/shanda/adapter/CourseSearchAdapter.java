/*
 * Lists course search results, showing each course's name, view count, comment count and cover,
 * and opens the resource detail screen for a tapped row. onCreateViewHolder attaches one click
 * listener per row view. onBindViewHolder stores the current position in that view's tag, so the
 * listener finds the item the recycled view now shows. The detail screen is started for a result,
 * so the hosting context must be an Activity. A private helper rounds a score string to one
 * decimal place.
 */
package com.sydaria.shanda.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raltedor.utils.TextViewUtils;
import com.raltedor.utils.AppConstants;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.resource.ResourceDetailActivity;
import com.sydaria.shanda.image.ImageLoader;
import com.sydaria.shanda.entity.CourseDetailEntity;

import java.math.BigDecimal;

public class CourseSearchAdapter extends BaseListAdapter<CourseDetailEntity, CourseSearchAdapter.CourseViewHolder> {

    private Context context;

    public CourseSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_search_item, parent, false);
        CourseViewHolder holder = new CourseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is written in onBindViewHolder; reading it at click time instead of
                // capturing a position here keeps recycled views pointing at their current item.
                int position = (int) v.getTag(R.id.tag_first);
                CourseDetailEntity entity = getItem(position);
                // 跳转到资源详情
                Intent intent = new Intent(context, ResourceDetailActivity.class);
                // The id extra identifies the course for the detail screen; the launch below casts
                // the context to Activity, so any other Context fails there with
                // ClassCastException.
                intent.putExtra("id", entity.getId());
                ((Activity) context).startActivityForResult(intent, AppConstants.RESULT_CODE_663);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        // Refreshed on every bind because the click listener was attached once when the view was
        // created.
        holder.itemView.setTag(R.id.tag_first, position);
        CourseDetailEntity entity = this.getItem(position);
        TextViewUtils.setText(holder.titleText, entity.getName());
        TextViewUtils.setText(holder.viewNumText, entity.getViewNum());
        TextViewUtils.setText(holder.commentNumText, entity.getCommentNum());
        ImageLoader.Builder.from(context).url(entity.getAttachUrlShow()).placeholder(R.drawable.courses_default).into(holder.icon).build();
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RatingBar ratingBar;
        public TextView ratingScoreText;
        public TextView viewNumText;
        public TextView commentNumText;
        public ImageView icon;

        public CourseViewHolder(View itemView) {
            super(itemView);

            this.titleText = (TextView) itemView.findViewById(R.id.titleTv);
            this.ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            this.ratingScoreText = (TextView) itemView.findViewById(R.id.ratingBarScore);
            this.viewNumText = (TextView) itemView.findViewById(R.id.viewNumTv);
            this.commentNumText = (TextView) itemView.findViewById(R.id.commentNumTv);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

    /**
     * Parses the score and rounds half up to one decimal, e.g. "2.25" becomes 2.3 and "4.32"
     * becomes 4.3; a non-numeric string throws NumberFormatException.
     */
    private float parseScore(String score) {
        Double d = Double.valueOf(score);

        // Building from the double keeps its exact binary value, so an input whose written form
        // ends in 5 may round either way, depending on how the double stores it.
        BigDecimal b = new BigDecimal(d);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
