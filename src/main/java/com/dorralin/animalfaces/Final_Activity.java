/*
 * Shows the picture held in Glob.bitmap in the final_activity layout's ivfinal view; that field
 * must be set before this screen starts.
 */
package com.dorralin.animalfaces;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class Final_Activity extends Activity {
	ImageView ivfinal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.final_activity);
		ivfinal=(ImageView)findViewById(R.id.ivfinal);
		ivfinal.setImageBitmap(Glob.bitmap);
	}
}
