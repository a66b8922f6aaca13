/*
 * Shot that plays an array of ShotStage one after another, with each stage supplying its sprites,
 * frame timing, duration, size and movement. The constructors centre the shot on the first stage's
 * size, initialise every stage with the level, tower and source type, and register the shot for
 * drawing and updates. They then start it unless asked not to. update picks the animation frame
 * from elapsed time and advances the stage once its duration passes, and move delegates motion to
 * the current stage, advancing when that stage reports completion. After the last stage the shot
 * is removed or, if removeAtTheEnd is false, held stopped on its final stage.
 */
package com.selvador.shots;

import com.selvador.Level;
import com.selvador.creatures.Creature;
import com.selvador.towers.Tower;

import java.util.Vector;

public class StageShot extends Shot {

	private int currentStage;
	protected ShotStage[] stages;
	protected boolean removeAtTheEnd = true; // remove shot at the end of stages

	public StageShot(SOURCE_TYPE st, Creature target, float xCenter, float yCenter, float z, ShotStage[] stages, Tower tower) {
		// Subtracting half of stage 0's size makes xCenter and yCenter the centre of the shot, so
		// the stages array must not be empty.
		super(st, target, xCenter - stages[0].w / 2f, yCenter - stages[0].h / 2f, z, stages[0].w, stages[0].h, tower);
		initStages(stages);
		addToDrawer();
		addElement();
		start();
	}

	public StageShot(SOURCE_TYPE st, Creature target, float xCenter, float yCenter, float z, ShotStage[] stages, boolean start,
			boolean removeAtTheEnd, Tower tower) {
		super(st, target, xCenter - stages[0].w / 2f, yCenter - stages[0].h / 2f, z, stages[0].w, stages[0].h, tower);
		initStages(stages);
		addToDrawer();
		addElement();
		if (start)
			start();
		this.removeAtTheEnd = removeAtTheEnd;
	}

	public StageShot(SOURCE_TYPE st, Creature target, float xCenter, float yCenter, ShotStage[] stages, Tower tower) {
		super(st, target, xCenter - stages[0].w / 2f, yCenter - stages[0].h / 2f, stages[0].w, stages[0].h, tower);
		initStages(stages);
		addToDrawer();
		addElement();
		start();
	}

	public StageShot(SOURCE_TYPE st, Creature target, float xCenter, float yCenter, ShotStage[] stages, boolean start,
			boolean removeAtTheEnd, Tower tower) {
		super(st, target, xCenter - stages[0].w / 2f, yCenter - stages[0].h / 2f, stages[0].w, stages[0].h, tower);
		initStages(stages);
		addToDrawer();
		addElement();
		if (start)
			start();
		this.removeAtTheEnd = removeAtTheEnd;
	}

	private void initStages(ShotStage[] stages) {
		this.stages = stages;
		for (int i = 0; i < stages.length; i++) {
			stages[i].init(level, tower, sourceType);
		}
	}

	public void start() {
		changeStage(true);
	}

	/**
	 * Loads the sprite sequence of every stage up front, so changeStage can switch sprites without
	 * loading them again.
	 */
	public void setFrames() {
		for (int i = 0; i < stages.length; i++) {
			stages[i].sprites = setSequence(stages[i].idTexture);
		}
		sprites = stages[0].sprites;
		indiceAtual = 0;
	}

	public void update() {
		if (initTime != -1L) {
			float variacao = Level.getVariacao(initTime);
			if (duration != -1f && variacao > duration) {
				changeStage(false);
			} else {
				// Elapsed time divided by frame length, wrapped over the sprite count. For
				// example, 0.3 elapsed with 0.125 frames gives index 2.
				indiceAtual = (int) (variacao / frameDuration);
				indiceAtual = indiceAtual % sprites.length;
			}
		}
	}
	
	public int getCurrentStage(){
		return currentStage;
	}

	private void changeStage(boolean init) {

		// init restarts from stage 0, and otherwise the current stage is stopped before moving to
		// the next one.
		if (!init) {
			stages[currentStage].stop();
			currentStage++;
		} else
			currentStage = 0;

		stop();
		if (currentStage == stages.length) {
			if (removeAtTheEnd)
				remove();
			else {
				// Steps back to the last stage so currentStage stays a valid index for
				// getCreaturesInRange and move.
				currentStage--;
				stop();
			}
		} else {
			stages[currentStage].start();
			sprites = stages[currentStage].sprites;
			frameDuration = stages[currentStage].frameDuration;
			duration = stages[currentStage].duration;
			// The new stage begins at the shot's current centre, so it continues from where the
			// previous stage ended.
			stages[currentStage].setCenter(getCenter());
			setSize(stages[currentStage].w, stages[currentStage].h);
			super.start(frameDuration, duration);
		}
	}

	public Vector<Creature> getCreaturesInRange() {
		return stages[currentStage].getCreaturesInRange();
	}

	public void move() {
		if (is_started()) {
			// A dead target removes the whole shot, whatever stage it is in.
			if (target != null && !target.isAlive())
				remove();
			else {
				// The target is handed to the stage on every call.
				stages[currentStage].target = target;
				if (stages[currentStage].move())
					changeStage(false);
				else
					setCenter(stages[currentStage].getCenter().x, stages[currentStage].getCenter().y, stages[currentStage].angle);
			}
		}
	}
}
