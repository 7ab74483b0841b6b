/*
 * Drives the contact-book Swing windows end to end against the stored data: login, fuzzy customer
 * search, the two chart menus and password change. Each test opens windows from the test thread
 * and answers modal option panes through the Windows helpers. It then compares what the widgets
 * show with what DAO returns. Windows left open are disposed after each test, so a later find
 * cannot pick them up.
 */
package com.mr.contact.swing;

import static com.mr.contact.TestData.*;
import static com.mr.contact.swing.Windows.*;
import static org.junit.Assert.*;

import com.mr.contact.jfree.ChartTest;

import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.jfree.chart.ChartPanel;
import org.junit.After;
import org.junit.Test;

import pojo.User;

public class MainFrameTest {
	@After
	public void closeWindows() throws Exception {
		disposeAll();
	}

	@Test
	public void loginAsksAgainAfterAWrongPasswordThenOpensTheMainWindow() throws Exception {
		String account = unique("u");
		user(account, "pw");
		Login.main(null);
		// Texts fill the fields in order, account then password; the wrong password brings up an
		// error pane whose message the next answer returns.
		answer(JOptionPane.OK_OPTION, account, "wrong");
		assertEquals("账号或密码错误，或账号已失效", answer(JOptionPane.OK_OPTION));
		answer(JOptionPane.OK_OPTION, account, "pw");
		MainFrame frame = find(MainFrame.class);
		// After login the table should list exactly the customers DAO counts as usable.
		assertEquals(DAO.selectUsableCustomer().size(), frame.getTable().getRowCount());
	}

	@Test
	public void searchListsTheMatchingCustomers() throws Exception {
		String name = unique("搜索");
		int id = customer(name, "男", "经理", "1990-01-01").getId();
		MainFrame frame = mainFrame(OPERATOR);
		onEdt(() -> {
			// Dropping the first two characters tests partial matching; exactly one row is
			// expected, so the rest of the name must match no other customer.
			frame.getFuzzySurch_t().setText(name.substring(2));
			frame.getSurch_btn().doClick();
		});
		assertEquals(1, frame.getTable().getRowCount());
		assertEquals(id, frame.getTable().getValueAt(0, 0));
		assertEquals(name, frame.getTable().getValueAt(0, 1));
	}

	@Test
	public void eachChartMenuOpensItsThreeChartsWithTheStoredCounts() throws Exception {
		String[][] titles = { { "通讯录男女比例", "通讯录各职位比例", "通讯录各星座比例" },
				{ "通讯录男女总数对比", "通讯录客户职位图", "通讯录客户星座图" } };
		MainFrame frame = mainFrame(OPERATOR);
		for (int i = 0; i < 2; i++) {
			ChartPanel[] before = openCharts(frame, frame.getCharItem()[i]);
			String role = unique("职位");
			customer(unique("客户"), "男", role, "1990-01-01");
			ChartPanel[] after = openCharts(frame, frame.getCharItem()[i]);
			for (int j = 0; j < 3; j++) {
				assertEquals(titles[i][j], after[j].getChart().getTitle().getText());
			}
			assertEquals(DAO.getSexCount("男"), ChartTest.count(after[0], "男"));
			// One new male customer raises the first chart's count by one, for example from 5 to
			// 6.
			assertEquals(ChartTest.count(before[0], "男") + 1, ChartTest.count(after[0], "男"));
			assertEquals(1, ChartTest.count(after[1], role));
		}
	}

	// 点击菜单项，返回新打开的三页图表
	private static ChartPanel[] openCharts(MainFrame frame, JMenuItem item) throws Exception {
		onEdt(item::doClick);
		Window[] owned = frame.getOwnedWindows();
		JTabbedPane tabs = (JTabbedPane) ((JDialog) owned[owned.length - 1]).getContentPane();
		assertEquals(3, tabs.getTabCount());
		ChartPanel[] charts = new ChartPanel[3];
		for (int j = 0; j < 3; j++) {
			charts[j] = (ChartPanel) tabs.getComponentAt(j);
		}
		return charts;
	}

	@Test
	public void passwordChangeRefusesAnEmptyOneAndStoresTheNewOne() throws Exception {
		String account = unique("u");
		User user = user(account, "old");
		JMenuItem item = mainFrame(user).getRevisedPwdMenu();
		// Uses invokeLater rather than onEdt, since the modal input pane would block invokeAndWait
		// until it is answered from this thread.
		EventQueue.invokeLater(item::doClick);
		answer(JOptionPane.OK_OPTION, "");
		assertEquals("密码不能为空", answer(JOptionPane.OK_OPTION));
		assertNotNull(DAO.selectUser(account, "old"));

		EventQueue.invokeLater(item::doClick);
		answer(JOptionPane.OK_OPTION, "new");
		assertEquals("密码修改成功", answer(JOptionPane.OK_OPTION));
		assertNotNull(DAO.selectUser(account, "new"));
		assertNull(DAO.selectUser(account, "old"));
	}
}
