/*
 * Adds item clicks on top of BaseListAdapter and leaves layout choice, holder creation and binding
 * to subclasses through three abstract hooks. onCreateViewHolder inflates getLayoutId(viewType),
 * attaches one click listener per view and hands the view to newViewHolder. onBindViewHolder tags
 * the view with its holder and then calls fillViewHolder with the item at that position. A click
 * reads the holder back from the tag and reports its current adapter position to the listener,
 * which may be null or replaced through setListener at any time.
 */
package com.sydaria.shanda.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydaria.shanda.R;

import java.util.List;

/**
 * Base adapter
 */
public abstract class ClickableAdapter<E, H extends RecyclerView.ViewHolder> extends BaseListAdapter<E, H> {

    private OnItemClickListener listener;

    public ClickableAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }
    public ClickableAdapter(List<E> items, OnItemClickListener listener) {
        super(items);
        this.listener = listener;
    }
    
    public abstract int getLayoutId(int viewType);
    public abstract void fillViewHolder(H holder, E item, int position);
    public abstract H newViewHolder(int viewType, View itemView);
    public interface OnItemClickListener {
        void onItemClick(ClickableAdapter adapter,int position);
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // One listener per created view; the holder comes from the tag set in onBindViewHolder and
        // gives its current position, so recycled views and items moved since the bind report right.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is set in onBindViewHolder, so a view is expected to be bound before it
                // is clicked.
                int position = ((RecyclerView.ViewHolder) view.getTag(R.id.tag_first)).getAdapterPosition();
                // A holder reports NO_POSITION while its item is being removed or the data is
                // being reset, so such clicks are dropped.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(ClickableAdapter.this, position);
                }
            }
        });
        return newViewHolder(viewType, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set tag for OnClickListener
        holder.itemView.setTag(R.id.tag_first, holder);
        // RecyclerView passes back holders that this adapter's onCreateViewHolder returned, and
        // those come from newViewHolder as type H.
        @SuppressWarnings("unchecked")// For safe here, discard warnings
        H h = (H) holder;
        fillViewHolder(h, getItem(position), position);
    }

    /**
     * Affects rows already on screen as well, because each click reads this field at the moment it
     * happens.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
