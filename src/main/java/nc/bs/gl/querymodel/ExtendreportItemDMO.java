/*
 * Reads one report item of the query model by key through the extendreport DMO and copies it into
 * the query model's own item type. The property lookup resolves the item that a condition property
 * points to.
 */
package nc.bs.gl.querymodel;

import java.sql.SQLException;

import javax.naming.NamingException;

import nc.bs.pub.SystemException;
import nc.vo.gl.querymodel.ExtendreportItemVO;
import nc.vo.gl.querymodel.ExtendreportPropVO;

/**
 * 查询模型的报表项目：gl_extendreport_item 的行（由 nc.bs.gl.extendreport.ExtendreportItemDMO 读出）
 */
public class ExtendreportItemDMO {

	private nc.bs.gl.extendreport.ExtendreportItemDMO m_dmo;

	public ExtendreportItemDMO() throws NamingException, SystemException {
		m_dmo = new nc.bs.gl.extendreport.ExtendreportItemDMO();
	}

	public ExtendreportItemVO findByPrimaryKey(String key) throws SQLException {
		nc.vo.gl.extendreport.ExtendreportItemVO row = m_dmo.findByPrimaryKey(key);
		// A key with no row gives null here, and so does queryByVOForPrp for that property.
		if (row == null)
			return null;
		ExtendreportItemVO item = new ExtendreportItemVO();
		// The key comes from the argument, not from the row, and only these six fields are carried
		// over.
		item.setPk_extendreportitem(key);
		item.setCaption(row.getCaption());
		item.setIssqlflag(row.getIssqlflag());
		item.setIsselectedflag(row.getIsselectedflag());
		item.setPk_bdinfo(row.getPk_bdinfo());
		item.setBdtablealias(row.getBdtablealias());
		return item;
	}

	/** 条件表上的属性所属的报表项目 */
	public ExtendreportItemVO queryByVOForPrp(ExtendreportPropVO prop) throws SQLException {
		return findByPrimaryKey(prop.getPk_extendreportitem());
	}
}
