/*
 * Displays comment entities in the video screen's row layout, showing for each the commenter's
 * name, text, display time and avatar. onCreateViewHolder inflates a row and caches its views in a
 * VideoViewHolder, and onBindViewHolder copies the entity at that position into them. Rows get no
 * click handling here.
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
import com.sydaria.shanda.image.ImageLoader;
import com.sydaria.shanda.entity.CommentEntity;
import com.sydaria.shanda.utils.AppHelper;

public class VideoAdapter extends BaseListAdapter<CommentEntity, VideoAdapter.VideoViewHolder> {
    private AppHelper httpManager;

    private Context context;

    public VideoAdapter(Context context) {
        // Obtained once from AppHelper.getInstance() when the adapter is built.
        this.httpManager = AppHelper.getInstance();

        this.context = context;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with this adapter's context and attachToRoot false, leaving RecyclerView to
        // attach the row.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_video, parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        CommentEntity entity = this.getItem(position);
        TextViewUtils.setText(holder.nameText, entity.getTrueName());
        TextViewUtils.setText(holder.contentText, entity.getContent());
        TextViewUtils.setText(holder.timeText, entity.getCreateTimeShow());

        // The avatar is requested from the entity's photo address with the default user header as
        // placeholder; every bind starts a new load into the recycled ImageView.
        ImageLoader.Builder.from(this.context).url(entity.getPhotoShow()).placeholder(R.drawable.user_header_default).into(holder.userImage).build();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView userImage;

        public TextView nameText;
        public TextView contentText;
        public TextView timeText;

        /**
         * The view ids looked up here must exist in the adapter_video layout, or the fields stay
         * null and binding fails.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);

            this.userImage = (ImageView) itemView.findViewById(R.id.userImage);

            this.nameText = (TextView) itemView.findViewById(R.id.nameTv);
            this.contentText = (TextView) itemView.findViewById(R.id.commentContentTv);
            this.timeText = (TextView) itemView.findViewById(R.id.commentTimeTv);
        }
    }
}
