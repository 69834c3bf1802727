/*
 * Stand-in for the SIGES framework's instance, with a real Hibernate 3.6 session (no mappings) on a
 * connection from SigesNetDataUtil.
 */
package pt.bratevex.siges.model;

import java.sql.Connection;
import java.sql.SQLException;

import model.SigesNetDataUtil;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.dialect.H2Dialect;

/**
 * A SIGES instance for one thread (see SIGESInstanceInitializerImpl): its session keeps one
 * connection, opened on first use and again only when the session or the connection was closed.
 * The data sets run on connections of their own (see DataSet).
 */
public class SIGESInstance implements ISIGESInstance {

	private static SessionFactory sessionFactory;

	private Connection connection;
	private Session session;

	private static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null)
			sessionFactory = new Configuration().setProperty(Environment.DIALECT, H2Dialect.class.getName())
					.buildSessionFactory();
		return sessionFactory;
	}

	public CSE getCSE() {
		return new CSE();
	}

	public CSEMestrados getCSE_MESTRADOS() {
		return new CSEMestrados();
	}

	public CSP getCSP() {
		return new CSP();
	}

	public SIAOptico getSIAOptico() {
		return new SIAOptico();
	}

	public SIGES getSIGES() {
		return new SIGES();
	}

	/**
	 * @throws HibernateException when no connection can be opened
	 */
	public Session getSession() {
		try {
			if (session == null || !session.isOpen() || connection.isClosed()) {
				if (connection != null)
					connection.close();
				connection = SigesNetDataUtil.getSigesConnection();
				session = getSessionFactory().openSession(connection);
			}
			return session;
		} catch (SQLException e) {
			throw new HibernateException("Cannot connect to the SIGES database", e);
		}
	}
}
