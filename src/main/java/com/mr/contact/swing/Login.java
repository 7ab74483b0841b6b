package com.mr.contact.swing;

import com.mr.contact.dao.Dao;
import com.mr.contact.dao.DaoFactory;

import java.awt.EventQueue;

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
			int option = JOptionPane.showConfirmDialog(null, message, "通讯录系统登录",
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
			if (option != JOptionPane.OK_OPTION) {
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
}
