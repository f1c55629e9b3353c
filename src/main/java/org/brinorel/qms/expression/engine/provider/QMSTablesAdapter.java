/*
 * Gives the expression engine table codes by picking a table DAO through DataLookupObjectFactory
 * from the table type and asking it for the codes of a topic, version and name.
 */
package org.brinorel.qms.expression.engine.provider;

import java.util.List;

import org.brinorel.qms.expression.engine.adapter.ITables;
import org.brinorel.qms.expression.engine.exception.ExpressionEngineException;
import org.brinorel.qms.lookup.dataaccess.DataLookupObjectFactory;
import org.brinorel.qms.lookup.execeptions.ProviderException;
import org.brinorel.qms.lookup.execeptions.QMSLookupException;

/**
 * Reads table codes through the table DAO of the lookup layer.
 */
public class QMSTablesAdapter implements ITables {

	/**
	 * Both lookup exception types become the same ExpressionEngineException message, and the
	 * original exception is not attached as its cause.
	 */
	public List<String> getCodes(String topic, String version,
			String tblType,String name) throws ExpressionEngineException
	{
		try {
			return DataLookupObjectFactory.getTableDAO(tblType).getCodesFromTable(topic, version, name);
		} catch (ProviderException e) {
			throw new ExpressionEngineException("Error in accessing the tables.");
		} catch (QMSLookupException e) {
			throw new ExpressionEngineException("Error in accessing the tables.");
		}
	}

}
