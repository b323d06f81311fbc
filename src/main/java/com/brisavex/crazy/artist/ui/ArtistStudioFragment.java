/*
 * Lets the user draw the room's subject and hands the drawing in once. onViewCreated binds the
 * views, fills the colour row, sets the pen width from a size bar and asks the server for the
 * subject, which loadIssue keeps and shows in the title. The tools act directly on the
 * PaletteView. submit, called by the host when the auction begins, saves the drawing as a PNG in
 * the cache, uploads it and sends the returned URL with the room and subject ids.
 */
package com.brisavex.crazy.artist.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brisavex.base.components.ImageUploader;
import com.brisavex.base.model.IdRequest;
import com.brisavex.base.model.InsertArtistPhotoRequest;
import com.brisavex.base.model.StudioIssueEntity;
import com.brisavex.base.model.base.CommonResponse;
import com.brisavex.base.model.base.Response;
import com.brisavex.base.net.ApiClient;
import com.brisavex.crazy.artist.R;
import com.brisavex.crazy.artist.ui.game.ArtistGameManager;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.ui.palette.PaletteView;
import com.brisavex.model.ResponseCallback;
import com.xw.repo.BubbleSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lib.common.module.game.control.GameController;
import lib.common.util.ToastUtils;

/**
 * The studio: the user draws the subject the room hands out (ARTIST-ISSUE-RETRIEVE) with a pen of
 * a picked colour and width, an eraser, undo/redo and clear. When the auction begins the host hands
 * the work in: the drawing is uploaded and entered as the user's work (ARTIST-PHOTO-INSERT).
 */
public class ArtistStudioFragment extends BaseArtistFragment {

    /**
     * Eight swatch colours; the adapter's item count and positions index straight into this array.
     */
    private static final int[] COLORS = {
            Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.BLUE, 0xFF9C27B0, 0xFF795548
    };

    /**
     * Bound to the layout's views by ButterKnife.bind in onViewCreated.
     */
    LinearLayout mRoot;
    TextView mTitle;
    PaletteView mPaletteView;
    ImageView mEraser;
    ImageView mUndo;
    RecyclerView mRecyclerView;
    BubbleSeekBar mPenSize;

    private Unbinder unbinder;
    /**
     * The subject from the server; while it is still null, submit sends subject id 0.
     */
    private StudioIssueEntity issue;
    /**
     * Set when a hand-in starts and cleared only on a save or upload failure, so later calls from
     * the host do nothing once one is under way or done.
     */
    private boolean submitted;

    public static ArtistStudioFragment newInstance() {
        return new ArtistStudioFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artist_studio, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initColors();
        // progress / 5 is integer division, so the width steps by 1 dp for every 5 units of the
        // bar rather than smoothly.
        mPenSize.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // 0 to 100 on the bar gives a pen of 2 to 22 dp.
                mPaletteView.setPenRawSize(ResourceHelper.getInstance().dp2px(2 + progress / 5));
            }
        });
        // Starting at 15 gives a pen of 2 + 15 / 5 = 5 dp.
        mPenSize.setProgress(15);
        loadIssue();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Unbinding releases the bound views before the fragment's view is destroyed.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    private void initColors() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View swatch = new View(parent.getContext());
                int size = ResourceHelper.getInstance().dp2px(32);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
                // Each 32 dp swatch gets a margin of size / 8, that is 4 dp, on every side, so
                // each takes 40 dp of the row.
                params.setMargins(size / 8, size / 8, size / 8, size / 8);
                swatch.setLayoutParams(params);
                return new RecyclerView.ViewHolder(swatch) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final int color = COLORS[position];
                holder.itemView.setBackgroundColor(color);
                // Picking a colour also leaves eraser mode and clears the eraser's selected look,
                // so the next stroke draws in that colour.
                holder.itemView.setOnClickListener(v -> {
                    GameController.getInstance().notifyClick();
                    mPaletteView.setMode(PaletteView.Mode.DRAW);
                    mPaletteView.setPenColor(color);
                    mEraser.setSelected(false);
                });
            }

            @Override
            public int getItemCount() {
                return COLORS.length;
            }
        });
    }

    private void loadIssue() {
        IdRequest request = new IdRequest(IdRequest.ACTION_STUDIO_ISSUE);
        request.setArtistId(ArtistGameManager.getInstance().getRoomId());
        ApiClient.getInstance().request(request, new ResponseCallback<CommonResponse<StudioIssueEntity>>() {
            @Override
            public void onSuccess(CommonResponse<StudioIssueEntity> response) {
                issue = response.getData();
                // mTitle is checked because the answer can arrive after onDestroyView has unbound
                // the views.
                if (issue != null && mTitle != null) {
                    // For example "请画：苹果".
                    mTitle.setText(String.format("请画：%s", issue.getTitle()));
                }
            }
        });
    }

    void onEraserClick() {
        // From any mode other than eraser this switches to eraser, from eraser back to draw; the
        // eraser icon's selected state follows.
        boolean erasing = mPaletteView.getMode() != PaletteView.Mode.ERASER;
        mPaletteView.setMode(erasing ? PaletteView.Mode.ERASER : PaletteView.Mode.DRAW);
        mEraser.setSelected(erasing);
    }

    void onUndoClick() {
        mPaletteView.undo();
    }

    void onRedoClick() {
        mPaletteView.redo();
    }

    void onDelClick() {
        mPaletteView.clear();
    }

    /** Hands the work in once: the drawing is saved, uploaded and entered for the room. */
    public void submit() {
        // Nothing is handed in twice, nor when the view is gone, the canvas is empty or the
        // fragment is detached.
        if (submitted || mPaletteView == null || mPaletteView.isEmpty() || getActivity() == null) {
            return;
        }
        // Set before the slow work so a second call during saving or upload returns at once.
        submitted = true;
        Bitmap bitmap = mPaletteView.buildBitmap();
        // The time in the name gives each hand-in its own file in the app's cache directory.
        File file = new File(getActivity().getCacheDir(), "artist_work_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtils.show("作品保存失败");
            submitted = false;
            return;
        } finally {
            // Recycled whether or not compression succeeded, since only the file is used after
            // this.
            bitmap.recycle();
        }
        // Room and subject ids are read at hand-in time and captured for the upload callback.
        final long roomId = ArtistGameManager.getInstance().getRoomId();
        final long issueId = issue == null ? 0L : issue.getIssueId();
        ImageUploader.INSTANCE.uploadImage(file.getAbsolutePath(), url -> {
            // A null URL means the upload failed; the flag is cleared so the host's next call can
            // try again.
            if (url == null) {
                ToastUtils.show("作品上传失败");
                submitted = false;
                return;
            }
            ApiClient.getInstance().request(new InsertArtistPhotoRequest(roomId, url, issueId), new ResponseCallback<Response>() {
            });
        }, false);
    }
}
