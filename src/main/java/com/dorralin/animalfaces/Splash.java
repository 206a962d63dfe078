/*
 * Entry screen whose start button opens Main_Activity; it keeps no state of its own.
 */
package com.dorralin.animalfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Splash extends Activity {
	Button bstart;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		bstart=(Button)findViewById(R.id.bstart);
		bstart.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				// No finish() call follows, so Splash stays on the back stack under Main_Activity.
				startActivity(new Intent(getApplicationContext(),Main_Activity.class));
			}
		});
	}
}
