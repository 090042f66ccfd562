/*
 * Shows a list of comments as rows, each with the commenter's name, text, display time and avatar,
 * and holds a private helper that posts a like or dislike for one comment. onCreateViewHolder
 * inflates one row layout and caches its views in a CommentViewHolder, and onBindViewHolder fills
 * them from the entity at that position. The helper sends the comment id, vote type and stored
 * user id through the shared AppHelper. When a response arrives, it bumps the matching count on
 * the entity and redraws only that row.
 */
package com.sydaria.shanda.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.TextViewUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.image.ImageLoader;
import com.sydaria.shanda.entity.CommentEntity;
import com.sydaria.shanda.entity.RootEntity;
import com.sydaria.shanda.utils.AppHelper;
import com.sydaria.shanda.utils.callback.EntityCallback;

import java.util.HashMap;
import java.util.Map;

public class CommentAdapter extends BaseListAdapter<CommentEntity, CommentAdapter.CommentViewHolder> {
    /**
     * Shared request helper obtained once in the constructor; only the vote helper uses it.
     */
    private AppHelper httpManager;

    private Context context;

    public CommentAdapter(Context context) {
        this.httpManager = AppHelper.getInstance();

        this.context = context;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView adds the row to the list itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.adapter_resource_comment, parent, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        CommentEntity entity = this.getItem(position);
        TextViewUtils.setText(holder.nameText, entity.getTrueName());
        TextViewUtils.setText(holder.contentText, entity.getContent());
        TextViewUtils.setText(holder.timeText, entity.getCreateTimeShow());

        // The avatar is requested from the entity's photo address, with the default user header
        // set as the placeholder while it loads.
        ImageLoader.Builder.from(this.context).url(entity.getPhotoShow()).placeholder(R.drawable.user_header_default).into(holder.userImage).build();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView userImage;

        public TextView nameText;
        public TextView contentText;
        public TextView timeText;

        public CommentViewHolder(View itemView) {
            super(itemView);

            this.userImage = (ImageView) itemView.findViewById(R.id.userImage);

            this.nameText = (TextView) itemView.findViewById(R.id.nameTv);
            this.contentText = (TextView) itemView.findViewById(R.id.commentContentTv);
            this.timeText = (TextView) itemView.findViewById(R.id.commentTimeTv);
        }
    }

    // type 为 0 时点赞，为 1 时点踩，成功后刷新该项
    private void updateCommentStatus(int position, CommentEntity entity, int type) {
        String url = "http://api.example/sanda/studydata/update_comment.action";
        Map<String, String> params = new HashMap<>();
        // Numbers become strings by concatenation because the request parameters are a String map.
        params.put("id", entity.getId() + "");
        params.put("type", type + "");
        params.put("userId", SharedPrefs.getString(this.context, "userId"));

        this.httpManager.request(url, params, new EntityCallback<RootEntity>(context, RootEntity.class) {
            @Override
            public void onResponse(RootEntity response, int id) {
                // A type other than 0 or 1 leaves both counts unchanged but still refreshes the
                // row.
                if (type == 0) {
                    entity.addGoodNum();
                } else if (type == 1) {
                    entity.addBadNum();
                }

                // Refreshes one row, starting at the position captured when the request was sent.
                notifyItemRangeChanged(position, 1);
            }
        });
    }
}
