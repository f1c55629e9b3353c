/*
 * Reads the codes stored in QMS_TABLE_CODE for one table type, topic, version and table name,
 * sorted by code. The DAO owns the connection handed to it and closes it after its single query.
 */
package org.brinorel.qms.lookup.dataaccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.brinorel.qms.lookup.execeptions.QMSLookupException;

// Reads the codes of one table type from QMS_TABLE_CODE (qms_lookup.sql).
public class TableDAO {

	private String tblType;
	private Connection connection;

	TableDAO(String tblType, Connection connection) {
		this.tblType = tblType;
		this.connection = connection;
	}

	// the codes ordered by code; closes the connection
	public List<String> getCodesFromTable(String topic, String version, String name) throws QMSLookupException {
		// Declaring the connection as a resource closes it here, so a second call on the same DAO
		// fails and surfaces as QMSLookupException.
		try (Connection conn = connection; PreparedStatement stmt = conn.prepareStatement("SELECT CODE FROM QMS_TABLE_CODE"
				+ " WHERE TABLE_TYPE = ? AND TOPIC = ? AND VERSION = ? AND TABLE_NAME = ? ORDER BY CODE")) {
			stmt.setString(1, tblType);
			stmt.setString(2, topic);
			stmt.setString(3, version);
			// A null argument binds SQL NULL, which matches no row, so the result is an empty
			// list.
			stmt.setString(4, name);
			List<String> codes = new ArrayList<String>();
			try (ResultSet rs = stmt.executeQuery()) {
				while (rs.next()) {
					codes.add(rs.getString(1));
				}
			}
			return codes;
		} catch (SQLException e) {
			throw new QMSLookupException("Codes of table " + name + " could not be read.", e);
		}
	}
}
