/*
 * Builds a modal dialog for one customer in one of three modes chosen by the type byte. SHOW lays
 * out read-only fields in two side-by-side grids, ADD lays out editable fields and a sex combo in
 * one four-column grid, and UPDATE reuses the ADD layout and appends a checkbox. All modes share a
 * contact table below the details, with its first column hidden. The panel builders assign labels
 * and fields to instance fields, so which getters return null depends on the mode: sexText exists
 * only in SHOW, sexCombo only in ADD and UPDATE, and hideInvalidCheckBox only in UPDATE.
 */
package com.mr.contact.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * 客户详细资料
 */
public abstract class CustomerFrame extends JDialog {
	/**
	 * These are the mode values passed to the two-argument constructor and compared in its title
	 * choice and switch; only these three are handled.
	 */
	public static final byte SHOW = 0x5a;
	public static final byte ADD = 0x6c;
	public static final byte UPDATE = 0x1e;

	private DefaultTableModel tableModel;
	private FixedTable table;

	private JTextField nameText;
	private JTextField workUnitText;
	private JTextField roleText;
	private JTextField workAddressText;
	private JTextField homeText;
	private JTextField birthText;
	private JTextField sexText;
	
	// 性别下拉框
	private JComboBox<String> sexCombo;

	/**
	 * Package-private, so the non-static inner DefaultLabel and UnEditField read these colours
	 * from the enclosing dialog.
	 */
	Color borderColor = new Color(109, 180, 233);
	Color bankColor = new Color(228, 254, 254);

	private JLabel nameLabel;
	private JLabel homeLabel;
	private JLabel waLable;
	private JLabel roleLabel;
	private JLabel wuLable;
	private JLabel birthLabel;
	private JLabel sexLabel;
	
	// 隐藏失效信息
	private JCheckBox hideInvalidCheckBox;
	
	/**
	 * Defaults to UPDATE mode.
	 */
	public CustomerFrame(JFrame frame) {
		this(frame, UPDATE);
	}
	
	/**
	 * The dialog is modal over frame. Any type other than SHOW or UPDATE gets the add title, but
	 * the switch builds a panel only for the three constants, so type must be one of them. The
	 * dialog sits 5 px inside the owner and is 15 px smaller: an owner at (100, 50) sized 800 by
	 * 600 gives bounds (105, 55, 785, 585).
	 */
	public CustomerFrame(JFrame frame,byte type) {
		super(frame, true);
		setTitle(type == SHOW ? "客户详细资料" : type == UPDATE ? "修改客户资料" : "添加客户资料");
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setBounds(frame.getX() + 5, frame.getY() + 5, frame.getWidth() - 15, frame.getHeight() - 15);
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);

		// 初始化表格
		String[] columnNames = { "编号", "办公电话", "移动电话", "电子邮箱", "QQ" };
		// Seeds the model with one row of five empty strings, so the table starts with a single
		// blank row.
		String[][] tableValues = { { "", "", "", "", "" } };
		tableModel = new DefaultTableModel(tableValues, columnNames);
		table = new FixedTable(tableModel);
		TableColumnModel firstColumnModel = table.getColumnModel();
		TableColumn firstColumn = firstColumnModel.getColumn(0);
		// Zero max, min and preferred widths with resizing turned off keep the id column's values
		// in the model while the column takes no screen space.
		firstColumn.setMaxWidth(0);
		firstColumn.setMinWidth(0);
		firstColumn.setPreferredWidth(0);
		firstColumn.setResizable(false);

		JPanel panel = new JPanel();
		contentPane.add(panel, BorderLayout.CENTER);
		// One column with unlimited rows: the details panel and the table panel each get half the
		// height, 5 px apart.
		panel.setLayout(new GridLayout(0, 1, 0, 5));

		JPanel baseInfoPanel = null;
		switch (type) {
		case SHOW:
			baseInfoPanel = getShowBaseInfoPanel();
			break;
		case ADD:
			baseInfoPanel = getAddBaseInfoPanel();
			break;
		case UPDATE:
			baseInfoPanel = getUpdateBaseInfoPanel();
			break;
		}
		// 客户基本信息
		baseInfoPanel.setBorder(BorderFactory.createTitledBorder("基本信息"));
		panel.add(baseInfoPanel);

