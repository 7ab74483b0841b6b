/*
 * Builds the main contact window: the constructor sizes the frame to 800 by 600, centres it on the
 * screen, then calls init to lay out a menu bar, a left-aligned search row in the north and a
 * scrolling table in the centre. It validates and shows the frame only after that layout is done.
 * init stores each control it creates in a private field, and the getters hand those same
 * instances to callers so listeners and data can be attached from outside. The setters only swap
 * the stored reference and never add the new component to the window.
 */
package com.mr.contact.swing;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * 主窗口要用到的图形化元素
 */
public abstract class ContactFrame extends JFrame{
	private FixedTable table;
	private JButton surch_btn;
	private JMenuItem[] charItem;
	private JMenuItem revisedPwdMenu;
	private JComboBox<String> surchType_combo;
	private JTextField fuzzySurch_t;
	private JMenu charMenu;
	private JMenu userMenu;
	private JPanel contentPane;
	private JMenuBar menuBar;
	
	/**
	 * Order matters here: setSize must come before the centring so getWidth and getHeight return
	 * 800 and 600, and init must finish before validate and setVisible so the frame appears fully
	 * laid out. Because init is called from this constructor, an init overridden in a subclass
	 * runs before that subclass's own field initializers.
	 */
	public ContactFrame() {
		setTitle("通讯录系统");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// 大小
		this.setSize(800, 600);
		// On a 1920 by 1080 screen the frame lands at ((1920 - 800) / 2, (1080 - 600) / 2) = (560,
		// 240).
		Toolkit tool = Toolkit.getDefaultToolkit();
		Dimension d = tool.getScreenSize();

		// 窗口居中
		setLocation((d.width - this.getWidth()) / 2,
				(d.height - this.getHeight()) / 2);
		
		init();
		this.validate();
		this.setVisible(true);
	}

	/**
	 * Creates each component, assigns it to its field and places it in the content pane; the
	 * getters return null until this has run.
	 */
	protected void init() {
		// 内容面板，其它组件都添加到这一层上
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout());
		setContentPane(contentPane);

		Toolkit tool = Toolkit.getDefaultToolkit();
		Dimension d = tool.getScreenSize();

		// 窗口居中
		setLocation((d.width - this.getWidth()) / 2,
				(d.height - this.getHeight()) / 2);

		// 菜单栏
		menuBar = new JMenuBar();
		setJMenuBar(menuBar);

		userMenu = new JMenu("账户");
		revisedPwdMenu = new JMenuItem("修改密码");
		userMenu.add(revisedPwdMenu);
		menuBar.add(userMenu);

		charMenu = new JMenu("数据图");
		// Index 0 holds the pie-chart item and index 1 the bar-chart item; getCharItem returns
		// this same array.
		charItem = new JMenuItem[2];
		charMenu.add(charItem[0] = new JMenuItem("饼状图"));
		charMenu.add(charItem[1] = new JMenuItem("柱状图"));
		menuBar.add(charMenu);
		
		JPanel surchPanel = new JPanel();
		FlowLayout surchLayout = new FlowLayout();
		surchLayout.setAlignment(FlowLayout.LEFT);
		surchPanel.setLayout(surchLayout);
		contentPane.add(surchPanel, BorderLayout.NORTH);
		
		surchType_combo = new JComboBox<String>();
		surchPanel.add(surchType_combo);
		// The search-type combo offers a single choice, name.
		String[] comboBoxData = new String[] { "姓名" };
		DefaultComboBoxModel<String> surchComboBoxModel = new DefaultComboBoxModel<String>(
				comboBoxData);
		surchType_combo.setModel(surchComboBoxModel);
		
		fuzzySurch_t = new JTextField();
		surchPanel.add(fuzzySurch_t);
		fuzzySurch_t.setColumns(10);
		
		surch_btn = new JButton("搜索");
		surchPanel.add(surch_btn);

		// The table gets its own BorderLayout panel so it fills the centre while the tip label
		// stays pinned below it.
		Container tablePanel = new JPanel();
		contentPane.add(tablePanel,BorderLayout.CENTER);
		tablePanel.setLayout(new BorderLayout());

		// 创建表格
		table = new FixedTable();
		table.setToolTipText("鼠标双击查看详细信息");
		
		JScrollPane scrollPane = new JScrollPane(table);
		tablePanel.add(scrollPane, BorderLayout.CENTER);

		JLabel tipLabel = new JLabel("提示：双击鼠标查看提示信息。");
		tablePanel.add(tipLabel, BorderLayout.SOUTH);
	}

	public FixedTable getTable() {
		return table;
	}

	public void setTable(FixedTable table) {
		this.table = table;
	}

	public JButton getSurch_btn() {
		return surch_btn;
	}

	public void setSurch_btn(JButton surch_btn) {
		this.surch_btn = surch_btn;
	}

	public JMenuItem[] getCharItem() {
		return charItem;
	}

	public void setCharItem(JMenuItem[] charItem) {
		this.charItem = charItem;
	}

	public JMenuItem getRevisedPwdMenu() {
		return revisedPwdMenu;
	}

	public void setRevisedPwdMenu(JMenuItem revisedPwdMenu) {
		this.revisedPwdMenu = revisedPwdMenu;
	}

	public JComboBox<String> getSurchType_combo() {
		return surchType_combo;
	}

	public void setSurchType_combo(JComboBox<String> surchType_combo) {
		this.surchType_combo = surchType_combo;
	}

	public JTextField getFuzzySurch_t() {
		return fuzzySurch_t;
	}

	public void setFuzzySurch_t(JTextField fuzzySurch_t) {
		this.fuzzySurch_t = fuzzySurch_t;
	}
	
	public JMenu getCharMenu() {
		return charMenu;
	}

	public void setCharMenu(JMenu charMenu) {
		this.charMenu = charMenu;
	}

	public JMenu getUserMenu() {
		return userMenu;
	}

	public void setUserMenu(JMenu userMenu) {
		this.userMenu = userMenu;
	}

}
