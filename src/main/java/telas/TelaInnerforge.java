/*
 * Shows a logo on a black full-screen layout that fades in over two seconds and then fades out
 * over two more. A background thread meanwhile checks until five seconds have passed since
 * onCreate and quit is true, and then opens MainMenuActivity. initTime, written in onCreate, and
 * quit are the state the activity shares with that thread. onResume starts a new thread, and
 * onPause or onBackPressed stop it through its loop flag.
 */
package telas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.main.MyUtil;

import java.util.Timer;

import resourceManagement.MyTextureRegions;

import tower.main.MyBitmapManager;
import tower.main.SoundsLoader;

public class TelaInnerforge extends Activity 
{
	ImageView img;
	long initTime;
	float time = 0;
	MyThread th;
	Timer timer;
	/**
	 * Volatile so that the polling thread sees a write made on another thread; the switch to the
	 * main menu waits for this to become true.
	 */
	public volatile boolean quit = false;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        RelativeLayout rl = new RelativeLayout(getBaseContext());
        setContentView(rl);	
        
        rl.setBackgroundColor(Color.rgb(0, 0, 0));
        
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
        
        rl.setLayoutParams(lp);
        
        // The logo takes three quarters of the screen height, with an eighth left above it, keeps
        // a 265:512 width-to-height ratio and is centred horizontally; on 1280x720 the top margin
        // is 90, h 540, w 279 and the side margin 500.
        final int margemSuperior = dm.heightPixels/8;
        
        final int h = dm.heightPixels - margemSuperior*2; 
        final int w = h*265/512;
        final int margemLateral = (dm.widthPixels - w)/2;
        
        img = new ImageView(getBaseContext());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(w, h);
        lp2.setMargins(margemLateral, margemSuperior, 0, 0);
        
        img.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(MyTextureRegions.IMAGE_ID.INNER_FORGE_LOGO, TelaInnerforge.this));
        img.startAnimation(createAnimation());
        
        rl.addView(img, lp2);
        
        // Start point for the polling thread's five-second check.
        initTime = System.nanoTime();
        time = 5;
    }

    @Override
	protected void onResume() 
    {	
		super.onResume();
		
		// Each resume starts a new polling thread and replaces th, which onPause has stopped.
		th = new MyThread();
        th.start();
     
        // Runs SoundsLoader with this activity each time the screen resumes.
        new SoundsLoader().execute(TelaInnerforge.this);
	}

    @Override
	protected void onPause() 
    {
		super.onPause();
		// onBackPressed has already stopped and dropped th.
		if(th != null)
			th.stopTh();
	}

    
    @Override
	public void onBackPressed() 
    {
		super.onBackPressed();
		// Only clears the thread's loop flag; run notices it on its next check.
		th.stopTh();
		th = null;
	}

	AlphaAnimation createAnimationBack()
    {
        AlphaAnimation sa = new AlphaAnimation(1.0f, 0.0f);
        long time = 2000;
        sa.setDuration(time);
        // setFillAfter keeps the logo at zero alpha after the fade-out instead of letting it
        // reappear.
        sa.setFillAfter(true);
        return sa;
    }
    
    AlphaAnimation createAnimation()
    {
        AlphaAnimation sa = new AlphaAnimation(0.0f, 1.0f);
        long time = 2000;
        sa.setDuration(time);
        sa.setAnimationListener(new MyAnimationListener());
        return sa;
    }
    
	private class MyAnimationListener implements Animation.AnimationListener 
	{
		@Override
		public void onAnimationStart(Animation animation) 
		{		
		}
		
		@Override
		public void onAnimationRepeat(Animation animation) 
		{	
		}
		
		@Override
		public void onAnimationEnd(Animation animation) 
		{
			// Chains the fade-out to the end of the fade-in, so the logo shows for about four
			// seconds in all.
			img.startAnimation(createAnimationBack());
		}
	}
    
	private class MyThread extends Thread
	{
		volatile boolean loop = true;
		
		public void stopTh()
		{
			loop = false;
		}
		
		@Override
		public void run() 
		{
			// Repeats until stopTh clears loop or the menu has been started, so each thread starts
			// MainMenuActivity at most once.
			while(loop)
			{
				if(MyUtil.nanoToSeconds((System.nanoTime() - initTime)) > 5 && quit)
				{
					startActivity(new Intent(getBaseContext(), MainMenuActivity.class));
					loop = false;
				}
			}
		}
	}
	
}
