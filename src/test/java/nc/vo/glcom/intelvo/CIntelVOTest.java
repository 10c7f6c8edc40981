package nc.vo.glcom.intelvo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.inteltool.CBalanceTool;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.wizard.IWizard;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

/** Grouping, subtotals, running balances and matching, set up as the balance and detail queries set them. */
public class CIntelVOTest {

	private static GlBalanceVO row(String currtype, String subj, double amount) {
		GlBalanceVO vo = new GlBalanceVO();
		vo.setPk_currtype(currtype);
		vo.setPk_accsubj(subj);
		vo.setDebitamount(new UFDouble(amount));
		return vo;
	}

	private static Vector run(Vector rows, CGenTool genTool, COutputTool outputTool, CBalanceTool balanceTool, boolean total) {
		CSumTool sumTool = new CSumTool();
		sumTool.setSumIndex(new int[] { 11 });
		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(rows, genTool, false));
		CIntelVO tt = new CIntelVO();
		tt.setGenTool(genTool);
		tt.setDatasource(datasource);
		tt.setOutputTool(outputTool);
		tt.setSumTool(sumTool);
		tt.setBalanceTool(balanceTool);
		if (total)
			tt.setTotalSumTool(sumTool);
		return tt.getResultVector();
	}

	private static double amount(Vector result, int i, int key) {
		return ((UFDouble) ((IVoAccess) result.elementAt(i)).getValue(key)).doubleValue();
	}

	@Test
	public void groupFieldsMergeRowsOfOneKey() {
		Vector rows = new Vector();
		rows.addElement(row("USD", "1001", 1));
		rows.addElement(row("CNY", "1002", 7));
		rows.addElement(row("CNY", "1001", 10));
		rows.addElement(row("CNY", "1001", 5));
		CGenTool genTool = new CGenTool();
		genTool.setSortIndex(new int[] { 7, 4 });
		genTool.setGenRatio(100);
		genTool.setLimitSumGen(100);
		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		Vector result = run(rows, genTool, outputTool, null, false);
		assertEquals(3, result.size());
		assertEquals("1001", ((GlBalanceVO) result.elementAt(0)).getPk_accsubj());
		assertEquals(15, amount(result, 0, 11), 0);
		assertEquals(7, amount(result, 1, 11), 0);
		assertEquals("USD", ((GlBalanceVO) result.elementAt(2)).getPk_currtype());
		assertEquals(1, amount(result, 2, 11), 0);
	}

	@Test
	public void subtotalsFollowTheirGroupsAndTheBalanceRunsOn() {
		Vector rows = new Vector();
		rows.addElement(row("CNY", "1001", 10));
		rows.addElement(row("CNY", "1002", 7));
		rows.addElement(row("CNY", "1001", 5));
		rows.addElement(row("USD", "1001", 1));
		CGenTool genTool = new CGenTool();
		genTool.setSortIndex(new int[] { 7, 4 });
		genTool.setLimitSumGen(0);
		genTool.setUpSumGen(1);
		COutputTool outputTool = new COutputTool();
		outputTool.setSummaryCol(8);
		outputTool.setSummary(new String[] { "currency total", "subject total" });
		CBalanceTool balanceTool = new CBalanceTool();
		balanceTool.setBalanceIndex(new int[] { 13 });
		balanceTool.setRelateIndex(new String[] { "[1013]+[11]" });
		Vector result = run(rows, genTool, outputTool, balanceTool, true);
		// 1001: 10, 5, subtotal, CNY so far (the currency level accumulates: upSumGen 1); 1002: 7, subtotal;
		// CNY subtotal; USD: 1, 1001 subtotal, USD subtotal; total
		assertEquals(11, result.size());
		assertEquals("subject total", ((GlBalanceVO) result.elementAt(2)).getCurrTypeName());
		assertEquals(15, amount(result, 2, 11), 0);
		assertEquals(15, amount(result, 2, 13), 0);
		assertEquals("currency total", ((GlBalanceVO) result.elementAt(3)).getCurrTypeName());
		assertEquals(15, amount(result, 3, 11), 0);
		assertEquals(22, amount(result, 4, 13), 0);
		assertEquals("currency total", ((GlBalanceVO) result.elementAt(6)).getCurrTypeName());
		assertEquals(22, amount(result, 6, 11), 0);
		assertEquals(22, amount(result, 6, 13), 0);
		// a new currency starts its balance again
		assertEquals(1, amount(result, 7, 13), 0);
		assertEquals(23, amount(result, 10, 11), 0);
		assertNull(((GlBalanceVO) result.elementAt(0)).getCurrTypeName());
	}

	@Test
	public void wizardMergesMatchedRowsAndAddsTheOthers() throws Exception {
		final Vector merged = new Vector();
		VoWizard wizard = new VoWizard();
		wizard.setMatchingIndex(new int[] { 7, 4 });
		wizard.setLeftClass(GlBalanceVO.class);
		wizard.addWizardListenter(new IWizard() {
			public void dealBothVO(Object objVo1, Object objVo2) {
				GlBalanceVO left = (GlBalanceVO) objVo1;
				left.setDebitamount(left.getDebitamount().add(((GlBalanceVO) objVo2).getDebitamount()));
				merged.addElement(left);
			}
		});
		Object[] result = wizard.concat(new IVoAccess[] { row("CNY", "1001", 10), row("CNY", "1002", 3) },
				new IVoAccess[] { row("CNY", "1001", 5), row("USD", "1001", 1) }, true);
		assertEquals(3, result.length);
		assertEquals(1, merged.size());
		assertEquals(15, ((GlBalanceVO) result[0]).getDebitamount().doubleValue(), 0);
		assertEquals("USD", ((GlBalanceVO) result[2]).getPk_currtype());
	}
}
