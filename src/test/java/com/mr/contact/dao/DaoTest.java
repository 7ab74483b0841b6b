/*
 * Checks the Dao against stored data: adding, finding, updating and soft-deleting users, customers
 * and communications, plus the sex and role counts and the birthday lookups. Each test makes its
 * own rows with unique names. It compares rows by id, since other rows may already exist and lists
 * are read back from storage.
 */
package com.mr.contact.dao;

import static com.mr.contact.TestData.*;
import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import pojo.Communication;
import pojo.Customer;
import pojo.User;

public class DaoTest {
	private Dao dao = DaoFactory.getDao();

	private static boolean hasUser(List<User> list, User user) {
		// Matching by id does not depend on the list holding the very object the test built.
		return list.stream().anyMatch(u -> u.getId() == user.getId());
	}

	private static boolean hasCustomer(List<Customer> list, Customer cust) {
		return list.stream().anyMatch(c -> c.getId() == cust.getId());
	}

	private static boolean hasCommunication(List<Communication> list, Communication com) {
		return list.stream().anyMatch(c -> c.getId() == com.getId());
	}

	@Test
	public void userIsAddedCheckedLoggedInUpdatedAndDeleted() {
		String account = unique("u");
		assertFalse(dao.checkUser(account));
		User user = new User();
		user.setAccount(account);
		user.setPassword("pw");
		user.setAvailable("Y");
		assertTrue(dao.addUser(user, OPERATOR));
		assertTrue(dao.checkUser(account));
		assertEquals(user.getId(), dao.selectUser(account, "pw").getId());
		// A wrong password gives null rather than an exception.
		assertNull(dao.selectUser(account, "wrong"));

		user.setPassword("pw2");
		assertTrue(dao.updateUser(user, OPERATOR));
		assertEquals("pw2", dao.selectUser(user.getId()).getPassword());
		assertEquals("junit", dao.selectUser(user.getId()).getOperator());

		assertTrue(dao.deleteUser(user, OPERATOR));
		// After the delete the user can no longer log in, but stays in the full list and only
		// leaves the usable one.
		assertNull(dao.selectUser(account, "pw2"));
		assertTrue(hasUser(dao.selectAllUser(), user));
		assertFalse(hasUser(dao.selectUsableUser(), user));
	}

	@Test
	public void deletedCustomerLeavesUsableListsWithItsCommunications() {
		String name = unique("客户");
		Customer cust = customer(name, "男", "经理", "1990-05-01");
		Communication com = communication(cust, "13800000000");
		assertEquals(name, dao.selectCustomer(cust.getId()).getName());
		// substring(2) drops the two-character prefix and searches by the digits alone, so this
		// checks partial name matching.
		assertTrue(hasCustomer(dao.selectCustomer(name.substring(2)), cust));
		assertTrue(hasCustomer(dao.selectUsableCustomer(), cust));

		assertTrue(dao.deleteCustomer(cust, OPERATOR));
		assertFalse(hasCustomer(dao.selectUsableCustomer(), cust));
		// Searching by the full name now leaves the deleted customer out.
		assertFalse(hasCustomer(dao.selectCustomer(name), cust));
		assertTrue(hasCustomer(dao.selectAllCustomer(), cust));
		// Deleting the customer also marks its communication "N".
		assertEquals("N", dao.selectCommunication(com.getId()).getAvailable());
	}

	@Test
	public void communicationsAreUpdatedAndListedUsableOrAll() {
		Customer cust = customer(unique("客户"), "女", "会计", "1991-06-02");
		Communication kept = communication(cust, "13900000001");
		Communication gone = communication(cust, "13900000002");
		kept.setQq("12345");
		assertTrue(dao.updateCommunication(kept, OPERATOR));
		assertEquals("12345", dao.selectCommunication(kept.getId()).getQq());
		assertTrue(dao.deleteCommunication(gone, OPERATOR));

		List<Communication> usable = dao.selectCustmerCommunicationUsable(cust);
		assertEquals(1, usable.size());
		assertEquals("12345", usable.get(0).getQq());
		assertEquals(2, dao.selectCustmerCommunicationAll(cust).size());
		// The customer's own set counts both communications, the deleted one included.
		assertEquals(2, dao.selectCustomer(cust.getId()).getCommunicationList().size());
		assertTrue(hasCommunication(dao.selectAllCommunication(), gone));
		assertFalse(hasCommunication(dao.selectUsableCommunication(), gone));
		assertTrue(hasCommunication(dao.selectUsableCommunication(), kept));
	}

	@Test
	public void sexAndRoleCountsTakeUsableCustomersOnly() {
		int men = dao.getSexCount("男");
		int women = dao.getSexCount("女");
		String role = unique("职位");
		customer(unique("客户"), "男", role, "1990-01-01");
		customer(unique("客户"), "男", role, "1990-01-02");
		// The woman is deleted at once, so the female count stays the same and the role counts 2,
		// not 3.
		dao.deleteCustomer(customer(unique("客户"), "女", role, "1990-01-03"), OPERATOR);
		assertEquals(men + 2, dao.getSexCount("男"));
		assertEquals(women, dao.getSexCount("女"));
		assertEquals(Integer.valueOf(2), dao.getRoleAndCount().get(role));
	}

	@Test
	public void birthdaysTodayAndTomorrow() {
		// The year is fixed at 1990 with today's month and day; Calendar.add rolls over month and
		// year ends, so on 31 December tomorrow's birth is 1990-01-01.
		SimpleDateFormat birth = new SimpleDateFormat("1990-MM-dd");
		Calendar date = Calendar.getInstance();
		Customer today = customer(unique("客户"), "男", "经理", birth.format(date.getTime()));
		date.add(Calendar.DATE, 1);
		Customer tomorrow = customer(unique("客户"), "女", "经理", birth.format(date.getTime()));
		assertTrue(hasCustomer(dao.selectAllCustomerBirthToday(), today));
		assertFalse(hasCustomer(dao.selectAllCustomerBirthToday(), tomorrow));
		assertTrue(hasCustomer(dao.selectAllCustomerBirthTomorrow(), tomorrow));
		assertFalse(hasCustomer(dao.selectAllCustomerBirthTomorrow(), today));
	}
}
