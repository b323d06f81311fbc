/*
 * Links ChooseLocationActivity's annotated fields to views found by id in source and sends clicks
 * on llNotChoice to notChoiceClick through a debouncing listener. The required-view lookups throw
 * if an id is missing or its view has another type.
 */
package com.brisavex.family;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChooseLocationActivity_ViewBinding implements Unbinder {
	private ChooseLocationActivity target;

	/**
	 * Kept so unbind can detach the click listener it set.
	 */
	private View notChoiceView;

	@UiThread
	public ChooseLocationActivity_ViewBinding(final ChooseLocationActivity target, View source) {
		this.target = target;

		View view;
		target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'mInput'", EditText.class);
		target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
		target.mLocation = Utils.findRequiredViewAsType(source, R.id.ivNotChoice, "field 'mLocation'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.llNotChoice, "method 'notChoiceClick'");
		notChoiceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.notChoiceClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// unbind may run only once; a second call throws because target is already null. Clearing
		// the fields and the listener drops the references to the activity's views.
		ChooseLocationActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolBar = null;
		target.mRecyclerView = null;
		target.mInput = null;
		target.mViewFlipper = null;
		target.mLocation = null;

		notChoiceView.setOnClickListener(null);
		notChoiceView = null;
	}
}
