/*
 * A vertical bar, inflated from a layout, with a select-all button and a delete button that drive
 * multi-selection over a SelectableAdapter's items. setAdapter must be called before any click or
 * setEditMode, since each of these reads the adapter. setEditMode shows or hides the bar and
 * clears the selection when leaving edit mode. While in edit mode, item clicks routed through
 * toggleItem flip one item's selected flag and keep selectedCount in step, and updateButtons turns
 * that count into the button labels. Delete passes the view and adapter to a registered
 * DeleteListener.
 */
package com.sydaria.shanda.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydaria.shanda.R;
import com.sydaria.shanda.adapter.ClickableAdapter;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.SelectableAdapter;
import com.sydaria.shanda.entity.SelectedEntity;

public class SelectedAllView extends LinearLayout {

	/**
	 * True when selectedCount equals the adapter's item count; only updateButtons sets it.
	 */
	private boolean allSelected;
	protected boolean editMode;
	private View container;
	private TextView selectAllView, deleteView;
	private DeleteListener deleteListener;
	private SelectableAdapter adapter;
	private Context context;
	private int selectedCount = 0;

	public SelectedAllView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SelectedAllView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public SelectedAllView(Context context) {
		this(context, null);
	}

	public SelectedAllView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * A null adapter also throws, because instanceof is false for null.
	 */
	public void setAdapter(BaseListAdapter adapter) {
		if (adapter instanceof SelectableAdapter) {
			this.adapter = (SelectableAdapter) adapter;
		} else {
			throw new ClassCastException("adapter is not SelectedRecycleViewAdapter class!!");
		}
	}

	private void init(Context context) {
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.include_selected_all, this);
		container = findViewById(R.id.selectedAllContainer);
		selectAllView = (TextView) container.findViewById(R.id.selectedAllTv);
		deleteView = (TextView) container.findViewById(R.id.selectedDeleteTv);
		selectAllView.setOnClickListener(clickListener);
		deleteView.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.selectedAllTv:
				// From the all-selected state this clears every item and sets the count to 0;
				// otherwise it selects every item and sets the count to the item count.
				if (allSelected) {
					setAllItemStatus(false);
					selectedCount = 0;
				} else {
					setAllItemStatus(true);
					selectedCount = adapter.getItemCount();
				}
				updateButtons();
				adapter.notifyDataSetChanged();
				break;

			case R.id.selectedDeleteTv:
				Toast.makeText(context, "删除了" + selectedCount + "条数据", Toast.LENGTH_SHORT).show();
				// The listener is called only when one is registered and at least one item is
				// counted as selected.
				if (null != deleteListener && selectedCount > 0) {
					deleteListener.onDelete(SelectedAllView.this, adapter);
				}
				break;
			}
			
		}
	};

	private void setAllItemStatus(boolean ifSelected) {
		int size = adapter.getItemCount();
		for (int i = 0; i < size; i++) {
			Object item = adapter.getItem(i);
			try {
				// Items that are not SelectedEntity throw ClassCastException here, which is
				// swallowed, so those items are skipped.
				SelectedEntity entity = (SelectedEntity) item;
				entity.setSelected(ifSelected);
			} catch (Exception e) {
			}
		}
	}

	private void updateButtons() {
		// With an empty adapter, a count of 0 equals the item count, so allSelected becomes true.
		allSelected = selectedCount == adapter.getItemCount();
		selectAllView.setText(allSelected ? "全不选" : "全选");
		deleteView.setText("\u522a\u9664(" + selectedCount + ")");
	}

	public void setEditMode(boolean ifEditable) {
		if (!ifEditable) {
			clearSelection();
		}
		container.setVisibility(ifEditable ? View.VISIBLE : View.GONE);
		adapter.setEditable(ifEditable);
		editMode = ifEditable;
		adapter.notifyDataSetChanged();
	}

	public void clearSelection() {
		setAllItemStatus(false);
		adapter.notifyDataSetChanged();
		selectedCount = 0;
		updateButtons();
	}

	public boolean toggleItem(ClickableAdapter clickAdapter, int position) {
		if (editMode) {
			Object item = clickAdapter.getItem(position);
			try {
				SelectedEntity entity = (SelectedEntity) item;
				// The count changes before the flag flips: an item already selected lowers it by
				// one, and an unselected item raises it by one.
				selectedCount = entity.isSelected() ? selectedCount - 1 : selectedCount + 1;
				updateButtons();
				entity.setSelected(!entity.isSelected());
				clickAdapter.notifyItemRangeChanged(position, 1);
			} catch (Exception e) {
			}
		}
		// Returns false outside edit mode, where nothing is changed.
		return editMode;
	}

	public void setOnSelectedDeleteListener(DeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	public static interface DeleteListener {
		/**
		 * 删除选中项回调
		 */
		public void onDelete(SelectedAllView selectedAllView, SelectableAdapter selectableAdapter);
	}

	public int getSelectedCount() {
		return selectedCount;
	}
}
