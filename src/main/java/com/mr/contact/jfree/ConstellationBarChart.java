/*
 * Builds a 3D vertical bar chart of how many usable customers fall under each of twelve zodiac
 * signs, and wraps it in a Swing ChartPanel. The constructor loads the customers through the Dao,
 * and getCount turns their birth dates into per-sign counts. Each count becomes one bar, and
 * styling is applied before the panel is created. All of this runs once at construction, so the
 * panel shows the data as it was then, and a new instance is needed to refresh it.
 */
package com.mr.contact.jfree;

import com.mr.contact.dao.Dao;
import com.mr.contact.dao.DaoFactory;
import com.mr.contact.util.DateTimeUtil;

import java.awt.Color;
import java.awt.Font;
import java.util.HashMap;
import java.util.List;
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

import pojo.Customer;

/**
 * 柱状图，通讯录联系人星座统计
 *
 */

public class ConstellationBarChart {

	/**
	 * Set only at the end of the constructor and handed out by getChartPanel.
	 */
	ChartPanel chartPanel;


	private Dao dao = DaoFactory.getDao();


	public ConstellationBarChart() {
		//从数据库获取所有联系人
		List<Customer> list = dao.selectUsableCustomer();
		//统计各个星座人数
		Map<String, Integer> map = getCount(list);
		//创建数据集
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		// The map is a HashMap, so bars come out in hash order rather than the order of the sign
		// list. Each sign is used as both series and category, which gives every bar its own
		// legend entry and colour.
		for (Map.Entry<String, Integer> entry : map.entrySet()) {
			dataset.addValue(entry.getValue(), entry.getKey(), entry.getKey());
		}
		//创建JFreeChart对象
		JFreeChart chart = ChartFactory.createBarChart3D("通讯录客户星座图", "星座",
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

		// The second argument turns on the panel's off-screen buffer.
		chartPanel = new ChartPanel(chart, true);
	}

	// 按生日统计各星座人数
	private Map<String, Integer> getCount(List<Customer> list) {
		// 保存星座的个数
		Map<String, Integer> map = new HashMap<>();
		// 添加默认的星座信息，计数为0
		String[] constellations = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
				"狮子座", "处女座", "天秤座", "天蝎座", "射手座" };
		// Seeding all twelve signs with 0 keeps every sign on the chart even when no customer
		// matches it. The containsKey test below then drops any name the lookup returns that is
		// not in this list.
		for (String xingzuo : constellations) {
			map.put(xingzuo, 0);
		}

		//遍历
		for (Customer c : list) {
			String birthdate = c.getBirth();
			// Birth splits on '-' into year, month and day. For example, "1990-04-21" gives 4 and 21.
			// A customer without such a birth is not counted.
			if (birthdate == null || !birthdate.matches("\\d+-\\d+-\\d+")) {
				continue;
			}
			String[] dateArray = birthdate.split("-");

			// Index 1 is the month and index 2 the day. The regex above guarantees three digit
			// groups, so both indexes exist.
			String constellation = DateTimeUtil.getConstellation(Integer.parseInt(dateArray[1]),
					Integer.parseInt(dateArray[2]));


			// 判断当前的星座在不在，在就累加1
			if (map.containsKey(constellation)) {
				int count = map.get(constellation); // 获取原本的计数
				map.put(constellation, count + 1);
			}
		}

		return map;
	}

	public ChartPanel getChartPanel() {
		return chartPanel;
	}
}
