/*
 * Returns a plain View that strokes each value as a coloured arc, where achartengine returns a
 * GraphicalView.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/** Stand-in for the achartengine chart library (no registry serves it): a plain view drawing the values as arcs. */
public class ChartFactory {
	public static View getDoughnutChartView(Context context, final MultipleCategorySeries dataset, final DefaultRenderer renderer) {
		return new View(context) {
			@Override
			protected void onDraw(Canvas canvas) {
				double total = 0;
				for (double value : dataset.values) {
					total += value;
				}
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.STROKE);
				float size = Math.min(getWidth(), getHeight());
				paint.setStrokeWidth(size / 6);
				RectF oval = new RectF(size / 6, size / 6, size * 5 / 6, size * 5 / 6);
				float angle = renderer.startAngle;
				for (int i = 0; i < dataset.values.length && total > 0; i++) {
					float sweep = (float) (360 * dataset.values[i] / total);
					paint.setColor(renderer.renderers.get(i % renderer.renderers.size()).getColor());
					canvas.drawArc(oval, angle, sweep, false, paint);
					angle += sweep;
				}
			}
		};
	}
}
