/*
 * Lets the user build a picture from a photo, an overlay image, a frame and an opacity setting,
 * then pass a snapshot of it on to Final_Activity. The photo comes from the static Glob.bmp and is
 * shown in ivimg. The overlay is a SandboxView placed alone in rlimgfaces. The frame bitmap goes
 * into ivframe, and the seek bar sets the alpha of rlimgfaces. The sticker list picks a category,
 * which fills the subcategory strip with an adapter and a click listener that replaces the overlay
 * view. The three toggle ints and onclickhandler decide which bottom panel is shown.
 */
package com.dorralin.animalfaces;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import java.io.File;

public class Edit_Activity extends Activity implements AnimationListener {
	HorizontalListView frame,scrollsubcategory,sticker;
	ListView lv1;
	Animation in,out,animBounce,window_in,window_out;
	/**
	 * Each toggle is 0 when its panel is closed and 1 when it is open. panelToggle is shared by
	 * the subcategory strip and the opacity panel, so opening one can change what the next tap on
	 * the other does.
	 */
	int stickerToggle =0,frameToggle =0,panelToggle =0;
	
	Button brotate,broateleft,bnewrotate;
	LinearLayout llopacity,lhorizontal;
	/**
	 * The last opacity read from the seek bar, from 0 to 1.
	 */
	float alpha;
	RelativeLayout rlanimal,rlgallery,rlframegallery,rlframe,rlimgfaces;
	
	/**
	 * bitEff starts as the l3 drawable and is re-decoded from Glob.imgid on every sticker tap.
	 */
	Bitmap bitSave,bitmap1,mBitmap,bitEff,bitface;
	/**
	 * The current overlay view; it stays null only if building the first one ran out of memory.
	 */
	SandboxView view ;
	ImageView iv1,iv2,iv3,iv4,iv5,ivframe,ivgallery,ivimg,ivdailogback,ivghostimage;
	Button bcancel,bdone,bhome,bback,ivroatehome;
	Bitmap bitframe,mask,bitmapframe,bitmapsubcat;
	int photoframe;

	
	
	ImageView back,home,mImageView,btnflip,ivrotateback;
	SeekBar sopacity;
	File mFileTemp;
	SubCatAdaptor subcat;
	RelativeLayout rlghostimg;
	
