/*
 * Starts Splash with a launcher intent under Robolectric, draws its window's decor view into a
 * bitmap and saves it as a PNG. It asserts nothing, so it fails only when a step throws.
 */
package com.dorralin.animalfaces;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does and writes a screenshot of its window to target/launch.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() throws Exception {
		Intent i=new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.dorralin.animalfaces","com.dorralin.animalfaces.Splash");
		// setup() runs the activity through create, start and resume, which gives the decor view a
		// size.
		Activity a=Robolectric.buildActivity(Splash.class,i).setup().get();
		View root=a.getWindow().getDecorView();
		// A zero width or height here would make createBitmap throw.
		Bitmap b=Bitmap.createBitmap(root.getWidth(),root.getHeight(),Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// The target directory must exist under the working directory, or FileOutputStream throws.
		try (FileOutputStream out=new FileOutputStream("target/launch.png")) {
			b.compress(Bitmap.CompressFormat.PNG,100,out);
		}
	}
}
