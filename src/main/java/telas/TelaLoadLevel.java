/*
 * Shows the level-selection map: a screen-sized window, rectMap, into a larger map bitmap, with a
 * red flag over the selected level and a medal or skull on each level the current general has
 * reached. MyView's constructor loads the bitmaps, sets up rectMap and builds levels, and onCreate
 * uses all three right after creating it to centre on and select the last level. Touches are
 * converted from screen to map coordinates. A tap on a level's touchArea selects it and moves the
 * flag, while a drag elsewhere pans rectMap. The Play button stores rectMap and the chosen level
 * id in MySession and starts TowerActivity.
 */
package telas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selvador.FaseGeneral;
import com.selvador.GeneralData;

import resourceManagement.MyTextureRegions;

import tower.main.LevelData;
import tower.main.MyBitmapManager;
import tower.main.MySession;
import tower.main.ParametrosTelas;

public class TelaLoadLevel extends MyActivity 
{
	/**
	 * The part of the map currently shown, in map pixels; onDraw stretches it over the whole
	 * screen.
	 */
	private Rect rectMap;
	private Paint paint;
	private Bitmap map;
	private Rect screen;
	private Bitmap flag;
    private Rect rectFlag; 
    private Rect rectFlagMap; 
	private Rect rectMedal; 
	private Bitmap medalBronze, medalGold, medalSilver, skull, bitmap;
	private DisplayMetrics dm;
	private Button bt;
	private MyView myCanvas;
	private LevelData [] levels;
	private LevelData selectedLevel;
	RelativeLayout ll;
	int wPicture, hPicture;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        ll = new RelativeLayout(getBaseContext());
        setContentView(ll);
        
        dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int wCanvas = dm.widthPixels;
        int hCanvas = dm.heightPixels;
        
        myCanvas = new MyView(this, wCanvas, hCanvas);
        
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(wCanvas, hCanvas);
        
        myCanvas.setLayoutParams(lp);
        
        ll.addView(myCanvas);
        
        // Needs at least one level: if getLastLevel returns 0, levels is empty and index -1
        // throws. The screen starts centred on the last level, which is also the one selected.
        TelaLoading.setSrcCenter(levels[levels.length - 1].touchArea.centerX(), levels[levels.length - 1].touchArea.centerY(), rectMap, map.getWidth(), map.getHeight());
        selectedLevel = levels[levels.length - 1];
        
        setFlagPosit(levels[levels.length - 1].touchArea);
        
        bt = new Button(getBaseContext());
        
