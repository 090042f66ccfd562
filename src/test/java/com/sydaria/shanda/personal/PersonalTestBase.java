/*
 * Gives the personal-area tests three helpers. The first is a synchronous form POST to the test
 * server that bypasses the app. The second looks up text in a view or an activity window. The
 * third forces layout of a RecyclerView so that a row's view exists before it is clicked or read.
 */
package com.sydaria.shanda.personal;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sydaria.shanda.ServerTestBase;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Reads the server's state straight from it, and lays out list rows to look at them. */
public abstract class PersonalTestBase extends ServerTestBase {

    /** POSTs name/value pairs to /app/ACTION and returns the answer. */
    protected JSONObject call(String action, String... nameValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Pairs are read two at a time, so an odd count throws on the missing value.
        for (int i = 0; i < nameValues.length; i += 2) form.add(nameValues[i], nameValues[i + 1]);
        Request request = new Request.Builder().url(server.baseUrl() + "/app/" + action).post(form.build()).build();
        return JSON.parseObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static View row(RecyclerView list, int position) {
        // A RecyclerView only creates rows once it is measured and laid out; exactly 1080 by 5000
        // leaves room for the rows these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // This is null if the position was not laid out, and the dereference then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
