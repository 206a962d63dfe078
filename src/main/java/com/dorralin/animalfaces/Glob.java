package com.dorralin.animalfaces;

import android.graphics.Bitmap;

public class Glob {
	// bmp is the photo being edited; bitmap is the picture composed on the Edit screen.
	public static Bitmap bmp,bitmap;
	// imgid's order matches the category branches of Edit_Activity's sticker handler.
	public static int[] imgid={R.drawable.icon_faces,R.drawable.icon_elephant,R.drawable.icon_monky,R.drawable.icon_laperd,
			R.drawable.icon_dog,R.drawable.icon_tiger,R.drawable.icon_camel,R.drawable.icon_cat};
	public static int[] sub_cat={R.drawable.l3,R.drawable.l4};
	public static int[] elephant={R.drawable.elephant1,R.drawable.elephant2};
	public static int[] monky={R.drawable.monky1,R.drawable.monky2};
	public static int[] laperd={R.drawable.laperd1,R.drawable.laperd2};
	public static int[] dog={R.drawable.dog1,R.drawable.dog2};
	public static int[] tiger={R.drawable.tiger1,R.drawable.tiger2};
	public static int[] camel={R.drawable.camel1,R.drawable.camel2};
	public static int[] cat={R.drawable.cat1,R.drawable.cat2};
	public static int[] photoframe={R.drawable.frame1,R.drawable.frame2};
}
