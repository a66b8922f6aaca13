/*
 * A button that cycles through a list of commands. Each click while enabled and shown returns the
 * current state's command and advances to the next state, wrapping at the end. The state is kept
 * in indiceEstadoAtual and mirrored into the inherited indiceAtual.
 */
package com.braviVik;

import com.selvador.Drawable;
import com.main.INTERFACE_COMMAND;

import resourceManagement.MyTextureRegions;

public class MyButton extends Drawable {
	private INTERFACE_COMMAND commands[];
	MyTextureRegions.TEXTURE_REGION_ID idimages;
	protected int indiceEstadoAtual;
	boolean enabled;
	
	public MyButton(DRAWABLE_TYPE dt, float x, float y, float w, float h,
			MyTextureRegions.TEXTURE_REGION_ID idimages, INTERFACE_COMMAND commands[])
	{
		super(dt,x,y,Z_INTERFACE,w,h,idimages);
		this.commands=commands;
		this.indiceEstadoAtual=0;
		this.idimages=idimages;
		
		this.addToDrawer();
		enabled=true;
	}
	
	public MyButton(DRAWABLE_TYPE dt, float x, float y, float z,float w, float h,
			MyTextureRegions.TEXTURE_REGION_ID idimages, INTERFACE_COMMAND commands[]) {

		super(dt,x,y,z,w,h,idimages);
		this.commands=commands;
		this.indiceEstadoAtual=0;
		this.idimages=idimages;
		
		this.addToDrawer();
		enabled=true;
	}

	public INTERFACE_COMMAND click() {
		INTERFACE_COMMAND command;
		
		if(enabled&&this.show)
		{
			
			// The command comes from indiceAtual, so a subclass that changes indiceAtual alone, as
			// MoveableButton.setIndiceAtual does, changes what is returned.
			command=commands[indiceAtual];
			
			indiceEstadoAtual++;
			// The state wraps around: with three commands, state 2 advances to 0.
			indiceEstadoAtual%=commands.length;
			this.indiceAtual=indiceEstadoAtual;			
		}
		else
			command=INTERFACE_COMMAND.NO_COMMAND;
		
		return command;
	}
	
	/**
	 * state must be a valid index into commands, because click() reads it directly.
	 */
	public void setState(int state)
	{
		this.indiceEstadoAtual=state;
		this.indiceAtual=indiceEstadoAtual;			
	}
	
	
	public void goToNextState()
	{
		indiceEstadoAtual++;
		indiceEstadoAtual%=commands.length;
		this.indiceAtual=indiceEstadoAtual;			
	}
}
