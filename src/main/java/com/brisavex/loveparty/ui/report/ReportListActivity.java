/*
 * Lists the report reasons and turns the chosen one into a report. start packs a Box into the
 * intent under "objValue", and onCreate reads it back, finishing at once if it is missing. The
 * reason list arrives asynchronously and fills two lists in the same order: the entities in types
 * and their names in the adapter. A tap stamps the Box's target onto the chosen entity, opens
 * ReportActivity with it, and closes this screen.
 */
package com.brisavex.loveparty.ui.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.model.entity.user.ReportEntity;
import com.brisavex.base.module.DataModule;
import com.brisavex.loveparty.R;
import com.brisavex.model.entity.IEntity;
import com.brisavex.user.ReportActivity;

import app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报: the report types (from the server); the picked one opens the report form (ReportActivity)
 * for the box's target.
 */
public class ReportListActivity extends BaseActivity {

    public static class Box implements IEntity {
        /**
         * ReportEntity target type (1 user, 5 trend, ...).
         */
        public int reportType;
        public long targetId;
    }

    public static void start(Context context, Box box) {
        Intent intent = new Intent(context, ReportListActivity.class);
        intent.putExtra("objValue", box);
        context.startActivity(intent);
    }

    /**
     * Kept in the same order as the adapter's names, so a list position indexes straight into it.
     */
    private final List<ReportEntity> types = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        // The Box is read back with the key that start used; without it the screen has no target
        // and closes.
        final Box box = (Box) getIntent().getSerializableExtra("objValue");
        if (box == null) {
            finish();
            return;
        }
        final ListView listView = findViewById(R.id.list_view);
        // The adapter starts empty and is filled only when the fetch returns.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, tapping the third name picks types.get(2), because both lists were
                // filled from the same result in order.
                ReportEntity entity = types.get(position);
                // The fetched entity itself is modified, taking the target type and id from the
                // Box.
                entity.setTargetType(box.reportType);
                entity.setTargetId(box.targetId);
                ReportActivity.Companion.start(ReportListActivity.this, entity);
                // Finishing here means that going back from the form skips this list.
                finish();
            }
        });
        DataModule.INSTANCE.fetchReportList(new ResultCallback<List<ReportEntity>>() {
            @Override
            public void onResult(List<ReportEntity> result) {
                // A finishing screen or a null result leaves the list as it is.
                if (isFinishing() || result == null) {
                    return;
                }
                // Clearing first keeps types and the adapter's names matched position for
                // position.
                types.clear();
                types.addAll(result);
                List<String> names = new ArrayList<>();
                for (ReportEntity entity : result) {
                    names.add(entity.getTypeName());
                }
                adapter.clear();
                adapter.addAll(names);
            }
        });
    }
}
