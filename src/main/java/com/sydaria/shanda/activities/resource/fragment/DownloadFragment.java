/*
 * Shows the file part of a resource and manages its local download. bindResource fills size,
 * intro, study progress and file name from the fetched entity, sets up a collapsible intro, and
 * compares the local download record with the current file name. A download writes the file into
 * the app download dir behind a progress dialog, and dismissing that dialog cancels an unfinished
 * request. When the download completes, the local record is inserted or updated with the study
 * progress parsed back from its label. Preview opens the PDF viewer for a result, and the progress
 * it returns replaces that label.
 */
package com.sydaria.shanda.activities.resource.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltedor.ioc.core.annotation.ContentView;
import com.raltedor.ioc.core.annotation.InjectView;
import com.raltedor.ioc.core.annotation.event.OnClick;
import com.raltedor.utils.SharedPrefs;
import com.raltedor.utils.ToastUtils;
import com.raltedor.utils.TextViewUtils;
import com.raltedor.utils.LogUtils;
import com.raltedor.utils.AppConstants;
import com.sydaria.shanda.R;
import com.sydaria.shanda.activities.pdf.PDFShowActivity;
import com.sydaria.shanda.activities.personal.exam.ExamDetailActivity;
import com.sydaria.shanda.base.BaseFragment;
import com.sydaria.shanda.entity.ResourceEntity;
import com.sydaria.shanda.image.DialogUtils;
import com.sydaria.shanda.okhttp.callback.FileCallBack;
import com.sydaria.shanda.okhttp.request.RequestCall;
import com.sydaria.shanda.ui.listener.DefaultSelectionCallback;
import com.sydaria.shanda.utils.AppHelper;
import com.sydaria.shanda.utils.AppStorage;
import com.sydaria.shanda.utils.CheckUtils;
import com.sydaria.shanda.utils.database.DownloadFileStorage;
import com.sydaria.shanda.utils.database.entity.DownloadFileEntity;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;

import okhttp3.Call;

@ContentView(R.layout.fragment_resource_detail)
public class DownloadFragment extends BaseFragment {

    @InjectView(R.id.fileSizeTv)
    private TextView fileSizeTextView;

    @InjectView(R.id.downloadTv)
    private TextView downloadTextView;

    @InjectView(R.id.introTv)
    private TextView introTextView;

    @InjectView(R.id.extendTv)
    private TextView extendTextView;

    @InjectView(R.id.fileNameTv)
    private TextView fileNameTextView;

    @InjectView(R.id.takingExamLine)
    private View takingExamLine;

    @InjectView(R.id.takingExamTv)
    private TextView takingExamTextView;

    @InjectView(R.id.downloadProgressTv)
    private TextView studyProgressView;

    /**
     * Set by bindResource. The click handlers and download code read it, so they need a bind to
     * have happened first.
     */
    private ResourceEntity resource;

    /**
     * Pixel heights of the intro, measured once after layout and only when the intro has more than
     * four lines.
     */
    private int fullHeight, collapsedHeight;

    /**
     * Flipped by each click on the expand view; true means the full intro is shown.
     */
    private boolean introExpanded = false;

    /**
     * True once the file for the current pdf name is on disk. It blocks a second download and
     * stops the dialog's dismiss from cancelling.
     */
    private boolean downloaded;

    private DownloadFileEntity downloadEntity;

    private DownloadFileStorage downloadStorage = DownloadFileStorage.INSTANCE;

    /**
     * Built on the first download and reshown for later ones.
     */
    private AlertDialog downloadDialog;

    private AppHelper httpClient = AppHelper.getInstance();

    private View dialogView;

    private ProgressBar downloadProgressBar;
    private TextView downloadProgressTextView;
    private TextView cancelTextView;

    /**
     * Handle of the running download; the dialog's dismiss listener cancels it.
     */
    private RequestCall downloadRequest;

    /**
     * The activity calls this with the fetched detail, so the injected views must already exist.
     */
    public void bindResource(ResourceEntity resource) {
        this.resource = resource;

        TextViewUtils.setText(fileSizeTextView, resource.getSizeShow());
        TextViewUtils.setText(introTextView, resource.getDetail());
        // The progress label always ends in "%" here and in onActivityResult, and getProgressValue
        // relies on that form.
        TextViewUtils.setText(studyProgressView, resource.getProgress() + "%");
        String prefix = TextUtils.isEmpty(resource.getName()) ? "未知文件" : resource.getName();
        TextViewUtils.setText(fileNameTextView, prefix + ".pdf");

        // The exam link appears only when an exam id exists and the progress is exactly "100".
        // Nothing here hides it again.
        if (!TextUtils.isEmpty(resource.getTblExamId()) && "100".equals(resource.getProgress())) {
            takingExamTextView.setVisibility(View.VISIBLE);
            takingExamLine.setVisibility(View.VISIBLE);
        }

        setupIntroToggle();

        checkDownloaded();
    }

