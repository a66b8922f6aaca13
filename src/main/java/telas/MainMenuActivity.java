/*
 * Builds the main menu screen in code: a background image sized to the screen height, a
 * right-aligned column of six image buttons, and, in demo mode only, an extra square button to the
 * left of that column. Each onResume enables or disables the resume and load buttons from saved
 * state and runs the AnimationManager's back animation. One shared click listener picks the next
 * screen and hands its intent to the AnimationManager before starting the exit animation. Settings
 * is the exception: it opens a dialog once the exit animation ends. Music keeps playing across
 * screens because stopSong is cleared before leaving.
 */
package telas;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.selvador.General;
import com.selvador.GeneralData;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

import tower.main.AnimationManager;
import tower.main.MyBitmapManager;
import tower.main.MySession;
import tower.main.ParametrosTelas;

public class MainMenuActivity extends MyActivity
  {

    ImageButton btNewGame, btLoadGame, btResume, btHelp, btCredits,btSettings;
    int hButton, wButton;
    DisplayMetrics dm;
    AnimationManager am;
    /**
     * Intent chosen by the most recent button click; it is handed to am rather than started
     * directly.
     */
    Intent nextScreen;
    Bitmap tbBackGround;
    RelativeLayout rl;

    @Override
    public void onCreate (Bundle savedInstanceState)
      {
        super.onCreate (savedInstanceState);
        rl = new RelativeLayout (getBaseContext ());
        setContentView (rl);
        // Session data is loaded before any layout work; onResume later reads
        // MySession.getGeneralData() to decide whether resume is available.
        MySession.loadGeneral ();
        dm = new DisplayMetrics ();
        getWindowManager ().getDefaultDisplay ().getMetrics (dm);
        //inserindo a butoens na tela
        int margensVerticais = (int) (dm.heightPixels * ParametrosTelas.MARGEM_SUPERIOR_BTS.value), y = margensVerticais;
        int hEntreBts = (int) (dm.heightPixels * ParametrosTelas.DISTANCIA_SUPERIOR_BTS.value);
        int hBt = (int) (dm.heightPixels * ParametrosTelas.H_BTS.value);
        int wBt = hBt * 3;
        // Left edge of the button column, chosen so its right edge sits a MARGEM_DIREITA_BTS
        // fraction of the width away from the screen's right side; with a 1280 px width and a 0.05
        // margin this gives 1280 - 64 - 216 = 1000.
        int x = (int) (dm.widthPixels - dm.widthPixels * ParametrosTelas.MARGEM_DIREITA_BTS.value - wBt);
        tbBackGround = MyBitmapManager.getBitmapFromAsset (MyTextureRegions.IMAGE_ID.MAIN_BACKGROUND, this);
        rl.setBackgroundDrawable (new BitmapDrawable (getResources (), tbBackGround));
        // Root width keeps the background image's aspect ratio at full screen height: a 1024x512
        // image on a 720 px tall screen gives 720 * 1024 / 512 = 1440. The multiplication runs
        // before the integer division to avoid losing precision.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams (dm.heightPixels * tbBackGround.getWidth () / tbBackGround.getHeight (), dm.heightPixels);
        rl.setLayoutParams (lp2);
        MyOnclick oc = new MyOnclick ();
        RelativeLayout rlButtons = new RelativeLayout (getBaseContext ());
	// rlButtons is a full-height strip exactly one button wide, placed at x, so every button
	// inside it uses x = 0 and only its own y.
	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams (wBt, dm.heightPixels);
        lp.setMargins (x, 0, 0, 0);
	rl.addView (rlButtons, lp);
        if (General.isDemo ())
          {
            // The demo button is a square 2.5 button-heights on a side, centred vertically and
            // placed left of the column with the same right margin in between; with hBt 72 it is
            // 180 px and sits at y = (720 - 180) / 2 = 270.
            int hAux = (int) (hBt * 2.5), wAux = hAux;
            createButtonFullVergion ((int) (x-dm.widthPixels*ParametrosTelas.MARGEM_DIREITA_BTS.value-wAux), (dm.heightPixels - hAux) / 2, wAux, hAux, rl);
          }
        wButton = wBt;
        hButton = hBt;
        // Buttons are stacked downward from the top margin, each y advanced by one button height
        // plus the gap, in this order: resume, new game, load, settings, credits, help.
        btResume = createButton (MyTextureRegions.IMAGE_ID.BUTTON_RESUME, 0, y, wBt, hBt, rlButtons, oc);
        y += hBt + hEntreBts;
        btNewGame = createButton (MyTextureRegions.IMAGE_ID.BUTTON_NEWGAME, 0, y, wBt, hBt, rlButtons, oc);
	y += hBt + hEntreBts;
        btLoadGame = createButton (MyTextureRegions.IMAGE_ID.BUTTON_LOADGAME, 0, y, wBt, hBt, rlButtons, oc);
        y += hBt + hEntreBts;
        btSettings = createButton (MyTextureRegions.IMAGE_ID.BUTTON_SETTINGS, 0, y, wBt, hBt, rlButtons, oc);
	y += hBt + hEntreBts;
        btCredits = createButton (MyTextureRegions.IMAGE_ID.BUTTON_CREDITIS, 0, y, wBt, hBt, rlButtons, oc);
        y += hBt + hEntreBts;
        btHelp = createButton (MyTextureRegions.IMAGE_ID.BUTTON_HELP, 0, y, wBt, hBt, rlButtons, oc);
        // Built last, once rlButtons holds all six buttons; onResume, the click listener and the
        // dialog dismiss listener all drive it.
        am = new AnimationManager (rlButtons, this, 1);
      }

    @Override
    public void  onBackPressed ()
      {
	super.onBackPressed ();
        // Leaving the menu with back disposes every sound, and stopSong is cleared so
        // MyActivity.onPause does not call stop on the music afterwards.
        MySounds.disposeAll ();
		stopSong=false;
      }

    @Override
    protected void onResume ()
      {
        super.onResume ();
        // Rechecked on every resume, so coming back from another screen updates the button;
        // without session data the button is disabled, made unclickable and shown with the
        // disabled image.
        if (MySession.getGeneralData () == null)
          {
            btResume.setEnabled (false);
            btResume.setClickable (false);
	    btResume.setBackgroundDrawable (MyBitmapManager.getDrawableAsset (MyTextureRegions.IMAGE_ID.BUTTON_RESUME_DISABLED2, this));
          }
	else
	  {
            btResume.setEnabled (true);
            btResume.setClickable (true);
	    btResume.setBackgroundDrawable (MyBitmapManager.getDrawableAsset (MyTextureRegions.IMAGE_ID.BUTTON_RESUME, this));
	  }
        // Load is only offered when GeneralData.getGenerals() returns at least one entry; an empty
        // array disables it the same way.
        if (GeneralData.getGenerals ().length <= 0)
          {
            btLoadGame.setEnabled (false);
            btLoadGame.setClickable (false);
	    btLoadGame.setBackgroundDrawable (MyBitmapManager.getDrawableAsset (MyTextureRegions.IMAGE_ID.BUTTON_LOAD_GAME_DISABLED2, this));
          }
	else
	  {
            btLoadGame.setEnabled (true);
            btLoadGame.setClickable (true);
	    btLoadGame.setBackgroundDrawable (MyBitmapManager.getDrawableAsset (MyTextureRegions.IMAGE_ID.BUTTON_LOADGAME, this));
	  }
        am.startAnimationsBack (false);
      }

    /**
     * Adds a square button at absolute top-left margins inside the given layout; clicking it fires
     * an ACTION_VIEW intent for a market: URI.
     */
    private ImageButton createButtonFullVergion (int x, int y, int w, int h, RelativeLayout rl)
      {
        ImageButton bt = new ImageButton (getBaseContext ());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams (w, h);
	bt.setBackgroundDrawable (MyBitmapManager.getAssetDrawable (MyTextureRegions.IMAGE_ID.BUTTON_FULL_VERSION_SQUARE, this));
	lp.setMargins (x, y, 0, 0);
	rl.addView (bt, lp);
        bt.setOnClickListener (new View.OnClickListener ()
          {
             @Override
	     public void onClick (View v)
               {
                 startActivity (new Intent (Intent.ACTION_VIEW, Uri.parse ("market://details?id=epicRideFull.moto")));
               }
          }
                           );
        return bt;
      }

    /**
     * Places a button by its top-left margins and attaches the shared listener; the returned view
     * is stored in a field because onClick identifies buttons by reference.
     */
    private ImageButton createButton (MyTextureRegions.IMAGE_ID id, int x, int y, int w, int h, RelativeLayout rl, MyOnclick oc)
      {
        ImageButton bt = new ImageButton (getBaseContext ());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams (w, h);
	bt.setBackgroundDrawable (MyBitmapManager.getAssetDrawable (id, this));
	lp.setMargins (x, y, 0, 0);
	rl.addView (bt, lp);
        bt.setOnClickListener (oc);
        return bt;
      }

    /**
     * Identifies the clicked button by reference against the fields. stopSong is cleared first so
     * this activity's onPause leaves the music playing while the next screen opens. Any view that
     * matches none of the named buttons falls through to the help screen.
     */
    private class MyOnclick implements View.OnClickListener
      {

        @Override
        public void onClick (View v)
          {
            stopSong=false;
            if (v == btNewGame)
              {
                nextScreen = new Intent (getBaseContext (), TelaCreateGeneral.class);
              }
              else
                if (v == btLoadGame)
                  {
                    nextScreen = new Intent (getBaseContext (), TelaLoadGeneral.class);
                  }
                  else
                    if (v == btResume)
                      {
                        nextScreen = new Intent (getBaseContext (), TelaMenuGeneral.class);
                      }
                      else
                        if (v == btCredits)
                          {
                            nextScreen = new Intent (getBaseContext (), TelaCredtis.class);
                          }
                          else if(v==btSettings)
                            {
                              // Settings runs the exit animation with a listener and opens
                              // DialogSettings only in onAnimationEnd; the early return skips
                              // setNextScreen, so no screen change is queued.
                              am.startAnimations (true,new Animation.AnimationListener()
                                        {

                                          @Override
                                          public void onAnimationStart (Animation animation)
                                            {

                                            }

                                          @Override
                                          public void onAnimationEnd (Animation animation)
                                            {
                                              new DialogSettings(MainMenuActivity.this,new MainMenuOdl (),false);
                                            }

                                          @Override
                                          public void onAnimationRepeat (Animation animation)
                                            {
                                              
                                            }
                                        });
                              return;
                            }
                                else
                                  {
                                    nextScreen = new Intent (getBaseContext (), TelaHelp.class);
                                  }
            // The intent is given to am before startAnimations(true) is called; no startActivity
            // call is made here.
            am.setNextScreen (nextScreen);
            am.startAnimations (true);
          }
      
        /**
         * Dismiss listener for the settings dialog; it makes the same startAnimationsBack(false)
         * call as onResume.
         */
        private class MainMenuOdl implements DialogInterface.OnDismissListener
          {
            @Override
            public void onDismiss (DialogInterface dialog)
              {
                am.startAnimationsBack (false);
              }
          }
      }

    @Override
    protected void onDestroy ()
      {
        super.onDestroy ();
        // Drawables are unbound from the whole root layout, which also contains the button strip
        // and the optional demo button.
        MyBitmapManager.unbindDrawables (rl);
      }
  }
