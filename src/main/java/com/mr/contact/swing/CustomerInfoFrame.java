/*
 * Shows one customer in a form with a table of its communications, in one of three modes: SHOW
 * fills the fields read-only, UPDATE adds delete, reload and save controls, and ADD starts from a
 * blank Customer. Table rows 0 to comList.size()-1 stand for the loaded Communication objects in
 * order, and later rows are new. deleteCommunication removes from both lists together, and save
 * relies on that match to update the first rows and insert the rest. The customer is stored before
 * its communications, which are built pointing at cust.
 */
package com.mr.contact.swing;

import com.mr.contact.dao.Dao;
import com.mr.contact.dao.DaoFactory;

import java.awt.BorderLayout;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import pojo.Communication;
import pojo.Customer;
import pojo.User;

/**
 * 客户详细资料：查看、添加或修改客户和他的通讯信息
 */
public class CustomerInfoFrame extends CustomerFrame {
	private Dao dao = DaoFactory.getDao();
	private byte type;
	// 操作人
	private User user;
	private Customer cust;
	// 表格前几行载入的通讯信息，新加的行在它们后面
	private List<Communication> comList = new ArrayList<Communication>();

	/**
	 * Opens cust in the mode given, SHOW, ADD or UPDATE. For ADD, cust is null and a new customer
	 * is made.
	 */
	public CustomerInfoFrame(JFrame frame, byte type, Customer cust, User user) {
		super(frame, type);
		this.type = type;
		this.user = user;
		this.cust = cust == null ? new Customer() : cust;
		if (type != ADD) {
			getNameText().setText(cust.getName());
			getBirthText().setText(cust.getBirth());
			getWorkUnitText().setText(cust.getWork_unit());
			getRoleText().setText(cust.getRole());
			getWorkAddressText().setText(cust.getWork_addr());
			getHomeText().setText(cust.getHome_addr());
			loadCommunications();
		}
		if (type == SHOW) {
			getSexText().setText(cust.getSex());
			// 只能查看
			getTable().setDefaultEditor(Object.class, null);
			return;
		}
		JPanel buttonPanel = new JPanel();
		JButton addRowButton = new JButton("添加通讯");
		// The blank first cell marks an unsaved row; save treats any row at or past comList.size()
		// as new, whatever that cell holds.
		addRowButton.addActionListener(e -> getTableModel().addRow(new Object[] { "", "", "", "", "" }));
		buttonPanel.add(addRowButton);
		if (type == UPDATE) {
			getSexCombo().setSelectedItem(cust.getSex());
			// Reloading replaces every row with what the Dao returns, so rows added but not yet
			// saved are dropped.
			getHideInvalidCheckBox().addActionListener(e -> loadCommunications());
			JButton deleteButton = new JButton("删除通讯");
			deleteButton.addActionListener(e -> deleteCommunication());
			buttonPanel.add(deleteButton);
		}
		JButton saveButton = new JButton("保存");
		saveButton.addActionListener(e -> save());
		buttonPanel.add(saveButton);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	// 载入通讯信息：勾选“隐藏失效信息”时只载入可用的
	private void loadCommunications() {
		JCheckBox hideBox = getHideInvalidCheckBox();
		// When the frame has no such checkbox, only usable communications are loaded.
		comList = hideBox == null || hideBox.isSelected() ? dao.selectCustmerCommunicationUsable(cust)
				: dao.selectCustmerCommunicationAll(cust);
		DefaultTableModel model = getTableModel();
		model.setRowCount(0);
		for (Communication c : comList) {
			model.addRow(new Object[] { c.getId(), c.getOffice_phone(), c.getMobile_phone(),
					c.getEmail(), c.getQq() });
		}
	}

	// 结束表格中正在进行的编辑，保留输入
	private void stopEditing() {
		if (getTable().isEditing()) {
			// stopCellEditing commits the text being typed into the model, so it is there before
			// the model is read or its row removed.
			getTable().getCellEditor().stopCellEditing();
		}
	}

	// 删除选中的通讯信息，已保存的标为失效
	private void deleteCommunication() {
		stopEditing();
		int row = getTable().getSelectedRow();
		if (row < 0) {
			return;
		}
		// Only rows inside comList are stored records, and removing from comList in step with the
		// model keeps the two aligned; a new row is just dropped from the table.
		if (row < comList.size()) {
			dao.deleteCommunication(comList.remove(row), user);
		}
		getTableModel().removeRow(row);
	}

	private void save() {
		stopEditing();
		String name = getNameText().getText().trim();
		String birth = getBirthText().getText().trim();
		if (name.isEmpty()) {
			JOptionPane.showMessageDialog(this, "姓名不能为空");
			return;
		}
		try {
			// LocalDate.parse wants the ISO form with two-digit month and day: "1990-01-01"
			// passes, while "1990-1-1" and empty text throw.
			LocalDate.parse(birth);
		} catch (DateTimeParseException e) {
			JOptionPane.showMessageDialog(this, "出生日期应为yyyy-mm-dd");
			return;
		}
		cust.setName(name);
		cust.setSex((String) getSexCombo().getSelectedItem());
		cust.setBirth(birth);
		cust.setWork_unit(getWorkUnitText().getText());
		cust.setRole(getRoleText().getText());
		cust.setWork_addr(getWorkAddressText().getText());
		cust.setHome_addr(getHomeText().getText());
		if (type == ADD) {
			cust.setAvailable("Y");
			dao.addCustomer(cust, user);
		} else {
			dao.updateCustomer(cust, user);
		}
		DefaultTableModel model = getTableModel();
		for (int row = 0; row < model.getRowCount(); row++) {
			String[] values = new String[4];
			// Column 0 holds the id and is skipped; columns 1 to 4 map to office phone, mobile,
			// email and QQ, and null cells are read as "".
			for (int col = 1; col < 5; col++) {
				values[col - 1] = Objects.toString(model.getValueAt(row, col), "").trim();
			}
			if (row < comList.size()) {
				// 已有的通讯信息保持原来的可用状态
				Communication com = comList.get(row);
				com.setOffice_phone(values[0]);
				com.setMobile_phone(values[1]);
				com.setEmail(values[2]);
				com.setQq(values[3]);
				dao.updateCommunication(com, user);
			} else if (!String.join("", values).isEmpty()) {
				Communication com = new Communication(cust, values[0], values[1], values[2], values[3]);
				com.setAvailable("Y");
				dao.addCommunication(com, user);
			}
		}
		dispose();
	}
}
