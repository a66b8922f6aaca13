/*
 * Holds an axis-aligned box as public x, y, w and h, mirrored into a libGDX Rectangle that the hit
 * tests and getPosition use. The angle is stored only for callers and does not affect those tests.
 * The setters update both copies, but writing the public fields directly leaves the Rectangle
 * stale.
 */
package com.selvador;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class SimpleShape {

	public float x;
	public float y;
	public float w;
	public float h;
	public float angle = 0;
	private Rectangle rectangle;

	public SimpleShape(float x, float y, float w, float h) {
		this.rectangle = new Rectangle();
		setRectangle(x, y, w, h);

	}

	public void setSize(float w, float h) {

		this.rectangle.width = w;
		this.rectangle.height = h;

		this.w = w;
		this.h = h;

	}

	public void setRectangle(float x, float y, float w, float h) {
		// Replaces the Rectangle object rather than editing it.
		this.rectangle = new Rectangle(x, y, w, h);

		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;

	}

	public float getAngle() {

		return angle;
	}

	public void setAngle(float degrees) {
		this.angle = degrees;
	}

	public void setCenter(float x, float y, float degrees) {
		// Converts a centre to the lower-left corner: w=4, h=2 and centre (10,5) give (8,4).
		setPosition(x - this.w / 2, y - this.h / 2, degrees);
	}

	public void setPosition(float x, float y, float degrees) {
		this.x = x;
		this.y = y;
		this.rectangle.x = x;
		this.rectangle.y = y;
		this.angle = degrees;
	}
	
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		this.rectangle.x = x;
		this.rectangle.y = y;
	}

	public Vector2 getPosition() {
		return new Vector2(rectangle.x, rectangle.y);
	}

	public Vector2 getCenter() {
		return new Vector2(rectangle.x + rectangle.getWidth() / 2,
				rectangle.y + rectangle.getHeight() / 2);
	}

	public boolean contains(SimpleShape d) {

		// True on any overlap, not just full containment, so this acts as an intersection test.
		return (rectangle.contains(d.rectangle))
				|| (rectangle.overlaps(d.rectangle));
	}

	public boolean contains(float x, float y) {

		return rectangle.contains(x, y);
	}

	public boolean is_contained(float xmenos, float xmais, float ymenos,
			float ymais) {
		Rectangle aux = new Rectangle(xmenos, ymenos, xmais - xmenos, ymais
				- ymenos);

		return (aux.contains(this.rectangle)) || aux.overlaps(this.rectangle);
	}
}
