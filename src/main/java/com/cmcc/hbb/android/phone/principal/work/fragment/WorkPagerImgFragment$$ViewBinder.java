/*
 * Finds the gallery and indicatorView views by id in the source, casts them and assigns them to a
 * WorkPagerImgFragment; unbind sets both fields back to null.
 */
package com.cmcc.hbb.android.phone.principal.work.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cmcc.hbb.android.phone.principal.R;

public class WorkPagerImgFragment$$ViewBinder<T extends WorkPagerImgFragment> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
		target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
		view = finder.findRequiredView(source, R.id.indicatorView, "field 'indicatorView'");
		target.indicatorView = finder.castView(view, R.id.indicatorView, "field 'indicatorView'");
	}
	
	
	@Override
	public void unbind(T target)
	{
		// Once cleared, the fragment must not use either view until bind runs again.
		target.gallery = null;
		target.indicatorView = null;
	}
}
