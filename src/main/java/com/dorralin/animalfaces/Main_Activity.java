/*
 * Lets the user pick a photo from the device's image store and, if it decodes, puts it in Glob.bmp
 * and opens the Edit screen. The button starts the picker, and onActivityResult handles its
 * answer.
 */
package com.dorralin.animalfaces;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import java.io.IOException;
import java.io.InputStream;

public class Main_Activity extends Activity {
	/**
	 * Request code that ties the picker's result to the request that started it.
	 */
	static final int PICK_IMAGE = 1;
	Button bpick;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		bpick=(Button)findViewById(R.id.bpick);
		bpick.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				Intent i=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i,PICK_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Another request code, a cancelled pick or a missing result intent ends here and changes
		// nothing.
		if(requestCode!=PICK_IMAGE||resultCode!=RESULT_OK||data==null)
			return;
		// A file that is no image decodes to null and leaves the user here.
		try {
			// If the stream can't be opened or closed, the IOException is swallowed and nothing
			// starts.
			InputStream in=getContentResolver().openInputStream(data.getData());
			Bitmap b=BitmapFactory.decodeStream(in);
			in.close();
			if(b!=null){
				Glob.bmp=b;
				// Glob.bmp is set before Edit_Activity starts, so that screen can read the photo.
				startActivity(new Intent(getApplicationContext(),Edit_Activity.class));
			}
		} catch (IOException e) {
		}
	}
}
