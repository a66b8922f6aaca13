/*
 * A button that slides from a start point by the offset endPosition0 over a set time, with an
 * optional text label that follows it. start() moves it out from positIni and startBack() brings
 * it back. move() must be called every frame to advance the position. The moved flag records which
 * way the last trip went, so a repeated start() or startBack() in the same direction does nothing.
 */
package com.braviVik;

import com.badlogic.gdx.math.Vector2;
import com.selvador.Drawable;
import com.main.INTERFACE_COMMAND;
import com.main.MyUtil;

import resourceManagement.ImageManager2;
import resourceManagement.MyFont;
import resourceManagement.MyTextureRegions;

public class MoveableButton extends MyButton {
	protected boolean moved=false;
	float timeMovementIni;
	float distanciaIni;
	Vector2 positIni;
	protected Vector2 endPosition0, endPosition;
	private float timeMovement, speed;
	private long initTimeIntern, lastTime;
	private float hFixoLabel;
	private boolean notMoving=false;
	private float xLabel, yLabel;
	protected TextLabel label;
	
	public MoveableButton(Drawable.DRAWABLE_TYPE dt, float x, float y, float z, float w, float h,
			MyTextureRegions.TEXTURE_REGION_ID idimages, INTERFACE_COMMAND commands[], Vector2 endPositionN, float timeMovement) {

		super(dt,x,y,z,w,h,idimages,commands);
		
		this.timeMovementIni=timeMovement;
		// This is the length of the offset. startBack() uses it to scale the return time to the
		// distance still left.
		this.distanciaIni=MyUtil.getDistanciaEntrePontos(x, y, endPositionN.x+x, endPositionN.y+y);
		positIni=new Vector2(x,y);
		endPosition0=endPositionN;
		endPosition=new Vector2();
		this.timeMovement=timeMovement;
		// Speed is in units per second. An offset of (30,40) over 2 s gives 50/2 = 25.
		speed = MyUtil.getDistanciaEntrePontos(0,0, endPosition0.x, endPosition0.y)/timeMovement;		
		notMoving=true;
		show=true;
		enabled=true;
	}
	
	public MoveableButton(Drawable.DRAWABLE_TYPE dt, float x, float y, float w, float h,
			MyTextureRegions.TEXTURE_REGION_ID idimages, INTERFACE_COMMAND commands[], Vector2 endPositionN, float timeMovement) {

		super(dt,x,y,w,h,idimages,commands);
		
		this.timeMovementIni=timeMovement;
		this.distanciaIni=MyUtil.getDistanciaEntrePontos(x, y, endPositionN.x+x, endPositionN.y+y);
		positIni=new Vector2(x,y);
		endPosition0=endPositionN;
		endPosition=new Vector2();
		this.timeMovement=timeMovement;
		speed = MyUtil.getDistanciaEntrePontos(0,0, endPosition0.x, endPosition0.y)/timeMovement;		
		notMoving=true;
		show=true;
		enabled=true;
	}
	
	/**
	 * This constructor starts hidden at the origin and leaves positIni, distanciaIni and
	 * timeMovementIni unset. Its moves go through start(Vector2), which supplies the position
	 * directly.
	 */
	public MoveableButton(Drawable.DRAWABLE_TYPE dt, float w, float h, float z,
			MyTextureRegions.TEXTURE_REGION_ID idimages, INTERFACE_COMMAND commands[], Vector2 endPositionN, float timeMovement) {

		super(dt,0,0,z,w,h,idimages,commands);
		
		this.timeMovement=timeMovement;
		endPosition0=endPositionN;
		endPosition=new Vector2();
		speed = MyUtil.getDistanciaEntrePontos(0,0, endPosition0.x, endPosition0.y)/timeMovement;		
		notMoving=true;
		show=false;
	}
	
	public void setText(String text)
	{
		this.label.setText(text);
	}
	public void setTextColor(MyFont.FONT_COLOR color)
	{
		this.label.setColor(color);
	}
	public void setText(String text, MyFont.FONT_COLOR c, float hFixoLabel)
	{	
		this.hFixoLabel=hFixoLabel;
		// A label is created only when none exists, so an existing label keeps its original
		// height.
		if(this.label==null)
			this.label=new TextLabel(x+xLabel, y+yLabel,hFixoLabel,text,c);

		this.label.setText(text);
	}
	
