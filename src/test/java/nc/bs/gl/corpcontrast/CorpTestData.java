package nc.bs.gl.corpcontrast;

import static org.junit.jupiter.api.Assumptions.assumeTrue;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;

/**
 * Two companies (C1, C2) with one book each (B1, B2), a receivable subject in B1 (S1, 1122) and a payable
 * one in B2 (S2, 2202), and a tallied voucher on each side: D1 debits S1 100 on 2026-01-10, D2 credits S2
 * 100 on 2026-01-11. The relation R1 pairs S1 of B1 with S2 of B2.
 */
public class CorpTestData {

	public static final String RELATION_BO = "nc.bs.gl.corprelation.CorprelationAllBO";
	public static final String CONTRAST_BO = "nc.bs.gl.corpcontrast.CorpcontrastAllBO";

	public static final String RELATION = "{parentVO:{relationcode:'R1',relationname:'C1-C2',pk_corp:'C1',pk_corp_self:'C1',pk_corp_contrast:'C2',"
			+ "pk_orgbook:'B1',pk_orgbook_self:'B1',pk_orgbook_contrast:'B2',isnouse:'N',pubflag:'N',isincludeuntally:'N'},"
			+ "childVOs_self:[{pk_accsubj:'S1',bself:'Y'}],childVOs_contrast:[{pk_accsubj:'S2',bself:'N'}]}";

	/** Opens the database NAME with the data above; skips the test while CLASS is not in the build. */
	public static void open(String name, String clazz) throws Exception {
		assumeTrue(CorpTestData.class.getClassLoader().getResource(clazz.replace('.', '/') + ".class") != null, clazz + " is not in the build yet");
		Host.open("jdbc:h2:mem:" + name + ";MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		BaseDAO dao = new BaseDAO();
		dao.executeUpdate("insert into bd_corp (pk_corp, unitcode, unitname) values ('C1', '01', 'one'), ('C2', '02', 'two')");
		dao.executeUpdate("insert into bd_glorg (pk_glorg, glorgcode, pk_entityorg) values ('O1', '01', 'C1'), ('O2', '02', 'C2')");
		dao.executeUpdate("insert into bd_glbook (pk_glbook, code, pk_main_currtype) values ('GB', '01', 'CNY')");
		dao.executeUpdate("insert into bd_glorgbook (pk_glorgbook, glorgbookcode, pk_glorg, pk_glbook) values ('B1', '0101', 'O1', 'GB'), ('B2', '0201', 'O2', 'GB')");
		dao.executeUpdate("insert into bd_accsubj (pk_accsubj, pk_corp, pk_glorgbook, subjcode, subjname, endflag, dr) values "
				+ "('S1', 'C1', 'B1', '1122', 'receivable', 'Y', 0), ('S2', 'C2', 'B2', '2202', 'payable', 'Y', 0)");
		dao.executeUpdate("insert into gl_voucher (pk_voucher, pk_corp, pk_glorgbook, year, period, prepareddate, pk_manager, discardflag, no, dr) values "
				+ "('V1', 'C1', 'B1', '2026', '01', '2026-01-10', 'U1', 'N', 1, 0), ('V2', 'C2', 'B2', '2026', '01', '2026-01-11', 'U1', 'N', 1, 0)");
		dao.executeUpdate("insert into gl_detail (pk_detail, pk_voucher, pk_corp, pk_glorgbook, pk_accsubj, pk_currtype, explanation, debitamount, creditamount,"
				+ " localdebitamount, localcreditamount, prepareddatev, yearv, periodv, pk_managerv, discardflagv, dr) values "
				+ "('D1', 'V1', 'C1', 'B1', 'S1', 'CNY', 'sale', 100, 0, 100, 0, '2026-01-10', '2026', '01', 'U1', 'N', 0),"
				+ "('D2', 'V2', 'C2', 'B2', 'S2', 'CNY', 'sale', 0, 100, 0, 100, '2026-01-11', '2026', '01', 'U1', 'N', 0)");
	}

	/** The condition of relation PK between B1 and B2. */
	public static String ref(String pk) {
		return "{pk_RefRelation:'" + pk + "',ispubflag:'N',pk_orgbook_self:'B1',pk_orgbook_contrast:'B2'}";
	}
}
