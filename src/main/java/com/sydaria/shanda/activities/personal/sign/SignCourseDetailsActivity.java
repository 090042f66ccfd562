/*
 * Shows the details of one sign course that arrives as a Parcelable under the key "entity". It is
 * read from saved state when the activity is recreated, and otherwise from the launching intent's
 * extras. onSaveInstanceState stores it under the same key, so it survives recreation.
 * populateViews then fills the views once. The sign time and the already-signed image appear only
 * when the sign type is "yesSign".
 */
package com.sydaria.shanda.activities.personal.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.sydaria.shanda.R;
import com.sydaria.shanda.base.BaseActivity;
import com.sydaria.shanda.entity.SignCourseBriefEntity;
import com.sydaria.shanda.utils.CheckUtils;

@ContentView(R.layout.activity_sign_course_details)
public class SignCourseDetailsActivity extends BaseActivity {
    @InjectView(R.id.signTimeLl)
    private LinearLayout signTimeLayout;
    @InjectView(R.id.signTimeTv)
    private TextView signTimeView;
    @InjectView(R.id.signPlaceTv)
    private TextView signPlaceView;
    @InjectView(R.id.courseNameTv)
    private TextView courseNameView;
    @InjectView(R.id.courseTeacherTv)
    private TextView courseTeacherView;
    @InjectView(R.id.coursePlaceTv)
    private TextView coursePlaceView;
    @InjectView(R.id.courseDateTv)
    private TextView courseDateView;
    @InjectView(R.id.courseSignTv)
    private TextView courseSignView;
    @InjectView(R.id.organizersTv)
    private TextView organizersView;
    @InjectView(R.id.certificateTypeTv)
    private TextView certificateTypeView;
    @InjectView(R.id.contactsNameTv)
    private TextView contactsNameView;
    @InjectView(R.id.contactsPhoneTv)
    private TextView contactsPhoneView;
    @InjectView(R.id.courseIntroTv)
    private TextView courseIntroView;
    @InjectView(R.id.alreadySignInImg)
    private ImageView alreadySignInView;
    @InjectView(R.id.signPlaceLl)
    private LinearLayout signPlaceLayout;
    @InjectView(R.id.coursePlaceLl)
    private LinearLayout coursePlaceLayout;
    @InjectView(R.id.organizersLl)
    private LinearLayout organizersLayout;
    @InjectView(R.id.certificateTypeLl)
    private LinearLayout certificateTypeLayout;

    /**
     * Assigned in onCreate before populateViews dereferences it, so the launching intent must
     * carry an "entity" extra.
     */
    private SignCourseBriefEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleText("签到课程");
        // On recreation, saved state takes precedence over the intent; both paths read the same
        // key through restoreState.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(getIntent().getExtras());
        }

        populateViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same "entity" key that restoreState reads back.
        outState.putParcelable("entity", entity);
        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle bundle) {
        // The bundle itself must be non-null, so an intent started without any extras cannot reach
        // this point safely.
        entity = bundle.getParcelable("entity");
    }

    private void populateViews() {
        // The constant comes first so a null sign type takes the else branch and hides the sign
        // rows instead of throwing.
        if ("yesSign".equals(entity.getSignType())) {
            signTimeLayout.setVisibility(View.VISIBLE);
            alreadySignInView.setVisibility(View.VISIBLE);

            CheckUtils.setLabelText(signTimeView, "签到时间：", entity.getSignTimeShow());
            // The sign address is passed along with its own row layout, which is separate from the
            // sign time row toggled above.
            CheckUtils.setTextOrHide(signPlaceView, entity.getSignAddress(), signPlaceLayout);
        } else {
            signTimeLayout.setVisibility(View.GONE);
            alreadySignInView.setVisibility(View.GONE);
        }

        // The course name and the intro are set without a label prefix, unlike the labelled
        // fields.
        courseNameView.setText(entity.getCourseName());
        CheckUtils.setLabelText(courseTeacherView, "授课老师：", entity.getTeacher());
        CheckUtils.setTextOrHide(coursePlaceView, entity.getHoldPlace(), coursePlaceLayout);

        // Each date range formats its start and end separately and joins them with " 至 "; the sign
        // range on the next line is built the same way.
        CheckUtils.setLabelText(courseDateView, "开课日期：", CheckUtils.formatDate(entity.getCourseStart()) + " 至 " + CheckUtils.formatDate(entity.getCourseEnd()));
        CheckUtils.setLabelText(courseSignView, "签到日期：", CheckUtils.formatDate(entity.getSignStart()) + " 至 " + CheckUtils.formatDate(entity.getSignEnd()));

        CheckUtils.setTextOrHide(organizersView, entity.getCourseHospitalName(), organizersLayout);
        CheckUtils.setTextOrHide(certificateTypeView, entity.getCertificateType(), certificateTypeLayout);
        CheckUtils.setLabelText(contactsNameView, "联系人：", entity.getContacts());
        CheckUtils.setLabelText(contactsPhoneView, "电话：", entity.getContactsPhone());

        courseIntroView.setText(entity.getCourseDesc());
    }
}
