/*
 * Lets the user look up families: an empty search box shows a recommended list, and any typed text
 * is sent as a search query on every change. A text watcher sends each edit to either
 * loadRecommend or search. Both stamp their request with a new value of requestSeq, so only the
 * reply to the latest request is rendered. Replies go through showResults, which rebuilds the
 * adapter contents and flips the ViewFlipper to its list page.
 */
package com.brisavex.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.entity.PageResult;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.StringUtil;
import com.brisavex.loveparty.view.SearchView;
import com.brisavex.family.model.entity.FamilyListItemEntity;

import java.util.ArrayList;
import java.util.List;

import app.family.adapter.FamilySearchAdapter;

import app.family.api.FamilyApi;

import app.ui.BaseActivity;

public class FamilySearchActivity extends BaseActivity {
    private FamilySearchAdapter adapter;
    /**
     * Counter shared by loadRecommend and search. Each request captures ++requestSeq, and its
     * reply is ignored unless the counter still holds that value. For example, recommend takes 1
     * and a keystroke search takes 2, so a late recommend reply carrying 1 is dropped.
     */
    private int requestSeq;
    ViewFlipper viewFlipper;
    SearchView searchView;
    RecyclerView recyclerView;
    TextView recommendText;

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This adapter is the single list that showResults clears and refills on every accepted
        // reply.
        adapter = new FamilySearchAdapter(this, recyclerView, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The query is put in the intent only when it isn't blank; onCreate reads
     * "stringValue" back into the search box.
     */
    public static void start(Context context, String search) {
        Intent intent = new Intent(context, FamilySearchActivity.class);
        if (StringUtil.INSTANCE.isNotBlank(search)) {
            intent.putExtra("stringValue", search);
        }
        context.startActivity(intent);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_search);
        applyStatusBarColor(0xffffffff);
        viewFlipper = findViewById(R.id.viewFlipper);
        searchView = findViewById(R.id.searchView);
        recyclerView = findViewById(R.id.rvContent);
        recommendText = findViewById(R.id.tvRecommend);

        findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClick);

        loadRecommend();
        recommendText.setVisibility(View.VISIBLE);
        initRecyclerView();
        // The watcher is attached before the initial query is set, so setText fires
        // afterTextChanged and starts a search for that query. That search takes a newer sequence
        // number and so supersedes the recommend request sent above.
        setupSearchWatcher();
        String query = getIntent().getStringExtra("stringValue");
        if (query != null) {
            searchView.setText(query);
        }
        showKeyboardDelayed(searchView, 100L);
    }

    /**
     * Replaces the whole list; replies to superseded requests are dropped before reaching here.
     * Every row is built with type 3, and load-more stays off because only one page is
     * shown.
     */
    public void showResults(List<FamilyEntity> ll) {
        adapter.clear();
        for (FamilyEntity e : ll) {
            addItem(3, e);
        }
        adapter.notifyDataSetChanged();
        adapter.setLoadMoreEnabled(false);
        // Child 1 of the flipper is the list page, and it is shown even when the list is empty, as
        // after a search with no hits.
        viewFlipper.setDisplayedChild(1);
    }

    private void addItem(int type, FamilyEntity entity) {
        adapter.add(new FamilyListItemEntity(type, entity));
    }

    private void setupSearchWatcher() {
        searchView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Only an exactly empty string counts as empty; whitespace-only text is still sent
                // as a search.
                if (!searchView.getText().toString().equals("")) {
                    recommendText.setVisibility(View.GONE);
                    // One request is issued per text change with no debounce; the sequence check
                    // keeps only the newest reply.
                    search(searchView.getText().toString());
                } else {
                    recommendText.setVisibility(View.VISIBLE);
                    loadRecommend();
                }
            }
        });
    }

    private void onCancelClick(View v) {
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    public void loadRecommend() {
        // Taking a new sequence number here makes any in-flight search reply stale, so clearing
        // the box cannot be overwritten by an older search result.
        final int seq = ++requestSeq;
        FamilyApi.Companion.getInstance().getFamilies(new BaseResultObserver<PageResult<FamilyEntity>>() {
            @Override
            public void onResult2(PageResult<FamilyEntity> result) {
                if (seq != requestSeq) {
                    return;
                }
                List<FamilyEntity> ll = result.getContent();
                // An empty or null page leaves the previous rows on screen.
                if (CommUtil.INSTANCE.isNotEmptyCollection(ll)) {
                    showResults(ll);
                }
            }
        });
    }

    public void search(String query) {
        final int seq = ++requestSeq;
        FamilyApi.Companion.getInstance().searchFamilies(query, new BaseResultObserver<PageResult<FamilyEntity>>() {
            @Override
            public void onResult2(PageResult<FamilyEntity> result) {
                if (seq != requestSeq) {
                    return;
                }
                List<FamilyEntity> ll = result.getContent();
                // Unlike loadRecommend, a search with no hits clears the list so earlier rows do
                // not stay under the new query.
                if (CommUtil.INSTANCE.isNotEmptyCollection(ll)) {
                    showResults(ll);
                } else {
                    showResults(new ArrayList<>());
                }
            }
        });
    }

}
