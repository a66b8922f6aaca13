/*
 * Builds the general's main menu screen. It shows a background scaled to screen height, a
 * right-hand column of four image buttons, and a left-hand panel with the general's name, class,
 * level, XP bar, bonus and description. A button click stores its target in nextScreen and slides
 * every button off to the right; the slide's end listener then starts that activity. onResume
 * refreshes the resume button, level text and XP bar and slides the buttons back in. When that
 * slide ends with points pending, a glow behind the skills button pulses by alternating two alpha
 * animations.
 */
package telas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvador.FaseGeneral;
import com.selvador.General;
import com.selvador.GeneralData;

import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions.IMAGE_ID;

import tower.main.Common;
import tower.main.MyBitmapManager;
import tower.main.MySession;
import tower.main.ParametrosTelas;

public class TelaMenuGeneral extends MyActivity 
{
      ImageButton btAbilities;
      ImageButton btAchievements;
      ImageButton btResume;
      ImageButton btLoadLevel;

      Bitmap tbBackGround;

      /**
       * Set by a click handler just before the slide-out starts; MyAnimationListener starts it and
       * resets it to null.
       */
      Intent nextScreen;
      RelativeLayout rl,rl2,rl3;

      
      /**
       * Glow image drawn behind the skills button; created in createButtonBrilhando and kept
       * hidden until there are accumulated points.
       */
      ImageView ivBrilho;
      
      /**
       * Geometry of the XP bar, computed once in onCreate and reused on every onResume to rebuild
       * the bar inside rl3.
       */
      int xXp;
      int yXp;
      int wXp;
      int hXp;
      int hTextXp;
      
      TextView lbLevel;
      TextView lbXp;

      ImageView red=null;
      ImageView green=null;
      

