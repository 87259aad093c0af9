/*
 * Decodes the GIF file named in the "path" extra into a GifDrawable and shows it. The drawable is
 * kept in a field so that it can be recycled when the screen is destroyed.
 */
package com.dalvivan.ui.gif_maker;

import android.os.Bundle;

import com.dalvivan.ui.base.BaseActivity;
import com.medy.funny.plus.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Shows the GIF whose file path comes in the extra "path".
 */
public class GMPreviewActivity extends BaseActivity {

    private GifDrawable gifDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gm_preview);
        GifImageView gifView = findView(R.id.giv_gif);
        try {
            // A file that is missing or cannot be decoded throws IOException; its message is
            // toasted and the view stays empty.
            gifDrawable = new GifDrawable(new File(getIntent().getStringExtra("path")));
            gifView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            showToastText(e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is still null when decoding failed, so there is then nothing to recycle.
        if (gifDrawable != null) {
            gifDrawable.recycle();
        }
    }
}
