/*
 * Builds and animates the end-of-level result screen: a victory or defeat banner, a medal or
 * skull, counted XP, bonus and total figures, and replay, quit and optional ending buttons. The
 * constructor only fixes a 4:3 area from the camera. start creates every component, plays the win
 * or lose sound and records the start time, and it must run before update, touchDown or remove.
 * update, called each frame, moves through a staged sequence kept in etapa: medal, XP count, then
 * bonus count with total and level-up text. touchDown maps touches on the buttons to their
 * commands once started.
 */
package com.braviVik;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.selvador.AlphaAnimatedComponet;
import com.selvador.AnimatedComponet;
import com.selvador.Drawable;
import com.selvador.FaseGeneral;
import com.selvador.MySprite;
import com.main.INTERFACE_COMMAND;
import com.main.MyUtil;

import resourceManagement.ImageManager2;
import resourceManagement.MySounds;
import resourceManagement.MyTextureRegions;

public class PanelEndGame implements MyInputProcessor{

	MySprite bk;	
	AlphaAnimatedComponet medal, medalShine;
	AnimatedComponet victory;
	
	TextLabel lbXp,lbBonus,lbTotal;
	TextLabel lb1,lb2,lb3;
	MyButton btQuit, btReplay, btTelaFinal;
	
	MovingText levelUp;
	 /**
	  * Set by start; update and touchDown do nothing until then.
	  */
	 boolean started = false;
		long initTime;
		long initTimeLabel;
		/**
		 * Seconds over which the XP and bonus figures count up from zero.
		 */
		float tempoVariacaoXp = 2.5f;
		float tempoVariacaoBonus = 0.5f;
		int totalxp;
		int bonus;
		
		/**
		 * Stage of the reveal sequence: 0 waits for the medal, 1 counts XP, 2 counts bonus, 3 is
		 * finished.
		 */
		int etapa = 0;
	 
	private float h;
	private float w;
	private float x;
	private float y;
	private OrthographicCamera camera;
	
	/**
	 * Uses the full viewport height and a 4:3 width centred horizontally; a 1280 by 720 viewport
	 * gives w = 960, x = 160 and y = 0.
	 */
	public PanelEndGame(OrthographicCamera c){
		h = c.viewportHeight; 
		w = h * 4f/3f;
		x = (c.viewportWidth-w)/2f;
		y = (c.viewportHeight-h)/2f;

		camera = c;
	}

	/**
	 * Removes every component made by start; only the shine and the ending button are
	 * null-checked, since start can leave them unset.
	 */
	public void remove(){
		this.medal.remove();
		if(this.medalShine != null)
			this.medalShine.remove();
		this.lbXp.remove();
		this.lbBonus.remove();
		this.lbTotal.remove();
		this.btQuit.remove();
		this.btReplay.remove();
		if(this.btTelaFinal != null)
			this.btTelaFinal.remove();
		this.bk.remove();
		this.victory.remove();
		this.lb1.remove();
		this.lb2.remove();
		this.lb3.remove();
	}
	
