/*
 * Shows one learning resource. It reads the resource id and a compulsory flag from saved state or
 * the launching intent, builds a two-page pager (a download page and a comment page), then fetches
 * the resource detail and fills the header and the download page with it. The header actions all
 * go through the same request helper: toggling the collection state, rating the resource, and
 * posting a comment. A posted comment sets the commented flag and reloads the comment page. While
 * that flag is set, leaving through either back path finishes with a result code; otherwise normal
 * back handling runs. The comment input bar is visible only while the comment page is selected.
 */
package com.sydaria.shanda.activities.resource;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.ToastUtils;
import com.raltedor.utils.TextViewUtils;
import com.raltedor.utils.AppConstants;
import com.sydaria.shanda.R;
import com.sydaria.shanda.adapter.FragmentTabAdapter;
import com.sydaria.shanda.activities.resource.fragment.CommentFragment;
import com.sydaria.shanda.activities.resource.fragment.DownloadFragment;
import com.sydaria.shanda.customview.dialog.CustomDialog;
import com.sydaria.shanda.base.BaseActivity;
import com.sydaria.shanda.entity.CollectionEntity;
import com.sydaria.shanda.entity.CommentEntity;
import com.sydaria.shanda.entity.PageEntity;
import com.sydaria.shanda.entity.ResourceEntity;
import com.sydaria.shanda.entity.RootEntity;
import com.sydaria.shanda.image.DialogUtils;
import com.sydaria.shanda.image.ImageLoader;
import com.sydaria.shanda.ui.listener.NoOpSelectionCallback;
import com.sydaria.shanda.utils.AppHelper;
import com.sydaria.shanda.utils.CheckUtils;
import com.sydaria.shanda.utils.KeyboardUtils;
import com.sydaria.shanda.utils.callback.EntityCallback;
import com.sydaria.shanda.utils.callback.PageCallback;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

@ContentView(R.layout.activity_resource_detail)
public class ResourceDetailActivity extends BaseActivity {

    @InjectView(R.id.userImage)
    private ImageView coverImageView;

    @InjectView(R.id.nameTv)
    private TextView nameTextView;

    @InjectView(R.id.ratingBar)
    private RatingBar ratingBar;

    @InjectView(R.id.scoreTv)
    private TextView scoreTextView;

    @InjectView(R.id.viewNumTv)
    private TextView viewNumTextView;

    @InjectView(R.id.commentContentTv)
    private TextView commentContentTextView;

    @InjectView(R.id.collectionImg)
    private ImageButton collectionButton;

    @InjectView(R.id.viewpager)
    private ViewPager viewPager;

    @InjectView(R.id.tabLayout)
    private TabLayout tabLayout;

    @InjectView(R.id.commentLl)
    private LinearLayout commentLayout;

    /**
     * Page 0 of the pager. showDetail hands it the fetched resource, so setupTabs must create it
     * before the detail request can answer.
     */
    private DownloadFragment resourceFragment;

    /**
     * Page 1 of the pager; postComment reloads it after a successful post.
     */
    private CommentFragment commentFragment;

    /**
     * Value of the "id" extra. It is the key in every request here, and an empty string is sent
     * when it is null.
     */
    private String resourceId;

    //是否必选
    private boolean compulsory;

    /**
     * Parsed average score. The rating bars show half of it, so the score scale is twice the star
     * count: an average of 8.0 shows as 4 stars.
     */
    private float averageScore;
    /**
     * Nonzero once the user has rated. showDetail sets it from getIsScore, and submitScore forces
     * it to 1, which makes the rate button open the read-only dialog.
     */
    private int userScore;

    private AppHelper httpClient = AppHelper.getInstance();