	/**
	 * Of the two flip types, only FLIP_HORIZONTAL is handled by flip.
	 */
	public static final int FLIP_VERTICAL = 1;
	public static final int FLIP_HORIZONTAL = 2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_activity);
		sopacity=(SeekBar)findViewById(R.id.seekBar1);
		btnflip=(ImageView)findViewById(R.id.btnflip);
		rlanimal=(RelativeLayout)findViewById(R.id.rlanimal);
		rlimgfaces=(RelativeLayout)findViewById(R.id.rlimgfaces);
		ivimg=(ImageView)findViewById(R.id.ivimg);
		llopacity=(LinearLayout)findViewById(R.id.ll123);
		ivframe=(ImageView)findViewById(R.id.ivframe);
		iv1=(ImageView)findViewById(R.id.ivgallery);
		iv3=(ImageView)findViewById(R.id.ivopacity);
		iv4=(ImageView)findViewById(R.id.ivsave);
		iv5=(ImageView)findViewById(R.id.ivshare);
		mImageView=(ImageView)findViewById(R.id.image);
		home =(ImageView)findViewById(R.id.home);
		sticker=(HorizontalListView)findViewById(R.id.scrollTraka_dialog);
		frame=(HorizontalListView)findViewById(R.id.scrollfrmae_dialog);
		scrollsubcategory=(HorizontalListView)findViewById(R.id.scrollsubcategory);
		lhorizontal=(LinearLayout) findViewById(R.id.lhorizontal);
		back=(ImageView)findViewById(R.id.back);
		home=(ImageView)findViewById(R.id.home);
		in = AnimationUtils.loadAnimation(this, R.anim.in);
		out = AnimationUtils.loadAnimation(this,R.anim.out);
		
		// The photo is read from Glob.bmp; the flip button writes its result back there.
		ivimg.setImageBitmap(Glob.bmp);
		bitEff=BitmapFactory.decodeResource(getResources(), R.drawable.l3);
		// OutOfMemoryError is an Error, not an Exception, so it needs its own catch; when it is
		// caught, view stays null and the check after the frame setup hides the opacity panel.
		try {
			view= new SandboxView(Edit_Activity.this, bitEff);
			rlimgfaces.addView(view);
		} catch (OutOfMemoryError e) {
		}
		
		// Goes back to Main_Activity with CLEAR_TOP and custom enter and exit animations; NewApi
		// is suppressed because ActivityOptions and startActivity(Intent, Bundle) need API 16.
		back.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(),Main_Activity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle oBundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation3,R.anim.animation4).toBundle();	
				startActivity(i, oBundle);
			}
		});
		// Same as back, but targets Splash.
		home.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			@Override public void onClick(View v) {
				Intent i=new Intent(getApplicationContext(),Splash.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle oBundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation3,R.anim.animation4).toBundle();	
				startActivity(i, oBundle);
			}
		});
		
		// The sticker position chooses a category from 0 to 7; any other position only toggles the
		// subcategory panel below.
		sticker.setAdapter(new GalleryImageAdapoter(this));
		sticker.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
					long arg3) {
				// Any exception here, such as a position past the end of a Glob array, is
				// swallowed; if it is thrown before the toggle block, the panel state is left
				// unchanged.
				try {
					bitEff=BitmapFactory.decodeResource(getResources(), Glob.imgid[position]);
					if(position==0){
						subcat=new SubCatAdaptor(getApplicationContext(),Glob.sub_cat);
						scrollsubcategory.setAdapter(subcat);
						// This inner position shadows the outer one and indexes the chosen
						// category's array, here Glob.sub_cat.
						scrollsubcategory.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
								bitmapsubcat=BitmapFactory.decodeResource(getResources(), Glob.sub_cat[position]);
								// Clearing rlimgfaces first keeps only one SandboxView in it, so
								// the new face replaces the old one instead of stacking on top of
								// it.
								rlimgfaces.removeAllViews();
								view= new SandboxView(Edit_Activity.this,bitmapsubcat);
								rlimgfaces.addView(view);
								
							}
						});
	
					}else if(position==1){	
						Galleryadopterbirds adp=new Galleryadopterbirds(getApplicationContext(),Glob.elephant);
						scrollsubcategory.setAdapter(adp);
						scrollsubcategory.setOnItemClickListener(new OnItemClickListener() {
					
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
								bitmapsubcat=BitmapFactory.decodeResource(getResources(), Glob.elephant[position]);
								rlimgfaces.removeAllViews();
								view= new SandboxView(Edit_Activity.this,bitmapsubcat);
								rlimgfaces.addView(view);
								
							}
						});
					}else if(position==2){
						monky adp=new monky(getApplicationContext(),Glob.monky);
						scrollsubcategory.setAdapter(adp);
						scrollsubcategory.setOnItemClickListener(new OnItemClickListener() {
					
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
								bitmapsubcat=BitmapFactory.decodeResource(getResources(), Glob.monky[position]);
								rlimgfaces.removeAllViews();
								view= new SandboxView(Edit_Activity.this,bitmapsubcat);
								rlimgfaces.addView(view);
								
							}
						});
					}else if(position==3){	
						AnimalAdoopter adp=new AnimalAdoopter(getApplicationContext(),Glob.laperd);
						scrollsubcategory.setAdapter(adp);
						scrollsubcategory.setOnItemClickListener(new OnItemClickListener() {
					
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
								bitmapsubcat=BitmapFactory.decodeResource(getResources(), Glob.laperd[position]);
								rlimgfaces.removeAllViews();
								view= new SandboxView(Edit_Activity.this,bitmapsubcat);
								rlimgfaces.addView(view);
								
							}
						});
					}else if(position==4){	
						Adopterdog adp=new Adopterdog(getApplicationContext(),Glob.dog);
						scrollsubcategory.setAdapter(adp);
						scrollsubcategory.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
								bitmapsubcat=BitmapFactory.decodeResource(getResources(), Glob.dog[position]);
								rlimgfaces.removeAllViews();
								view= new SandboxView(Edit_Activity.this,bitmapsubcat);
								rlimgfaces.addView(view);
								
							}
						});
					}else if(position==5){	
						Adoptertiger adp=new Adoptertiger(getApplicationContext(),Glob.tiger);
						scrollsubcategory.setAdapter(adp);
						scrollsubcategory.setOnItemClickListener(new OnItemClickListener() {
							
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
								bitmapsubcat=BitmapFactory.decodeResource(getResources(), Glob.tiger[position]);
								rlimgfaces.removeAllViews();
								view= new SandboxView(Edit_Activity.this,bitmapsubcat);
								rlimgfaces.addView(view);
								
							}
						});
					}else if(position==6){	
						Adocamel adp=new Adocamel(getApplicationContext(),Glob.camel);
						scrollsubcategory.setAdapter(adp);
						scrollsubcategory.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
								bitmapsubcat=BitmapFactory.decodeResource(getResources(), Glob.camel[position]);
								rlimgfaces.removeAllViews();
								view= new SandboxView(Edit_Activity.this,bitmapsubcat);
								rlimgfaces.addView(view);
								
							}
						});
					}else if(position==7){	
						Adopcat adp=new Adopcat(getApplicationContext(),Glob.cat);
						scrollsubcategory.setAdapter(adp);
						scrollsubcategory.setOnItemClickListener(new OnItemClickListener() {
							
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
								bitmapsubcat=BitmapFactory.decodeResource(getResources(), Glob.cat[position]);
								rlimgfaces.removeAllViews();
								view= new SandboxView(Edit_Activity.this,bitmapsubcat);
								rlimgfaces.addView(view);
								
							}
						});
					}
					// Each sticker tap flips the strip. For example, tapping cat opens it with the
					// cat adapter, then tapping dog swaps in the dog adapter but hides the strip,
					// because panelToggle is now 1.
					if(panelToggle==0){
						 scrollsubcategory.startAnimation(out);
						 panelToggle=1;
						 scrollsubcategory.setVisibility(View.VISIBLE);
						 llopacity.setVisibility(View.GONE);
						 frame.setVisibility(View.GONE);

						 sticker.setVisibility(View.GONE);
					}else if(panelToggle==1)
					{
						 panelToggle=0;
					 	 scrollsubcategory.startAnimation(in);
					 	 scrollsubcategory.setVisibility(View.INVISIBLE);
					 	 llopacity.setVisibility(View.GONE);
					 	 frame.setVisibility(View.GONE);
					 }
				} catch (Exception e) {
				}
				
			}
		});
		
		frame.setAdapter(new GalleryImageAdapoter1(this));
		frame.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,
					final View view, int pos, long id) {
			try {
				// pos indexes Glob.photoframe; the decoded frame is shown in ivframe.
				bitframe=BitmapFactory.decodeResource(getResources(), Glob.photoframe[pos]);
				ivframe.setImageBitmap(bitframe);
			} catch (Exception e) {
				
			}
			}
		});
		
		// The opacity panel is hidden outright only when no overlay could be built; otherwise it
		// keeps its space but stays invisible until opened.
		if(view==null)
			llopacity.setVisibility(View.GONE);
		else
			llopacity.setVisibility(View.INVISIBLE);
		
		btnflip.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The cast holds because ivimg was filled with setImageBitmap, which wraps the bitmap
			// in a BitmapDrawable.
			Bitmap b=((BitmapDrawable)ivimg.getDrawable()).getBitmap();
			// Storing the result in Glob.bmp keeps the flip for later screens; each press mirrors
			// again, so two presses restore the original.
			Glob.bmp=flip(b,FLIP_HORIZONTAL);
			ivimg.setImageBitmap(flip(b,FLIP_HORIZONTAL));
			frame.setVisibility(View.GONE);
			sticker.setVisibility(View.GONE);
			llopacity.setVisibility(View.GONE);
			
		}
	});
		
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce_final);
	
		// Starting at max gives alpha 1, so the overlay begins fully opaque.
		sopacity.setProgress(sopacity.getMax());
		sopacity.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@SuppressLint("NewApi")
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				try {
					// The float cast avoids integer division: with max 100 and progress 40, alpha
					// is 0.4, whereas int division would give 0. Only rlimgfaces fades, not the
					// photo.
					alpha = (float)progress/seekBar.getMax();
					rlimgfaces.setAlpha(alpha);
				} catch (Exception e) {
				}
				
			}
		});
		
	}
	
	@SuppressLint("NewApi")
	public void onclickhandler(View v)
	{
		// Switches on the id of the clicked view; only the ids listed here do anything.
		switch (v.getId()) {
		// With no break, this case falls into the next one, so both ids just hide the opacity
		// panel.
		case R.id.rlanimal:
			llopacity.setVisibility(LinearLayout.GONE);	
		case R.id.rlimgfaces:
			llopacity.setVisibility(LinearLayout.GONE);
			break;
			
		// Toggles the sticker strip. The frame and panel toggles are reset so that the next tap on
		// those always opens them.
		case R.id.ivgallery:
			frameToggle=0;
		 	panelToggle=0;
			if(stickerToggle==0){
				 sticker.startAnimation(out);
				 stickerToggle=1;
				 sticker.setVisibility(View.VISIBLE);
				 scrollsubcategory.setVisibility(View.VISIBLE);
				 sticker.setVisibility(View.VISIBLE);
				 llopacity.setVisibility(View.GONE);
				 frame.setVisibility(View.GONE);
			}else if(stickerToggle==1)
			{
				 stickerToggle=0;
				 scrollsubcategory.setVisibility(View.VISIBLE);
			 	 sticker.startAnimation(in);
			 	 sticker.setVisibility(View.INVISIBLE);
			 	 llopacity.setVisibility(View.GONE);
			 	 frame.setVisibility(View.GONE);
			 }
			break;	
		// Toggles the frame list and resets the sticker and panel toggles in the same way.
		case R.id.framgallery:
			stickerToggle=0;
		 	panelToggle=0;
		 	if(frameToggle==0){
				 frame.startAnimation(out);
				 frameToggle=1;
				 sticker.setVisibility(View.VISIBLE);
				 frame.setVisibility(View.VISIBLE);
				 scrollsubcategory.setVisibility(View.GONE);
				 sticker.setVisibility(View.GONE);
				 llopacity.setVisibility(View.GONE);
			}else if(frameToggle==1)
			{
				frameToggle=0;
			 	frame.startAnimation(in);
			 	frame.setVisibility(View.INVISIBLE);
			 	scrollsubcategory.setVisibility(View.GONE);
			 	llopacity.setVisibility(View.GONE);
			 	sticker.setVisibility(View.GONE);
			 }
			break;	
		// Toggles the opacity panel, hiding the other strips while it is open.
		case R.id.ivopacity:
			stickerToggle=0;
			frameToggle=0;
		 	// panelToggle is shared with the subcategory strip that opens from the sticker list,
		 	// so the panel opens whenever it is not showing, whatever set panelToggle.
		 	if(panelToggle==0||llopacity.getVisibility()!=View.VISIBLE){
				 panelToggle=1;
			 	 llopacity.startAnimation(out);
			 	 llopacity.setVisibility(View.VISIBLE);
			 	 sticker.setVisibility(View.GONE);
			 	 frame.setVisibility(View.GONE);
			 	 scrollsubcategory.setVisibility(View.GONE);
			 }else if(panelToggle==1)
			 {
				 panelToggle=0;
			 	 llopacity.startAnimation(in);
			 	 llopacity.setVisibility(View.INVISIBLE);
			 	 llopacity.setVisibility(View.GONE);
			 	 frame.setVisibility(View.GONE);
			 	 sticker.setVisibility(View.GONE);
			 	 scrollsubcategory.setVisibility(View.GONE);
			 }	
			break;
		// Hides the strips, snapshots rlanimal and hands the snapshot to Final_Activity through
		// Glob.bitmap.
		case R.id.ivremove:
		
			frame.setVisibility(View.GONE);
 	 		sticker.setVisibility(View.GONE);
 	 		scrollsubcategory.setVisibility(View.GONE);
 	 		
 	 		 // Enabling the drawing cache lets getDrawingCache build and return a bitmap of the
 	 		 // view's current contents.
 	 		 rlanimal.setDrawingCacheEnabled(true);
             Bitmap bitmap=rlanimal.getDrawingCache();
 	 		Intent i=new Intent(getApplicationContext(),Final_Activity.class);
 	 		Glob.bitmap=bitmap;
 	 		Bundle oBundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation1,R.anim.animation2).toBundle();	
 	 		startActivity(i, oBundle);
 	 		
			break;
		default:
			break;
		}
	}
	/**
	 * preScale(-1, 1) mirrors across the vertical axis, and createBitmap returns a new bitmap of
	 * the same size with filtering on. For example, a 200x100 source stays 200x100, and the pixel
	 * at x=0 moves to x=199. Any type other than FLIP_HORIZONTAL returns null.
	 */
	public static Bitmap flip(Bitmap src, int type) {
        // create new matrix for transformation
        Matrix matrix = new Matrix();
        // only horizontal flipping is supported; other types give null
        Bitmap bmp = null;
        if(type == FLIP_HORIZONTAL) {
            matrix.preScale(-1, 1);
            bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        }
        return bmp;
 
    }	
	
	/**
	 * All three AnimationListener callbacks are no-ops.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Blends bmp2 over bmp1 into a new ARGB_8888 bitmap the size of bmp1; each alpha runs from 0
	 * to 255. bmp2 is stretched to bmp1's size without filtering. For example, with a 100x50 bmp1
	 * and a 40x40 bmp2, bmp2 becomes 100x50. With alpha1 255 and alpha2 128, it lands half
	 * see-through over a fully opaque bmp1.
	 */
	public static Bitmap setEffect(Bitmap bmp1, Bitmap bmp2, int alpha1, int alpha2)
    {
        int w, h;
        w = bmp1.getWidth();
        h = bmp1.getHeight();

        Bitmap bmOverlay = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        bmp2 = Bitmap.createScaledBitmap(bmp2, bmp1.getWidth(), bmp1.getHeight(), false);

        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint();
        paint.setAlpha(alpha1);
        canvas.drawBitmap(bmp1, 0, 0, paint);

        // A fresh Paint gives the second draw default settings apart from its own alpha.
        paint = new Paint();
        paint.setAlpha(alpha2);
        canvas.drawBitmap(bmp2, 0, 0, paint);

        return bmOverlay;
    }
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		Intent i=new Intent(getApplicationContext(),Main_Activity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle oBundle = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation3,R.anim.animation4).toBundle();	
		startActivity(i, oBundle);
	}
	
}
