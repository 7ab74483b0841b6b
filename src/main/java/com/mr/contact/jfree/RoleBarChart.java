/*
 * Draws a 3D vertical bar chart of customer counts per job role, taken ready-made from the Dao's
 * getRoleAndCount, and exposes it as a Swing ChartPanel. Each map entry becomes one bar, and the
 * axes, legend and title get fixed fonts. The panel is built last in the constructor, so the chart
 * is a snapshot of the data when the object is made.
 */
package com.mr.contact.jfree;

import com.mr.contact.dao.Dao;
import com.mr.contact.dao.DaoFactory;

import java.awt.Color;
import java.awt.Font;
import java.util.Map;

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
 * 柱状图，通讯录联系人职位统计
 *
 */

public class RoleBarChart {

	ChartPanel chartPanel;


	private Dao dao = DaoFactory.getDao();


	public RoleBarChart() {
		//从数据库获取所有联系人职位统计
		Map<String, Integer> map = dao.getRoleAndCount();
		//创建数据集
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		for (Map.Entry<String, Integer> entry : map.entrySet()) {
			// Using the role as both series and category key gives each bar a separate legend
			// entry and colour. A role missing from the map simply gets no bar.
			dataset.addValue(entry.getValue(), entry.getKey(), entry.getKey());
		}
		//创建JFreeChart对象
		JFreeChart chart = ChartFactory.createBarChart3D("通讯录客户职位图", "职位",
				"数量", dataset, PlotOrientation.VERTICAL, true, false, false);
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

		// The true flag asks ChartPanel to paint through an off-screen buffer.
		chartPanel = new ChartPanel(chart, true);
	}



	public ChartPanel getChartPanel() {
		return chartPanel;
	}
}
