package com.dorralin.animalfaces;

import android.content.Context;

/**
 * Adapter that shows its drawable ids through SubCatAdaptor, adding no behaviour.
 */
public class monky extends SubCatAdaptor {
	public monky(Context context, int[] images) {
		super(context, images);
	}
}
