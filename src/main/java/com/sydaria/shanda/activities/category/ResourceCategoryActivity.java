/*
 * Displays the activity_resource_category layout named in ContentView and adds nothing beyond
 * BaseActivity's own onCreate.
 */
package com.sydaria.shanda.activities.category;

import android.os.Bundle;

import com.raltedor.ioc.core.annotation.ContentView;
import com.sydaria.shanda.R;
import com.sydaria.shanda.base.BaseActivity;

@ContentView(R.layout.activity_resource_category)
public class ResourceCategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
