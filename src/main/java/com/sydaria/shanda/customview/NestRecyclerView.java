/*
 * A RecyclerView that ignores the height limit from its parent when measuring, so it takes the
 * full height of its content when nested in a scrolling container.
 */
package com.sydaria.shanda.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NestRecyclerView extends RecyclerView {
	public NestRecyclerView(Context context) {
		super(context);
	}
	public NestRecyclerView(Context context,  @Nullable AttributeSet attrs) {
		super(context, attrs);
	}
	public NestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Integer.MAX_VALUE shifted right by two fits the size bits of a MeasureSpec, and AT_MOST
		// lets content choose its height up to that.
		int heightSpec_custom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, heightSpec_custom);
	}
	
}
