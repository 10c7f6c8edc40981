package nc.bs.gl.corprelation;

import static nc.bs.gl.corpcontrast.CorpTestData.RELATION;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.server.Host;
import nc.bs.gl.corpcontrast.CorpTestData;
import nc.vo.gl.corprelation.CorprelationAllVO;

/** A scheme checked before it is saved, as its caller builds CorpRelationVerifyBO on it. */
public class CorpRelationVerifyBOTest {

	static final String VERIFY_BO = "nc.bs.gl.corprelation.CorpRelationVerifyBO";

	static int verify(String scheme) throws Exception {
		Class<?> type = Class.forName(VERIFY_BO);
		Object bo = type.getConstructor(CorprelationAllVO.class).newInstance(JSON.parseObject(scheme, CorprelationAllVO.class));
		return (Integer) type.getMethod("getVerifyResult").invoke(bo);
	}

	/** A public scheme whose own and contrast subjects are parent and child of each other is reversed in itself (2). */
	@Test
	public void publicSchemeReversedInItself() throws Exception {
		CorpTestData.open("corpverify", VERIFY_BO);
		new BaseDAO().executeUpdate("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, dr) values ('S3', 'B2', '112201', 0)");
		String pub = RELATION.replace("pubflag:'N'", "pubflag:'Y'");
		assertEquals(0, verify(pub));
		assertEquals(2, verify(pub.replace("pk_accsubj:'S2'", "pk_accsubj:'S3'")));
	}

	/** A private scheme with two own subjects passes (0) beside a public scheme whose code 2202 stands inside, not at the start of, its own 12202. */
	@Test
	public void privateSchemeWithTwoSubjects() throws Throwable {
		CorpTestData.open("corpverifyprivate", VERIFY_BO);
		new BaseDAO().executeUpdate("insert into bd_accsubj (pk_accsubj, pk_glorgbook, subjcode, dr) values ('S3', 'B1', '12202', 0), ('S4', 'B1', '1001', 0), ('S5', 'B2', '6601', 0)");
		Host.call(CorpTestData.RELATION_BO, "insert", "[" + RELATION.replace("pubflag:'N'", "pubflag:'Y',pk_contrastrule:'GB'") + "]");
		assertEquals(0, verify(RELATION.replace("'R1'", "'R2'").replace("[{pk_accsubj:'S1',bself:'Y'}]", "[{pk_accsubj:'S4',bself:'Y'},{pk_accsubj:'S3',bself:'Y'}]")
				.replace("'S2'", "'S5'")));
	}
}
