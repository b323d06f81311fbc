/*
 * Connects PartyRoleLabel to its layout: the constructor looks up each required view by id, casts
 * it to the field's type and stores it in the label, and routes clicks on the add button and the
 * two remove buttons to addTag, remove02 and remove03 through debounced listeners. unbind undoes
 * this once, nulling the fields and detaching the listeners.
 */
package com.brisavex.party.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class PartyRoleLabel_ViewBinding implements Unbinder {
  private PartyRoleLabel target;

  private View viewAddTag;

  private View viewRemove02;

  private View viewRemove03;

  @UiThread
  public PartyRoleLabel_ViewBinding(final PartyRoleLabel target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing from the
    // layout or has another type, so the layout and the fields must stay in step.
    target.mTagName = Utils.findRequiredViewAsType(source, R.id.tag_name, "field 'mTagName'", TextView.class);
    target.mTagRoot02 = Utils.findRequiredViewAsType(source, R.id.tag_root_02, "field 'mTagRoot02'", FrameLayout.class);
    target.mTagRoot03 = Utils.findRequiredViewAsType(source, R.id.tag_root_03, "field 'mTagRoot03'", FrameLayout.class);
    target.mTag01 = Utils.findRequiredViewAsType(source, R.id.tag_01, "field 'mTag01'", EditText.class);
    target.mTag02 = Utils.findRequiredViewAsType(source, R.id.tag_02, "field 'mTag02'", EditText.class);
    target.mTag03 = Utils.findRequiredViewAsType(source, R.id.tag_03, "field 'mTag03'", EditText.class);
    // The add button is both a field and a click target, so one lookup serves both and the view is
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.add_tag, "field 'mAddTag' and method 'addTag'");
    target.mAddTag = Utils.castView(view, R.id.add_tag, "field 'mAddTag'", ImageButton.class);
    viewAddTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTag();
      }
    });
    // The remove buttons have no field in the label; they are kept here only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.remove_02, "method 'remove02'");
    viewRemove02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remove02();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_03, "method 'remove03'");
    viewRemove03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.remove03();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyRoleLabel target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagName = null;
    target.mTagRoot02 = null;
    target.mTagRoot03 = null;
    target.mTag01 = null;
    target.mTag02 = null;
    target.mTag03 = null;
    target.mAddTag = null;

    // Listeners are detached so the buttons no longer hold references back to the label.
    viewAddTag.setOnClickListener(null);
    viewAddTag = null;
    viewRemove02.setOnClickListener(null);
    viewRemove02 = null;
    viewRemove03.setOnClickListener(null);
    viewRemove03 = null;
  }
}
