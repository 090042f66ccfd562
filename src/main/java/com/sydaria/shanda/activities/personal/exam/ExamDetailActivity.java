/*
 * Shows the details of one exam and lets the user start it. The exam id comes from saved state
 * after recreation, or from the launching intent otherwise, both under the key "id".
 * loadExamDetail posts the user id and exam id to the detail endpoint. Its callback hands the
 * parsed entity to showExamDetail, which fills the views and sets whether the start button is
 * enabled. The start button passes the same id on to StartExamActivity.
 */
package com.sydaria.shanda.activities.personal.exam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.TextViewUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.base.BaseActivity;
import com.sydaria.shanda.entity.ExaminationDetailEntity;
import com.sydaria.shanda.image.ImageLoader;
import com.sydaria.shanda.utils.callback.EntityCallback;

import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_exam_detail)
public class ExamDetailActivity extends BaseActivity {

    @InjectView(R.id.startExamBnt)
    private Button startExamButton;

    @InjectView(R.id.examImage)
    private ImageView examImage;

    @InjectView(R.id.userNameTv)
    private TextView examTitleView;

    @InjectView(R.id.examNumTv)
    private TextView examNumView;

    @InjectView(R.id.examTimeTv)
    private TextView examTimeView;

    @InjectView(R.id.fullScoreTv)
    private TextView fullScoreView;

    @InjectView(R.id.passScoreTv)
    private TextView passScoreView;

    @InjectView(R.id.beginOpenTimeTv)
    private TextView beginOpenTimeView;

    @InjectView(R.id.endOpenTimeTv)
    private TextView endOpenTimeView;

    private String examId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("准备考试");
        // Either bundle can be read the same way because both hold the id under "id".
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(getIntent().getExtras());
        }
        loadExamDetail();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the same key restoreState reads, so a recreated activity finds its exam
        // id.
        outState.putString("id", examId);
        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle savedInstanceState) {
        examId = savedInstanceState.getString("id");
    }

    private void loadExamDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPrefs.getString(this, "userId"));
        params.put("id", examId);
        appUtils.post("http://api.example/app/personal/user_exam_detail.action", params, new EntityCallback(this, ExaminationDetailEntity.class) {

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((ExaminationDetailEntity) response, id);
            }

            // Keeps the typed handling apart from onResponse, which only casts the raw response to
            // ExaminationDetailEntity.
            public void handleResponse(ExaminationDetailEntity response, int id) {
                ExamDetailActivity.this.showExamDetail(response);
            }
        });
    }

    private void showExamDetail(ExaminationDetailEntity response) {
        // An examSign of 0 disables starting; any other value enables it.
        if (response.getExamSign() == 0) {
            startExamButton.setEnabled(false);
        } else {
            startExamButton.setEnabled(true);
        }
        // The cover URL is loaded into the header image, with exam_top_bg shown until it arrives.
        ImageLoader.Builder.from(context)
                .url(response.getCoverUrlShow())
                .placeholder(R.drawable.exam_top_bg)
                .into(examImage)
                .build();
        TextViewUtils.setText(examTitleView, response.getTitle());
        // Counts get a unit suffix; for example, a question number of 20 is shown as "20题" and an
        // exam length of 60 as "60分钟".
        TextViewUtils.setText(examNumView, "" + response.getQuestionNum() + "题");
        TextViewUtils.setText(examTimeView, "" + response.getExamSecondShow() + "分钟");
        TextViewUtils.setText(fullScoreView, response.getFullScore() + "分满分");
        TextViewUtils.setText(passScoreView, response.getPassScore() + "分及格");
        TextViewUtils.setText(beginOpenTimeView, response.getBeginOpenTimeShow());
        TextViewUtils.setText(endOpenTimeView, response.getEndOpenTimeShow());
    }


    @OnClick(R.id.startExamBnt)
    private void onStartExamClick(View view) {
        // The exam id restored in onCreate is passed on under "id", the key StartExamActivity
        // restores from.
        Intent intent = new Intent(this, StartExamActivity.class);
        intent.putExtra("id", examId);
        startActivity(intent);
    }
}
