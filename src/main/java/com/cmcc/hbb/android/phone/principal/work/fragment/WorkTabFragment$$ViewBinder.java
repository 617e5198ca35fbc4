/*
 * Binds the toolBar field of a WorkTabFragment to the view with that id in the source, and unbind
 * sets it back to null; findRequiredView fails, naming the field, when the id is absent.
 */
package com.cmcc.hbb.android.phone.principal.work.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class WorkTabFragment$$ViewBinder<T extends WorkTabFragment> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
		target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
	}
	
	
	@Override
	public void unbind(T target)
	{
		target.toolBar = null;
	}
}
