// Stand-in for the platform's document lookup (nc.vo.trade.bdinfo.BdinfoUtil): one document of a type, read from the type's table in bd_bdinfo.
package nc.vo.trade.bdinfo;

import java.util.List;
import java.util.Map;

import nc.bs.bd.BDQuery;
import nc.bs.bd.pub.IBDBaseDoc;
import nc.vo.bd.access.BdinfoManager;
import nc.vo.bd.access.BdinfoVO;

public class BdinfoUtil {

	/** The document with key pk_value of type pk_bdinfo; null when the type or the document is unknown. */
	public IBDBaseDoc getBDBaseDoc(String pk_bdinfo, final String pk_value) {
		BdinfoVO info = BdinfoManager.getBdInfoVO(pk_bdinfo);
		if (info == null || info.getTablename() == null || info.getTablepkname() == null)
			return null;
		List<Map<String, Object>> rows = BDQuery.rows("select " + info.getCodefieldname() + " as code, " + info.getNamefieldname()
				+ " as name from " + info.getTablename() + " where " + info.getTablepkname() + " = ?", pk_value);
		if (rows.isEmpty())
			return null;
		final Map<String, Object> row = rows.get(0);
		return new IBDBaseDoc() {
			public String getPk() {
				return pk_value;
			}

			public String getCode() {
				return row.get("code") == null ? null : row.get("code").toString();
			}

			public String getName() {
				return row.get("name") == null ? null : row.get("name").toString();
			}
		};
	}
}
