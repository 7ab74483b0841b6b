/*
 * Lists customers in a read-only table whose hidden column 0 carries each id, and lets the
 * logged-in user add, change, view or delete them from a right-click menu or a double click. Each
 * action reads the selected row's id and fetches the customer from the Dao. Afterwards it calls
 * search(), which rebuilds the table with the current search text. The chart items build fresh
 * chart panels on every click, and the password item stores the user with himself as operator.
 */
package com.mr.contact.swing;

import com.mr.contact.dao.Dao;
import com.mr.contact.dao.DaoFactory;
import com.mr.contact.jfree.ConstellationBarChart;
import com.mr.contact.jfree.ConstellationPieChart;
import com.mr.contact.jfree.RoleBarChart;
import com.mr.contact.jfree.RolePieChart;
import com.mr.contact.jfree.SexBarChart;
import com.mr.contact.jfree.SexPieChart;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import pojo.Customer;
import pojo.User;

/**
 * 主窗口：客户列表、搜索、数据图和修改密码
 */
public class MainFrame extends ContactFrame {
	private Dao dao = DaoFactory.getDao();
	// 登录的用户，所有修改的操作人
	private User user;
	private DefaultTableModel tableModel;

	/**
	 * Lists the usable customers and wires the menus and the search. ContactFrame has already
	 * built and shown the window when this body runs.
	 */
	public MainFrame(User user) {
		this.user = user;
		String[] columnNames = { "编号", "姓名", "性别", "出生日期", "工作单位", "职位", "工作地址", "家庭住址" };
		tableModel = new DefaultTableModel(columnNames, 0);
		FixedTable table = getTable();
		table.setModel(tableModel);
		// 表格只读
		table.setDefaultEditor(Object.class, null);
		// 第0列保存编号，宽度为0
		TableColumn firstColumn = table.getColumnModel().getColumn(0);
		// Zero max, min and preferred widths hide the column, while its values stay in the model
		// for selectedCustomer to read.
		firstColumn.setMaxWidth(0);
		firstColumn.setMinWidth(0);
		firstColumn.setPreferredWidth(0);
		firstColumn.setResizable(false);
		showCustomers(dao.selectUsableCustomer());
		// 没有客户时表格也铺满，才能右键添加
		table.setFillsViewportHeight(true);

		// 右键菜单：添加、修改、删除
		JPopupMenu popupMenu = new JPopupMenu();
		JMenuItem addItem = new JMenuItem("添加");
		addItem.addActionListener(e -> openCustomer(CustomerFrame.getAdd()));
		popupMenu.add(addItem);
		JMenuItem updateItem = new JMenuItem("修改");
		updateItem.addActionListener(e -> openCustomer(CustomerFrame.UPDATE));
		popupMenu.add(updateItem);
		JMenuItem deleteItem = new JMenuItem("删除");
		deleteItem.addActionListener(e -> deleteCustomer());
		popupMenu.add(deleteItem);
		table.addMouseListener(new MouseAdapter() {
			// isPopupTrigger is true on press on some platforms and on release on others, so both
			// events are checked.
			@Override
			public void mousePressed(MouseEvent e) {
				showPopupMenu(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showPopupMenu(e);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				// 双击查看详细信息
				if (e.getClickCount() == 2 && table.getSelectedRow() >= 0) {
					openCustomer(CustomerFrame.SHOW);
				}
			}

			// 右键先选中所在行，再弹出菜单
			private void showPopupMenu(MouseEvent e) {
				if (e.isPopupTrigger()) {
					int row = table.rowAtPoint(e.getPoint());
					if (row >= 0) {
						// Selecting the row under the pointer makes the menu act on that row; a
						// click below the rows clears the selection, so update and delete then do
						// nothing.
						table.setRowSelectionInterval(row, row);
					} else {
						table.clearSelection();
					}
					popupMenu.show(table, e.getX(), e.getY());
				}
			}
		});
		getSurch_btn().addActionListener(e -> search());
		getCharItem()[0].addActionListener(e -> showCharts("饼状图", new SexPieChart().getChartPanel(),
				new RolePieChart().getChartPanel(), new ConstellationPieChart().getChartPanel()));
		getCharItem()[1].addActionListener(e -> showCharts("柱状图", new SexBarChart().getChartPanel(),
				new RoleBarChart().getChartPanel(), new ConstellationBarChart().getChartPanel()));
		getRevisedPwdMenu().addActionListener(e -> revisePassword());
	}

	// 按姓名模糊搜索
	private void search() {
		showCustomers(dao.selectCustomer(getFuzzySurch_t().getText()));
	}

	// 选中行的客户，没有选中时为null
	private Customer selectedCustomer() {
		int row = getTable().getSelectedRow();
		// The id comes from hidden column 0 as the Integer boxed when the row was added, and the
		// customer is read again from the Dao rather than from the cells.
		return row < 0 ? null : dao.selectCustomer((Integer) tableModel.getValueAt(row, 0));
	}

	// 打开客户详细资料，关闭后刷新表格
	private void openCustomer(byte type) {
		Customer cust = null;
		// Every mode other than ADD needs a selected customer; without one nothing opens.
		if (type != CustomerFrame.getAdd()) {
			cust = selectedCustomer();
			if (cust == null) {
				return;
			}
		}
		new CustomerInfoFrame(this, type, cust, user).setVisible(true);
		// search() runs once setVisible returns, re-reading the table with the current search
		// text.
		search();
	}

	private void deleteCustomer() {
		Customer cust = selectedCustomer();
		// Only YES deletes; NO or closing the dialog leaves the customer as it is.
		if (cust != null && JOptionPane.showConfirmDialog(this, "确定删除客户" + cust.getName() + "吗？",
				"删除", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			dao.deleteCustomer(cust, user);
			search();
		}
	}

	private void showCustomers(List<Customer> list) {
		tableModel.setRowCount(0);
		for (Customer c : list) {
			tableModel.addRow(new Object[] { c.getId(), c.getName(), c.getSex(), c.getBirth(),
					c.getWork_unit(), c.getRole(), c.getWork_addr(), c.getHome_addr() });
		}
	}

	// 性别、职位、星座三页图表
	private void showCharts(String title, JComponent sex, JComponent role, JComponent constellation) {
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("性别", sex);
		tabs.addTab("职位", role);
		tabs.addTab("星座", constellation);
		JDialog dialog = new JDialog(this, title);
		dialog.setContentPane(tabs);
		// The dialog sits 20 pixels right of and below the main window, 700 by 500.
		dialog.setBounds(getX() + 20, getY() + 20, 700, 500);
		dialog.setVisible(true);
	}

	private void revisePassword() {
		JPasswordField password = new JPasswordField();
		if (!Login.ask(this, "修改密码", new Object[] { "新密码：", password }, password)) {
			return;
		}
		// An empty password is refused before anything is stored; any other text replaces the
		// user's password.
		if (password.getPassword().length == 0) {
			JOptionPane.showMessageDialog(this, "密码不能为空");
			return;
		}
		user.setPassword(new String(password.getPassword()));
		dao.updateUser(user, user);
		JOptionPane.showMessageDialog(this, "密码修改成功");
	}
}
