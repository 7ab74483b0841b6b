/*
 * Adds users, customers and communications through the shared Dao, with available "Y" and the
 * account "junit" as operator. Each method returns the same object it stored, so tests can read
 * its id afterwards.
 */
package com.mr.contact;

import com.mr.contact.dao.Dao;
import com.mr.contact.dao.DaoFactory;

import pojo.Communication;
import pojo.Customer;
import pojo.User;

/**
 * Stores test records through the Dao, with names no other row has.
 */
public class TestData {
	public static final Dao DAO = DaoFactory.getDao();
	public static final User OPERATOR = new User();
	static {
		OPERATOR.setAccount("junit");
	}

	public static String unique(String prefix) {
		// The nanosecond clock makes names differ between calls and runs, so tests can look rows
		// up by name without clashing with earlier data.
		return prefix + System.nanoTime();
	}

	public static User user(String account, String password) {
		User user = new User();
		user.setAccount(account);
		user.setPassword(password);
		user.setAvailable("Y");
		DAO.addUser(user, OPERATOR);
		return user;
	}

	public static Customer customer(String name, String sex, String role, String birth) {
		Customer cust = new Customer();
		cust.setName(name);
		cust.setSex(sex);
		cust.setRole(role);
		cust.setBirth(birth);
		cust.setAvailable("Y");
		DAO.addCustomer(cust, OPERATOR);
		return cust;
	}

	public static Communication communication(Customer cust, String mobile) {
		Communication com = new Communication(cust, "010-1234", mobile, "a@b.cn", "10001");
		com.setAvailable("Y");
		DAO.addCommunication(com, OPERATOR);
		return com;
	}
}
