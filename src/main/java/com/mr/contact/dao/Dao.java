/*
 * Declares the data-access operations for users, customers and their communications: add, update
 * and soft-delete with the acting user as operator, lookups by id, name or login, lists of all or
 * only available records, and customer counts by sex and role plus birthday lists.
 */
package com.mr.contact.dao;

import java.util.List;
import java.util.Map;

import pojo.Communication;
import pojo.Customer;
import pojo.User;

public interface Dao {
	boolean addUser(User user, User operator);

	boolean addCustomer(Customer cust, User operator);

	boolean addCommunication(Communication com, User operator);

	/**
	 * The operator's account is recorded on the changed record.
	 */
	boolean updateUser(User user, User operator);

	boolean updateCustomer(Customer cust, User operator);

	boolean updateCommunication(Communication com, User operator);

	boolean deleteUser(User user, User operator);

	boolean deleteCustomer(Customer cust, User operator);

	boolean deleteCommunication(Communication com, User operator);

	List<User> selectAllUser();

	List<User> selectUsableUser();

	User selectUser(int id);
	
	boolean checkUser(String account);
	
	User selectUser(String account, String password);

	List<Customer> selectAllCustomer();

	List<Customer> selectUsableCustomer();
	
	Customer selectCustomer(int id);
	
	List<Customer> selectCustomer(String name);

	List<Communication> selectAllCommunication();

	List<Communication> selectUsableCommunication();
	
	List<Communication> selectCustmerCommunicationUsable(Customer cust);
	
	List<Communication> selectCustmerCommunicationAll(Customer cust);

	Communication selectCommunication(int id);

	/**
	 * DAOimpl's data methods already call this themselves once their work is done.
	 */
	void closeConnection();
	
	int getSexCount(String sex);
		
	Map<String,Integer> getRoleAndCount();
	
	List<Customer> selectAllCustomerBirthToday();
	
	List<Customer> selectAllCustomerBirthTomorrow();
}