    /**
     * Set only after a comment is posted successfully; both back paths read it to choose between a
     * result code and a plain exit.
     */
    private boolean commented = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved bundle takes priority over the intent extras so the id survives recreation. Both
        // bundles use the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(getIntent().getExtras());
        }

        // Compulsory resources get no collect button at all.
        if (compulsory) {
            collectionButton.setVisibility(View.GONE);
        }

        super.setTitleText("课程详情");

        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        setupTabs();

        tabLayout.setupWithViewPager(viewPager);

        // after the first layout, which creates the pages the answer fills
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                loadDetail();
            }
        });
    }


    @Override
    protected void goBack() {
        // Shares its check with onBackPressed so the toolbar back and the system back behave the
        // same.
        if (commented) {
            finishWithResult();
        } else {
            super.goBack();
        }
    }

    @Override
    public void onBackPressed() {
        if (commented) {
            finishWithResult();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Finishes with RESULT_CODE_773 instead of the default result, so the caller can tell a
     * comment was added.
     */
    private void finishWithResult() {
        setResult(AppConstants.RESULT_CODE_773);
        finish();


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys must match the ones restoreState reads.
        outState.putString("id", resourceId);
        outState.putBoolean("isCompulsory", compulsory);
        super.onSaveInstanceState(outState);
    }

    private void restoreState(Bundle extras) {
        // Expects a non-null bundle. getBoolean gives false when "isCompulsory" is absent, so the
        // collect button stays visible by default.
        resourceId = extras.getString("id");
        compulsory = extras.getBoolean("isCompulsory");
    }

    /**
     * Requests the detail for resourceId and the stored user id, then hands the entity to
     * showDetail. On failure it shows a toast and closes the screen, because the page has nothing
     * to show without the detail. submitScore also calls it to refresh the average.
     */
    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", resourceId == null ? "" : resourceId);
        params.put("userId", SharedPrefs.getString(this, "userId"));
        httpClient.request("http://learning.example/app/studydata/studydata_detail.action", params, new EntityCallback<ResourceEntity>(this, ResourceEntity.class) {
            @Override
            public void onResponse(ResourceEntity response, int id) {
                showDetail(response);
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                // The base callback's error handling runs before the toast and finish.
                super.onError(call, e, id);

                ToastUtils.show(context, "对不起，资源获取出现错误！！");

                finish();
            }
        });
    }

    /**
     * On success it marks the screen as commented and tells the comment page to refresh.
     * sendComment has already cleared the input before this request starts.
     */
    private void postComment(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("tblStudyDataId", resourceId == null ? "" : resourceId);
        params.put("content", content);
        params.put("userId", SharedPrefs.getString(this, "userId"));
        httpClient.request("http://learning.example/app/studydata/create_comment.action", params, new EntityCallback<CommentEntity>(this, CommentEntity.class) {
            @Override
            public void onResponse(CommentEntity response, int id) {
                commented = true;
                commentFragment.refreshComments();
            }
        });
    }

    /**
     * Sends the id as a one-element bracketed list: id "42" becomes "[42]". The response's first
     * result holds the new status. A status of 0 picks the unselected icon, 1 picks the selected
     * icon, and any other value changes nothing.
     */
    private void toggleCollection() {
        Map<String, String> params = new HashMap<>();
        if (resourceId == null) {
            params.put("ids", "");
        } else {
            params.put("ids", Arrays.toString(new int[]{Integer.parseInt(resourceId)}));
        }

        params.put("userId", SharedPrefs.getString(this, "userId"));
        httpClient.request("http://learning.example/app/personal/update_collect_status.action", params, new PageCallback<CollectionEntity>(this, CollectionEntity.class) {
            @Override
            public void onResponse(PageEntity<CollectionEntity> entity, int id) {

                // A null page or a null result list leaves the icon and toasts untouched.
                if (entity != null && entity.getResults() != null) {
                    CollectionEntity collection = entity.getResults().get(0);

                    if (collection.getCollectStatus() == 0) {
                        collectionButton.setImageResource(R.drawable.collection_unselected_icon);
                        Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                    } else if (collection.getCollectStatus() == 1) {
                        collectionButton.setImageResource(R.drawable.collection_selected_icon);
                        Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * score is on the doubled scale that comment() produces from the star rating. On success the
     * detail is reloaded, which shows the new average.
     */
    private void submitScore(final int score) {
        Map<String, String> params = new HashMap<>();
        params.put("tblStudyDataId", resourceId == null ? "" : resourceId);
        params.put("score", score + "");
        params.put("userId", SharedPrefs.getString(this, "userId"));
        httpClient.request("http://learning.example/app/studydata/create_marking.action", params, new EntityCallback<RootEntity>(this, RootEntity.class) {

            @Override
            public void onResponse(RootEntity response, int id) {
                Toast.makeText(context, "评分成功", Toast.LENGTH_SHORT).show();
                // Marks the user as rated at once, so a second tap shows the read-only dialog even
                // before the reload answers.
                userScore = 1;
                loadDetail();
            }
        });
    }

    private void showDetail(ResourceEntity entity) {
        // Only a collect status of exactly "1" switches the icon here. Any other value keeps the
        // icon the layout or an earlier toggle set.
        if ("1".equals(entity.getCollectStatus())) {
            collectionButton.setImageResource(R.drawable.collection_selected_icon);
        }

        TextViewUtils.setText(nameTextView, entity.getName());

        userScore = entity.getIsScore();
        averageScore = CheckUtils.toFloat(entity.getScoreAvg());

        // Half the average fills the stars: 7.0 shows 3.5 stars.
        ratingBar.setRating(averageScore / 2);
        TextViewUtils.setText(scoreTextView, averageScore + "分");
        // A null view count gives an empty label instead of the text "null人".
        TextViewUtils.setText(viewNumTextView, entity.getViewNum() == null ? "" : entity.getViewNum() + "人");

        ImageLoader.Builder.from(this).url(entity.getAttachUrlShow()).placeholder(R.drawable.default_resource_icon).into(coverImageView).build();

        // Passes the same entity to the download page, which fills its own views and compares it
        // with the local download record.
        resourceFragment.bindResource(entity);
    }

    @OnClick(R.id.collectionImg)
    public void collection(View v) {
        toggleCollection();
    }

    @OnClick(R.id.commentImg)
    public void comment(View v) {
        // Inflated without a parent so the rating bar can become the dialog's content view.
        View view = LayoutInflater.from(this).inflate(R.layout.include_rating_bar, null);

        final RatingBar ratingView = (RatingBar) view.findViewById(R.id.ratingBar);

        // Already rated: the bar shows the average as read-only stars, and the dialog has only a
        // confirm button.
        if (userScore > 0) {
            ratingView.setRating(averageScore / 2);
            ratingView.setIsIndicator(true);

            // The title shows the average score, not the score the user gave.
            new CustomDialog.CustomDialogBuilder(context).setTitle("您已经给出了评分: " + averageScore + "分").setContentView(ratingView).setHideCancel(true).create().show();
        } else {
            // Not rated yet. The positive button reports the id 101 given here. Only for that id
            // are the stars doubled and truncated, so 3.5 stars submits 7.
            DialogUtils.showViewDialog(this, "亲，为了提高课程质量，请对我们的课程进行评分哦！", ratingView, "暂不评分",
                    "提交评分", 101, new NoOpSelectionCallback() {
                        @Override
                        public void onSelected(int which) {
                            if (which == 101) {
                                float score = ratingView.getRating() * 2;
                                submitScore((int) score);
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.buttonComment)
    public void sendComment(View v) {
        // Empty text shows a toast and sends nothing. Otherwise the keyboard is hidden and the
        // field is cleared before the request goes out.
        String content = commentContentTextView.getText().toString();

        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, "发送内容，不能为空", Toast.LENGTH_SHORT).show();
        } else {
            KeyboardUtils.hideSoftInput(this, getWindow().getDecorView());
            commentContentTextView.setText("");
            postComment(content);
        }
    }

    /**
     * Both pages get the intent extras so they read the same "id". The order of addFragment fixes
     * the download page at position 0 and comments at position 1, and onPageSelected depends on
     * that order.
     */
    private void setupTabs() {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        resourceFragment = new DownloadFragment();
        resourceFragment.setArguments(getIntent().getExtras());

        adapter.addFragment(resourceFragment, "资料");
        commentFragment = new CommentFragment();
        commentFragment.setArguments(getIntent().getExtras());

        adapter.addFragment(commentFragment, "评论");

        // With two pages, a limit of 2 keeps both pages' views alive, so showDetail and
        // refreshComments can reach them whichever tab is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCommentBarHidden(position == 0);
            }
        });

        // onPageSelected does not fire for the initial page 0, so the bar is hidden here to match
        // it.
        setCommentBarHidden(true);
    }

    private void setCommentBarHidden(boolean hidden) {
        commentLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
