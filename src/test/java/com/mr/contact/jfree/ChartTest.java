/*
 * Checks that the six pie and bar charts count a newly stored man and woman who share a new role
 * and have two different birthdays. Counts are read before and after the adds, so rows already
 * stored do not matter.
 */
package com.mr.contact.jfree;

import static com.mr.contact.TestData.*;
import static org.junit.Assert.assertEquals;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;
import org.junit.Test;

public class ChartTest {
	/**
	 * Reads the count of a key back from a pie or bar chart, 0 when the chart has no such key.
	 */
	public static int count(ChartPanel panel, String key) {
		Plot plot = panel.getChart().getPlot();
		if (plot instanceof PiePlot) {
			PieDataset dataset = ((PiePlot) plot).getDataset();
			return dataset.getIndex(key) < 0 ? 0 : dataset.getValue(key).intValue();
		}
		CategoryDataset dataset = ((CategoryPlot) plot).getDataset();
		// Bar datasets are read at the cell whose row key and column key both equal key.
		return dataset.getRowIndex(key) < 0 ? 0 : dataset.getValue(key, key).intValue();
	}

	private static ChartPanel[] charts() {
		// The order is fixed: 0-1 sex, 2-3 role, 4-5 constellation, as the loops below expect.
		return new ChartPanel[] { new SexPieChart().getChartPanel(), new SexBarChart().getChartPanel(),
				new RolePieChart().getChartPanel(), new RoleBarChart().getChartPanel(),
				new ConstellationPieChart().getChartPanel(), new ConstellationBarChart().getChartPanel() };
	}

	@Test
	public void chartsCountTheStoredCustomers() {
		ChartPanel[] before = charts();
		String role = unique("职位");
		// By DateTimeUtil.getConstellation, 21 March is not below March's start day 21 and gives
		// 白羊座, while 20 March gives 双鱼座, so 金牛座 must not change.
		customer(unique("客户"), "男", role, "2000-03-21");
		customer(unique("客户"), "女", role, "2000-03-20");
		ChartPanel[] after = charts();
		for (int i = 0; i < 2; i++) {
			assertEquals(count(before[i], "男") + 1, count(after[i], "男"));
			assertEquals(count(before[i], "女") + 1, count(after[i], "女"));
		}
		for (int i = 2; i < 4; i++) {
			assertEquals(0, count(before[i], role));
			assertEquals(2, count(after[i], role));
		}
		for (int i = 4; i < 6; i++) {
			assertEquals(count(before[i], "白羊座") + 1, count(after[i], "白羊座"));
			assertEquals(count(before[i], "双鱼座") + 1, count(after[i], "双鱼座"));
			assertEquals(count(before[i], "金牛座"), count(after[i], "金牛座"));
		}
	}
}
