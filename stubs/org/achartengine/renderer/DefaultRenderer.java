package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for achartengine's chart renderer: series colours and start angle; labels and grid are not drawn. */
public class DefaultRenderer {
	public List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	public float startAngle;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public void setShowLabels(boolean showLabels) {
	}

	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
	}

	public void setShowGrid(boolean showGrid) {
	}
}
