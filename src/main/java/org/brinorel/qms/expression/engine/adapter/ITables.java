/*
 * Lookup of a table's codes by topic, version, table type and name, failing with
 * ExpressionEngineException.
 */
package org.brinorel.qms.expression.engine.adapter;

import java.util.List;

import org.brinorel.qms.expression.engine.exception.ExpressionEngineException;

public interface ITables {

	public List<String> getCodes(String topic, String version,
			String tblType,String name) throws ExpressionEngineException;
}
