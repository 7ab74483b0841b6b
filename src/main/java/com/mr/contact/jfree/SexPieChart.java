/*
 * Draws a 3D pie chart of the share of customers under each of two sex labels, with both counts
 * requested from the Dao, and exposes it as a Swing ChartPanel. The constructor puts the two
 * counts into a pie dataset, formats the labels as name and percentage, and builds the panel last.
 */
package com.mr.contact.jfree;

import com.mr.contact.dao.Dao;
import com.mr.contact.dao.DaoFactory;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;

/**
 * 通讯录男女比例统计
 *
 *
 */

public class SexPieChart {
	ChartPanel chartPanel;


	private Dao dao = DaoFactory.getDao();



	public SexPieChart() {

		int manCount = dao.getSexCount("男");
		int womenCount = dao.getSexCount("女");

		//创建数据集
		DefaultPieDataset dataset = new DefaultPieDataset();
		// With 6 and 2 customers the slices read 75.00% and 25.00%. If either count is 0, that
		// slice is left out, since zero values are ignored below.
		dataset.setValue("男", manCount);
		dataset.setValue("女", womenCount);
		//创建JFreeChart对象
		JFreeChart chart = ChartFactory.createPieChart3D("通讯录男女比例", dataset,
				true, false, false);
		PiePlot plot = (PiePlot) chart.getPlot();
		//创建百分比的格式化类 保留两位小数
		DecimalFormat df = new DecimalFormat("0.00%");
		NumberFormat nf = NumberFormat.getNumberInstance();
		//设置饼图中每个内容的样式
		StandardPieSectionLabelGenerator label = new StandardPieSectionLabelGenerator("{0}\n{2}", nf, df);
		plot.setLabelGenerator(label);
		//当数据集为null时,显示的内容
		plot.setNoDataMessage("无数据显示");
		//不强制饼图为正圆
		plot.setCircular(false);
		//设置图片的背景色
		plot.setBackgroundPaint(Color.WHITE);
		//设置空值是否忽略
		plot.setIgnoreNullValues(true);
		//设置零元素是否忽略
		plot.setIgnoreZeroValues(true);
		//创建一个字体
		Font font = new Font("宋体",Font.BOLD,10);
		//设置节点所有内容字体样式
		plot.setLabelFont(font);
		//设置图例标题字体
		LegendTitle legend = chart.getLegend();
		legend.setItemFont(new Font("黑体", Font.BOLD, 15));

		//设置图表标题字体
		TextTitle title = chart.getTitle();
		title.setFont(new Font("宋体", Font.BOLD, 20));

		// Built last so the panel wraps the fully styled chart, and true enables its off-screen
		// buffer.
		chartPanel = new ChartPanel(chart, true);
	}






	public ChartPanel getChartPanel() {
		return chartPanel;
	}
}
