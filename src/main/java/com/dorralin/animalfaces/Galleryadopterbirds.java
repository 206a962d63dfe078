/*
 * Adapter that shows its drawable ids through SubCatAdaptor, adding no behaviour.
 */
package com.dorralin.animalfaces;

import android.content.Context;

public class Galleryadopterbirds extends SubCatAdaptor {
	public Galleryadopterbirds(Context context, int[] images) {
		super(context, images);
	}
}
