/*
 * Connects ModifySchoolActivity's three view fields to views found by ID, by default in the
 * window's decor view, and fails if a view is missing or of the wrong type. unbind later sets the
 * fields back to null.
 */
package com.lorlaro.health.modules.personal.widget;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.R;
import com.google.android.material.appbar.AppBarLayout;

public class ModifySchoolActivity_ViewBinding implements Unbinder {

	private ModifySchoolActivity target;

	public ModifySchoolActivity_ViewBinding(ModifySchoolActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ModifySchoolActivity_ViewBinding(ModifySchoolActivity target, View source) {
		this.target = target;

		target.al_main = Utils.findRequiredViewAsType(source, R.id.al_main, "field 'al_main'", AppBarLayout.class);
		target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
	}

	@Override
	public void unbind() {
		ModifySchoolActivity target = this.target;
		// A second unbind throws, because the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.al_main = null;
		target.search = null;
		target.recyclerView = null;
	}
}
