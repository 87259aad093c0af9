/*
 * Takes the text typed into the feedback box and, if any remains after trimming, passes it to
 * StatsReporter, thanks the user and closes the screen.
 */
package com.dalvivan.ui.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalvivan.ui.base.BaseActivity;
import com.medy.funny.plus.R;

import unnamed.StatsReporter;

/**
 * Sends the typed feedback through StatsReporter; an empty text is refused.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText feedbackText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        feedbackText = findView(R.id.et_feedback);
        findViewById(R.id.btn_send).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimming first means text made only of spaces or line breaks counts as empty and gets
        // the empty-text toast.
        String text = feedbackText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToastById(R.string.fun_feedback_empty);
            return;
        }
        // The text goes out with the application context, not the activity, because the activity
        // finishes right after.
        StatsReporter.reportFeedback(getApplicationContext(), text);
        showToastById(R.string.fun_feedback_thanks);
        finish();
    }
}
