/*
 * Draws a wall tower that joins visually with blocked neighbours. Each move reads the four side
 * neighbours, counting one as blocked when it holds a tower or cannot be walked, and picks one of
 * sixteen sliced wall sprites for that pattern. Diagonal checks flag extra connector pieces, and
 * commitAll pushes every flag to its WallPart sprite. The connector parts and the sixteen walls
 * must exist before move runs, which the constructor ensures. remove hides every piece.
 */
package com.selvador.towers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selvador.Level;

import resourceManagement.MyTextureRegions;

public class Wall2 extends BasicTower {

	/**
	 * Connector pieces: the first five are slices of their own atlas regions, and the rest are
	 * placed around the tile and toggled by the diagonal checks.
	 */
	WallPart wallSmall,
			wallLeft,
			wallRight,
			wallUp,
			wallDown, wallUpLeft, wallUpRight, wallUpRightSmall, wallUpLeftSmall, wallLeftDown, wallDownRight;
	/**
	 * Holds the eleven connector pieces in constructor order so that hideAll, commitAll and remove
	 * reach each of them.
	 */
	WallPart[] parts = new WallPart[11];

	/**
	 * Sixteen slices of the WALL_SIMPLE regions; move selects one of them through indiceAtual.
	 */
	WallPart[] walls;

	int lastIndiceAtual;

	public Wall2(Level.Tile tile, TOWER_TYPE towerType) {
		super(towerType, tile, towerType.scale, towerType.txId, -3f);
		int i = 0;
		wallSmall = new WallPart(78, 2, 40, 59, x, y, MyTextureRegions.TEXTURE_REGION_ID.WALL_PEQUENO);
		parts[i++] = wallSmall;
		wallLeft = new WallPart(200, 106, 13, 41, x, y, MyTextureRegions.TEXTURE_REGION_ID.WALL_LEFT);
		parts[i++] = wallLeft;
		wallRight = new WallPart(50, 106, 14, 41, x, y, MyTextureRegions.TEXTURE_REGION_ID.WALL_RIGHT);
		parts[i++] = wallRight;
		wallUp = new WallPart(87, 95, 23, 8, x, y, MyTextureRegions.TEXTURE_REGION_ID.WALL_UP);
		parts[i++] = wallUp;
		wallDown = new WallPart(153, 139, 23, 21, x, y, MyTextureRegions.TEXTURE_REGION_ID.WALL_DOWN);
		parts[i++] = wallDown;
		// hAux is 10 * 300 / 256, about 11.72. It is passed as the width of each diagonal piece
		// and also scales their vertical offsets.
		float size = 10;
		float hAux = size * 300f / 256f;
		wallUpLeft = new WallPart(x - size * .52734375f, y + hAux * .17578125f, hAux,
				MyTextureRegions.TEXTURE_REGION_ID.WALL_UP_LEFT);
		parts[i++] = wallUpLeft;
		wallUpRight = new WallPart(x + size * .33203125f, y + hAux * .17578125f, hAux,
				MyTextureRegions.TEXTURE_REGION_ID.WALL_UP_RIGHT);
		parts[i++] = wallUpRight;
		wallUpRightSmall = new WallPart(x + size * .3203125f, y + hAux * .21484375f, hAux,
				MyTextureRegions.TEXTURE_REGION_ID.WALL_UP_RIGHT_SMALL);
		parts[i++] = wallUpRightSmall;
		wallUpLeftSmall = new WallPart(x - size * .546875f, y + hAux * .21484375f, hAux,
				MyTextureRegions.TEXTURE_REGION_ID.WALL_UP_LEFT_SMALL);
		parts[i++] = wallUpLeftSmall;
		// The two lower corners are placed from the down-left tile's center, 5 units below it,
		// rather than from this tower's y. At the left or bottom edge, where that tile is absent,
		// its center would lie 10 units below this tile's.
		float yAux = tile.getDownLeft() != null ? tile.getDownLeft().center.y - 5f : tile.center.y - 15f;
		wallLeftDown = new WallPart(x - size * .46875f, yAux + hAux * .25390625f, hAux,
				MyTextureRegions.TEXTURE_REGION_ID.WALL_UP_RIGHT_SMALL);
		parts[i++] = wallLeftDown;
		wallDownRight = new WallPart(x + size * .3515625f, yAux + hAux * .265625f, hAux,
				MyTextureRegions.TEXTURE_REGION_ID.WALL_UP_LEFT_SMALL);
		parts[i++] = wallDownRight;

		// Must run before move, because commitAll reads walls at indiceAtual.
		createRegions(x, y);

		move();
	}

