/*
 * Renders a downloaded PDF one page at a time into an ImageView and reports reading progress on
 * close. onCreate finds the file named by the "pdfName" extra in the download directory, loads it
 * with PdfBox-Android and shows page 0. Prev and next move by one through turnTo, which ignores
 * out-of-range indexes. showPage records the current page and the furthest 1-based page seen,
 * finish returns furthest/total with the caller's "position", and onDestroy closes the document.
 */
package com.sydaria.shanda.activities.pdf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.AppConstants;
import com.raltedor.utils.ToastUtils;
import com.sydaria.shanda.R;
import com.sydaria.shanda.base.BaseActivity;
import com.sydaria.shanda.utils.AppStorage;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

/**
 * 阅读下载目录中的PDF，一次一页；返回时带回阅读进度（读到的最远页/总页数）
 */
@ContentView(R.layout.activity_pdf_show)
public class PDFShowActivity extends BaseActivity {

    @InjectView(R.id.pdfImage)
    private ImageView pageView;
    @InjectView(R.id.pageTv)
    private TextView pageCountView;

    private PDDocument document;
    private PDFRenderer renderer;
    private int page, pageCount, furthestPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pdfName = getIntent().getStringExtra("pdfName");
        setTitleText(pdfName);
        // A null name becomes "", so the File points at the directory itself and isFile rejects
        // it.
        File file = new File(AppStorage.getInstance().getDownloadDir(), pdfName == null ? "" : pdfName);
        if (!file.isFile()) {
            ToastUtils.show(this, "文件尚未下载，请先下载");
            finish();
            return;
        }
        try {
            // PdfBox-Android needs its resources initialised from the app context before a
            // document is loaded.
            PDFBoxResourceLoader.init(getApplicationContext());
            document = PDDocument.load(file);
            renderer = new PDFRenderer(document);
            pageCount = document.getNumberOfPages();
            showPage(0);
        } catch (IOException e) {
            ToastUtils.show(this, "文件无法打开");
            finish();
        }
    }

    private void showPage(int index) throws IOException {
        // Fits the page width to the screen width: a 1080-pixel screen and a 540-point crop box
        // give scale 2.0.
        float scale = getResources().getDisplayMetrics().widthPixels / document.getPage(index).getCropBox().getWidth();
        pageView.setImageBitmap(renderer.renderImage(index, scale));
        page = index;
        // A 1-based count: after viewing index 4 it stays 5 even if the reader goes back to index
        // 1.
        furthestPage = Math.max(furthestPage, index + 1);
        pageCountView.setText((index + 1) + "/" + pageCount);
    }

    private void turnTo(int index) {
        // Also covers pageCount 0, where every index is out of range.
        if (index < 0 || index >= pageCount) {
            return;
        }
        try {
            showPage(index);
        } catch (IOException e) {
            ToastUtils.show(this, "页面无法显示");
        }
    }

    @OnClick(R.id.prevBtn)
    public void onPrevClick(View view) {
        turnTo(page - 1);
    }

    @OnClick(R.id.nextBtn)
    public void onNextClick(View view) {
        turnTo(page + 1);
    }

    @Override
    public void finish() {
        // pageCount is 0 when the file was missing or failed to load, so no result is set and the
        // division never has a zero divisor.
        if (pageCount > 0) {
            Intent data = new Intent();
            // Example: furthest page 5 of 20 returns 0.25.
            data.putExtra("progress", (double) furthestPage / pageCount);
            data.putExtra("position", getIntent().getIntExtra("position", 0));
            setResult(AppConstants.RESULT_CODE_771, data);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate ended early.
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
        }
        super.onDestroy();
    }
}
