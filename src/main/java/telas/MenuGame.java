/*
 * In-game pause menu shown as a fullscreen translucent dialog over TowerActivity, with five
 * stacked buttons on a shaded panel centred on the screen. Each button hides the dialog and then
 * calls the matching TowerActivity action. Settings instead opens DialogSettings with a dismiss
 * listener that unpauses the game. Back also hides the dialog and unpauses.
 */
package telas;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import resourceManagement.MyTextureRegions;

import tower.main.MyBitmapManager;

public class MenuGame extends Dialog
  {

    Button btResume,  btReplay, btShowWaves,btSettings, btQuit;
    TowerActivity mainActivity;
    boolean status = false;
    long init, time;

    public MenuGame (TowerActivity ac)
      {
        super (ac, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        RelativeLayout root=new RelativeLayout (ac.getBaseContext ()),rl=new RelativeLayout (ac.getBaseContext ());
        setContentView (root);
        setCancelable (true);
        mainActivity = ac;
        DisplayMetrics dm = new DisplayMetrics ();
        ac.getWindowManager ().getDefaultDisplay ().getMetrics (dm);
        // The panel uses 8/9 of the screen height, split into five buttons and six gaps of h/15;
        // on a 720 px tall screen, h = 640, the gap is 42, hButton = (640 - 252) / 5 = 77 and
        // wButton = 231.
        int h =  dm.heightPixels*8/9, distanciaButtons=h/15, hButton = (h - distanciaButtons * 6) / 5, wButton = hButton * 3;
        // The panel is a third of a button wider than one button on each side; with wButton 231, w
        // = 154 + 231 = 385 and margemX = (385 - 231) / 2 = 77.
        int w=wButton * 2 / 3 + wButton;
        int margemX =(w-wButton)/2,y=distanciaButtons;
        MyOnClick moc=new MyOnClick ();
        btResume = createButton (MyTextureRegions.IMAGE_ID.BUTTON_RESUME, margemX, y, wButton, hButton,rl, moc);
        y += distanciaButtons + hButton;
        btReplay = createButton (MyTextureRegions.IMAGE_ID.BUTTON_REPLAY, margemX, y, wButton, hButton,rl, moc);
        y += distanciaButtons + hButton;
        btShowWaves = createButton (MyTextureRegions.IMAGE_ID.BUTTON_SHOWWAVE, margemX, y, wButton, hButton,rl, moc);
        y+= distanciaButtons + hButton;
        btSettings =createButton(MyTextureRegions.IMAGE_ID.BUTTON_SETTINGS, margemX, y, wButton, hButton,rl, moc);
        y+= distanciaButtons + hButton;
        btQuit =createButton (MyTextureRegions.IMAGE_ID.BUTTON_MAIN, margemX, y, wButton, hButton,rl, moc);
        y+= distanciaButtons + hButton;
        // Panel height is y after the last step, so it covers six gaps plus five buttons: 42 + 5 *
        // 119 = 637, just under h because of integer rounding.
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams (w,y);
        rl.setBackgroundDrawable (MyBitmapManager.getDrawableAsset (MyTextureRegions.IMAGE_ID.SOMBRA_TEXT_BOX, mainActivity));
        // Centred using w horizontally and h vertically, not the final y.
        lp.setMargins ((dm.widthPixels-w)/2, (dm.heightPixels-h)/2, 0, 0);
        root.addView (rl,lp);
      }

    @Override
    public void  onBackPressed ()
      {
        super.onBackPressed ();
        this.hide ();
        // The game is unpaused here because closing with back does not go through any button
        // handler.
        mainActivity.UnpauseGame ();
      }

    private Button createButton (MyTextureRegions.IMAGE_ID id, int x, int y, int w, int h,RelativeLayout rl,MyOnClick oc)
      {
        Button bt = new Button (mainActivity.getBaseContext ());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams (w, h);
        
        bt.setBackgroundDrawable (MyBitmapManager.getAssetDrawable (id, mainActivity));
        lp.setMargins (x, y, 0, 0);
        rl.addView (bt, lp);
        bt.setOnClickListener (oc);
        return bt;
      }


    /**
     * Passed to DialogSettings so the game resumes once the settings dialog closes.
     */
    private class MainMenuOdl implements DialogInterface.OnDismissListener
      {
        @Override
        public void onDismiss (DialogInterface dialog)
          {
            mainActivity.UnpauseGame ();
          }
      }
    public class MyOnClick implements View.OnClickListener
      {
        @Override
        public void onClick (View v)
          {
            // Buttons are matched by reference; each branch hides this dialog before calling the
            // activity, and a view that matches none does nothing.
            if (v == btQuit)
              {
		MenuGame.this.hide ();
                mainActivity.quit ();
              }
              else if (v == btReplay)
                {
		  MenuGame.this.hide ();
                  mainActivity.restart ();
                }
                else if (v == btShowWaves)
                  {
		    MenuGame.this.hide ();
                    mainActivity.showWaves ();
                  }
                  else if (v == btResume)
                    {
		      MenuGame.this.hide ();
                      mainActivity.UnpauseGame ();
                    }
                    else if (v == btSettings)
                      {
			MenuGame.this.hide ();
                        new DialogSettings(mainActivity,new MainMenuOdl (),true);
                      }


          }
      }
  }
