package nc.impl.gl.pubreconcile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.server.Host;
import nc.itf.gl.pubreconcile.IGenOtherUnit;
import nc.jdbc.framework.ConnectionFactory;
import nc.vo.gl.pubreconcile.PubReconArithVO;
import nc.vo.gl.pubreconcile.ReconcilesubjVO;
import nc.vo.gl.pubreconcile.ReconcileunitVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.VoucherVO;

/** A subject rule sends the other side's line of receivable 1122 to the book coded 02, on that book's subject with the line's code. */
public class ImpGenOtherUnitTest {

	@Test
	public void otherBookAndSubjectFromSubjectRule() throws Throwable {
		Host.open("jdbc:h2:mem:genotherunit;MODE=MSSQLServer;DATABASE_TO_LOWER=TRUE;NON_KEYWORDS=YEAR,MONTH,DAY,VALUE;DB_CLOSE_DELAY=-1");
		BaseDAO dao = new BaseDAO();
		dao.executeUpdate("insert into bd_glorgbook(pk_glorgbook, glorgbookcode) values('B1', '01'), ('B2', '02')");
		dao.executeUpdate("insert into bd_accsubj(pk_accsubj, pk_glorgbook, subjcode, subjname) values('S2202', 'B2', '2202', 'Payable')");
		dao.executeUpdate("insert into gl_reconcilesubj(pk_reconcilesubj, onesubjcode, anothersubjcode, isonlyinnercust) values('RS1', '1122', '2202', 'N')");
		dao.executeUpdate("insert into gl_reconcileunit(pk_reconcileunit, pk_doctype, useflag) values('RU1', '00010000000000000034', 'Y'),"
				+ " ('RU2', '00010000000000000034', 'N')");
		dao.executeUpdate("insert into gl_reconcileunitsub(pk_reconcileunitsub, pk_reconcileunit, code, anotherorgbook) values('RUS1', 'RU1', '1122', '02')");

		VoucherVO selfVoucher = new VoucherVO();
		selfVoucher.setPk_glorgbook("B1");
		DetailVO self = new DetailVO();
		self.setPk_glorgbook("B1");
		self.setAccsubjcode("1122");
		DetailVO other = new DetailVO();
		other.setAccsubjcode("2202");
		other.setUserData(self);
		DetailVO unmatched = new DetailVO();
		unmatched.setAccsubjcode("2202");
		DetailVO otherSelf = new DetailVO();
		otherSelf.setPk_glorgbook("B1");
		otherSelf.setAccsubjcode("6001");
		unmatched.setUserData(otherSelf);
		Vector<DetailVO> others = new Vector<DetailVO>();
		others.add(other);
		others.add(unmatched);
		PubReconArithVO vo = new PubReconArithVO();
		vo.setSelfVoucher(selfVoucher);
		vo.setOtherDetails(others);
		vo.setReconcilesubjvos((ReconcilesubjVO[]) Host.call("nc.itf.gl.pubreconcile.IReconcileSubj", "queryAllReconcileSubj", "[]"));
		vo.setReconcileunitvos((ReconcileunitVO[]) Host.call("nc.itf.gl.pubreconcile.IReconcileUnit", "queryUsableAll", "[]"));
		assertEquals(1, vo.getReconcileunitvos().length);

		ConnectionFactory.beginCall();
		try {
			((IGenOtherUnit) NCLocator.getInstance().lookup(IGenOtherUnit.class.getName())).isGenOtherUnit(vo);
		} finally {
			ConnectionFactory.endCall(false);
		}
		assertEquals("B2", other.getPk_glorgbook());
		assertEquals("S2202", other.getPk_accsubj());
		assertEquals(Boolean.TRUE, vo.getIsGenOtherUnit());
		assertNull(unmatched.getPk_glorgbook());
	}
}
