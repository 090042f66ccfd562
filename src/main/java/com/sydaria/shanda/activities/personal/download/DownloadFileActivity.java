/*
 * Lists the current user's downloaded PDF files, opens one in the PDF viewer on tap, and deletes
 * selected files from both storage and disk. Rows come from DownloadFileStorage through loadFiles.
 * Refresh calls it with offset 0, and load-more calls it with the number of rows already shown. A
 * tap either toggles selection or starts the viewer for a result. The viewer's reply carries the
 * row position back, so that row's reading progress is updated in place.
 */
package com.sydaria.shanda.activities.personal.download;

import android.content.Intent;
import android.os.Bundle;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.AppConstants;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.pdf.PDFShowActivity;
import com.sydaria.shanda.adapter.BaseListAdapter;
import com.sydaria.shanda.adapter.ClickableAdapter;
import com.sydaria.shanda.adapter.DownloadFileAdapter;
import com.sydaria.shanda.adapter.SelectableAdapter;
import com.sydaria.shanda.base.RecyclerViewSelectedActivity;
import com.sydaria.shanda.customview.SelectedAllView;
import com.sydaria.shanda.entity.SelectedEntity;
import com.sydaria.shanda.utils.CheckUtils;
import com.sydaria.shanda.utils.database.DownloadFileStorage;
import com.sydaria.shanda.utils.database.entity.DownloadFileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载文件
 */
@ContentView(R.layout.activity_download_file)
public class DownloadFileActivity extends RecyclerViewSelectedActivity {

    private DownloadFileStorage storage;

    /**
     * Storage is taken from the shared DownloadFileStorage instance at construction, so every
     * method here reads and deletes through the same object.
     */
    public DownloadFileActivity() {
        storage = DownloadFileStorage.INSTANCE;
    }

    @Override
    public BaseListAdapter getAdapter() {
        return createAdapter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("下载文件");
        setRightImage(R.drawable.icon_delete);

        loadFiles(0);
        // Deleting walks every adapter item once. Selected items are removed from the database and
        // their file is deleted by name. The rest are kept and become the new list. The selection
        // is cleared afterwards so no marks remain for removed rows.
        selectedView.setOnSelectedDeleteListener(new SelectedAllView.DeleteListener() {
            @Override
            public void onDelete(SelectedAllView view, SelectableAdapter adapter) {
                List<SelectedEntity> remaining = new ArrayList<SelectedEntity>();
                List<SelectedEntity> items = (List<SelectedEntity>) adapter.getItems();
                for (SelectedEntity entity : items) {
                    if (!entity.isSelected()) {
                        remaining.add(entity);
                    } else {
                        // The cast relies on the adapter holding DownloadFileEntity rows, which
                        // loadFiles supplies.
                        DownloadFileEntity fileEntity = (DownloadFileEntity) entity;
                        storage.deleteDownloadFileEntity(fileEntity);
                        CheckUtils.deleteFile(fileEntity.getPdfName());
                    }
                }
                adapter.replaceItems(remaining);
                view.clearSelection();
            }
        });
    }

    private void loadFiles(int offset) {
        String userId = SharedPrefs.getString(this, "userId");
        // Passes the stored user id, a fixed 30 and the offset; for example, once 30 rows are
        // shown, load-more asks from offset 30.
        List<DownloadFileEntity> list = storage.loadMoreDownloadFiles(userId, 30, offset);
        setData(list);
        hideLoading();
    }

    public ClickableAdapter createAdapter() {
        return new DownloadFileAdapter(new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClickableAdapter adapter, int position) {
                // When toggleItem returns true the tap was taken by selection and the viewer is
                // not opened.
                if (selectedView.toggleItem(adapter, position)) {
                    return;
                }
                Intent intent = new Intent(context, PDFShowActivity.class);
                DownloadFileEntity item = (DownloadFileEntity) adapter.getItem(position);
                intent.putExtra("id", item.getId());
                // The row position travels to the viewer and comes back in the result, which is
                // how onActivityResult finds the row to update.
                intent.putExtra("position", position);
                intent.putExtra("pdfName", item.getPdfName());
                startActivityForResult(intent, AppConstants.RESULT_CODE_661);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadFiles(0);
    }

    @Override
    public void onLoadMore() {
        loadFiles(getListAdapter().getItemCount());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // the PDF viewer reports the reading progress of the opened file
        if (requestCode == AppConstants.RESULT_CODE_661 && resultCode == AppConstants.RESULT_CODE_771) {
            // A missing "position" extra falls back to row 0.
            int position = data.getIntExtra("position", 0);
            double progress = data.getDoubleExtra("progress", 0);
            DownloadFileEntity entity = (DownloadFileEntity) getListAdapter().getItem(position);
            entity.setProgress(progress);
            getListAdapter().setItem(position, entity);
        }
    }
}
