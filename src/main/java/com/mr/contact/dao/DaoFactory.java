/*
 * Returns a fresh DAOimpl per call, so instances share no session field.
 */
package com.mr.contact.dao;

public class DaoFactory {
	public static Dao getDao() {
		return new DAOimpl();
	}
}
