package com.mr.contact.hibernate;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Hibernate 初始化，每个线程一个会话
 */
public class HibernateInitialize {
	// 按 hibernate.cfg.xml 创建
	private static final SessionFactory sessionFactory = new Configuration().configure()
			.buildSessionFactory();
	private static final ThreadLocal<Session> threadLocal = new ThreadLocal<Session>();

	/**
	 * Returns this thread's session, opening a new one when there is none or the last one was
	 * closed.
	 */
	public static Session getSession() {
		Session session = threadLocal.get();
		if (session == null || !session.isOpen()) {
			session = sessionFactory.openSession();
			threadLocal.set(session);
		}
		return session;
	}

	/**
	 * Closes this thread's session, if it has one.
	 */
	public static void closeSession() {
		Session session = threadLocal.get();
		threadLocal.remove();
		if (session != null && session.isOpen()) {
			session.close();
		}
	}
}
