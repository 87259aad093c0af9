/*
 * Makes a GIF from images the user picks. A tap asks for storage permission, and a grant opens the
 * picker. The picker's result arrives in onActivityResult, which shows the loading dialog and
 * starts makeGif. GifPresenter reports back through onSuccess or onError, and both dismiss the
 * dialog. On success the file is recorded and opened in GMPreviewActivity under the "path" extra.
 */
package com.dalvivan.ui.gif_maker;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydenia.framework.permission.AppPermission;
import com.cydenia.framework.permission.RequestListener;
import com.dalvivan.ui.RationaleDialogHandler;
import com.dalvivan.ui.base.BaseActivity;
import com.medy.funny.plus.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

import unnamed.GifPresenter;
import unnamed.GifProgressContract;
import unnamed.ImagePicker;
import unnamed.LoadingDialog;
import unnamed.PermissionSettingsOpener;

/**
 * Picks images and turns them into a GIF, which is saved for My GIFs and then shown.
 */
public class GifMakerActivity extends BaseActivity
        implements GifProgressContract.GifProgressCallback, RequestListener, View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_PICK = 1;
    /**
     * Largest number of images the picker lets the user select in one go.
     */
    private static final int MAX_IMAGES = 9;
    /**
     * Passed as makeGif's first argument for every GIF made here.
     */
    private static final int FRAME_DELAY = 500;

    private GifPresenter presenter;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_maker);
        findViewById(R.id.btn_pick).setOnClickListener(this);
        presenter = new GifPresenter(this);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        // The GIF is written to storage, so the picker opens only once the permission is granted.
        AppPermission.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).rationale(new RationaleDialogHandler(this)).listen(this).request();
    }

    /**
     * Reached through listen(this) once the permission is granted; the picker's result comes back
     * under REQUEST_PICK.
     */
    @Override
    public void onGranted(List<String> grantedList) {
        ImagePicker.openPicker(this, MimeType.ofImage(), REQUEST_PICK, MAX_IMAGES);
    }

    @Override
    public void onDenied(List<String> deniedList, List<String> deniedForeverList) {
        // A plain denial does nothing, so the next tap asks again. Only a permanent denial, for
        // which the system no longer shows the request, points the user to settings.
        if (!deniedForeverList.isEmpty()) {
            PermissionSettingsOpener.showPermissionDenied(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker left without choosing returns a code other than RESULT_OK, so no dialog is
        // shown and no GIF is made.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            loadingDialog.show();
            // The current milliseconds make each GIF's name distinct, for example gif_ followed by
            // the time of the pick.
            presenter.makeGif(FRAME_DELAY, "gif_" + System.currentTimeMillis(), paths);
        }
    }

    /**
     * Both the lifecycle's onStart and the callback's "cancelled" (sent only by cancelWithError,
     * which this screen does not use), so it does no more than the lifecycle step.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(File file) {
        loadingDialog.dismiss();
        // The record is saved before the preview starts, and the extra key "path" is the one
        // GMPreviewActivity reads.
        presenter.saveRecord(file);
        Intent intent = new Intent(this, GMPreviewActivity.class);
        intent.putExtra("path", file.getAbsolutePath());
        startActivity(intent);
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        showToastText(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
