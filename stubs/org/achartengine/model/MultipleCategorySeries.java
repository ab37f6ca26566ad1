package org.achartengine.model;

/** Stand-in for achartengine's series: one category of titled values. */
public class MultipleCategorySeries {
	public String[] titles = {};
	public double[] values = {};

	public MultipleCategorySeries(String title) {
	}

	public void add(String[] titles, double[] values) {
		this.titles = titles;
		this.values = values;
	}
}
