/*
 * Borderless message dialogs that show themselves from the constructor, in two forms. The first
 * shows a single line of text and closes itself after a delay using a Timer. The second puts text
 * in the top half and confirm and cancel buttons in the bottom half. Confirm runs the caller's
 * listener and then dismisses; cancel only dismisses. Both forms are cancelable.
 */
package telas;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import resourceManagement.MyTextureRegions;

import tower.main.Common;
import tower.main.MyBitmapManager;

public class MyMessageDialog extends Dialog
  {

    
    /**
     * time is in seconds and is converted to milliseconds for the timer, so 1.5 gives a delay of
     * 1500.
     */
    public MyMessageDialog (Activity activity,String text,int hText,float time)
      {
        super (activity);
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        LinearLayout ll = new LinearLayout (activity.getBaseContext ());
        setContentView (ll);
        setCancelable (true);
        TextView tv = new TextView (getContext ());
        tv.setText (text);
        tv.setGravity (Gravity.CENTER);
         tv.setTextSize (TypedValue.COMPLEX_UNIT_PX, hText);
        Common.setFontWhiteCeltic(tv, activity);
        ll.addView (tv);
        // This runs after Common.setFontWhiteCeltic, so it replaces any typeface that call set.
        tv.setTypeface (MyBitmapManager.getFont (MyBitmapManager.FONT_ID.CELTIC_HAND, activity));
        show ();
        final Timer t=new Timer ();
        t.schedule (new TimerTask()
          {

            @Override
            public void run ()
              {
                MyMessageDialog.this.dismiss ();
                // Cancelling after dismiss ends the Timer's background thread, which would
                // otherwise stay alive after its only task has run.
                t.cancel();
              }
          },(long)(1000*time));
      }
      
    public MyMessageDialog (Activity activity,String text,int w,int h,int hText,View.OnClickListener oc)
      {
        super (activity);
        requestWindowFeature (Window.FEATURE_NO_TITLE);
        RelativeLayout rl = new RelativeLayout (activity.getBaseContext ());
        setContentView (rl);
           FrameLayout.LayoutParams lpRoot = new FrameLayout.LayoutParams(w,h);
           rl.setLayoutParams(lpRoot);
        setCancelable (true);
        TextView tv = new TextView (getContext ());
        tv.setText (text);
        tv.setGravity (Gravity.CENTER);
         tv.setTextSize (TypedValue.COMPLEX_UNIT_PX, hText);
        Common.setFontWhiteCeltic(tv, activity);
        // The text fills the top half of the dialog at full width; the buttons share the bottom
        // half.
        int hTextView=h/2;
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams (w,hTextView);
        lp.setMargins (0, 0, 0, 0);
        rl.addView (tv,lp);
        tv.setTypeface (MyBitmapManager.getFont (MyBitmapManager.FONT_ID.CELTIC_HAND, activity));
        //buttons
        int hAreaButton=h/2,hButton=hAreaButton*2/5,margemAreaButtonV=hAreaButton/2,wButton=hButton*3;
        Button bt=new Button (getContext ());
        bt.setBackgroundDrawable (MyBitmapManager.getDrawableAsset (MyTextureRegions.IMAGE_ID.BUTTON_COMFIRM, activity));
        RelativeLayout.LayoutParams lpConfirm=new RelativeLayout.LayoutParams (wButton, hButton);
        int margemDireita=w/10;
        lpConfirm.setMargins (margemDireita, hTextView+margemAreaButtonV, 0, 0);
        rl.addView (bt,lpConfirm);
        bt.setOnClickListener (new ConfirmClick (oc));
        Button btCancel=new Button (getContext ());
        btCancel.setBackgroundDrawable (MyBitmapManager.getDrawableAsset (MyTextureRegions.IMAGE_ID.BUTTON_CANCEL, activity));
        RelativeLayout.LayoutParams lpCancel=new RelativeLayout.LayoutParams (wButton, hButton);
        // Cancel mirrors confirm from the right edge; with w = 600 and a margin of 60, confirm is
        // at x = 60 and cancel at 600 - 60 - 240 = 300.
        lpCancel.setMargins (w-margemDireita-wButton, hTextView+margemAreaButtonV, 0, 0);
        rl.addView (btCancel,lpCancel);
        btCancel.setOnClickListener (new View.OnClickListener ()
          {
             @Override
             public void onClick (View v)
               {
                 MyMessageDialog.this.dismiss ();
               }
          });
        show ();
      }
    /**
     * Wraps the caller's listener: it passes the clicked confirm button to it first, then
     * dismisses the dialog, so the caller's code runs while the dialog is still showing.
     */
    private class ConfirmClick implements View.OnClickListener
      {

        View.OnClickListener oc;

        public ConfirmClick (View.OnClickListener oc)
          {
            this.oc = oc;
          }

        @Override
        public void onClick (View v)
          {
            oc.onClick (v);
            MyMessageDialog.this.dismiss ();
          }
      }
}
