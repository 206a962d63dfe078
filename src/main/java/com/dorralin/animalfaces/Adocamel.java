/*
 * Adapter that shows the given drawable ids exactly as SubCatAdaptor does.
 */
package com.dorralin.animalfaces;

import android.content.Context;

public class Adocamel extends SubCatAdaptor {
	public Adocamel(Context context, int[] images) {
		super(context, images);
	}
}