        // The Play button is H_BTS of the screen height tall and three times as wide, centred,
        // with its bottom edge 5% of the height above the screen's bottom.
        final int size = (int)(dm.heightPixels*ParametrosTelas.H_BTS.value);
        android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.width = size*3;
        params.height = size;
        params.leftMargin = (dm.widthPixels - size*3)/2;
        params.topMargin = dm.heightPixels - size - (int)(dm.heightPixels*0.05f);
        bt.setBackgroundDrawable(MyBitmapManager.getAssetDrawable(MyTextureRegions.IMAGE_ID.BUTTON_PLAY, this));
        bt.setOnClickListener(new View.OnClickListener() 
        {	
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(getBaseContext(), TowerActivity.class);
    			// Hands the current view window and the chosen level id to MySession before
    			// TowerActivity starts.
    			MySession.setMapRect(rectMap);
    			MySession.setLevel(selectedLevel.id);
    			startActivity(intent);
			}
		});
        ll.addView(bt, params);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	MyBitmapManager.unbindDrawables(ll);
    	// map goes to MySession instead of being recycled; the other four bitmaps are recycled and
    	// must not be drawn after this.
    	MySession.setBitmapMap(map);
    	map = null;
    	flag.recycle();
    	flag = null;
    	medalBronze.recycle();
    	medalBronze = null;
    	medalSilver.recycle();
    	medalSilver = null;
    	medalGold.recycle();
    	medalGold = null;
    	skull.recycle();
    	skull = null;
    }
    
    private void setLevelsData(int size, int mapW)
    {
    	GeneralData general = MySession.getGeneralData();

        // One entry per level up to general.getLastLevel(); levels are numbered from 1, so entry i
        // is level i + 1.
        levels = new LevelData [general.getLastLevel()];

        for(int i =0; i< levels.length; i++)
        {
        	String [] str = LevelData.loadLevelData(i + 1, getBaseContext(), MySession.getGeneralData().generalName);
        	// str[0] and str[1] from loadLevelData, the marker size and the map width are passed
        	// to the LevelData constructor.
        	levels[i] = new LevelData(i + 1, general.getStatusVictory(i + 1), str[0], str[1], this, size, mapW);
        }
    }
    
    class MyView extends View
    {
    	public MyView(Activity ac, int wScreen, int hScreen)
        {
            super(ac.getBaseContext());
            
            setOnTouchListener(new MyOnTouchListener());
            paint = new Paint();
            map = MyBitmapManager.getBitmapFromAsset(MyTextureRegions.IMAGE_ID.MAP_LEVELS, ac);
            
            // Marker size derived from the map width; used both for the flag rectangle and for
            // each level's data.
            int side = LevelData.getSizeRect(map.getWidth());
            flag = MyBitmapManager.getBitmapFromAsset(MyTextureRegions.IMAGE_ID.RED_FLAG_MAP, ac);
            
            medalBronze = MyBitmapManager.getBitmapFromAsset(MyTextureRegions.IMAGE_ID.BRONZE_MEDAL, ac);
            medalSilver = MyBitmapManager.getBitmapFromAsset(MyTextureRegions.IMAGE_ID.SILVER_MEDAL, ac);
            medalGold = MyBitmapManager.getBitmapFromAsset(MyTextureRegions.IMAGE_ID.GOLDEN_MEDAL, ac);
            skull = MyBitmapManager.getBitmapFromAsset(MyTextureRegions.IMAGE_ID.SKULL, ac);            
            
            // rectMap's width is the map width divided by screens per map, and its height keeps
            // the screen's aspect ratio; a 2048-wide map with a value of 2 on a 1280x720 screen
            // gives 1024x576.
            int waux = (int) (map.getWidth()/TelaLoading.getScreensPerMap(dm));
            rectMap = new Rect(0, 0, waux, dm.heightPixels*waux/dm.widthPixels);
            rectFlagMap = new Rect(0, 0, side, side);
            
            screen = new Rect(0, 0, wScreen, hScreen);
            rectFlag = new Rect(0, 0, flag.getWidth(), flag.getHeight());
            rectMedal = new Rect(0, 0, medalBronze.getWidth(), medalBronze.getHeight());
            // Must come last: it needs side and the loaded map, and it fills levels, which
            // onCreate reads right after construction and onDraw reads on every frame.
            setLevelsData(side, map.getWidth());
        }
    	
    	/**
    	 * Turns a rectangle in map coordinates into screen coordinates by subtracting rectMap's
    	 * top-left corner and scaling by the screen-to-rectMap width ratio. Heights use the width
    	 * ratio too, since rectMap was built with the screen's aspect ratio.
    	 */
    	private Rect setRectAux(Rect rect)
    	{
    		int x = rect.left - rectMap.left;
    		int y = rect.top - rectMap.top;
    		int w = rect.right - rect.left;
    		int h = rect.bottom - rect.top;
    		
    		
    		Point p = mapToScreen(x, y);
    		
    		w = mapToScreenW(w);
    		h = mapToScreenW(h);
    		
    		Rect aux = new Rect(p.x, p.y, p.x + w, p.y + h);
    		return aux;
    	}
		
                
        //*****************************************************************//
        //**************************OnDraw*********************************//
        //*****************************************************************//
        @Override
        protected void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);
            canvas.drawBitmap(map, rectMap, screen, paint);
            
            // rectFlagMap is in map coordinates and is moved by setFlagPosit.
            canvas.drawBitmap(flag, rectFlag, setRectAux(rectFlagMap), paint);
            
            for(int i = 0; i < levels.length; i++)
            {
            	// Picks the icon by victory status; rectMedal, sized from the bronze medal, serves
            	// as the source rectangle for every icon.
            	if(levels[i].status == FaseGeneral.STATUS_VICTORY.BRONZE)
            	{
            		bitmap = medalBronze;
            	}
            	if(levels[i].status == FaseGeneral.STATUS_VICTORY.SILVER)
            	{
            		bitmap = medalSilver;
            	}
            	if(levels[i].status == FaseGeneral.STATUS_VICTORY.GOLD)
            	{
            		bitmap = medalGold;
            	}
            	if(levels[i].status == FaseGeneral.STATUS_VICTORY.NO_VICTORY)
            	{
            		bitmap = skull;
            	}
            	
            	canvas.drawBitmap(bitmap, rectMedal, setRectAux(levels[i].touchArea), paint);
            }
        }
    }
    
    /**
     * Inverse of mapToScreen, with the rectMap offset added: with rectMap left 300 and width 1024
     * on a 1280-wide screen the ratio is 0.8, so a touch at x 640 maps to 812. Both axes use the
     * horizontal ratio.
     */
    public Point screenToMap(int x, int y)
    {
    	float relacaox = (float)(rectMap.right - rectMap.left)/(float)(screen.right - screen.left);
    	float relacaoy = (float)(rectMap.right - rectMap.left)/(float)(screen.right - screen.left);
    	
    	return new Point((int)(rectMap.left + x*relacaox), (int)(rectMap.top + y*relacaoy));
    }
    
    public int mapToScreenW(int w)
    {
    	float relacaox = (float)(screen.right - screen.left)/(float)(rectMap.right - rectMap.left);
    	
    	return (int)(w*relacaox);
    }
    
    public Point mapToScreen(int x, int y)
    {
    	float relacaox = (float)(screen.right - screen.left)/(float)(rectMap.right - rectMap.left);
    	float relacaoy = (float)(screen.right - screen.left)/(float)(rectMap.right - rectMap.left);
    	
    	// The result carries no rectMap offset; setRectAux subtracts it before calling this.
    	return new Point((int)(x*relacaox), (int)(y*relacaoy));
    }
        
    /**
     * Returns true when the tap lands on a level's touchArea, after selecting that level, moving
     * the flag and redrawing; the first match in array order wins.
     */
    private boolean setLevel(int x, int y)
    {
    	Point p = screenToMap(x, y);
    	
    	x = p.x;
    	y = p.y;
    	
    	for(int i = 0; i < levels.length; i++)
    	{
    		if(levels[i].touchArea.contains(x, y))
    		{
    			setFlagPosit(levels[i].touchArea);
    			selectedLevel = levels[i];
    			myCanvas.invalidate();
    			return true;
    		}
    	}
    	return false;
    }

	private class MyOnTouchListener implements View.OnTouchListener 
	{   
        Point p = null;
		
        @Override
        public boolean onTouch(View v, MotionEvent event) 
        {
            return onTouchEvent(event);
        }
        
		public boolean onTouchEvent(MotionEvent event) 
        {
			int eventaction = event.getAction();
			int x = (int) event.getX();
	        int y = (int) event.getY();
			
	        switch (eventaction)
			{
            case MotionEvent.ACTION_DOWN:
            	
            	// A tap on a level selects it and starts no drag; a tap anywhere else becomes the
            	// starting point of a drag.
            	if(setLevel(x, y) == false)
            	{
                	p = new Point(x, y);
            	}
            	
            	break;
            case MotionEvent.ACTION_MOVE:
            	
            	if(p != null)
                {
            		
            		// The delta is the previous point minus the current one, so the window moves
            		// opposite to the finger and the map appears to follow it.
            		int vX = p.x - x;
            		int vY = p.y - y;
            		
            		int left = rectMap.left + vX;
            		int right = rectMap.right + vX;
            		int top = rectMap.top + vY;
            		int bottom = rectMap.bottom + vY;
            		
            		// TelaLoading.setSrcPosition receives the proposed bounds and the map size and
            		// writes the result into rectMap.
            		TelaLoading.setSrcPosition(left, top, right, bottom, rectMap, map.getWidth(), map.getHeight());
            		
            		// Stores the current point so the next move uses only the step since this
            		// event.
            		p = new Point(x, y);
            		
	            	myCanvas.invalidate();
                }
                
                break;
            case MotionEvent.ACTION_UP:
            	
            	p = null;
            	
                break;
	        }
        
        // Returning true for every event, ACTION_DOWN included, keeps this view receiving the rest
        // of the gesture.
        return true;
	    }
	}
    
	/**
	 * Moves the flag rectangle without changing its size: centred on the level's centerX, with its
	 * top at the level's top plus 32/128 of the level's height minus 108/128 of the flag's height.
	 * For a 64-pixel flag and a level with top 200 and height 64, top = 200 + 16 - 54 = 162 and
	 * bottom = 226.
	 */
	public void setFlagPosit(Rect rect)
	{
		
		int auxw = rectFlagMap.right - rectFlagMap.left;
		int auxh = (int) ((rectFlagMap.bottom - rectFlagMap.top)*108/128.0f);
		int auxh2 = rectFlagMap.bottom - rectFlagMap.top; 
		
		rectFlagMap.left = rect.centerX() - auxw/2;
		rectFlagMap.top = rect.top + (int) ((rect.bottom - rect.top)*32/128.0f) - auxh; 
		rectFlagMap.right = rectFlagMap.left + auxw;
		rectFlagMap.bottom = rectFlagMap.top + auxh2;
	}
}