    private void setupIntroToggle() {
        // getLineCount is 0 until the text is laid out, so the listener waits for a layout that
        // has lines, then removes itself. The older removal method is used below API 16.
        introTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int lines = introTextView.getLineCount();

                if (lines > 0) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        introTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        introTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // Example: 7 lines at 40 px give fullHeight 280 and collapsedHeight 160.
                    if (lines > 4) {
                        fullHeight = lines * introTextView.getLineHeight();
                        collapsedHeight = (introTextView.getLineHeight() * 4);

                        extendTextView.setVisibility(View.VISIBLE);
                        extendTextView.setOnClickListener(expandClickListener);

                        // Set to true first so the simulated click flips it to false and collapses
                        // the intro to four lines with the "更多" label.
                        introExpanded = true;
                        extendTextView.performClick();
                    }
                }
            }
        });
    }

    @OnClick(R.id.takingExamTv)
    public void onExamClick(View v) {
        // Uses the exam id from the bound resource, which is why the link is shown only after
        // bindResource.
        startActivity(new Intent(getActivity(), ExamDetailActivity.class).putExtra("id", resource.getTblExamId()));
    }

    @OnClick(R.id.downloadTv)
    public void onDownloadClick(View v) {
        if (downloaded) {
            ToastUtils.show(getContext(), "您已下载");
        } else {
            startDownload();
        }
    }

    /**
     * Passes the resource id and pdf name. onActivityResult matches the request code
     * RESULT_CODE_661 to read back the progress.
     */
    @OnClick(R.id.previewTv)
    public void onPreviewClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("id", getArguments().getString("id"));
        bundle.putString("pdfName", resource.getPdfName());

        startActivityForResult(new Intent(getContext(), PDFShowActivity.class).putExtras(bundle), AppConstants.RESULT_CODE_661);
    }

    private View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            introExpanded = !introExpanded;

            if (introExpanded) {
                introTextView.setHeight(fullHeight);
                extendTextView.setText("收起");
            } else {
                introTextView.setHeight(collapsedHeight);
                extendTextView.setText("更多");
            }
        }
    };

    /**
     * Looks up the record by user and resource id. If the stored pdf name differs, the file was
     * replaced, and the dialog offers a new download through button id 101. If the name matches,
     * the file is marked downloaded. If there is no record, the download label keeps its text.
     */
    private void checkDownloaded() {
        downloadEntity = downloadStorage.loadDownloadFileEntity(SharedPrefs.getString(getActivity(), "userId"), getArguments().getString("id"));

        if (downloadEntity != null) {
            if (!downloadEntity.getPdfName().equals(resource.getPdfName())) {
                DialogUtils.showDialogWithButton(getContext(), "该课件已经更换学习文件了，需要重新下载！", 101, new DefaultSelectionCallback() {
                    @Override
                    public void onSelected(int which) {
                        if (which == 101) {
                            startDownload();
                        }
                    }
                });
            } else {
                downloadTextView.setText("已下载");
                downloaded = true;
            }
        }
    }

    private void startDownload() {
        // Joins the download dir with the pdf name from the server. The check refuses any name
        // whose canonical path leaves that dir, such as one containing "../".
        final File file = new File(AppStorage.getInstance().getDownloadDir().getAbsolutePath(), resource.getPdfName());
        if (!isInsideDir(AppStorage.getInstance().getDownloadDir(), file)) {
            Toast.makeText(getContext(), "不好意思，文件下载错误", Toast.LENGTH_SHORT).show();
            return;
        }

        showDownloadDialog();
        // Writes to the same dir and name that the check just accepted.
        FileCallBack callBack = new FileCallBack(AppStorage.getInstance().getDownloadDir().getAbsolutePath(), resource.getPdfName()) {
            @Override
            public void onResponse(File response, int id) {
            /* 文件下载后这里才为真正下载完成  */
                downloadTextView.setText("已下载");
                downloaded = true;

                // Looked up by file name instead of resource id, so a record for this file is
                // updated rather than duplicated.
                DownloadFileEntity entity = findDownloadEntity();
                if (entity == null) {
                    saveDownloadEntity();
                } else {
                    updateDownloadEntity(entity);
                }

                Toast.makeText(getContext(), "文件下载完成", Toast.LENGTH_SHORT).show();

                downloadDialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A cancelled call failing with a socket error comes from dismissing the dialog:
                // the partial file is deleted quietly, and the dialog is already closed. Any other
                // error shows a toast, deletes the partial file and closes the dialog.
                if (call.isCanceled() && e instanceof SocketException) {
                    if (file.exists()) {
                        file.delete();
                    }
                } else {
                    Toast.makeText(getContext(), "不好意思，文件下载错误", Toast.LENGTH_SHORT).show();

                    if (file.exists()) {
                        file.delete();
                    }

                    downloadDialog.dismiss();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a 0..1 fraction, so 0.375 shows as 37 on the bar and "37%" in the
                // text.
                downloadProgressBar.setProgress((int) (progress * 100));
                downloadProgressTextView.setText((int) (progress * 100) + "%");
            }
        };

        // Downloads from the pdfNameShow value but stores the file under pdfName.
        downloadRequest = httpClient.download(resource.getPdfNameShow(), callBack);
    }

    /**
     * A trailing separator is added so a sibling such as "/data/dl2" does not count as inside
     * "/data/dl". Any IO failure while resolving paths counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void showDownloadDialog() {
        // The first call inflates the dialog and wires its cancel text to dismiss; later calls
        // reshow the same dialog.
        if (downloadDialog == null) {
            dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_download_file, null);
            downloadProgressBar = (ProgressBar) dialogView.findViewById(R.id.downloadProgressBar);
            downloadProgressTextView = (TextView) dialogView.findViewById(R.id.downloadProgressTv);
            cancelTextView = (TextView) dialogView.findViewById(R.id.cancelTxt);

            downloadDialog = new AlertDialog.Builder(getContext()).setView(dialogView).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // A dismiss after success does not cancel, because onResponse sets downloaded
                    // before it dismisses the dialog.
                    if (downloadRequest != null && !downloaded) {
                        downloadRequest.cancel();
                    }
                }
            }).show();

            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadDialog.dismiss();
                }
            });

        } else {
            downloadDialog.show();
        }
    }

    private DownloadFileEntity findDownloadEntity() {
        return downloadStorage.loadDownloadFileEntityByFileName(SharedPrefs.getString(getActivity(), "userId"), resource.getPdfName());
    }

    /**
     * Fills a new record with user, resource ids, names, status 0, the study progress fraction,
     * and the average score truncated to an int (7.8 becomes 7).
     */
    private void saveDownloadEntity() {
        DownloadFileEntity entity = new DownloadFileEntity();
        entity.setUserId(SharedPrefs.getString(getActivity(), "userId"));
        entity.setResourceId(resource.getId());
        entity.setAttachUrlShow(resource.getAttachUrlShow());
        entity.setName(resource.getName());
        entity.setPdfName(resource.getPdfName());
        entity.setPdfNameShow(resource.getPdfNameShow());
        entity.setStatus(0);
        entity.setProgress(getProgressValue());
        entity.setScore((int) CheckUtils.toFloat(resource.getScoreAvg()));
        LogUtils.d("dev", "insertDownloadFileEntity===" + downloadStorage.insertDownloadFileEntity(entity));
    }

    /**
     * Writes the same fields as saveDownloadEntity into a record that already exists.
     */
    private void updateDownloadEntity(DownloadFileEntity entity) {
        entity.setUserId(SharedPrefs.getString(getActivity(), "userId"));
        entity.setResourceId(resource.getId());
        entity.setAttachUrlShow(resource.getAttachUrlShow());
        entity.setName(resource.getName());
        entity.setPdfName(resource.getPdfName());
        entity.setPdfNameShow(resource.getPdfNameShow());
        entity.setStatus(0);
        entity.setProgress(getProgressValue());
        entity.setScore((int) CheckUtils.toFloat(resource.getScoreAvg()));
        LogUtils.d("dev", "insertDownloadFileEntity===" + downloadStorage.updateDownloadFileEntity(entity));
    }

    // Parses the "NN%" progress label into a 0..1 fraction
    private double getProgressValue() {
        double progress = 0;
        try {
            StringBuilder builder = new StringBuilder(studyProgressView.getText().toString());
            // Drops the trailing "%", so "85%" becomes "85" and returns 0.85. An empty or
            // non-numeric label ends in the catch, and the result stays 0.
            builder.deleteCharAt(builder.length() - 1);

            progress = Double.valueOf(builder.toString());
            progress /= 100;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return progress;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the preview request returning RESULT_CODE_771 carries progress. The fraction is
        // scaled and truncated, so 0.456 shows as "45%".
        if (data != null && requestCode == AppConstants.RESULT_CODE_661 && resultCode == AppConstants.RESULT_CODE_771) {
            double progress = data.getDoubleExtra("progress", 0);
            progress *= 100;

            TextViewUtils.setText(studyProgressView, (int) progress + "%");
        }
    }
}
