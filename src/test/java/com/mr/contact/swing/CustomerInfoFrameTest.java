/*
 * Drives MainFrame and CustomerInfoFrame on the event thread with synthetic mouse events and
 * button clicks, then checks the stored data through the Dao. Actions that open a window are
 * queued with EventQueue.invokeLater so the test thread is not held. The window is then found or
 * answered through the Windows helpers. Each test makes its own customers with unique names, and
 * all windows are disposed after it.
 */
package com.mr.contact.swing;

import static com.mr.contact.TestData.*;
import static com.mr.contact.swing.Windows.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuSelectionManager;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Test;

import pojo.Communication;
import pojo.Customer;

public class CustomerInfoFrameTest {
	@After
	public void closeWindows() throws Exception {
		disposeAll();
	}

	// 表格中编号为id的行，没有时为-1
	private static int rowOf(JTable table, int id) {
		for (int row = 0; row < table.getRowCount(); row++) {
			// Column 0 holds the id as an Integer, so new rows with "" there never match.
			if (Integer.valueOf(id).equals(table.getValueAt(row, 0))) {
				return row;
			}
		}
		return -1;
	}

	private static AbstractButton button(Container container, String text) {
		return components(container, AbstractButton.class).stream()
				.filter(b -> text.equals(b.getText())).findFirst().get();
	}

