/*
 * Draws a 3D pie chart of how customers split across job roles, using the counts the Dao's
 * getRoleAndCount returns, and exposes it as a Swing ChartPanel. The constructor copies each role
 * and count into a pie dataset, then sets labels, fonts and background before building the panel.
 */
package com.mr.contact.jfree;

import com.mr.contact.dao.Dao;
import com.mr.contact.dao.DaoFactory;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;

/**
 * 饼图，通讯录联系人职位统计
 *
 */

public class RolePieChart {
	ChartPanel chartPanel;

	private Dao dao = DaoFactory.getDao();


	public RolePieChart() {
		//从数据库获取所有联系人职位统计
		Map<String, Integer> map = dao.getRoleAndCount();


		//创建数据集
		DefaultPieDataset dataset = new DefaultPieDataset();
		for (Map.Entry<String, Integer> entry : map.entrySet()) {
			// A role whose count is 0 gets no slice, since zero values are ignored further down.
			dataset.setValue(entry.getKey(), entry.getValue());
		}
		//创建JFreeChart对象
		JFreeChart chart = ChartFactory.createPieChart3D("通讯录各职位比例", dataset,
				true, false, false);
		// The 3D factory method returns a PiePlot subclass, so this cast holds.
		PiePlot plot = (PiePlot) chart.getPlot();
		//创建百分比的格式化类 保留两位小数
		DecimalFormat df = new DecimalFormat("0.00%");
		NumberFormat nf = NumberFormat.getNumberInstance();
		//设置饼图中每个内容的样式
		StandardPieSectionLabelGenerator label = new StandardPieSectionLabelGenerator("{0}\n{2}", nf, df);
		// Each label reads the role name, then its share to two decimals. With roles of 1 and 3
		// customers the labels show 25.00% and 75.00%.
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

		chartPanel = new ChartPanel(chart, true);
	}



	public ChartPanel getChartPanel() {
		return chartPanel;
	}
}
