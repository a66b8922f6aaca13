/*
 * Keeps four fixed flame shots pointing right, up, left and down from its tile. Each one reaches
 * along free walkable tiles up to the tower's range. Every move() registers creatures in range and
 * recomputes the length of every lane. That also decides which side flame sprites are shown and
 * which tower frame is used.
 */
package com.selvador.towers;

import com.selvador.Drawable;
import com.selvador.Level;
import com.selvador.MyAnimatedSprite;
import com.selvador.shots.FixedShot;
import com.selvador.shots.Shots;

import resourceManagement.MyTextureRegions;

public class FireAreaTower extends Tower {
	private FixedShot[] areas;
	private MyAnimatedSprite smallfiresDown;
	private MyAnimatedSprite smallfiresLeft;
	private MyAnimatedSprite smallfiresRight;

	protected FireAreaTower(Level.Tile t, TOWER_TYPE td, float h) {
		super(t, td);
		// Lanes begin at the tile edge, 5 units from the centre, so shrinking range by 5 makes
		// them end at the full distance from the centre.
		range -= 5;
		float length = 10;

		areas = new FixedShot[4];
		float auxX = t.center.x + length / 2;
		float auxY = t.center.y - h / 2;
		// Slots 0..3 are right, up, left, down; tryDirections maps its flags by this order.
		areas[0] = Shots.getInstanceAreaShot(shotType, auxX, auxY, t, range, Shots.DIRECTION.RIGHT, this);
		auxX = t.center.x - h / 2;
		auxY = t.center.y + length / 2;
		areas[1] = Shots.getInstanceAreaShot(shotType, auxX, auxY, t, range, Shots.DIRECTION.UP, this);
		auxX = t.center.x - length / 2;
		auxY = t.center.y - h / 2;
		areas[2] = Shots.getInstanceAreaShot(shotType, auxX, auxY, t, range, Shots.DIRECTION.LEFT, this);
		auxX = t.center.x - h / 2;
		auxY = t.center.y - length / 2;
		areas[3] = Shots.getInstanceAreaShot(shotType, auxX, auxY, t, range, Shots.DIRECTION.DOWN, this);

		float ySmallFire = t.center.y - 5;
		smallfiresDown = new MyAnimatedSprite(MyTextureRegions.TEXTURE_REGION_ID.CASCATA_LATERAL, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, t.center.x
				- 1, ySmallFire - 0.5f, ySmallFire - 0.1f, 2f, 13 / 3.2f, 0.2f);

		ySmallFire = t.center.y - 5 + (14 / 3f);

		smallfiresLeft = new MyAnimatedSprite(MyTextureRegions.TEXTURE_REGION_ID.CASCATA_LATERAL, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, (t.center.x - 5)
				+ 1 - 2, ySmallFire, ySmallFire, 2f, 23 / 6.4f, 0.2f);
		smallfiresRight = new MyAnimatedSprite(MyTextureRegions.TEXTURE_REGION_ID.CASCATA_LATERAL, Drawable.DRAWABLE_TYPE.ELEMENT_BATCH, (t.center.x + 5)
				- 1, ySmallFire, ySmallFire, 2f, 23 / 6.4f, 0.2f);
		setDirections();
	}

	@Override
	public void changeTilesValues(int sinal) {
		changeTilesValuesArea(sinal);

	}

	private Level.Tile getTile(Level.Tile t, Shots.DIRECTION direction) {
		return (direction == Shots.DIRECTION.LEFT) ? t.getLeft() : (direction == Shots.DIRECTION.UP) ? t.getUp() : (direction == Shots.DIRECTION.RIGHT) ? t
				.getRight() : t.getDown();
	}

	private boolean tryDirection(Level.Tile tile, FixedShot shot) {
		if (activated) {
			Level.Tile aux;
			int count = 1;
			// Walks tile by tile in the shot's direction, and each walkable, unoccupied step adds
			// 10 units. E.g. with range 25, steps 1 and 2 (10 and 20) continue, and step 3 (30 >=
			// 25) sets the full 25. If the second step is blocked, the range becomes 10.
			while (true) {
				aux = getTile(tile, shot.getDirection());
				if (aux != null && aux.canWalk() && !aux.occupied) {
					if (count * 10 >= range) {
						shot.setRange(range);
						return true;
					} else {
						tile = aux;
						count++;
					}
				} else {
					return shot.setRange((count - 1) * 10);
				}
			}
		} else {
			// An inactive tower collapses every lane to length 0.
			shot.setRange(0);
			return false;
		}
	}

	@Override
	public void remove() {
		super.remove();
		for (int i = 0; i < areas.length; i++) {
			areas[i].remove(); // fecha tudo.
		}
		smallfiresLeft.remove();
		smallfiresRight.remove();
		smallfiresDown.remove();

	}

	@Override
	public void update() {
		setUpgradeIcon();
	}

	/*
	 * retorna os true e false para a esquerda direita e baixo. necessário no
	 * aspecto visual para colocar as aberturas pra sair a chama. no
	 * FireAreaTower.
	 */
	protected boolean[] tryDirections() {
		// Reports [left, right, down] only; the up lane (slot 1) still gets its range set but has
		// no flag.
		boolean[] ret = new boolean[3];
		for (int i = 0; i < areas.length; i++) {
			if (tryDirection(tile, areas[i])) {
				if (i == 0) {
					ret[1] = true;
				} else if (i == 2) {
					ret[0] = true;
				} else if (i == 3) {
					ret[2] = true;
				}
			}
		}
		return ret;
	}

	@Override
	public void move() {
		registryAll(level.getCreaturesInCircle(tile.center.x, tile.center.y, range, targetType));
		setDirections();

	}

	private void setDirections() {
		boolean[] bool = tryDirections();
		boolean left = bool[0];
		boolean right = bool[1];
		
		smallfiresLeft.show = left;
		smallfiresRight.show = right;
		smallfiresDown.show = bool[2];
		// Frame choice: both sides open gives 0, neither gives 1, only left gives 2, only right
		// gives 3.
		if (left && right)
			indiceAtual = 0;
		else if (!left && !right)
			indiceAtual = 1;
		else if (left && !right)
			indiceAtual = 2;
		else
			indiceAtual = 3;
	}

}
