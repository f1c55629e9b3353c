package org.brinorel.qms.lookup.dataaccess;

import java.sql.DriverManager;
import java.sql.SQLException;

import org.brinorel.qms.lookup.execeptions.ProviderException;

// Hands out lookup DAOs, each on a new connection to the JDBC URL in qms.lookup.url.
public class DataLookupObjectFactory {

	/**
	 * Each call opens its own connection, and the returned DAO closes it after its one read.
	 */
	public static TableDAO getTableDAO(String tblType) throws ProviderException {
		String url = System.getProperty("qms.lookup.url");
		try {
			// a missing url fails here too: DriverManager refuses a null url
			return new TableDAO(tblType, DriverManager.getConnection(url));
		} catch (SQLException e) {
			throw new ProviderException("No lookup database at qms.lookup.url " + url, e);
		}
	}
}
