package com.mr.contact.swing;

import com.mr.contact.dao.Dao;
import com.mr.contact.dao.DaoFactory;

import java.awt.Component;
import java.awt.EventQueue;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import pojo.User;

/**
 * 程序入口：登录后打开主窗口
 */
public class Login {
	public static void main(String[] args) {
		EventQueue.invokeLater(Login::login);
	}

	/**
	 * Asks for account and password until they match a usable user, then opens the main window
	 * for that user. Cancel ends the program.
	 */
	static void login() {
		Dao dao = DaoFactory.getDao();
		JTextField account = new JTextField();
		JPasswordField password = new JPasswordField();
		Object[] message = { "账号：", account, "密码：", password };
		while (true) {
			if (!ask(null, "通讯录系统登录", message, account)) {
				System.exit(0);
			}
			User user = dao.selectUser(account.getText(), new String(password.getPassword()));
			if (user != null) {
				new MainFrame(user);
				return;
			}
			JOptionPane.showMessageDialog(null, "账号或密码错误，或账号已失效");
		}
	}

	/**
	 * Shows message in a modal OK/Cancel dialog with the focus in field, so that typing goes
	 * there at once and Enter answers OK. Returns whether OK was chosen.
	 */
	static boolean ask(Component parent, String title, Object[] message, JComponent field) {
		JOptionPane pane = new JOptionPane(message, JOptionPane.PLAIN_MESSAGE,
				JOptionPane.OK_CANCEL_OPTION) {
			@Override
			public void selectInitialValue() {
				super.selectInitialValue();
				// 焦点放在输入框
				field.requestFocusInWindow();
			}
		};
		JDialog dialog = pane.createDialog(parent, title);
		dialog.setVisible(true);
		dialog.dispose();
		return Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue());
	}
}
