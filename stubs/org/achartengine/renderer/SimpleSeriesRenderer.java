package org.achartengine.renderer;

/** Stand-in for achartengine's series renderer: its colour. */
public class SimpleSeriesRenderer {
	private int color;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}
}
