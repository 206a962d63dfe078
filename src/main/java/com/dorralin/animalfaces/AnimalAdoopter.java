/*
 * Adapter that shows its drawable ids through SubCatAdaptor, adding no behaviour.
 */
package com.dorralin.animalfaces;

import android.content.Context;

public class AnimalAdoopter extends SubCatAdaptor {
	public AnimalAdoopter(Context context, int[] images) {
		super(context, images);
	}
}
