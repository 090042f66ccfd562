/*
 * Shows the user's exams in three swipeable tabs. Each tab is an ExamFragment told its category
 * through a "type" argument of 1, 2 or 3. setupFragments sets the pager adapter first, and only
 * then does onCreate link the tab layout to the pager, so the tabs can be built from the adapter's
 * pages.
 */
package com.sydaria.shanda.activities.personal.exam;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.personal.exam.fragment.ExamFragment;
import com.sydaria.shanda.adapter.FragmentTabAdapter;
import com.sydaria.shanda.base.BaseActivity;

@ContentView(R.layout.activity_exam)
public class ExamActivity extends BaseActivity {

    @InjectView(R.id.viewpager)
    private ViewPager viewPager;

    @InjectView(R.id.tabLayout)
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragments();
        super.setTitleText("我的考试");
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupFragments() {
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        ExamFragment dataTestFragment = new ExamFragment();
        Bundle dataTestArgs = new Bundle();
        dataTestArgs.putInt("type", 1);
        dataTestFragment.setArguments(dataTestArgs);
        adapter.addFragment(dataTestFragment, "资料测试");
        ExamFragment imitateExamFragment = new ExamFragment();
        Bundle imitateExamArgs = new Bundle();
        imitateExamArgs.putInt("type", 2);
        imitateExamFragment.setArguments(imitateExamArgs);
        adapter.addFragment(imitateExamFragment, "模拟考试");
        ExamFragment formalExamFragment = new ExamFragment();
        Bundle formalExamArgs = new Bundle();
        formalExamArgs.putInt("type", 3);
        formalExamFragment.setArguments(formalExamArgs);
        adapter.addFragment(formalExamFragment, "正式考试");
        // A limit of 2 on a three-page pager keeps every page alive whichever one is visible, so
        // switching tabs does not recreate a fragment and rerun its load.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
    }
}