		// 表格
		JPanel tablePanel = new JPanel();
		panel.add(tablePanel);
		tablePanel.setLayout(new BorderLayout());
		JScrollPane scrollPane = new JScrollPane(table);
		tablePanel.add(scrollPane);
		tablePanel.setBorder(BorderFactory.createTitledBorder("通讯信息"));
	}

	/**
	 * 带边框和背景色的label
	 */
	class DefaultLabel extends JLabel {
		public DefaultLabel() {
			init();
		}

		public DefaultLabel(String text) {
			super(text);
			init();
		}

		/**
		 * Both constructors route here, so every DefaultLabel is centred, bold, outlined in
		 * borderColor and filled with bankColor; setOpaque(true) is needed for that background to
		 * be painted.
		 */
		private void init() {
			// label加上边框
			setHorizontalAlignment(JLabel.CENTER);
			setBorder(BorderFactory.createLineBorder(borderColor));
			setOpaque(true);
			setBackground(bankColor);
			setFont(new Font("宋体", Font.BOLD, 14));
		}
	}

	/**
	 * 不可编辑
	 */
	class UnEditField extends JTextField {
		/**
		 * Read-only for SHOW mode; the background and foreground are set explicitly so the
		 * non-editable field shows black text on white.
		 */
		public UnEditField() {
			setEditable(false);
			setBackground(Color.WHITE);
			setHorizontalAlignment(JLabel.CENTER);
			setBorder(BorderFactory.createLineBorder(borderColor));
			setFont(new Font("宋体", Font.PLAIN, 14));
			setForeground(Color.BLACK);
		}
	}

	/**
	 * 显示客户资料的面板
	 */
	private JPanel getShowBaseInfoPanel() {
		JPanel baseInfoPanel = new JPanel();
		baseInfoPanel.setLayout(new GridLayout(1, 2, 15, 0));
		baseInfoPanel.setBorder(BorderFactory.createTitledBorder("基本信息"));

		// Each side is 4 rows by 2 columns of label then field: the left takes name, birth date,
		// role and home, and the right takes sex, work unit and work address.
		JPanel left = new JPanel(new GridLayout(4, 2, 0, 15));
		baseInfoPanel.add(left);

		JPanel right = new JPanel(new GridLayout(4, 2, 0, 15));
		baseInfoPanel.add(right);

		nameLabel = new DefaultLabel("姓名：");
		left.add(nameLabel);
		nameText = new UnEditField();
		left.add(nameText);
		nameText.setColumns(10);

		sexLabel = new DefaultLabel("性别：");
		right.add(sexLabel);
		sexText = new UnEditField();
		right.add(sexText);

		birthLabel = new DefaultLabel("<html><center>出生日期：<br/>(yyyy-mm-dd)</center></html>");
		left.add(birthLabel);
		birthText = new UnEditField();
		left.add(birthText);

		wuLable = new DefaultLabel("工作单位：");
		right.add(wuLable);
		workUnitText = new UnEditField();
		right.add(workUnitText);

		roleLabel = new DefaultLabel("职位：");
		left.add(roleLabel);
		roleText = new UnEditField();
		left.add(roleText);

		waLable = new DefaultLabel("工作地址：");
		right.add(waLable);
		workAddressText = new UnEditField();
		right.add(workAddressText);

		homeLabel = new DefaultLabel("家庭住址：");
		left.add(homeLabel);
		homeText = new UnEditField();
		left.add(homeText);

		// Blank seventh cell of the right grid; the eighth stays empty.
		right.add(new JLabel());

		return baseInfoPanel;
	}

	/**
	 * 添加客户资料的面板
	 */
	private JPanel getAddBaseInfoPanel() {
		JPanel baseInfoPanel = new JPanel();
		// 两列非固定大小
		baseInfoPanel.setLayout(new GridLayout(4, 4, 5, 15));

		nameLabel = new DefaultLabel("姓名：");
		baseInfoPanel.add(nameLabel);
		nameText = new JTextField();
		baseInfoPanel.add(nameText);
		nameText.setColumns(10);

		sexLabel = new DefaultLabel("性别：");
		baseInfoPanel.add(sexLabel);
		// The leading empty item lets the sex be left unselected.
		sexCombo = new JComboBox<>(new DefaultComboBoxModel<>(new String[] { "", "男", "女" }));
		baseInfoPanel.add(sexCombo);

		birthLabel = new DefaultLabel("<html><center>出生日期：<br/>(yyyy-mm-dd)</center></html>");
		baseInfoPanel.add(birthLabel);
		birthText = new JTextField();
		baseInfoPanel.add(birthText);

		wuLable = new DefaultLabel("工作单位：");
		baseInfoPanel.add(wuLable);
		workUnitText = new JTextField();
		baseInfoPanel.add(workUnitText);

		roleLabel = new DefaultLabel("职位：");
		baseInfoPanel.add(roleLabel);
		roleText = new JTextField();
		baseInfoPanel.add(roleText);

		waLable = new DefaultLabel("工作地址：");
		baseInfoPanel.add(waLable);
		workAddressText = new JTextField();
		baseInfoPanel.add(workAddressText);

		homeLabel = new DefaultLabel("家庭住址：");
		baseInfoPanel.add(homeLabel);
		homeText = new JTextField();
		baseInfoPanel.add(homeText);
		
		return baseInfoPanel;
	}
	
	/**
	 * 修改客户资料的面板
	 */
	private JPanel getUpdateBaseInfoPanel() {
		// The checkbox becomes the 15th component; (15 + 3) / 4 is still 4 columns, so it lands in
		// the fourth row right after the home address field.
		JPanel baseInfoPanel = getAddBaseInfoPanel();
		
		hideInvalidCheckBox = new JCheckBox("隐藏失效信息");
		// Selected by default.
		hideInvalidCheckBox.setSelected(true);
		baseInfoPanel.add(hideInvalidCheckBox);
		
		return baseInfoPanel;
	}
	
	public JCheckBox getHideInvalidCheckBox() {
		return hideInvalidCheckBox;
	}

	/**
	 * These setters only replace the stored reference; the component already placed in the dialog
	 * stays where it is.
	 */
	public void setHideInvalidCheckBox(JCheckBox hideInvalidCheckBox) {
		this.hideInvalidCheckBox = hideInvalidCheckBox;
	}

	public JTextField getSexText() {
		return sexText;
	}

	public void setSexText(JTextField sexText) {
		this.sexText = sexText;
	}

	public DefaultTableModel getTableModel() {
		return tableModel;
	}

	public void setTableModel(DefaultTableModel tableModel) {
		this.tableModel = tableModel;
	}

	public FixedTable getTable() {
		return table;
	}

	public void setTable(FixedTable table) {
		this.table = table;
	}

	public JTextField getNameText() {
		return nameText;
	}

	public void setNameText(JTextField nameText) {
		this.nameText = nameText;
	}

	public JTextField getWorkUnitText() {
		return workUnitText;
	}

	public void setWorkUnitText(JTextField workUnitText) {
		this.workUnitText = workUnitText;
	}

	public JTextField getRoleText() {
		return roleText;
	}

	public void setRoleText(JTextField roleText) {
		this.roleText = roleText;
	}

	public JTextField getWorkAddressText() {
		return workAddressText;
	}

	public void setWorkAddressText(JTextField workAddressText) {
		this.workAddressText = workAddressText;
	}

	public JTextField getHomeText() {
		return homeText;
	}

	public void setHomeText(JTextField homeText) {
		this.homeText = homeText;
	}

	public JTextField getBirthText() {
		return birthText;
	}

	public void setBirthText(JTextField birthText) {
		this.birthText = birthText;
	}

	public JComboBox<String> getSexCombo() {
		return sexCombo;
	}

	public void setSexCombo(JComboBox<String> sexCombo) {
		this.sexCombo = sexCombo;
	}

	public JLabel getNameLabel() {
		return nameLabel;
	}

	public void setNameLabel(JLabel nameLabel) {
		this.nameLabel = nameLabel;
	}

	public JLabel getHomeLabel() {
		return homeLabel;
	}

	public void setHomeLabel(JLabel homeLabel) {
		this.homeLabel = homeLabel;
	}

	public JLabel getWaLable() {
		return waLable;
	}

	public void setWaLable(JLabel waLable) {
		this.waLable = waLable;
	}

	public JLabel getRoleLabel() {
		return roleLabel;
	}

	public void setRoleLabel(JLabel roleLabel) {
		this.roleLabel = roleLabel;
	}

	public JLabel getWuLable() {
		return wuLable;
	}

	public void setWuLable(JLabel wuLable) {
		this.wuLable = wuLable;
	}

	public JLabel getBirthLabel() {
		return birthLabel;
	}

	public void setBirthLabel(JLabel birthLabel) {
		this.birthLabel = birthLabel;
	}

	public JLabel getSexLabel() {
		return sexLabel;
	}

	public void setSexLabel(JLabel sexLabel) {
		this.sexLabel = sexLabel;
	}

	/**
	 * Static accessor for the ADD mode value.
	 */
	public static byte getAdd() {
		return ADD;
	}

}
