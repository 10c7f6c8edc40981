/*
 * Builds the assid temp table for a general-ledger query directly through FreevalueBO and
 * FreevalueDMO inside one connection call. Two department values each get an assid. A query that
 * asks for every T1 value but filters on the department name Sales must leave only the Sales assid
 * in the table.
 */
package nc.bs.glcom.ass;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import nc.bs.bd.BDQuery;
import nc.bs.framework.server.Host;
import nc.jdbc.framework.ConnectionFactory;
import nc.ui.gl.lang.GlPubLangConstant;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.AssAttrsValueVO;
import nc.vo.glcom.balance.GLQueryObj;
import nc.vo.glcom.balance.GlQueryFormatVO;
import nc.vo.glcom.balance.GlQueryVO;

/** The assid temp table of a query: a multi-source check type keeps only the values whose document attributes were chosen. */
public class FreevalueDMOTest {

	@Test
	public void powerIdTableKeepsChosenAttributeValues() throws Throwable {
		// The database name is unique, so this test starts with empty assid tables.
		Host.open("jdbc:h2:mem:freevaluedmo" + System.nanoTime()
				+ ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		ConnectionFactory.beginCall();
		try {
			BDQuery.execute("insert into bd_bdinfo (pk_bdinfo, bdcode, bdname, tablename, tablepkname, corpfieldname, codefieldname, namefieldname)"
					+ " values ('T1', '2', 'dept', 'bd_deptdoc', 'pk_deptdoc', 'pk_corp', 'deptcode', 'deptname')");
			BDQuery.execute("insert into bd_deptdoc (pk_deptdoc, pk_corp, deptcode, deptname) values ('V1', 'C1', '01', 'Sales')");
			BDQuery.execute("insert into bd_deptdoc (pk_deptdoc, pk_corp, deptcode, deptname) values ('V2', 'C1', '02', 'Stores')");
		} finally {
			ConnectionFactory.endCall(true);
		}
		ConnectionFactory.beginCall();
		try {
			// One assid per department value; only the first should survive the attribute filter.
			String sales = new FreevalueBO().getAssID(new AssVO[] { ass("V1") }, Boolean.TRUE);
			new FreevalueBO().getAssID(new AssVO[] { ass("V2") }, Boolean.TRUE);

			// The filter is on document T1, attribute deptname, with the single allowed value
			// Sales.
			AssAttrsValueVO attr = new AssAttrsValueVO();
			attr.setPkAssDoc("T1");
			attr.setAttrCode("deptname");
			attr.setValues(new String[] { "Sales" });
			GLQueryObj obj = new GLQueryObj();
			// The query object's type is 'dept' followed by a language constant.
			obj.setType("dept" + GlPubLangConstant.$_2002GL57_UPP2002gl57_000000);
			obj.setAttrsValues(new AssAttrsValueVO[] { attr });
			GlQueryFormatVO format = new GlQueryFormatVO();
			format.setQryObjs(new GLQueryObj[] { obj });
			GlQueryVO vo = new GlQueryVO();
			vo.setBaseGlOrgBook("B1");
			vo.setPk_user("U1");
			// A T1 pair with no value makes every T1 assid a candidate before the attribute filter
			// applies.
			vo.setAssVos(new AssVO[] { ass(null) });
			vo.setFormatVO(format);

			// Returns the name of the temp table filled for company C1; the Hashtable is passed
			// empty.
			String table = new FreevalueDMO().getPowerIdTable(vo, "C1", new Hashtable());
			List<Map<String, Object>> rows = BDQuery.rows("select assid from " + table);
			// V2's name is Stores, so it fails the filter, and only the Sales assid is left.
			assertEquals(1, rows.size());
			assertEquals(sales, rows.get(0).get("assid").toString().trim());
		} finally {
			ConnectionFactory.endCall(false);
		}
	}

	private static AssVO ass(String pk_checkvalue) {
		AssVO vo = new AssVO();
		vo.setPk_Checktype("T1");
		vo.setPk_Checkvalue(pk_checkvalue);
		return vo;
	}
}
