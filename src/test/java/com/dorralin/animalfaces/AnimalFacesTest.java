/*
 * Robolectric tests with native graphics, so drawn pixels are real, that drive the screens from
 * splash through photo pick, editing and the final view. Helpers hand Main_Activity a picker
 * result built from a temp PNG, open Edit_Activity with the intent that result started, dispatch
 * synthetic multi-touch events, and render views to bitmaps for pixel checks. Glob's static fields
 * carry the photo and the composed picture between screens, so tests read them after each step.
 */
package com.dorralin.animalfaces;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimalFacesTest {
	static final int FACE=0xFFE53935; // l3, the default face

	/**
	 * A solid-colour ARGB_8888 bitmap; two calls with equal arguments give bitmaps that sameAs
	 * reports as equal.
	 */
	static Bitmap photo(int w, int h, int color) {
		Bitmap b=Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	/** Hands Main_Activity's picker request a file, as the picker app would, and returns what it started. */
	static Intent pick(Main_Activity main, int result, byte[] file) throws Exception {
		// Writing the bytes to a temp file gives a file: URI that the content resolver can open.
		File f=File.createTempFile("pick",".png");
		try (FileOutputStream out=new FileOutputStream(f)) {
			out.write(file);
		}
		// The click makes Main_Activity start the picker; the shadow records that intent instead
		// of launching anything.
		main.findViewById(R.id.bpick).performClick();
		ShadowActivity s=shadowOf(main);
		Intent request=s.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK,request.getAction());
		// receiveResult delivers the result under the same request code the activity used, so the
		// PICK_IMAGE check passes.
		s.receiveResult(request,result,new Intent().setData(Uri.fromFile(f)));
		// Null when Main_Activity started nothing, as after a cancel or undecodable bytes.
		return s.getNextStartedActivity();
	}

	static byte[] png(Bitmap b) {
		java.io.ByteArrayOutputStream out=new java.io.ByteArrayOutputStream();
		// PNG is lossless and ignores the quality value, so decoding gives back the same pixels.
		b.compress(Bitmap.CompressFormat.PNG,100,out);
		return out.toByteArray();
	}

	static Main_Activity main() {
		return Robolectric.buildActivity(Main_Activity.class).setup().get();
	}

	/** Opens the Edit screen the way the app does: a photo picked on Main_Activity. */
	static Edit_Activity edit(Bitmap photo) throws Exception {
		// The intent Main_Activity started becomes Edit_Activity's launch intent, and by then
		// Glob.bmp holds the decoded photo.
		Edit_Activity e=Robolectric.buildActivity(Edit_Activity.class,pick(main(),Activity.RESULT_OK,png(photo))).setup().get();
		// Runs the tasks queued on the main looper before the test inspects the screen.
		idle();
		return e;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Bitmap draw(View v) {
		// The view must already have a size: a zero width or height makes createBitmap throw.
		Bitmap b=Bitmap.createBitmap(v.getWidth(),v.getHeight(),Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	static Bitmap shown(ImageView iv) {
		// Works only when the view holds a BitmapDrawable; any other drawable throws
		// ClassCastException.
		return ((BitmapDrawable)iv.getDrawable()).getBitmap();
	}

	/** A touch with one pointer per (x, y) pair, dispatched to v. */
	static boolean touch(View v, int action, float... xy) {
		// Pointers get ids 0 to n-1 in argument order, and an odd trailing coordinate is dropped.
		int n=xy.length/2;
		MotionEvent.PointerProperties[] p=new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] c=new MotionEvent.PointerCoords[n];
		for(int i=0;i<n;i++){
			p[i]=new MotionEvent.PointerProperties();
			p[i].id=i;
			c[i]=new MotionEvent.PointerCoords();
			c[i].x=xy[2*i];
			c[i].y=xy[2*i+1];
		}
		// Times, meta and button state, device, edge flags, source and flags are 0 and both
		// precisions 1; for POINTER_DOWN or POINTER_UP the caller must OR in the pointer index.
		return v.dispatchTouchEvent(MotionEvent.obtain(0,0,action,n,p,c,0,0,1,1,0,0,0,0));
	}

	static Intent started(Activity a) {
		// Removes and returns the oldest intent the activity started, or null when none remain, so
		// each call consumes one.
		return shadowOf(a).getNextStartedActivity();
	}

	static void assertStarts(Class<?> c, Intent i) {
		// Compares only the target class name, not the action, extras or flags.
		assertEquals(c.getName(),i.getComponent().getClassName());
	}

	@Test
	public void splashStartOpensMain() {
		Splash s=Robolectric.buildActivity(Splash.class).setup().get();
		s.findViewById(R.id.bstart).performClick();
		assertStarts(Main_Activity.class,started(s));
	}

	@Test
	public void pickedPhotoBecomesGlobBmpAndOpensEdit() throws Exception {
		Intent i=pick(main(),Activity.RESULT_OK,png(photo(30,40,Color.GREEN)));
		assertStarts(Edit_Activity.class,i);
		// A fresh bitmap of the same size and colour is compared, so the test checks the decoded
		// pixels, not object identity.
		assertTrue(Glob.bmp.sameAs(photo(30,40,Color.GREEN)));
	}

	@Test
	public void cancelledOrUnreadablePickStaysOnMain() throws Exception {
		assertNull(pick(main(),Activity.RESULT_CANCELED,png(photo(3,3,Color.RED))));
		// Text bytes decode to null, so Main_Activity returns before starting Edit.
		assertNull(pick(main(),Activity.RESULT_OK,"not an image".getBytes()));
	}

	@Test
	public void editOpensWithPhotoAndDefaultFaceAtFullOpacity() throws Exception {
		Edit_Activity e=edit(photo(300,400,Color.BLUE));
		assertSame(Glob.bmp,shown(e.ivimg));
		Bitmap b=draw(e.rlanimal);
		// The centre of rlanimal's rendering has the face colour, so the face starts out centred.
		assertEquals(FACE,b.getPixel(b.getWidth()/2,b.getHeight()/2));
		assertEquals(1f,e.rlimgfaces.getAlpha(),0);
		// The panel starts INVISIBLE, while closing it with iv3 later leaves it GONE.
		assertEquals(View.INVISIBLE,e.llopacity.getVisibility());
	}

	@Test
	public void buttonsOpenAndClosePanelsSharingPanelToggle() throws Exception {
		Edit_Activity e=edit(photo(30,40,Color.BLUE));
		// Each second tap hides its panel again: the sticker and frame strips go INVISIBLE, the
		// opacity panel GONE.
		e.iv1.performClick();
		assertEquals(View.VISIBLE,e.sticker.getVisibility());
		e.iv1.performClick();
		assertEquals(View.INVISIBLE,e.sticker.getVisibility());
		e.findViewById(R.id.framgallery).performClick();
		assertEquals(View.VISIBLE,e.frame.getVisibility());
		e.findViewById(R.id.framgallery).performClick();
		assertEquals(View.INVISIBLE,e.frame.getVisibility());
		e.iv3.performClick();
		assertEquals(View.VISIBLE,e.llopacity.getVisibility());
		e.iv3.performClick();
		assertEquals(View.GONE,e.llopacity.getVisibility());
		// A category tap opens the subcategory strip through panelToggle; ivopacity still opens its panel.
		e.sticker.performItemClick(null,0,0);
		assertEquals(View.VISIBLE,e.scrollsubcategory.getVisibility());
		e.iv3.performClick();
		assertEquals(View.VISIBLE,e.llopacity.getVisibility());
	}

	@Test
	public void categoryTapFillsStripAndFaceTapReplacesFaceLayer() throws Exception {
		Edit_Activity e=edit(photo(30,40,Color.BLUE));
		// Rows follow Glob.imgid's category order, so tapping category c must fill the strip with
		// faces[c].
		int[][] faces={Glob.sub_cat,Glob.elephant,Glob.monky,Glob.laperd,Glob.dog,Glob.tiger,Glob.camel,Glob.cat};
		for(int c=0;c<faces.length;c++){
			e.sticker.performItemClick(null,c,c);
			assertEquals(faces[c].length,e.scrollsubcategory.getAdapter().getCount());
			assertEquals(faces[c][1],e.scrollsubcategory.getAdapter().getItem(1));
			e.scrollsubcategory.performItemClick(null,1,1);
			// One child, the activity's current view, stays after each face tap, so a new face
			// replaces the old one instead of stacking.
			assertEquals(1,e.rlimgfaces.getChildCount());
			assertSame(e.view,e.rlimgfaces.getChildAt(0));
			assertTrue(((SandboxView)e.view).bitmap.sameAs(BitmapFactory.decodeResource(e.getResources(),faces[c][1])));
		}
	}

	@Test
	public void frameTapShowsFrameAndPastTheArrayChangesNothing() throws Exception {
		Edit_Activity e=edit(photo(30,40,Color.BLUE));
		e.frame.performItemClick(null,1,1);
		Bitmap shown=shown(e.ivframe);
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(e.getResources(),Glob.photoframe[1])));
		// Position equals the array length, one past the end, and the frame view keeps the very
		// same bitmap object.
		e.frame.performItemClick(null,Glob.photoframe.length,0);
		assertSame(shown,shown(e.ivframe));
	}

	@Test
	public void seekBarSetsFaceLayerAlphaToProgressOverMax() throws Exception {
		Edit_Activity e=edit(photo(30,40,Color.BLUE));
		SeekBar s=(SeekBar)e.findViewById(R.id.seekBar1);
		// With max 100, progress 40 gives alpha 40/100 = 0.4.
		s.setMax(100);
		s.setProgress(40);
		assertEquals(0.4f,e.rlimgfaces.getAlpha(),1e-6);
	}

	@Test
	public void flipMirrorsPhotoAndGlobBmpAndSecondFlipRestores() throws Exception {
		Bitmap p=photo(30,40,Color.BLUE);
		// A red top-left pixel marks orientation: after a horizontal flip of the 30-wide photo it
		// lands at x=29.
		p.setPixel(0,0,Color.RED);
		Edit_Activity e=edit(p);
		e.btnflip.performClick();
		assertEquals(Color.RED,shown(e.ivimg).getPixel(29,0));
		assertTrue(Glob.bmp.sameAs(shown(e.ivimg)));
		e.btnflip.performClick();
		assertTrue(shown(e.ivimg).sameAs(p));
		// For this photo, flip with FLIP_VERTICAL returns null.
		assertNull(Edit_Activity.flip(p,Edit_Activity.FLIP_VERTICAL));
	}

	@Test
	public void doneComposesPictureIntoGlobBitmapAndFinalShowsIt() throws Exception {
		Edit_Activity e=edit(photo(300,400,Color.BLUE));
		e.frame.performItemClick(null,0,0);
		// The ivremove button composes the picture into Glob.bitmap and starts Final_Activity.
		e.findViewById(R.id.ivremove).performClick();
		Intent i=started(e);
		assertStarts(Final_Activity.class,i);
		Bitmap b=Glob.bitmap;
		// The picture has rlanimal's width, so it is a rendering of that layout.
		assertEquals(e.rlanimal.getWidth(),b.getWidth());
		assertEquals(FACE,b.getPixel(b.getWidth()/2,b.getHeight()/2));
		assertEquals(0xFFFFD600,b.getPixel(2,2)); // frame1's border
		Final_Activity f=Robolectric.buildActivity(Final_Activity.class,i).setup().get();
		// Final_Activity shows the same Bitmap object that Glob.bitmap holds.
		assertSame(b,shown(f.ivfinal));
	}

	@Test
	public void backSystemBackAndHomeClearTop() throws Exception {
		Edit_Activity e=edit(photo(30,40,Color.BLUE));
		// Back button, system back and home are read in order, since each started() call consumes
		// one intent.
		e.back.performClick();
		Intent back=started(e);
		e.onBackPressed();
		Intent key=started(e);
		e.home.performClick();
		Intent home=started(e);
		assertStarts(Main_Activity.class,back);
		assertStarts(Main_Activity.class,key);
		assertStarts(Splash.class,home);
		// All three ways off the Edit screen set CLEAR_TOP, whether they go to Main_Activity or
		// Splash.
		for(Intent i : new Intent[]{back,key,home})
			assertTrue((i.getFlags()&Intent.FLAG_ACTIVITY_CLEAR_TOP)!=0);
	}

	@Test
	public void setEffectStretchesSecondOverFirst() {
		// The 2x2 blue overlay is stretched over the whole 10x5 base, so even the far corner (9,4)
		// turns blue.
		Bitmap r=Edit_Activity.setEffect(photo(10,5,Color.RED),photo(2,2,Color.BLUE),255,255);
		assertEquals(10,r.getWidth());
		assertEquals(5,r.getHeight());
		assertEquals(Color.BLUE,r.getPixel(9,4));
		// With the last argument 0 the corner stays red, so that argument decides how much of the
		// overlay shows.
		assertEquals(Color.RED,Edit_Activity.setEffect(photo(10,5,Color.RED),photo(2,2,Color.BLUE),255,0).getPixel(9,4));
	}

	@Test
	public void faceIsDraggedAndPinchedAndATouchAwayReachesTheParent() throws Exception {
		Edit_Activity e=edit(photo(300,400,Color.BLUE));
		float x=e.rlanimal.getWidth()/2f,y=e.rlanimal.getHeight()/2f;
		// The down lands on the face, so SandboxView takes the gesture, and the move shifts the
		// face by (-50, -50).
		touch(e.rlanimal,MotionEvent.ACTION_DOWN,x,y);
		touch(e.rlanimal,MotionEvent.ACTION_MOVE,x-50,y-50);
		touch(e.rlanimal,MotionEvent.ACTION_UP,x-50,y-50);
		Bitmap b=draw(e.rlanimal);
		assertEquals(FACE,b.getPixel((int)x-50,(int)y-50));
		// The 120-wide face now spans x-110 to x+10, so (x+40, y+40) lies outside it.
		assertNotEquals(FACE,b.getPixel((int)x+40,(int)y+40));
		// Away from the face, rlimgfaces' own click hides the opacity panel.
		e.iv3.performClick();
		// At (1,1) the down misses the face, so SandboxView returns false and rlanimal gets the
		// touch.
		touch(e.rlanimal,MotionEvent.ACTION_DOWN,1,1);
		touch(e.rlanimal,MotionEvent.ACTION_UP,1,1);
		idle();
		assertEquals(View.GONE,e.llopacity.getVisibility());
		// Two fingers 20 apart move to 80 apart: the face, 120 across, becomes 480 across.
		int pointer2=1<<MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(e.rlanimal,MotionEvent.ACTION_DOWN,x-60,y-50);
		touch(e.rlanimal,MotionEvent.ACTION_POINTER_DOWN|pointer2,x-60,y-50,x-40,y-50);
		// The span goes from 20 to 80, so scale becomes 4; a two-finger move leaves dx and dy
		// unchanged.
		touch(e.rlanimal,MotionEvent.ACTION_MOVE,x-90,y-50,x-10,y-50);
		touch(e.rlanimal,MotionEvent.ACTION_POINTER_UP|pointer2,x-90,y-50,x-10,y-50);
		touch(e.rlanimal,MotionEvent.ACTION_UP,x-90,y-50);
		b=draw(e.rlanimal);
		// Still centred at (x-50, y-50), the 480-wide face spans x-290 to x+190, so (x+40, y+40)
		// now shows it.
		assertEquals(FACE,b.getPixel((int)x+40,(int)y+40));
	}
}