	public void start(FaseGeneral.STATUS_VICTORY victory, float xp, float bonus, boolean passouDeNivel, String achievement,boolean buttonEndTotal) {
		MyTextureRegions.TEXTURE_REGION_ID txid;
		MyTextureRegions.TEXTURE_REGION_ID medaltxid = null, medalShineId = null;
		
		started = true;
		// Both figures are truncated to whole numbers, so 12.9 becomes 12.
		this.bonus= (int)bonus;
		
		ImageManager2.FONT_TYPE ft;
		// A defeat uses the red font and the skull; any other status is a win, where gold and
		// silver also get a shine layer and anything else gets bronze without one.
		if(victory == FaseGeneral.STATUS_VICTORY.NO_VICTORY){
			txid = MyTextureRegions.TEXTURE_REGION_ID.DEFEAT_PANEL;
			medaltxid = MyTextureRegions.TEXTURE_REGION_ID.SKULL;
			ft = ImageManager2.FONT_TYPE.CELTIC_BLACK_RED;
			MySounds.END_LOST.play();
		}else{
			
			MySounds.END_WIN.play();
			
			txid = MyTextureRegions.TEXTURE_REGION_ID.VICTORY_PANEL;
			if(victory == FaseGeneral.STATUS_VICTORY.GOLD){
				medaltxid= MyTextureRegions.TEXTURE_REGION_ID.GOLD_MEDAL;
				medalShineId = MyTextureRegions.TEXTURE_REGION_ID.GOLD_MEDAL_SHINE;
			}else if(victory == FaseGeneral.STATUS_VICTORY.SILVER){
				medaltxid= MyTextureRegions.TEXTURE_REGION_ID.SILVER_MEDAL;
				medalShineId = MyTextureRegions.TEXTURE_REGION_ID.SILVER_MEDAL_SHINE;
			}else{
				medaltxid= MyTextureRegions.TEXTURE_REGION_ID.BRONZE_MEDAL;
			}
			ft = ImageManager2.FONT_TYPE.CELTIC_GOLDEN;
		}
			bk = new MySprite(MyTextureRegions.TEXTURE_REGION_ID.PANEL_SOMBRA, Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x,y, Drawable.Z_PANEL_FIM, w,h);
			
			float hVictory = h/4f;
			float margemSuperior = h/16f;
			float hMedal = h/3f;
			// The field y is moved down the panel as each row is placed and keeps the last row's
			// position after start returns; the banner is as wide as h (4 times h/4) and sits h/16
			// below the top.
			y += h - margemSuperior - hVictory; 
			this.victory = new AnimatedComponet(txid,Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x + (w-4*hVictory)/2f, y , Drawable.Z_WORDS_PANEL_FIM, hVictory*4,hVictory,0.1f,0.6f,3);
			
			if(medaltxid != null){
				y -= hVictory;
				medal = new AlphaAnimatedComponet(medaltxid,Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x + (w-hMedal)/2f, y, Drawable.Z_WORDS_PANEL_FIM, hMedal,hMedal, 1);
				if(medalShineId != null){
					medalShine = new AlphaAnimatedComponet(medalShineId,Drawable.DRAWABLE_TYPE.INTERFACE_BATCH, x + (w-hMedal)/2f, y, -13999f, hMedal,hMedal, 1, true);
				}
			}
			// The space left under the banner and medal rows is 7h/16, split into four label rows
			// and five gaps of a sixteenth each: with h = 480, hRestante = 210, espaco is about
			// 13.1 and hLabe about 36.1.
			float hRestante = h - margemSuperior -2*hVictory; 
			
			float espaco = hRestante/16f;
			float hLabe = (hRestante - espaco*5) / 4f;
			
			
			float margem = w/9f;
			
			totalxp = (int)xp;
			
			float wlb = w/3f;
			// Values are right-aligned in a column a third of the panel wide, ending w/9 from the
			// right edge; their captions start w/9 from the left on the same row.
			lbXp = new TextLabel(x+w - margem - wlb, y, Drawable.Z_WORDS_PANEL_FIM, wlb, hLabe,  ft, TextLabel.ALINHAMENTO.DIREITA);

			lb1 = new TextLabel(x+margem, y, Drawable.Z_WORDS_PANEL_FIM, hLabe,"XP", ft, TextLabel.ALINHAMENTO.ESQUERDA);

			y -= hLabe + espaco;
			lbBonus = new TextLabel(x+w - margem - wlb, y, Drawable.Z_WORDS_PANEL_FIM, wlb, hLabe, ft, TextLabel.ALINHAMENTO.DIREITA);
			lb2 = new TextLabel(x+margem, y, Drawable.Z_WORDS_PANEL_FIM, hLabe,"BONUS", ft, TextLabel.ALINHAMENTO.ESQUERDA);
			
			y -= hLabe + espaco;
			lb3 = new TextLabel(x+margem, y, Drawable.Z_WORDS_PANEL_FIM, hLabe,"TOTAL",ft, TextLabel.ALINHAMENTO.ESQUERDA);
			lbTotal = new TextLabel(x+w - margem - wlb, y, Drawable.Z_WORDS_PANEL_FIM, wlb, hLabe, ft, TextLabel.ALINHAMENTO.DIREITA);
			
			
			// Keeps the TOTAL row position so the level-up text can be placed just above and to
			// the right of it.
			float yLevelUp = y;
			
			// Buttons sit three gaps below the TOTAL row; each is 3 times (hLabe + espaco) wide
			// and a third of that high, with replay on the left, quit on the right and the ending
			// button centred when requested.
			y -= hLabe + espaco*3;
			float wButton = 3*(hLabe + espaco);
			
			btReplay = new MyButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH,x+margem, y,Drawable.Z_PANEL_FIM,wButton,wButton/3f, MyTextureRegions.TEXTURE_REGION_ID.BT_REPLAY, new INTERFACE_COMMAND[]{INTERFACE_COMMAND.REPLAY});
			