	/**
	 * Cuts each WALL_SIMPLE region down to the given pixel rectangle and places it relative to the
	 * tower position, so walls[i] always comes from txs[i].
	 */
	private void createRegions(float x, float y) {
		walls = new WallPart[16];
		TextureRegion[] txs = MyTextureRegions.TEXTURE_REGION_ID.WALL_SIMPLE.getTextureRegion();
		walls[0] = new WallPart(0, 0, 80, 94, x, y, txs[0]);
		walls[1] = new WallPart(84, 27, 80, 53, x, y, txs[1]);
		walls[2] = new WallPart(192, 0, 56, 78, x, y, txs[2]);
		walls[3] = new WallPart(276, 0, 57, 94, x, y, txs[3]);
		walls[4] = new WallPart(361, 26, 55, 68, x, y, txs[4]);
		walls[5] = new WallPart(25, 98, 29, 94, x, y, txs[5]);
		walls[6] = new WallPart(108, 98, 29, 94, x, y, txs[6]);
		walls[7] = new WallPart(193, 98, 29, 94, x, y, txs[7]);
		walls[8] = new WallPart(252, 124, 80, 52, x, y, txs[8]);
		walls[9] = new WallPart(336, 124, 80, 52, x, y, txs[9]);
		walls[10] = new WallPart(0, 206, 80, 78, x, y, txs[10]);
		walls[11] = new WallPart(84, 206, 80, 94, x, y, txs[11]);
		walls[12] = new WallPart(168, 233, 80, 67, x, y, txs[12]);
		walls[13] = new WallPart(252, 206, 55, 78, x, y, txs[13]);
		walls[14] = new WallPart(336, 206, 55, 94, x, y, txs[14]);
		walls[15] = new WallPart(0, 330, 398, 54, x, y, txs[15]);
	}

	@Override
	public void move() {
		// A missing edge neighbour never joins, so walls at the map border do not reach outward.
		boolean left = (tile.getLeft() != null) && (tile.getLeft().tower != null || !tile.getLeft().canWalk());
		boolean right = (tile.getRight() != null) && (tile.getRight().tower != null || !tile.getRight().canWalk());
		boolean up = (tile.getUp() != null) && (tile.getUp().tower != null || !tile.getUp().canWalk());
		boolean down = (tile.getDown() != null) && (tile.getDown().tower != null || !tile.getDown().canWalk());
		// Clears only the connector flags; the sixteen walls are reconciled against indiceAtual in
		// commitAll.
		hideAll();

		// Patterns are tested from most to fewest joined sides and the first match wins. For
		// example, left, up and down with right open fails four tests and takes 14.
		if (left && right && up && down) {
			indiceAtual = 11;

		} else if (right && up && down) {
			indiceAtual = 3;

		} else if (left && right && up) {
			indiceAtual = 10;

		} else if (left && right && down) {
			indiceAtual = 12;

		} else if (left && up && down) {
			indiceAtual = 14;

		} else if (up && down) {
			indiceAtual = 6;

		} else if (left && right) {
			indiceAtual = 9;

		} else if (left && up) {
			// With two adjacent sides joined, the side connectors show only when the opposite
			// diagonal is blocked; the check itself already flags wallSmall and a corner piece.
			indiceAtual = 13;
			if (verificaDiagonalDownRight()) {
				wallLeft.show();
				wallUp.show();
			}

		} else if (right && up) {
			indiceAtual = 2;
			if (verificaDiagonalDownLeft()) {
				wallRight.show();
				wallUp.show();
			}

		} else if (right && down) {
			indiceAtual = 4;
			if (verificaDiagonalUpLeft()) {
				wallRight.show();
				wallDown.show();
			}

		} else if (left && down) {
			indiceAtual = 15;
			if (verificaDiagonalUpRight()) {
				wallDown.show();
				wallLeft.show();
			}

		} else if (right) {
			// With one side joined, both diagonals on the far side are checked in separate ifs, so
			// neither call is skipped and each can flag its own corner.
			indiceAtual = 1;
			if (verificaDiagonalDownLeft()) {
				wallRight.show();
			}
			if (verificaDiagonalUpLeft()) {
				wallRight.show();
			}

		} else if (down) {
			indiceAtual = 5;
			if (verificaDiagonalUpRight()) {
				wallDown.show();
			}
			if (verificaDiagonalUpLeft()) {
				wallDown.show();
			}

		} else if (up) {
			indiceAtual = 7;
			if (verificaDiagonalDownLeft()) {
				wallUp.show();
			}
			if (verificaDiagonalDownRight()) {
				wallUp.show();
			}

		} else if (left) {
			indiceAtual = 8;
			if (verificaDiagonalUpRight()) {
				wallLeft.show();
			}
			if (verificaDiagonalDownRight()) {
				wallLeft.show();
			}

		} else {
			// With no side joined, indiceAtual keeps its earlier value and the four checks run
			// only to set flags.
			verificaDiagonalDownLeft();
			verificaDiagonalUpLeft();
			verificaDiagonalUpRight();
			verificaDiagonalDownRight();
		}

		commitAll();
	}

