/*
 * Adapter over the category icons in Glob.imgid, shown as SubCatAdaptor shows them.
 */
package com.dorralin.animalfaces;

import android.content.Context;

public class GalleryImageAdapoter extends SubCatAdaptor {
	public GalleryImageAdapoter(Context context) {
		super(context, Glob.imgid);
	}
}
