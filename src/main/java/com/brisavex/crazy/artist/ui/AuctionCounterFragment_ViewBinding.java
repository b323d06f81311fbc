/*
 * Finds the auction scene's six click targets by id and routes each tap to the matching handler on
 * the fragment; unbind later detaches them. It must be built on the fragment's inflated view, and
 * unbind may run only once, since target doubles as the marker of a live binding.
 */
package com.brisavex.crazy.artist.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisavex.crazy.artist.R;

/**
 * Wires the six click targets of the auction scene to its @OnClick handlers (the fields are found
 * by the fragment itself in bindViews).
 */
public class AuctionCounterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to refuse a second call.
   */
  private AuctionCounterFragment target;

  private View toolView;
  private View bankView;
  private View clueView;
  private View bidOneView;
  private View bidTwoView;
  private View bidThreeView;

  @UiThread
  public AuctionCounterFragment_ViewBinding(final AuctionCounterFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks the id; the text names the handler in that error
    // message.
    toolView = Utils.findRequiredView(source, R.id.auction_tool, "method 'onToolClick'");
    // The debouncing listener lets a quick double tap run the handler once, so a bid or tool is
    // not sent twice by accident.
    toolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolClick();
      }
    });
    bankView = Utils.findRequiredView(source, R.id.auction_bank, "method 'onBankClick'");
    bankView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBankClick();
      }
    });
    clueView = Utils.findRequiredView(source, R.id.auction_clue, "method 'onClueClick'");
    clueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClueClick();
      }
    });
    bidOneView = Utils.findRequiredView(source, R.id.auction_bid_one, "method 'onBid1Click'");
    bidOneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBid1Click();
      }
    });
    bidTwoView = Utils.findRequiredView(source, R.id.auction_bid_two, "method 'onBid2Click'");
    bidTwoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBid2Click();
      }
    });
    bidThreeView = Utils.findRequiredView(source, R.id.auction_bid_three, "method 'onBid3Click'");
    bidThreeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBid3Click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException, because the views below are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed and references dropped so the views no longer call into, or keep
    // alive, the fragment after its view is gone.
    toolView.setOnClickListener(null);
    toolView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    clueView.setOnClickListener(null);
    clueView = null;
    bidOneView.setOnClickListener(null);
    bidOneView = null;
    bidTwoView.setOnClickListener(null);
    bidTwoView = null;
    bidThreeView.setOnClickListener(null);
    bidThreeView = null;
  }
}
