// Stand-in for the platform class nc.vo.bd.access.BdinfoManager (outside this module).
package nc.vo.bd.access;

import nc.bs.bd.BDQuery;

/** The document types (bd_bdinfo): which table holds each document and its key, code, name and corp fields. */
public class BdinfoManager implements java.io.Serializable {

	public static BdinfoVO getBdInfoVO(String pk_bdinfo) {
		return BDQuery.first(BdinfoVO.class, "select * from bd_bdinfo where pk_bdinfo = ?", pk_bdinfo);
	}

	public static BdinfoVO[] getAllBdinfoVOs() {
		return BDQuery.query(BdinfoVO.class, "select * from bd_bdinfo order by bdcode");
	}
}
