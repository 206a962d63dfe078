/*
 * Adapter over the frame drawables in Glob.photoframe, shown as SubCatAdaptor does.
 */
package com.dorralin.animalfaces;

import android.content.Context;

public class GalleryImageAdapoter1 extends SubCatAdaptor {
	public GalleryImageAdapoter1(Context context) {
		super(context, Glob.photoframe);
	}
}
