/*
 * Binds WorkGridFragment's gridView field to the view with id grid_view in source, failing with
 * the field's name when that view is absent, and nulls the field on unbind.
 */
package com.cmcc.hbb.android.phone.principal.work.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class WorkGridFragment$$ViewBinder<T extends WorkGridFragment> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
		target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
	}
	
	
	@Override
	public void unbind(T target)
	{
		target.gridView = null;
	}
}
