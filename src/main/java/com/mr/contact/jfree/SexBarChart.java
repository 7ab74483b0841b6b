/*
 * Draws a two-bar 3D chart comparing the number of customers recorded under each of two sex
 * labels, with both totals requested from the Dao, and exposes it as a Swing ChartPanel. All
 * querying and styling run once in the constructor, so the bars stay as they were when the object
 * was created.
 */
package com.mr.contact.jfree;

import com.mr.contact.dao.Dao;
import com.mr.contact.dao.DaoFactory;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * 通讯录男女总数
 *
 */
public class SexBarChart {
	ChartPanel chartPanel;

	private Dao dao = DaoFactory.getDao();



	public SexBarChart() {
		// Both totals are fetched before any chart object exists. A label with no customers still
		// gets a bar, just of height 0, because zero values are not filtered here.
		int manCount = dao.getSexCount("男");
		int womenCount = dao.getSexCount("女");

		//创建数据集
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();


		// Series and category share one key, so each bar has its own legend entry and colour.
		dataset.addValue(manCount, "男", "男");
		dataset.addValue(womenCount, "女", "女");

		//创建JFreeChart对象
		JFreeChart chart = ChartFactory.createBarChart3D("通讯录男女总数对比",
				"性别","数量", dataset, PlotOrientation.VERTICAL, true, false, false);
		//设置整个图片的背景色
		CategoryPlot plot = chart.getCategoryPlot();
		plot.setBackgroundPaint(Color.WHITE);
		//设置网格线可见
		plot.setRangeGridlinesVisible(true);
		//设置网格线颜色
		plot.setRangeGridlinePaint(Color.GRAY);
		//设置y轴的参数
		ValueAxis valueAxis = plot.getRangeAxis();
		//设置y轴标题字体样式

		valueAxis.setLabelFont(new Font("黑体", Font.BOLD, 14));
		//设置y轴刻度字体样式
		valueAxis.setTickLabelFont(new Font("宋体", Font.BOLD, 12));
		//设置y轴刻度为整数
		valueAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

		CategoryAxis categoryAxis = plot.getDomainAxis();
		//设置x轴的标题样式
		categoryAxis.setLabelFont(new Font("黑体", Font.BOLD, 14));
		//设置x轴的刻度样式
		categoryAxis.setTickLabelFont(new Font("宋体", Font.BOLD, 12));

		//设置图例标题字体
		LegendTitle legend = chart.getLegend();
		legend.setItemFont(new Font("黑体", Font.BOLD, 15));

		//设置图表标题字体
		TextTitle title = chart.getTitle();
		title.setFont(new Font("宋体", Font.BOLD, 20));

		// The panel is created only after all styling is done, with an off-screen buffer.
		chartPanel = new ChartPanel(chart, true);
	}





	public ChartPanel getChartPanel() {
		return chartPanel;
	}
}
