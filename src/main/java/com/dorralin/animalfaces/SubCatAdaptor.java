/*
 * The array's length is the item count, an item is the drawable id at its position, and the
 * position doubles as its id.
 */
package com.dorralin.animalfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/** Shows each drawable of its array as an image: item i is entry i. */
public class SubCatAdaptor extends BaseAdapter {
	Context context;
	int[] images;

	public SubCatAdaptor(Context context, int[] images) {
		this.context=context;
		this.images=images;
	}

	public int getCount() {
		return images.length;
	}

	public Object getItem(int position) {
		return images[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is made on every call; convertView is never reused.
		ImageView iv=new ImageView(context);
		iv.setImageResource(images[position]);
		// Tiles are 64dp tall and 5/3 as wide: at density 2, size is 128 px and the tile is 213 by
		// 128 px after integer division.
		int size=(int)(64*context.getResources().getDisplayMetrics().density);
		iv.setLayoutParams(new Gallery.LayoutParams(size*5/3,size));
		return iv;
	}
}
