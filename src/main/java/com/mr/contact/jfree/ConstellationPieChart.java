/*
 * Builds a 3D pie chart of the share of usable customers under each of twelve zodiac signs, shown
 * in a Swing ChartPanel. The constructor fetches customers through the Dao and counts them per
 * sign with getCount, using the month and day of each birth. It then loads the counts into a pie
 * dataset and styles the plot. Everything runs once at construction, so the slices reflect the
 * data at that moment.
 */
package com.mr.contact.jfree;

import com.mr.contact.dao.Dao;
import com.mr.contact.dao.DaoFactory;
import com.mr.contact.util.DateTimeUtil;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.general.DefaultPieDataset;

import pojo.Customer;

/**
 * 饼图，通讯录联系人星座统计
 *
 */

public class ConstellationPieChart {
	ChartPanel chartPanel;

	private Dao dao = DaoFactory.getDao();


	public ConstellationPieChart() {
		//从数据库获取所有联系人
		List<Customer> list = dao.selectUsableCustomer();
		//统计各个星座人数
		Map<String, Integer> map = getCount(list);
		//创建数据集
		DefaultPieDataset dataset = new DefaultPieDataset();
		// Slices follow HashMap iteration order, not the order of the sign list.
		for (Map.Entry<String, Integer> entry : map.entrySet()) {
			dataset.setValue(entry.getKey(), entry.getValue());
		}
		//创建JFreeChart对象
		JFreeChart chart = ChartFactory.createPieChart3D("通讯录各星座比例", dataset,
				true, false, false);
		PiePlot plot = (PiePlot) chart.getPlot();
		//创建百分比的格式化类 保留两位小数
		DecimalFormat df = new DecimalFormat("0.00%");
		NumberFormat nf = NumberFormat.getNumberInstance();
		//设置饼图中每个内容的样式
		StandardPieSectionLabelGenerator label = new StandardPieSectionLabelGenerator("{0}\n{2}", nf, df);
		// Because zero values are ignored further down, signs that no customer has get no slice,
		// even though getCount seeds them at 0.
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

		// Creates the panel with an off-screen buffer once the chart is fully styled.
		chartPanel = new ChartPanel(chart, true);
	}

	// 按生日统计各星座人数
	private Map<String, Integer> getCount(List<Customer> list) {
		// 保存星座的个数
		Map<String, Integer> map = new HashMap<>();
		// 添加默认的星座信息，计数为0
		String[] constellations = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
				"狮子座", "处女座", "天秤座", "天蝎座", "射手座" };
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

			// Only the month and day are passed, so the year in dateArray[0] plays no part.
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