	/**
	 * Right-clicks the row of the customer (below the rows when id is 0) and clicks the menu
	 * item, without waiting for what it opens.
	 */
	private static void choose(MainFrame frame, int id, String item) throws Exception {
		JTable table = frame.getTable();
		int row = rowOf(table, id);
		// Rows share one height, so row * rowHeight + 2 lands inside the row; for a missing id the
		// point falls just below the last row, and MainFrame then clears the selection before the
		// menu opens.
		int y = (row < 0 ? table.getRowCount() : row) * table.getRowHeight() + 2;
		// A press with popupTrigger true is enough, since MainFrame checks isPopupTrigger on press
		// as well as on release.
		onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0,
				InputEvent.BUTTON3_DOWN_MASK, 5, y, 1, true, MouseEvent.BUTTON3)));
		// The shown popup is the first element of the menu selection path; clearing the path
		// closes it before its item is clicked.
		JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		MenuSelectionManager.defaultManager().clearSelectedPath();
		EventQueue.invokeLater(button(menu, item)::doClick);
	}

	@Test
	public void doubleClickShowsTheFieldsAndUsableCommunications() throws Exception {
		String name = unique("客户");
		Customer cust = customer(name, "女", "会计", "1992-07-08");
		communication(cust, "13700000001");
		DAO.deleteCommunication(communication(cust, "13700000002"), OPERATOR);
		JTable table = mainFrame(OPERATOR).getTable();
		// The left press selects the row first, since a double click opens the dialog only when a
		// row is selected.
		int y = rowOf(table, cust.getId()) * table.getRowHeight() + 2;
		onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0,
				InputEvent.BUTTON1_DOWN_MASK, 5, y, 1, false, MouseEvent.BUTTON1)));
		// The click is queued rather than waited for, and the window it opens is looked up
		// afterwards with find.
		EventQueue.invokeLater(() -> table.dispatchEvent(new MouseEvent(table,
				MouseEvent.MOUSE_CLICKED, 0, 0, 5, y, 2, false, MouseEvent.BUTTON1)));

		CustomerInfoFrame dialog = find(CustomerInfoFrame.class);
		assertEquals("客户详细资料", dialog.getTitle());
		assertEquals(name, dialog.getNameText().getText());
		assertEquals("女", dialog.getSexText().getText());
		assertEquals("1992-07-08", dialog.getBirthText().getText());
		// One of the two communications was deleted, so only the usable one is listed; column 2 is
		// the mobile number.
		assertEquals(1, dialog.getTableModel().getRowCount());
		assertEquals("13700000001", dialog.getTableModel().getValueAt(0, 2));
	}

	@Test
	public void addSavesTheCustomerWithTwoCommunications() throws Exception {
		MainFrame frame = mainFrame(OPERATOR);
		choose(frame, 0, "添加");
		CustomerInfoFrame dialog = find(CustomerInfoFrame.class);
		String name = unique("新客户");
		onEdt(() -> {
			dialog.getNameText().setText(name);
			dialog.getSexCombo().setSelectedItem("男");
			dialog.getBirthText().setText("1985-11-30");
			// Row 0 is filled first, and row 1 is the one the button adds; column 4 is QQ.
			dialog.getTableModel().setValueAt("13600000001", 0, 2);
			button(dialog, "添加通讯").doClick();
			dialog.getTableModel().setValueAt("600001", 1, 4);
			button(dialog, "保存").doClick();
		});
		// The empty task runs after the events the save queued, so the checks below see their
		// result.
		onEdt(() -> {
		});

		List<Customer> saved = DAO.selectCustomer(name);
		assertEquals(1, saved.size());
		assertEquals("男", saved.get(0).getSex());
		assertEquals("junit", saved.get(0).getOperator());
		assertEquals(2, DAO.selectCustmerCommunicationUsable(saved.get(0)).size());
		assertTrue(rowOf(frame.getTable(), saved.get(0).getId()) >= 0);
	}

	@Test
	public void addRefusesAnEmptyNameAndABadBirth() throws Exception {
		choose(mainFrame(OPERATOR), 0, "添加");
		CustomerInfoFrame dialog = find(CustomerInfoFrame.class);
		String name = unique("客户");
		onEdt(() -> dialog.getBirthText().setText("1990-01-01"));
		EventQueue.invokeLater(button(dialog, "保存")::doClick);
		// With a valid birth but no name, the name check is reached first.
		assertEquals("姓名不能为空", answer(JOptionPane.OK_OPTION));

		onEdt(() -> {
			dialog.getNameText().setText(name);
			// A one-digit month and day fail LocalDate.parse, so the birth message shows and
			// nothing is stored.
			dialog.getBirthText().setText("1990-1-1");
		});
		EventQueue.invokeLater(button(dialog, "保存")::doClick);
		assertEquals("出生日期应为yyyy-mm-dd", answer(JOptionPane.OK_OPTION));
		assertTrue(dialog.isShowing());
		assertTrue(DAO.selectCustomer(name).isEmpty());
	}

	@Test
	public void updateChangesAddsAndDeletesCommunicationsAndShowsUsableOrAll() throws Exception {
		Customer cust = customer(unique("客户"), "男", "经理", "1980-01-01");
		Communication edited = communication(cust, "13500000001");
		Communication deleted = communication(cust, "13500000002");
		Communication invalid = communication(cust, "13500000003");
		DAO.deleteCommunication(invalid, OPERATOR);
		choose(mainFrame(OPERATOR), cust.getId(), "修改");
		CustomerInfoFrame dialog = find(CustomerInfoFrame.class);
		DefaultTableModel model = dialog.getTableModel();
		assertEquals("修改客户资料", dialog.getTitle());
		assertEquals("男", dialog.getSexCombo().getSelectedItem());
		// The invalid communication is hidden at first; clicking the box reloads all three rows.
		assertEquals(2, model.getRowCount());
		onEdt(dialog.getHideInvalidCheckBox()::doClick);
		assertEquals(3, model.getRowCount());

		onEdt(() -> {
			dialog.getRoleText().setText("总监");
			// Rows are looked up by id rather than by position.
			model.setValueAt("13511111111", rowOf(dialog.getTable(), edited.getId()), 2);
			int row = rowOf(dialog.getTable(), deleted.getId());
			dialog.getTable().setRowSelectionInterval(row, row);
			button(dialog, "删除通讯").doClick();
			button(dialog, "添加通讯").doClick();
			model.setValueAt("a@b.cn", model.getRowCount() - 1, 3);
			button(dialog, "保存").doClick();
		});
		assertEquals("总监", DAO.selectCustomer(cust.getId()).getRole());
		assertEquals("13511111111", DAO.selectCommunication(edited.getId()).getMobile_phone());
		assertEquals("N", DAO.selectCommunication(deleted.getId()).getAvailable());
		assertEquals("N", DAO.selectCommunication(invalid.getId()).getAvailable());
		// Usable means the edited one and the new one; all means the three made here plus the new
		// one. The invalid one stays "N" because saving keeps an existing row's availability.
		assertEquals(2, DAO.selectCustmerCommunicationUsable(cust).size());
		assertEquals(4, DAO.selectCustmerCommunicationAll(cust).size());
	}

	@Test
	public void deleteAsksThenTakesTheCustomerOffTheTable() throws Exception {
		Customer cust = customer(unique("客户"), "女", "经理", "1980-01-01");
		MainFrame frame = mainFrame(OPERATOR);
		choose(frame, cust.getId(), "删除");
		// Answering NO must leave the customer usable.
		answer(JOptionPane.NO_OPTION);
		assertEquals("Y", DAO.selectCustomer(cust.getId()).getAvailable());

		choose(frame, cust.getId(), "删除");
		answer(JOptionPane.YES_OPTION);
		// Lets the refresh after the delete run before the table is read.
		onEdt(() -> {
		});
		assertEquals(-1, rowOf(frame.getTable(), cust.getId()));
		assertEquals("N", DAO.selectCustomer(cust.getId()).getAvailable());
	}
}
