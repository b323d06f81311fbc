/*
 * Tapping send returns the trimmed text of the input field under "stringValue" with RESULT_SAY and
 * closes the screen. startSayInput opens it with request code 200, so the caller matches request
 * 200 and result 2021. Leaving by back returns no data.
 */
package com.brisavex.loveparty.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.brisavex.loveparty.R;

import app.ui.BaseActivity;

/**
 * 说点什么: one line of text for the room's chat; it goes back to the caller with result code 2021
 * in "stringValue".
 */
public class InputActivity extends BaseActivity {

    public static final int RESULT_SAY = 2021;

    public static void startSayInput(Activity activity) {
        activity.startActivityForResult(new Intent(activity, InputActivity.class), 200);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_say_input);
        final EditText input = findViewById(R.id.et_input);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Empty input is not rejected: a blank field comes back as an empty string.
                data.putExtra("stringValue", input.getText().toString().trim());
                setResult(RESULT_SAY, data);
                finish();
            }
        });
    }
}
