/*
 * Stores and queries users, customers and customer contact records through Hibernate, stamping
 * each write with timestamps and the operator's account, and deleting by setting the available
 * flag to "N". Each data method assigns the shared session field from
 * HibernateInitialize.getSession() and calls closeConnection() once its work is done. Writes
 * follow one pattern: begin a transaction, load or fill the entity, commit, and on a
 * RuntimeException roll back and rethrow. Reads load by id, run HQL with positional parameters, or
 * project columns and rebuild objects by hand.
 */
package com.mr.contact.dao;

import com.mr.contact.hibernate.HibernateInitialize;
import com.mr.contact.util.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;

import pojo.Communication;
import pojo.Customer;
import pojo.User;

public class DAOimpl implements Dao {
	/**
	 * Reassigned at the start of every data method, so it holds only the session of the call now
	 * running; deleteCustomer's nested deleteCommunication calls overwrite it in turn.
	 */
	Session session = null;
	
	/**
	 * Sets create and update time and the operator's account, then saves. Returns true once the
	 * commit succeeds; any RuntimeException is rolled back and rethrown, so a failure reaches the
	 * caller as an exception rather than as false.
	 */
	@Override
	public boolean addUser(User user, User operator) {
		boolean result = false;
		session = HibernateInitialize.getSession();
		try {
			session.beginTransaction();
			user.setCreateTime(DateTimeUtil.getDateTime());
			user.setLastUpdateTime(DateTimeUtil.getDateTime());
			user.setOperator(operator.getAccount());
			session.save(user);
			session.getTransaction().commit();
			result = true;
		} catch (RuntimeException e) {
			// 出错时回滚，不把未完成的事务留在会话里
			session.getTransaction().rollback();
			throw e;
		} finally {
			// Runs on success and on failure alike, so the session is released even when the
			// exception is rethrown.
			closeConnection();
		}
		return result;
	}