	public void start()
	{
		if(!moved)
		{
			moved=!moved;
			this.start(this.positIni);
			// This restores the full travel time, because startBack() may have shortened it.
			this.timeMovement=timeMovementIni;
		}
	}
	
	public void start(Vector2 position)
	{
		// The button snaps to the given position, and its target is that position plus the fixed
		// offset.
		this.setPosition(position.x, position.y);
		endPosition.x=position.x+endPosition0.x;
		endPosition.y=position.y+endPosition0.y;
		
		this.init();
	}
	
	public void startBack()
	{
		if(moved)
		{
			moved=!moved;

			endPosition.x=positIni.x;
			endPosition.y=positIni.y;
			// The return time is scaled by the remaining distance. If the button stopped at 25 of
			// a distanciaIni of 50 with timeMovementIni 2, the return takes 1 s.
			timeMovement = timeMovementIni*MyUtil.getDistanciaEntrePontos(x,y, endPosition.x, endPosition.y)/distanciaIni;
			this.init();
		}
	}
	
	private void init()
	{
		initTimeIntern=System.nanoTime();
		// lastTime starts equal to the start time, so the first move() step is measured from the
		// start.
		lastTime=initTimeIntern;
		show=true;
		notMoving=false;
		enabled=true;
	}
	
	public void setIndiceAtual(int indiceAtual) {
		this.indiceAtual=indiceAtual;
	}

	public void initLabel(float hAux, String text, MyFont.FONT_COLOR c, float z) {
		this.hFixoLabel=hAux;
		this.label=new TextLabel(0,0, z, hFixoLabel,text,c);
	}
	public void initLabel(float hAux, String text, ImageManager2.FONT_TYPE type, float z) {
		this.hFixoLabel=hAux;
		this.label=new TextLabel(0,0, z, hFixoLabel,text,type);
	}
	public void initLabel(float hAux, String text, MyFont.FONT_COLOR c) {
		this.hFixoLabel=hAux;
		this.label=new TextLabel(0,0, hFixoLabel,text,c);
	}

	public void setLabelPosition(float xAux, float yAux) {
		this.xLabel=xAux;
		this.yLabel=yAux;
		this.label.setPosition(x+xAux, y+yAux);
	}
	
	public void start(Vector2 position, String text) {
		this.label.setText(text);
		this.start(position);
	}
	
	public void stop()
	{
		super.stop();
		enabled=false;
		if(label!=null)
			this.label.show=false;
	}

	protected void setComponents() {
		if(this.label!=null)
		{
			this.label.setPosition(x+xLabel, y+yLabel);
			this.label.show=true;
		}
	}
	
	public void move()
	{
		if(!notMoving&&show)
		{
			float variacaoTempo;
			long time=System.nanoTime();
			float hip;
			// When the time is up, the button snaps exactly to endPosition so that per-frame steps
			// cannot over- or undershoot.
			if(MyUtil.nanoToSeconds(time-initTimeIntern)>=timeMovement)
			{
				setPosition(endPosition.x, endPosition.y);
				setComponents();
				notMoving=true;
			} else {
				

			    float xVar=endPosition.x-x, yVar=endPosition.y-y;
			    
			    
	            hip=(float) Math.sqrt(Math.pow(xVar, 2) + Math.pow(yVar, 2));

	            // Scaling the remaining vector to length speed gives the velocity. For remaining
	            // (6,8), hip is 10, and with speed 25 coef is 2.5, giving velocity (15,20).
	            float coef=speed/hip;
	            
	            xVar=xVar*coef;
	            yVar=yVar*coef;

	            // Displacement is velocity times the frame's elapsed seconds, so the motion does
	            // not depend on frame rate.
	            variacaoTempo=MyUtil.nanoToSeconds(time-lastTime);
	            
	            lastTime=time;
	            
	            setPosition(x+(xVar*variacaoTempo), y+(yVar*variacaoTempo));
	            if(label!=null)
	            {
	            	// The label is re-placed at its offset every frame so it travels with the
	            	// button.
	            	this.label.setPosition(x+xLabel, y+yLabel);
	            	this.label.show=true;
	            }
			}
		}
	}
}