      @Override
      public void onCreate(Bundle savedInstanceState)
      {
          super.onCreate(savedInstanceState);
           rl = new RelativeLayout(getBaseContext());
          
          setContentView(rl);
          
          DisplayMetrics dm = new DisplayMetrics();
          getWindowManager().getDefaultDisplay().getMetrics(dm);
          

          GeneralData g = MySession.getGeneralData();
          
          tbBackGround = MyBitmapManager.getBitmapFromAsset(g.generalType.idImageLarge,this);

          rl.setBackgroundDrawable(new BitmapDrawable(getResources(), tbBackGround));
          
          
          // Width keeps the bitmap's aspect ratio at full screen height; the multiply runs before
          // the integer divide, e.g. 720 * 1600 / 800 = 1440.
          FrameLayout.LayoutParams lpFrame = new FrameLayout.LayoutParams(dm.heightPixels * tbBackGround.getWidth()/tbBackGround.getHeight(), dm.heightPixels);
          rl.setLayoutParams(lpFrame);
          
          int distanciaEntreButtons = (int) (dm.heightPixels * ParametrosTelas.DISTANCIA_SUPERIOR_BTS.value);
          int buttonH = (int) (dm.heightPixels * ParametrosTelas.H_BTS.value);

          // Centres the block of four buttons and three gaps vertically, e.g. (720 - 4*100 - 3*20)
          // / 2 = 130 px above the first button.
          int margeSuperior = (dm.heightPixels - buttonH * 4 - distanciaEntreButtons * 3)/2;
          
                  
          int y = margeSuperior;
          // Buttons are three button-heights wide, and x puts their right edge at the configured
          // right margin.
          int x = (int) (dm.widthPixels - dm.widthPixels * ParametrosTelas.MARGEM_DIREITA_BTS.value - buttonH * 3);
          
          btResume = createButton(IMAGE_ID.BUTTON_RESUME, x, y, buttonH * 3, buttonH, rl);
          btResume.setOnClickListener(new View.OnClickListener() 
          {
              public void onClick(View v) 
              {
                  MySession.setResuming(true);
                  // The session level is set to the saved level before the game activity opens, so
                  // resuming continues from the saved level.
                  MySession.setLevel(MySession.getGeneralData().getNumLevelSaved());
                  nextScreen = new Intent(getBaseContext(), TowerActivity.class);
                  startAnimations();
              }
         });

          y += buttonH + distanciaEntreButtons;

          btLoadLevel = createButton(IMAGE_ID.BUTTON_LOADLEVEL, x, y, buttonH * 3, buttonH, rl);
          btLoadLevel.setOnClickListener(new View.OnClickListener() 
          {
              public void onClick(View v) 
              {
                  nextScreen = new Intent(getBaseContext(), TelaLoadLevel.class);
                  // The resume handler leaves the inherited stopSong flag alone, while each
                  // menu-to-menu click clears it.
                  stopSong = false;
                  startAnimations();
              }
          });

          y += buttonH + distanciaEntreButtons;
          
          // The skills button goes through createButtonBrilhando so its glow view is added to rl
          // before the button and is drawn underneath it.
          btAbilities = createButtonBrilhando(IMAGE_ID.BUTTON_SKILLS, x, y, buttonH * 3, buttonH, rl);
          
          y += buttonH + distanciaEntreButtons;
          
          
          btAbilities.setOnClickListener(new View.OnClickListener() 
          {
              public void onClick(View v) 
              {
                  nextScreen = new Intent(getBaseContext(), TelaSkills.class);
                  stopSong = false;
                  startAnimations();
              }
          });
          
          btAchievements = createButton(IMAGE_ID.BUTTON_FEATS, x, y, buttonH * 3, buttonH, rl);
          y += buttonH + distanciaEntreButtons;
          
          btAchievements.setOnClickListener(new View.OnClickListener() 
          {
              public void onClick(View v) 
              {
                  nextScreen = new Intent(getBaseContext(), TelaAchievements.class);
                  stopSong = false;
                  startAnimations();
              }
          });

          
          // Left-panel metrics derive from screen height, e.g. 720 / 22 = 32 px row height and 16
          // px gap.
          x = dm.widthPixels/25;
          int h = dm.heightPixels/22;
          int hText = h;
          int espacoH = h/2;
          int espacoHIni = h;

          // Panel width is whatever the button column and its two right margins leave over.
          int wDescricao = (int) (dm.widthPixels - (buttonH*3) - (2 * (dm.widthPixels * ParametrosTelas.MARGEM_DIREITA_BTS.value)));;
          
          int yAux = 0;

          int wAux = dm.heightPixels + 0;
          
          rl2 = new RelativeLayout(getBaseContext());
          RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(wDescricao, wAux);
          lp.setMargins(0, yAux, 0, 0);
          
          rl.addView(rl2, lp);
          
          
          // rl3 is a transparent container holding only the XP bar, so onResume can clear and
          // rebuild it without touching the labels.
          rl3 = new RelativeLayout(getBaseContext());
          RelativeLayout.LayoutParams lpInner = new RelativeLayout.LayoutParams(wDescricao, dm.heightPixels+0);
          lpInner.setMargins(0, 0, 0, 0);
          rl3.setBackgroundColor(Color.TRANSPARENT);
          
          rl2.addView(rl3, lpInner);
          
          final int DIVISOES_X = 2;
          final int DIVISOES_Y = 4;
          
          
          rl2.setBackgroundDrawable(MyBitmapManager.getCutDrawableBitmap(IMAGE_ID.SOMBRA_TEXT_BOX,this,DIVISOES_X,DIVISOES_Y,252,120));
          
          // Rows step by espacoH + h, so with h = 32 the name, class and level rows sit at y = 32,
          // 80 and 128.
          createLabel(rl2, x, espacoHIni, wDescricao - x * 2, -1, hText, "Name: " + g.generalName);
          createLabel(rl2, x, espacoHIni + espacoH + h, wDescricao - x * 2, -1, hText, "Class: " + g.generalType.civ.name);
          lbLevel = createLabel(rl2, x, espacoHIni + (espacoH * 2) + (h * 2), wDescricao - x * 2, -1, hText, "Level: " + String.valueOf(g.level));
          
          xXp = x;
          // With h = 32 this gives 41.6 + 64 + 96, truncated to 201; the bar is 64 px tall with 38
          // px text.
          yXp = (int) (espacoHIni*1.3f + espacoH * 4 + h * 3);
          wXp = wDescricao - x * 2;
          hXp = h * 2;

          hTextXp = (int) (hXp * 0.6f);
          
          // The bonus block spans 272 to 432 and the description starts at 448 when h = 32, so the
          // two blocks don't overlap.
          createLabel(rl2, x, espacoHIni + (espacoH * 5) + (h *5), wDescricao - x * 2, h * 5, hText, g.generalType.bonus);
          createLabel(rl2, x, espacoHIni + (espacoH*6) + (h * 10), wDescricao - x * 2, h * 9, hText, g.generalType.descricao);

      }
      
    	
	 @Override
	 protected void onDestroy()
	 {

		 super.onDestroy();		 

            // Releases the drawables held by the whole view tree after the activity is torn down.
            MyBitmapManager.unbindDrawables(rl);
    } 


	@Override
	protected void onResume()
	{

		super.onResume();
		
       	MySounds.initAll(3);
		
		// Resume is usable only with a saved game; its background is swapped to match, since the
		// click handler itself does not check.
		if (MySession.getGeneralData().hasSavedGame() == false)	{
	          btResume.setEnabled(false);
	          btResume.setClickable(false);

	          btResume.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(IMAGE_ID.BUTTON_RESUME_DISABLED2,this));
	          
		} else {
	          btResume.setEnabled(true);
	          btResume.setClickable(true);
	          
			  btResume.setBackgroundDrawable(MyBitmapManager.getDrawableAsset(IMAGE_ID.BUTTON_RESUME,this));
		}
	          
