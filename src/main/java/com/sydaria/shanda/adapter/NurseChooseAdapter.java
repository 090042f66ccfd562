/*
 * Shows category choices as rows of names and returns the tapped one to whatever started the
 * hosting activity. A click puts the category id, as a String, and its type name into a result
 * Intent, sets RESULT_OK and finishes the activity. The caller then reads "categoryId" and
 * "categoryName" in its result callback.
 */
package com.sydaria.shanda.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedor.utils.TextViewUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.entity.NursesChooseEntity;

/**
 * 类别选择适配
 */
public class NurseChooseAdapter extends BaseListAdapter<NursesChooseEntity, NurseChooseAdapter.NurseChooseViewHolder> {

    /**
     * Must be the hosting Activity, because the click handler casts it to Activity to set the
     * result and finish.
     */
    private Context context;

    public NurseChooseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NurseChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.adapter_choose_item, parent, false);
        NurseChooseViewHolder holder = new NurseChooseViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gets the position from this row's last bind, read back from the view tag.
                int position = (int) view.getTag(R.id.tag_first);
                NursesChooseEntity entity = getItem(position);

                //处理获取返回
                Intent intent = new Intent();
                intent.putExtra("categoryId", entity.getId()+"");//内容ID
                intent.putExtra("categoryName", entity.getTypeName());//名称
                ((Activity)context).setResult(Activity.RESULT_OK, intent);
                ((Activity)context).finish();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(NurseChooseViewHolder holder, int position) {

        // The click listener reads this tag to learn which category was chosen.
        holder.itemView.setTag(R.id.tag_first, position);

        NursesChooseEntity entity = getItem(position);
        //标题
        TextViewUtils.setText(holder.nameView, entity.getTypeName());

    }

    /**
     * Holds the single name view, found once per inflated row.
     */
    public class NurseChooseViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public NurseChooseViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.textName);
        }
    }

}