			if(buttonEndTotal)
				btTelaFinal = new MyButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH,x+(w-wButton)/2f, y,Drawable.Z_PANEL_FIM,wButton,wButton/3f, MyTextureRegions.TEXTURE_REGION_ID.BT_ENDING, new INTERFACE_COMMAND[]{INTERFACE_COMMAND.SHOW_TELA_FINAL_TOTAL});
			
			btQuit = new MyButton(Drawable.DRAWABLE_TYPE.INTERFACE_BATCH,x+w - margem - wButton, y, Drawable.Z_PANEL_FIM,wButton,wButton/3f, MyTextureRegions.TEXTURE_REGION_ID.BT_MAIN, new INTERFACE_COMMAND[]{INTERFACE_COMMAND.QUIT});
			
			float hText = camera.viewportHeight / 25f;
			float hText2 = hText* 1.5f;
			if(passouDeNivel){
				levelUp = new MovingText(x+margem + lbTotal.getW()*1.2f, (yLevelUp+h/20f), Drawable.Z_WORDS_PANEL_FIM, hText, hText2,"Level UP", ImageManager2.FONT_TYPE.CELTIC_GOLDEN);
			}
			initTime = System.nanoTime();
		
	}
	
	public void update() {
		if(this.started){
			// After one second the medal starts fading in; stage 1 then waits until the medal is
			// no longer unhiding.
			if(MyUtil.nanoToSeconds(System.nanoTime() - initTime) > 1 && etapa == 0){
				this.medal.start();
				initTimeLabel = System.nanoTime();
				etapa++;
			}else if(etapa == 1 && !this.medal.unhiding){
				float tempo = MyUtil.nanoToSeconds(System.nanoTime() - initTimeLabel);
				// The shine, when present, is started along with the XP count.
				if(this.medalShine != null)
					this.medalShine.start();
				// XP counts up linearly: with totalxp = 500, at 1.0 s of 2.5 s the label shows
				// 200; once the time is up the exact value is set and the timer restarts for the
				// bonus.
				if(tempo < tempoVariacaoXp){
					String aux = String.valueOf((int)(totalxp * tempo / tempoVariacaoXp));
					lbXp.setText(aux);
				}else{
					String aux = String.valueOf(totalxp);
					lbXp.setText(aux);
					initTimeLabel = System.nanoTime();
					etapa++;
				}
			}else if(etapa == 2){
				float tempo = MyUtil.nanoToSeconds(System.nanoTime() - initTimeLabel);
				if(tempo < tempoVariacaoBonus){
					String aux = String.valueOf((int)(bonus * tempo / tempoVariacaoBonus));
					lbBonus.setText(aux);
				}else{
					// The total appears only after the bonus has finished counting, together with
					// the level-up text if one was created.
					String aux = String.valueOf(bonus);
					lbBonus.setText(aux);
					
					aux = String.valueOf((bonus + totalxp));
					lbTotal.setText(aux);
					
					if(this.levelUp != null)
						this.levelUp.start();
					
					etapa++;
				}
			}
		}
	}

	@Override
	public INTERFACE_COMMAND touchDown(float x, float y, int pointer) {
		INTERFACE_COMMAND ret = INTERFACE_COMMAND.NO_HIT;
		
		if(started){
			// Each button is tested in turn, so if several contain the point the later check wins:
			// the ending button over replay, and replay over quit.
			if(btQuit.contains(x, y)){
				
				ret =  btQuit.click();
			}
			if(btReplay.contains(x, y)){
				
				ret = btReplay.click();
			}
			if(btTelaFinal != null && btTelaFinal.contains(x, y)){
				
				ret = btTelaFinal.click();
			}
		}
		
		return ret;
	}

	@Override
	public INTERFACE_COMMAND touchDragged(float x, float y, int pointer) {
		// Drags and releases return null rather than an INTERFACE_COMMAND.
		return null;
	}

	@Override
	public INTERFACE_COMMAND touchUp(float x, float y, int pointer) {
		return null;
	}


	
}
