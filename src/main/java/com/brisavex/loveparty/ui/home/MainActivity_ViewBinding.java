/*
 * Binds MainActivity's bottom tab bar to its layout. The constructor finds each required view
 * under source and stores it in the activity's fields. It also sends clicks on the five tab
 * containers to onTab1Click through onTab5Click. unbind should then run once to null those fields
 * and detach the listeners. The view fields here keep each clicked container so its listener can
 * be removed later.
 */
package com.brisavex.loveparty.ui.home;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.loveparty.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value afterwards marks this binding as already cleared.
   */
  private MainActivity target;

  /**
   * Each of these five fields holds one tab container that was given a click listener, so unbind
   * can take that listener off again.
   */
  private View view2131296522;

  private View view2131296524;

  private View view2131296526;

  private View view2131296528;

  private View view2131296530;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method when the id is not
    // under source, so a layout missing any tab fails binding here.
    view = Utils.findRequiredView(source, R.id.tab1, "field 'mTab1' and method 'onTab1Click'");
    // castView checks the view's type: tab1 must be a LinearLayout, while tabs 2 to 5 must be
    // RelativeLayouts.
    target.mTab1 = Utils.castView(view, R.id.tab1, "field 'mTab1'", LinearLayout.class);
    view2131296522 = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // calls onTab1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab1Click();
      }
    });
    // Icons are looked up from source rather than from inside their tab container, so each icon id
    // has to resolve to the intended view in the whole layout.
    target.mTab1Icon = Utils.findRequiredViewAsType(source, R.id.item_tab_icon, "field 'mTab1Icon'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.tab2, "field 'mTab2' and method 'onTab2Click'");
    target.mTab2 = Utils.castView(view, R.id.tab2, "field 'mTab2'", RelativeLayout.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab2Click();
      }
    });
    target.mTab2Icon = Utils.findRequiredViewAsType(source, R.id.item_tab_icon2, "field 'mTab2Icon'", CheckedTextView.class);
    // Only tabs 2 to 4 bind an unread dot; tabs 1 and 5 bind just an icon.
    target.mUnRead2 = Utils.findRequiredViewAsType(source, R.id.tab_item_unread_dot, "field 'mUnRead2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab3, "field 'mTab3' and method 'onTab3Click'");
    target.mTab3 = Utils.castView(view, R.id.tab3, "field 'mTab3'", RelativeLayout.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab3Click();
      }
    });
    target.mTab3Icon = Utils.findRequiredViewAsType(source, R.id.item_tab_icon3, "field 'mTab3Icon'", CheckedTextView.class);
    target.mUnRead3 = Utils.findRequiredViewAsType(source, R.id.tab_item_unread_dot3, "field 'mUnRead3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab4, "field 'mTab4' and method 'onTab4Click'");
    target.mTab4 = Utils.castView(view, R.id.tab4, "field 'mTab4'", RelativeLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab4Click();
      }
    });
    target.mTab4Icon = Utils.findRequiredViewAsType(source, R.id.item_tab_icon4, "field 'mTab4Icon'", CheckedTextView.class);
    target.mUnRead4 = Utils.findRequiredViewAsType(source, R.id.tab_item_unread_dot4, "field 'mUnRead4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab5, "field 'mTab5' and method 'onTab5Click'");
    target.mTab5 = Utils.castView(view, R.id.tab5, "field 'mTab5'", RelativeLayout.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTab5Click();
      }
    });
    target.mTab5Icon = Utils.findRequiredViewAsType(source, R.id.item_tab_icon5, "field 'mTab5Icon'", CheckedTextView.class);
    // mBottom gets no listener, so it needs no view field here.
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object lives
    // longer than its layout.
    target.mTab1 = null;
    target.mTab1Icon = null;
    target.mTab2 = null;
    target.mTab2Icon = null;
    target.mUnRead2 = null;
    target.mTab3 = null;
    target.mTab3Icon = null;
    target.mUnRead3 = null;
    target.mTab4 = null;
    target.mTab4Icon = null;
    target.mUnRead4 = null;
    target.mTab5 = null;
    target.mTab5Icon = null;
    target.mBottom = null;

    // Removing each listener drops the reference to the activity that the anonymous listener holds
    // through target.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
