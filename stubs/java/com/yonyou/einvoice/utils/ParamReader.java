// Stand-in for the e-invoice module's parameter reader (com.yonyou.einvoice.utils.ParamReader): a system parameter of pub_sysinit.
package com.yonyou.einvoice.utils;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnProcessor;
import nc.vo.pub.BusinessException;

public class ParamReader {

	/** The value of parameter initcode of the company, or null. */
	public static String getValue(String pk_corp, String initcode) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(pk_corp);
		param.addParam(initcode);
		return (String) new BaseDAO().executeQuery("select value from pub_sysinit where pk_org = ? and initcode = ?", param,
				new ColumnProcessor());
	}
}