	/**
	 * Same save pattern as addUser, applied to a customer.
	 */
	@Override
	public boolean addCustomer(Customer cust, User operator) {
		boolean result = false;
		session = HibernateInitialize.getSession();
		try {
			session.beginTransaction();
			cust.setCreateTime(DateTimeUtil.getDateTime());
			cust.setLastUpdateTime(DateTimeUtil.getDateTime());
			cust.setOperator(operator.getAccount());
			session.save(cust);
			session.getTransaction().commit();
			result = true;
		} catch (RuntimeException e) {
			session.getTransaction().rollback();
			throw e;
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Same save pattern as addUser; the customer link is whatever the caller set on com before the
	 * call.
	 */
	@Override
	public boolean addCommunication(Communication com, User operator) {
		boolean result = false;
		session = HibernateInitialize.getSession();
		try {
			session.beginTransaction();
			com.setCreateTime(DateTimeUtil.getDateTime());
			com.setLastUpdateTime(DateTimeUtil.getDateTime());
			com.setOperator(operator.getAccount());
			session.save(com);
			session.getTransaction().commit();
			result = true;
		} catch (RuntimeException e) {
			session.getTransaction().rollback();
			throw e;
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Loads the stored user by newUser's id and copies only account, available, password and
	 * status onto it, so createTime keeps its stored value.
	 */
	@Override
	public boolean updateUser(User newUser, User operator) {
		boolean result = false;
		session = HibernateInitialize.getSession();
		try {
			session.beginTransaction();
			// session.get returns null for an unknown id, so the next line then throws a
			// NullPointerException, which is rolled back and rethrown below.
			User user = session.get(User.class, newUser.getId());
			user.setAccount(newUser.getAccount());
			user.setAvailable(newUser.getAvailable());
			user.setPassword(newUser.getPassword());
			user.setStatus(newUser.getStatus());
			user.setLastUpdateTime(DateTimeUtil.getDateTime());
			user.setOperator(operator.getAccount());
			session.update(user);
			session.getTransaction().commit();
			result = true;
		} catch (RuntimeException e) {
			session.getTransaction().rollback();
			throw e;
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Copies the editable customer fields onto the row loaded by id; createTime and the
	 * communication set keep their stored values.
	 */
	@Override
	public boolean updateCustomer(Customer newCust, User operator) {
		boolean result = false;
		session = HibernateInitialize.getSession();
		try {
			session.beginTransaction();
			Customer cust = session.get(Customer.class, newCust.getId());
			cust.setAvailable(newCust.getAvailable());
			cust.setBirth(newCust.getBirth());
			cust.setHome_addr(newCust.getHome_addr());
			// Writes back the same id the row was loaded with, so the key does not change.
			cust.setId(newCust.getId());
			cust.setName(newCust.getName());
			cust.setRole(newCust.getRole());
			cust.setSex(newCust.getSex());
			cust.setWork_addr(newCust.getWork_addr());
			cust.setWork_unit(newCust.getWork_unit());
			cust.setLastUpdateTime(DateTimeUtil.getDateTime());
			cust.setOperator(operator.getAccount());
			session.update(cust);
			session.getTransaction().commit();
			result = true;
		} catch (RuntimeException e) {
			session.getTransaction().rollback();
			throw e;
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Copies contact fields and the customer link from com onto the stored record, so setCust can
	 * move the record to another customer.
	 */
	@Override
	public boolean updateCommunication(Communication com, User operator) {
		boolean result = false;
		session = HibernateInitialize.getSession();
		try {
			session.beginTransaction();
			Communication tmp = session.get(Communication.class, com.getId());
			tmp.setAvailable(com.getAvailable());
			tmp.setCust(com.getCust());
			tmp.setEmail(com.getEmail());
			tmp.setMobile_phone(com.getMobile_phone());
			tmp.setOffice_phone(com.getOffice_phone());
			tmp.setQq(com.getQq());
			tmp.setLastUpdateTime(DateTimeUtil.getDateTime());
			tmp.setOperator(operator.getAccount());
			session.update(tmp);
			session.getTransaction().commit();
			result = true;
		} catch (RuntimeException e) {
			session.getTransaction().rollback();
			throw e;
		} finally {
			closeConnection();
		}
		return result;
	}

	@Override
	public boolean deleteUser(User user, User operator) {
		boolean result = false;
		session = HibernateInitialize.getSession();
		try {
			session.beginTransaction();
			// soft delete: the record is only marked as unavailable
			User del = session.get(User.class, user.getId());
			// The row stays in the table; selectUsableUser, checkUser and the login lookup filter
			// on available 'Y' and no longer see it, while selectAllUser still returns it.
			del.setAvailable("N");
			del.setLastUpdateTime(DateTimeUtil.getDateTime());
			del.setOperator(operator.getAccount());
			session.update(del);
			session.getTransaction().commit();
			result = true;
		} catch (RuntimeException e) {
			session.getTransaction().rollback();
			throw e;
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Marks the customer unavailable in one transaction, then soft-deletes each of its
	 * communications through deleteCommunication, each with its own session and transaction.
	 */
	@Override
	public boolean deleteCustomer(Customer cust, User operator) {
		boolean result = false;
		session = HibernateInitialize.getSession();
		// Declared outside the try so the loaded customer is still reachable after its transaction
		// and session end.
		Customer del;
		try {
			session.beginTransaction();
			del = session.get(Customer.class, cust.getId());
			del.setAvailable("N");
			del.setLastUpdateTime(DateTimeUtil.getDateTime());
			del.setOperator(operator.getAccount());
			session.update(del);
			session.getTransaction().commit();
			result = true;
		} catch (RuntimeException e) {
			session.getTransaction().rollback();
			throw e;
		} finally {
			closeConnection();
		}
		// Runs after the customer's commit; if one communication delete throws, the customer and
		// the communications already handled stay marked 'N' and the exception propagates.
		Set<Communication> set = del.getCommunicationList();
		if (set != null) {
			for (Communication c : set) {
				deleteCommunication(c, operator);
			}
		}
		return result;
	}

	/**
	 * Marks one communication unavailable; deleteCustomer also calls it for each communication of
	 * the customer.
	 */
	@Override
	public boolean deleteCommunication(Communication com, User operator) {
		boolean result = false;
		session = HibernateInitialize.getSession();
		try {
			session.beginTransaction();
			Communication tmp = session.get(Communication.class, com.getId());
			tmp.setAvailable("N");
			tmp.setLastUpdateTime(DateTimeUtil.getDateTime());
			tmp.setOperator(operator.getAccount());
			session.update(tmp);
			session.getTransaction().commit();
			result = true;
		} catch (RuntimeException e) {
			session.getTransaction().rollback();
			throw e;
		} finally {
			closeConnection();
		}
		return result;
	}

	/**
	 * Returns every user, soft-deleted ones included; the initial ArrayList is replaced by the
	 * query result.
	 */
	@Override
	public List<User> selectAllUser() {
		List<User> list = new ArrayList<User>();
		session = HibernateInitialize.getSession();
		String hql = "from User ";
		Query q = session.createQuery(hql);
		list = q.list();
		closeConnection();
		return list;
	}

	/**
	 * Only users whose available flag is 'Y', bound as positional parameter 0.
	 */
	@Override
	public List<User> selectUsableUser() {
		List<User> list = new ArrayList<User>();
		session = HibernateInitialize.getSession();
		String hql = "from User u where u.available=?";
		Query q = session.createQuery(hql);
		q.setParameter(0, "Y");
		list = q.list();
		closeConnection();
		return list;
	}

	/**
	 * Returns null when no user has that id, since session.get returns null for a missing row.
	 */
	@Override
	public User selectUser(int id) {
		session = HibernateInitialize.getSession();
		User user = session.get(User.class, id);
		closeConnection();
		return user;
	}

	/**
	 * Every customer, including those marked 'N'.
	 */
	@Override
	public List<Customer> selectAllCustomer() {
		List<Customer> list = new ArrayList<Customer>();
		session = HibernateInitialize.getSession();
		String hql = "from Customer ";
		Query q = session.createQuery(hql);
		list = q.list();
		closeConnection();
		return list;
	}

	/**
	 * Only customers with available 'Y'.
	 */
	@Override
	public List<Customer> selectUsableCustomer() {
		List<Customer> list = new ArrayList<Customer>();
		session = HibernateInitialize.getSession();
		String hql = "from Customer c where c.available=?";
		Query q = session.createQuery(hql);
		q.setParameter(0, "Y");
		list = q.list();
		closeConnection();
		return list;
	}

	/**
	 * Null when no customer has that id.
	 */
	@Override
	public Customer selectCustomer(int id) {
		session = HibernateInitialize.getSession();
		Customer cust = session.get(Customer.class, id);
		closeConnection();
		return cust;
	}

	/**
	 * Every communication, including those marked 'N'.
	 */
	@Override
	public List<Communication> selectAllCommunication() {
		List<Communication> list = new ArrayList<Communication>();
		session = HibernateInitialize.getSession();
		String hql = "from Communication ";
		Query q = session.createQuery(hql);
		list = q.list();
		closeConnection();
		return list;
	}

	/**
	 * Only communications with available 'Y'.
	 */
	@Override
	public List<Communication> selectUsableCommunication() {
		List<Communication> list = new ArrayList<Communication>();
		session = HibernateInitialize.getSession();
		String hql = "from Communication c where c.available=?";
		Query q = session.createQuery(hql);
		q.setParameter(0, "Y");
		list = q.list();
		closeConnection();
		return list;
	}

	/**
	 * Null when no communication has that id.
	 */
	@Override
	public Communication selectCommunication(int id) {
		session = HibernateInitialize.getSession();
		Communication com = session.get(Communication.class, id);
		closeConnection();
		return com;
	}

	/**
	 * Delegates to HibernateInitialize.closeSession(); the next data method obtains a session
	 * again.
	 */
	@Override
	public void closeConnection() {
		HibernateInitialize.closeSession();
	}

	/**
	 * Substring match on name among available customers: name "li" becomes the pattern "%li%". A
	 * null name is concatenated as the text "null"; an empty name gives "%%", which matches every
	 * available customer with a non-null name.
	 */
	@Override
	public List<Customer> selectCustomer(String name) {
		List<Customer> list = new ArrayList<Customer>();
		session = HibernateInitialize.getSession();
		String hql = "from Customer c where c.name like ? and c.available='Y'";
		Query q = session.createQuery(hql);
		q.setParameter(0, "%"+name+"%");
		list = q.list();
		closeConnection();
		return list;
	}

	/**
	 * Login lookup: account and password must equal the stored values exactly and the user must be
	 * available; returns the first match, or null when none matches.
	 */
	@Override
	public User selectUser(String account, String password) {
		List<User> list = new ArrayList<User>();
		session = HibernateInitialize.getSession();
		String hql = "from User u where u.account=? and u.password=? and u.available='Y'";
		Query q = session.createQuery(hql);
		q.setParameter(0, account);
		q.setParameter(1, password);
		list = q.list();
		closeConnection();
		return list.size()>0?list.get(0):null;
	}

	/**
	 * Projects six columns of the customer's available communications; selectCustmerCommunication
	 * reads them by this column order.
	 */
	@Override
	public List<Communication> selectCustmerCommunicationUsable(Customer cust) {
		String hql = "select com.id, com.office_phone, com.mobile_phone, com.email, com.qq, com.available "
				+ " from Customer cust , Communication com where com.cust=cust and "
				+ " cust.id=? and com.available='Y' ";
		return selectCustmerCommunication(cust,hql);
	}
	
	/**
	 * Same projection without the available filter, so records marked 'N' are included.
	 */
	@Override
	public List<Communication> selectCustmerCommunicationAll(Customer cust) {
		String hql = "select com.id, com.office_phone, com.mobile_phone, com.email, com.qq ,com.available"
				+ " from Customer cust , Communication com where com.cust=cust and "
				+ " cust.id=? ";
		return selectCustmerCommunication(cust,hql);
	}
	
	// builds Communication objects from the projected columns (id, office, mobile, email, qq, available)
	public List<Communication> selectCustmerCommunication(Customer cust, String hql){
		// The hql must take the customer id as its only positional parameter and project exactly
		// these six columns, since rows are read by fixed index.
		List objectList = new ArrayList();
		List<Communication> list = new ArrayList<Communication>();
		session = HibernateInitialize.getSession();
		Query q = session.createQuery(hql);
		q.setParameter(0, cust.getId());
		objectList = q.list();
		closeConnection();
		// Example: a row [7, office, mobile, email, qq, "Y"] becomes a Communication with id 7 and
		// available "Y"; its customer is the passed-in cust object, not one loaded by the query.
		for (int i = 0; i < objectList.size(); i++) {
			Object[] object = (Object[]) objectList.get(i);
			Communication tmp = new Communication(cust,(String) object[1], (String) object[2],
					(String) object[3], (String) object[4]);
			// Cast straight to Integer, so the projected id must come back as Integer or a
			// ClassCastException is thrown.
			tmp.setId((Integer)object[0]);
			tmp.setAvailable((String)object[5]);
			list.add(tmp);
		}
		return list;
	}

	/**
	 * True when at least one available user already has this account; an account held only by
	 * users marked 'N' gives false.
	 */
	@Override
	public boolean checkUser(String account) {
		boolean result = false;
		List<User> list = new ArrayList<User>();
		session = HibernateInitialize.getSession();
		String hql = "from User u where u.account = ? and u.available = ?";
		Query q = session.createQuery(hql);
		q.setParameter(0, account);
		q.setParameter(1, "Y");
		list = q.list();
		if (null != list && list.size() > 0) {
			result = true;
		}
		closeConnection();
		return result;
	}

	/**
	 * The count query yields one Long row, which the loop converts to int; three available
	 * customers with that sex give 3, and none give 0.
	 */
	@Override
	public int getSexCount(String sex) {
		List objectList = new ArrayList();
		int count = 0;
		session = HibernateInitialize.getSession();
		String hql = "select count(c.id) from Customer c where c.sex=? and c.available='Y'";
		Query q = session.createQuery(hql);
		q.setParameter(0, sex);
		objectList = q.list();
		for (Object row : objectList) {
			count = ((Long) row).intValue();
		}
		closeConnection();
		return count;
	}

	/**
	 * Groups available customers by role into a role-to-count map, e.g. rows ("A", 3) and ("B", 2)
	 * give {A=3, B=2}. Customers with a null role form their own group under the null key, which
	 * HashMap allows.
	 */
	@Override
	public Map<String, Integer> getRoleAndCount() {
		Map<String, Integer> map = new HashMap<String, Integer>();
		List objectList = new ArrayList();
		session = HibernateInitialize.getSession();
		String hql = "select c.role,count(c.id) from Customer c where c.available='Y' group by c.role ";
		Query q = session.createQuery(hql);
		objectList = q.list();
		for (Object row : objectList) {
			Object[] object = (Object[]) row;
			String name = (String) object[0];
			int count = ((Long) object[1]).intValue();
			map.put(name, count);
		}
		closeConnection();
		return map;
	}

	/**
	 * Matches birth values ending in today's month and day, such as the pattern "%03-05"; birth is
	 * compared as text, so it matches only when stored with an MM-dd ending.
	 */
	@Override
	public List<Customer> selectAllCustomerBirthToday() {
		List<Customer> list = new ArrayList<Customer>();
		session = HibernateInitialize.getSession();
		String hql = "from Customer c where c.birth like ? and c.available='Y'";
		Query q = session.createQuery(hql);
		Calendar date = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("MM-dd");
		q.setParameter(0, "%"+df.format(date.getTime()));
		list = q.list();
		closeConnection();
		return list;
	}

	@Override
	public List<Customer> selectAllCustomerBirthTomorrow() {
		List<Customer> list = new ArrayList<Customer>();
		session = HibernateInitialize.getSession();
		String hql = "from Customer c where c.birth like ? and c.available='Y'";
		Query q = session.createQuery(hql);
		Calendar date = Calendar.getInstance();
		// Calendar.add rolls over month and year ends, so tomorrow after the last day of December
		// gives the pattern "%01-01".
		date.add(Calendar.DATE, 1);
		SimpleDateFormat df = new SimpleDateFormat("MM-dd");
		q.setParameter(0, "%"+df.format(date.getTime()));
		list = q.list();
		closeConnection();
		return list;
	}

}
