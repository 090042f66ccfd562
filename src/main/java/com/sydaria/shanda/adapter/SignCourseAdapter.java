/*
 * Lists courses for sign-in, each row showing a colored weekday badge, the course name, place and
 * teacher, the course and sign-in date ranges, and an icon once signed in. onCreateViewHolder
 * attaches a click listener that opens the course details screen with the whole entity.
 * onBindViewHolder stores the row position in the view tag for that listener and fills the views.
 * getWeekDayIndex turns the course start time into an index into weekNames.
 */
package com.sydaria.shanda.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.personal.sign.SignCourseDetailsActivity;
import com.sydaria.shanda.entity.SignCourseBriefEntity;
import com.sydaria.shanda.utils.CheckUtils;

import java.util.Calendar;

public class SignCourseAdapter extends BaseListAdapter<SignCourseBriefEntity, SignCourseAdapter.SignCourseViewHolder> {
    private Context context;

    /**
     * Badge colors are picked by row position modulo 7, not by weekday, so row 9 uses index 2;
     * indexes 2, 3 and 5 hold the same value.
     */
    private String[] colors = {"#CC0000", "#FFCC00", "#FF99FF", "#FF99FF", "#FF0000", "#FF99FF", "#9900FF"};
    /**
     * Ordered Sunday first to match the 0-based index from getWeekDayIndex.
     */
    private String[] weekNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public SignCourseAdapter(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public SignCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sign_course_item, parent, false);
        SignCourseViewHolder holder = new SignCourseViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag(R.id.tag_first);
                SignCourseBriefEntity entity = getItem(position);
                //跳转到签到课程详情
                Intent intent = new Intent(context, SignCourseDetailsActivity.class);
                // Passing the entity as an extra requires its type to be Serializable or
                // Parcelable.
                intent.putExtra("entity", entity);
                context.startActivity(intent);
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(SignCourseViewHolder holder, int position) {
        holder.itemView.setTag(R.id.tag_first, position);
        SignCourseBriefEntity entity = getItem(position);

        int weekIndex = getWeekDayIndex(entity.getCourseStart());
        // The badge color depends only on position, while its label below depends on the course
        // start date.
        holder.weekDayText.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colors[position % 7])));
        holder.weekDayText.setText(this.weekNames[weekIndex]);

        holder.courseNameText.setText(entity.getCourseName());

        CheckUtils.setTextOrHide(holder.placeText, entity.getHoldPlace(), holder.placeLayout);
        CheckUtils.setLabelText(holder.teacherText, "授课老师：", entity.getTeacher());
        // Each range joins two separately formatted dates with " 至 " between them.
        CheckUtils.setLabelText(holder.dateText, "开课日期：", CheckUtils.formatDate(entity.getCourseStart()) + " 至 " + CheckUtils.formatDate(entity.getCourseEnd()));
        CheckUtils.setLabelText(holder.signStatusText, "签到日期：", CheckUtils.formatDate(entity.getSignStart()) + " 至 " + CheckUtils.formatDate(entity.getSignEnd()));

        // The constant is compared first, so a null sign type hides the icon without throwing.
        // Both branches set visibility because a recycled row keeps its previous item's state.
        if ("yesSign".equals(entity.getSignType())) {
            holder.signedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.signedIcon.setVisibility(View.GONE);
        }
    }

    public class SignCourseViewHolder extends RecyclerView.ViewHolder {
        public TextView weekDayText;
        public TextView courseNameText;
        public TextView placeText;
        public TextView teacherText;
        public TextView dateText;
        public TextView signStatusText;
        private ImageView signedIcon;

        private View placeLayout;

        public SignCourseViewHolder(View itemView) {
            super(itemView);
            this.weekDayText = (TextView) itemView.findViewById(R.id.weekDayTv);
            this.courseNameText = (TextView) itemView.findViewById(R.id.courseNameTv);
            this.placeText = (TextView) itemView.findViewById(R.id.coursePlaceTv);
            this.teacherText = (TextView) itemView.findViewById(R.id.courseTeacherTv);
            this.dateText = (TextView) itemView.findViewById(R.id.courseDateTv);
            this.signStatusText = (TextView) itemView.findViewById(R.id.courseSignTv);
            this.signedIcon = (ImageView) itemView.findViewById(R.id.alreadySignInImg);
            this.placeLayout = itemView.findViewById(R.id.coursePlaceLl);
        }
    }

    /**
     * Maps epoch milliseconds to a weekday index in the device's default time zone: DAY_OF_WEEK
     * runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to 6, e.g. a Wednesday start
     * yields 3 and the label 星期三.
     */
    public int getWeekDayIndex(long milli) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milli);

        int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        // The clamp to 0 keeps the result a valid array index should the computed value ever be
        // negative.
        if (weekIndex < 0) {
            return 0;
        } else {
            return weekIndex;
        }
    }
}
