package com.dorralin.animalfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A horizontally scrolling strip of images whose items can be tapped. */
public class HorizontalListView extends Gallery {
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