	@Override
	public void remove() {
		// Runs the tower's own removal first, then hides and commits every piece so that any
		// sprite still in the drawer is taken out.
		super.remove();
		for (int i = 0; i < parts.length; i++) {
			parts[i].hide();
			parts[i].commit();
		}
		for (int i = 0; i < walls.length; i++) {
			walls[i].hide();
			walls[i].commit();
		}
	}

	private void hideAll() {
		for (int i = 0; i < parts.length; i++) {
			parts[i].hide();
		}
	}

	private void commitAll() {
		// If any connector is flagged, the selected wall is hidden instead of shown. Other walls
		// are committed only when flagged, which hides them. For example, when indiceAtual moves
		// from 9 to 6 with no connector flagged, walls[9] is hidden and walls[6] is shown.
		boolean show = true;
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].show)
				show = false;
			parts[i].commit();
		}
		for (int i = 0; i < walls.length; i++) {
			if (walls[i].show && i != indiceAtual) {
				walls[i].hide();
				walls[i].commit();
			} else if (i == indiceAtual) {
				if (show) {
					walls[i].show();
				} else {
					walls[i].hide();
				}
				walls[i].commit();
			}
		}
		this.show = false;
	}

	/**
	 * Each diagonal check returns whether that neighbour is blocked and, if it is, flags wallSmall
	 * and one corner piece. Here wallDownRight is flagged unless the neighbour holds a Wall2 on a
	 * walkable tile.
	 */
	private boolean verificaDiagonalDownRight() {
		if (tile.getDownRight() != null && (tile.getDownRight().tower != null || !tile.getDownRight().canWalk())) {
			if (!(tile.getDownRight().tower instanceof Wall2) || !tile.getDownRight().canWalk()) {
				wallDownRight.show();
			}
			wallSmall.show();
			return true;
		} else {
			return false;
		}
	}

	private boolean verificaDiagonalDownLeft() {
		if (tile.getDownLeft() != null && (tile.getDownLeft().tower != null || !tile.getDownLeft().canWalk())) {
			// wallLeftDown is flagged when the neighbour's tower is not a Wall2 or its tile is
			// walkable.
			if (!(tile.getDownLeft().tower instanceof Wall2) || tile.getDownLeft().canWalk()) {
				wallLeftDown.show();
			}
			wallSmall.show();
			return true;
		} else {
			return false;
		}
	}

	private boolean verificaDiagonalUpLeft() {
		if (tile.getUpLeft() != null && (tile.getUpLeft().tower != null || !tile.getUpLeft().canWalk())) {
			// A Wall2 neighbour gets the full wallUpLeft piece, and any other blocker gets the
			// small one.
			if (tile.getUpLeft().tower instanceof Wall2) {
				wallUpLeft.show();
			} else {
				wallUpLeftSmall.show();
			}
			wallSmall.show();
			return true;
		} else {
			return false;
		}
	}

	private boolean verificaDiagonalUpRight() {
		if (tile.getUpRight() != null && (tile.getUpRight().tower != null || !tile.getUpRight().canWalk())) {
			// Same choice as the up-left check, between wallUpRight and wallUpRightSmall.
			if (tile.getUpRight().tower instanceof Wall2) {
				wallUpRight.show();
			} else {
				wallUpRightSmall.show();
			}
			wallSmall.show();
			return true;
		} else {
			return false;
		}
	}
}
