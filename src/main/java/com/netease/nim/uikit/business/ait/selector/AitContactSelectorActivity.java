package com.netease.nim.uikit.business.ait.selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brisavex.loveparty.R;
import com.brisavex.nim.ui.member.ContactSelectorFragment;

import app.ui.BaseActivity;

/**
 * Hosts ContactSelectorFragment for the Box it is started with (team id, pick type, room tag). The
 * fragment finishes this screen with result 2042, the picked TeamMember in "objValue" and the pick
 * type in "intValue"; the caller gets them in onActivityResult (request code 2042).
 */
public class AitContactSelectorActivity extends BaseActivity {

    public static final int REQUEST_CODE = 2042;

    public static void startActivity(Activity activity, ContactSelectorFragment.Box box) {
        Intent intent = new Intent(activity, AitContactSelectorActivity.class);
        intent.putExtra("objValue", box);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ait_contact_selector);
        if (savedInstanceState == null) {
            ContactSelectorFragment.Box box = (ContactSelectorFragment.Box) getIntent().getSerializableExtra("objValue");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, ContactSelectorFragment.newInstance(box))
                    .commit();
        }
    }
}
