/*
 * Binds downloaded-file entries to adapter_download_file rows in a selectable list. Each bind sets
 * the selection icon (visible only while getEditable() is true), the title, a rating and score
 * text, a learned-progress percentage and the cover image. Clicks are dispatched by
 * ClickableAdapter to the listener given to the constructor.
 */
package com.sydaria.shanda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raltedor.utils.TextViewUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.image.ImageLoader;
import com.sydaria.shanda.utils.database.entity.DownloadFileEntity;

/* 已下载列表适配
 */
public class DownloadFileAdapter extends SelectableAdapter<DownloadFileEntity, DownloadFileAdapter.DownloadFileViewHolder> {

    public DownloadFileAdapter(OnItemClickListener listener) {
        super(listener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_download_file;
    }

    @Override
    public DownloadFileViewHolder newViewHolder(int viewType, View itemView) {
        return new DownloadFileViewHolder(itemView);
    }

    @Override
    public void fillViewHolder(DownloadFileViewHolder holder, DownloadFileEntity item, int position) {
        // Set on every bind so that a recycled row does not keep the previous item's selection
        // state.
        holder.selectedView.setVisibility(getEditable() ? View.VISIBLE : View.GONE);
        holder.selectedView.setImageResource(item.isSelected() ? R.drawable.item_selected : R.drawable.item_unselected);

        holder.titleView.setText(item.getName());

        // The rating bar gets half the score, so a score of 8 becomes a rating of 4 while the text
        // beside it reads "8.0分".
        float score = item.getScore();
        holder.ratingBar.setRating(score / 2);
        TextViewUtils.setText(holder.scoreView, score+"分");

        // Progress is scaled by 100 and the fraction is cut off, so 0.456 is shown as 45%.
        int progress = (int) (item.getProgress() * 100.0);
        holder.progressView.setText("已学习："+progress + "%");

        // The Context is taken from the image view, so the adapter needs none of its own.
        ImageLoader.Builder.from(holder.iconView.getContext())
                .url(item.getAttachUrlShow())
                .placeholder(R.drawable.courses_default)
                .into(holder.iconView)
                .build();
    }

    /**
     * Looks up its six views once, when the row is inflated.
     */
    public class DownloadFileViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RatingBar ratingBar;
        public TextView scoreView;// 评分数
        public TextView progressView;// 学习进度
        public ImageView iconView;
        public ImageView selectedView;

        public DownloadFileViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleTv);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            scoreView = (TextView) itemView.findViewById(R.id.ratingBarScore);// 评分数
            progressView = (TextView) itemView.findViewById(R.id.progressTv);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            selectedView = (ImageView) itemView.findViewById(R.id.selectedImg);
        }
    }

}
