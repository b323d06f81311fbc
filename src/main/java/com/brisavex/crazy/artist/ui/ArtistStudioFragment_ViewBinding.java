/*
 * Binds views from an inflated layout into an ArtistStudioFragment's fields and routes clicks on
 * four views to its handler methods, then reverses both in unbind. The constructor looks up each
 * view by id, throwing if one is missing or has the wrong type. It keeps each clickable view so
 * its listener can be detached later. Calling unbind a second time throws.
 */
package com.brisavex.crazy.artist.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.ui.palette.PaletteView;
import com.xw.repo.BubbleSeekBar;

public class ArtistStudioFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ArtistStudioFragment target;

  /**
   * These four views are held only so unbind can remove their click listeners. The del and redo
   * views have no matching fragment field.
   */
  private View eraserView;
  private View undoView;
  private View delView;
  private View redoView;

  @UiThread
  public ArtistStudioFragment_ViewBinding(final ArtistStudioFragment target, View source) {
    this.target = target;

    View view;
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPaletteView = Utils.findRequiredViewAsType(source, R.id.paletteView, "field 'mPaletteView'", PaletteView.class);
    // This view both fills mEraser and receives a listener, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.eraser, "field 'mEraser' and method 'onEraserClick'");
    target.mEraser = Utils.castView(view, R.id.eraser, "field 'mEraser'", ImageView.class);
    eraserView = view;
    // The debouncing listener ignores repeat clicks fired in quick succession, so one tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEraserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.undo, "field 'mUndo' and method 'onUndoClick'");
    target.mUndo = Utils.castView(view, R.id.undo, "field 'mUndo'", ImageView.class);
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUndoClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mPenSize = Utils.findRequiredViewAsType(source, R.id.penSize, "field 'mPenSize'", BubbleSeekBar.class);
    // Only a method is bound here, so no cast or field assignment is needed.
    view = Utils.findRequiredView(source, R.id.del, "method 'onDelClick'");
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.redo, "method 'onRedoClick'");
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRedoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistStudioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.mRoot = null;
    target.mTitle = null;
    target.mPaletteView = null;
    target.mEraser = null;
    target.mUndo = null;
    target.mRecyclerView = null;
    target.mPenSize = null;

    // Detaching the listeners drops the anonymous classes that still reference the fragment.
    eraserView.setOnClickListener(null);
    eraserView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    delView.setOnClickListener(null);
    delView = null;
    redoView.setOnClickListener(null);
    redoView = null;
  }
}