		GeneralData g = MySession.getGeneralData();
		
		lbLevel.setText("Level: " + String.valueOf(g.level));
         
		// Clearing first stops a second XP bar from stacking on each return to this screen.
		rl3.removeAllViews();
		Common.createImageXp(xXp, yXp, wXp, hXp, hTextXp, rl3, this);
		
		// Runs on every resume, so buttons that were left off screen by fillAfter after a
		// slide-out slide back in.
		startAnimationsBack();
		
		// The partial-end dialog appears only in the demo build and only once the victory status
		// is anything but NO_VICTORY.
		if (MySession.getGeneralData().getStatusTotalVictory() != FaseGeneral.STATUS_VICTORY.NO_VICTORY && General.isDemo())
			DialogFimJogoParcial.Show(this);
		
	
	

	}
	 
	/**
	 * Offsets are in multiples of the view's own width: back slides from 1.3 widths right into
	 * place, otherwise from place to 1.3 widths right. fillAfter keeps the end position, so
	 * buttons stay off screen after sliding out.
	 */
	private TranslateAnimation createAnimation(Animation.AnimationListener anl,boolean back)
	{
        TranslateAnimation anim;
        if (back)
        	anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.3f, Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF,  + 0.0f, Animation.RELATIVE_TO_SELF,  + 0.0f);
        else
            anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,1.3f, Animation.RELATIVE_TO_SELF,  + 0.0f, Animation.RELATIVE_TO_SELF,  + 0.0f);
        
        if (anl != null)
        	anim.setAnimationListener(anl);
        
        anim.setDuration(ParametrosTelas.TIME_MOVEMENT);
        anim.setFillAfter(true);
        
        return anim;
	}
	
	private void startAnimationsBack()
	{
        // Only the resume button's slide carries the back listener, so the glow starts once; all
        // four slides share TIME_MOVEMENT and end together.
        TranslateAnimation anim = createAnimation(null, true);
        anim.setAnimationListener(new MyAnimationBackListener());
        btResume.startAnimation(anim);

        btAchievements.startAnimation(createAnimation(null, true));
        btAbilities.startAnimation(createAnimation(null, true));
        
        btLoadLevel.startAnimation(createAnimation(null, true));
	}
	
	
	private void startAnimations()
	{

		// One listener is shared by all four slides, so onAnimationEnd fires four times;
		// nextScreen is nulled after the first, so startActivity runs only once.
		MyAnimationListener animList = new MyAnimationListener();
		
        btResume.startAnimation(createAnimation(animList, false));

        btAchievements.startAnimation(createAnimation(animList, false));
        btAbilities.startAnimation(createAnimation(animList, false));
        
        btLoadLevel.startAnimation(createAnimation(animList, false));
        
        // The glow is stopped and hidden at once rather than sliding out with the buttons.
        ivBrilho.clearAnimation();
        ivBrilho.setVisibility(View.INVISIBLE);
	}

	
    @Override
	public void onBackPressed() 
    {
    	// Back also slides the buttons out first, and the activity is only left when the slide
    	// ends.
    	ivBrilho.clearAnimation();
        ivBrilho.setVisibility(View.INVISIBLE);

                
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,1.3f, Animation.RELATIVE_TO_SELF,  + 0.0f, Animation.RELATIVE_TO_SELF,  + 0.0f);
        // Passing this puts the listener in back mode, so its end calls doBack instead of starting
        // nextScreen.
        anim.setAnimationListener(new MyAnimationListener(this));
        anim.setDuration(ParametrosTelas.TIME_MOVEMENT);
        
        anim.setFillAfter(true);
        
        btResume.startAnimation(anim);
        
        btAchievements.startAnimation(createAnimation(null, false));
        btAbilities.startAnimation(createAnimation(null, false));
        
        btLoadLevel.startAnimation(createAnimation(null, false));
}
	

   /**
    * Has two modes: with ac set it finishes via doBack, and without it it opens nextScreen if one
    * is pending.
    */
   private class MyAnimationListener implements Animation.AnimationListener 
    {
	  TelaMenuGeneral ac;
	  
	  public MyAnimationListener() { 
		  
	  }

	  public MyAnimationListener(TelaMenuGeneral ac) { 
		  this.ac = ac;
	  }
	  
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
          if (ac != null)
        	  ac.doBack();
          else
	          if (nextScreen!=null) 
	          {
	              startActivity(nextScreen);
	              nextScreen=null;
	          }
      }
  }
   

   /**
    * Lets the inner listener reach the inherited back behaviour, because onBackPressed here is
    * overridden to animate first.
    */
   public void doBack()
   {
	   super.onBackPressed();
   }
         
   private class MyAnimationBackListener implements Animation.AnimationListener 
    {
       public MyAnimationBackListener() { 
		  
	  }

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
    	  
    	  // The glow pulses only while accumulated points are above zero; otherwise it stays
    	  // hidden.
    	  if (MySession.getGeneralData().ptsAcumulados > 0)
    	  {
              ivBrilho.setVisibility(View.VISIBLE);
              // createAnimation starts the fade on the view itself and also returns it.
              ivBrilho.startAnimation(createAnimation(ivBrilho));
    	  }
      }
  }
         
         
     /**
      * When the fade-in ends, this starts the fade-out. Together with MyAlphaAnimationBack it
      * forms an endless pulse with no stop condition of its own; startAnimations and onBackPressed
      * clear and hide the glow.
      */
     private class MyAlphaAnimationListener implements Animation.AnimationListener 
     {
	  ImageView iv;
	  
	  private MyAlphaAnimationListener(ImageView iv) 
	  { 
		 this.iv = iv;
	  }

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
          iv.startAnimation(createAnimationBack(iv));
      }
     }
            
     /**
      * When the fade-out ends, this starts a new fade-in, closing the pulse loop.
      */
     private class MyAlphaAnimationBack implements Animation.AnimationListener 
     {
	  ImageView iv;
	  
	  private MyAlphaAnimationBack(ImageView iv) 
	  { 
		 this.iv = iv;
	  }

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
          iv.startAnimation(createAnimation(iv));
      }
}
         /**
          * Each half of the pulse lasts 700 ms, so one full bright-dim cycle takes 1.4 s.
          */
         private static final int TIME_ALPHA = 700;
         
         AlphaAnimation  createAnimation(ImageView iv)
         {
             // Fades from 20% to full opacity and hands off to the fade-out listener when done.
             AlphaAnimation anim = new AlphaAnimation(0.2f, 1.0f);
             
             anim.setDuration(TIME_ALPHA);
             
             anim.setAnimationListener(new MyAlphaAnimationListener(iv));
             
             anim.setFillAfter(true);
             
             iv.startAnimation(anim);
             
             return anim;
         }
         
         AlphaAnimation  createAnimationBack(ImageView iv)
         {
             // Mirror of createAnimation: full to 20% opacity, then hands off to the fade-in
             // listener.
             AlphaAnimation anim = new AlphaAnimation(1.0f, 0.2f);
             
             anim.setDuration(TIME_ALPHA);
             
             anim.setAnimationListener(new MyAlphaAnimationBack(iv));
             
             anim.setFillAfter(true);
             
             iv.startAnimation(anim);
             
             return anim;
         }
         
          /**
           * Positions are absolute via top-left margins inside the given RelativeLayout; w and h
           * are fixed pixel sizes.
           */
          private ImageButton createButton(IMAGE_ID id, int x, int y, int w, int h, RelativeLayout rl)
          {
              ImageButton bt = new ImageButton(getBaseContext());
              
              RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w,h);

              bt.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(id, this));
              
              lp.setMargins(x,y,0,0);

              rl.addView(bt,lp);

              return bt;
          }
          
          private TextView createLabel(RelativeLayout rl, int x,int y,int maxW,int maxH,int hText,String text)
          {
              // Labels are Button instances used as text views, and their background is made
              // transparent below.
              TextView tx = new Button(getBaseContext());
              
              // A maxH of -1 means the label wraps its content; any other value is a fixed height
              // in pixels.
              RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(maxW,maxH == -1 ? RelativeLayout.LayoutParams.WRAP_CONTENT : maxH);
              lp.setMargins(x,y,0,0);

              rl.addView(tx,lp);
              
              tx.setText(text);
              // The size is given in raw pixels so the text scales with the pixel-based layout
              // above.
              tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, hText);
              tx.setGravity(Gravity.TOP | Gravity.LEFT);
              Common.setFontWhiteCeltic(tx, this);
              
              tx.setBackgroundColor(Color.TRANSPARENT);

              return tx;
          }
          

          private ImageButton createButtonBrilhando(IMAGE_ID id, int x, int y, int w, int h, RelativeLayout rl)
          {
              // The glow extends one seventh of the button width on every side, e.g. w = 300 gives
              // 42, so a 384 x 184 image at (x - 42, y - 42).
              final int margemBrilho = w/7;

              ivBrilho = new ImageView(getBaseContext());
              
              RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(margemBrilho * 2 + w,margemBrilho * 2 + h);
              
              ivBrilho.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(IMAGE_ID.BUTTON_BRILHO,this));
              
              lp.setMargins(x - margemBrilho,y - margemBrilho,0,0);

              rl.addView(ivBrilho,lp);
              
              ivBrilho.setVisibility(View.INVISIBLE);
              
              // The button is added after the glow so it draws on top of it.
              return createButton(id, x, y, w, h, rl);
          }
 
 }
