// Stand-in for the basic-data currency query (nc.ui.bd.b21.CurrtypeQuery): the rows of bd_currtype.
package nc.ui.bd.b21;

import nc.bs.bd.BDQuery;
import nc.vo.bd.b20.CurrtypeVO;

public class CurrtypeQuery {

	private static final CurrtypeQuery INSTANCE = new CurrtypeQuery();

	public static CurrtypeQuery getInstance() {
		return INSTANCE;
	}

	public CurrtypeVO[] getAllCurrtypeVOs() {
		return BDQuery.query(CurrtypeVO.class, "select * from bd_currtype order by currtypecode");
	}
}
