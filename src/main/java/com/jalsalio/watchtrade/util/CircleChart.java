/*
 * Builds an achartengine doughnut chart of three values, each colored by an app color resource and
 * labeled by a fixed title, and returns it as a View that can be added to a layout.
 */
package com.jalsalio.watchtrade.util;

import android.content.Context;
import android.view.View;

import com.jalsalio.watchtrade.MainActivity;
import com.jalsalio.watchtrade.R;

import org.achartengine.ChartFactory;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class CircleChart {

	public View execute(Context context,double data1,double data2,double data3) {
		// Colors are read through MainActivity.getInstant() rather than the passed context, so
		// that activity instance must exist; their order matches titles and values.
		int[] colors = new int[] {MainActivity.getInstant().getResources().getColor(R.color.grap1), MainActivity.getInstant().getResources().getColor(R.color.grap2), MainActivity.getInstant().getResources().getColor(R.color.grap3)};
		DefaultRenderer renderer = buildCategoryRenderer(colors);
		String[] titles = new String[] { "\u05aa\ufffd\u013f\ufffd", "\ufffd\ufffd\ufffd\u013f\ufffd", "\ufffd\ufffd\ufffd\u013f\ufffd" };
		double[] values = new double[] { data1, data2, data3 };
		MultipleCategorySeries seriese = new MultipleCategorySeries("\ufffd\ufffd\u0531\ufffd\ufffd\ufffd\ufffd");
		seriese.add(titles, values);
		return ChartFactory.getDoughnutChartView(context, seriese, renderer);
	}

	/**
	 * Builds a category renderer to use the provided colors.
	 * 
	 * @param colors
	 *            the colors
	 * @return the category renderer
	 */
	protected DefaultRenderer buildCategoryRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();
		// One renderer per color, and the i-th renderer colors the i-th value, so the three colors
		// from execute cover its three values.
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		renderer.setShowLabels(false);
		// Starts the first slice at 180 degrees instead of the default angle.
		renderer.setStartAngle(180);
		renderer.setShowGrid(true);
		return renderer;
	}

}
