/*
 * Builds an account balance report as BalanceBSVO rows and serves them through the IBillModel
 * accessors. dealQuery drives one pass: it takes rows from the remote IRemoteBillModel, filters
 * them by subject type, may append zero rows, filters by occurrence and balance, derives end
 * balances, may net two-way balances, builds labelled summary rows with CIntelVO, fills currency,
 * book and subject data, re-sorts, and stores the result in m_dataVos for getValue, getVO and
 * getSize. Several helpers read m_qryVO, the clone dealQuery stores first, rather than their
 * argument. Two static maps cache currency keys per book across instances.
 */
package nc.impl.gl.accbookprint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.fi.pub.Currency;
import nc.itf.gl.accbook.IBillInfo;
import nc.itf.gl.accbook.IBillModel;
import nc.itf.gl.accbook.IRemoteBillModel;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.bd.accsubj.ISubjTypeQry;
import nc.itf.uap.bd.accsubj.util.PxjzAccsubjCheckUtil;
import nc.itf.uap.bd.corp.ICorpQry;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.asscompute.CCorpLevel;
import nc.ui.pub.ClientEnvironment;
import nc.vo.bd.CorpVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b02.SubjtypeVO;
import nc.vo.bd.b20.CurrtypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.accbook.CurrTypeConst;
import nc.vo.gl.balancebooks.BalanceBSVO;
import nc.vo.glcom.balance.GlBalanceVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glcom.balance.SubjDispVO;
import nc.vo.glcom.inteltool.CDataSource;
import nc.vo.glcom.inteltool.CGenTool;
import nc.vo.glcom.inteltool.COutputTool;
import nc.vo.glcom.inteltool.CSumTool;
import nc.vo.glcom.inteltool.CUFDoubleSumTool;
import nc.vo.glcom.inteltool.IGenToolElement;
import nc.vo.glcom.inteltool.IGenToolElementProvider;
import nc.vo.glcom.inteltool.UFDCBalanceTool;
import nc.vo.glcom.inteltool.ZeroUFdoubleConstant;
import nc.vo.glcom.intelvo.CIntelVO;
import nc.vo.glcom.shellsort.CShellSort;
import nc.vo.glcom.sorttool.CVoSortTool;
import nc.vo.glcom.sorttool.ISortTool;
import nc.vo.glcom.sorttool.ISortToolProvider;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.glcom.wizard.VoWizard;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.BusinessException;
import nc.vo.pub.BusinessRuntimeException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * Query state lives in fields that are overwritten during a query (m_qryVO, vSubjcodes, the book
 * flag, m_dataVos and the cached grouping elements), so two overlapping queries on one instance
 * would mix their state. The class is also its own grouping-element provider, which ties compute
 * to getGenToolElement.
 */
public class BalancebooksModel2 implements IGenToolElementProvider, IBillModel,
		ISortToolProvider {

	private static HashMap Parameter_islocalfrac = new HashMap();

	/**
	 * Static cache from book key to main currency key, filled lazily by PkLocalCurr and shared by
	 * every instance; nothing in the class removes entries, so a changed main currency is not
	 * picked up while the class stays loaded.
	 */
	private static HashMap Parameter_pk_localcurr = new HashMap();

	/**
	 * Same kind of cache as the map above, holding the assistant currency key per book and filled
	 * by PkFracCurr.
	 */
	private static HashMap Parameter_pk_fraccurr = new HashMap();

	/**
	 * Resolves the company key of a book through BDGLOrgBookAccessor; an exception is printed and
	 * null is returned, so callers get null rather than an error for a failing lookup.
	 */
	public String getPk_corp(String pk_orgbook) {
		String corp = null;
		try {
			corp = BDGLOrgBookAccessor.getPk_corp(pk_orgbook);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return corp;
	}

	/**
	 * Raised when getfinalQryvos splits the query per book and cleared once adjustContent has
	 * finished filtering; within this class it is only written.
	 */
	protected boolean bQryAllGlorgbookAllAccsubj = false;

	// 查询条件
	protected GlQueryVO m_qryVO = null;

	/**
	 * Rows of the last finished dealQuery. It stays null until one completes, so getSize and getVO
	 * throw NullPointerException before then; getData hands out this array itself, so edits by a
	 * caller change the model's rows.
	 */
	protected BalanceBSVO[] m_dataVos;

	IGenToolElement m = null;

	/**
	 * Built on the first request for key 51 in getGenToolElement with the fixed scheme 3-2-2-2,
	 * then reused for the life of the instance.
	 */
	IGenToolElement corpGenElement = null;

	// 当前的记录位置
	int m_currentIndex = -1;

	/**
	 * Distinct subject codes across all books, rebuilt by getfinalQryvos on its per-book path and
	 * set to null on its other path. When non-empty, adjustContent filters against it instead of
	 * the query's own code list.
	 */
	protected Vector vSubjcodes = null;

	// 补零字符串缓存
	protected HashMap numberMap = new HashMap();

	private BalanceBSVO[] accSubjPlusCurr(BalanceBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		if (p_qryVO.getFormatVO().isCurrTypePlusSubj())
			return vos;

		if (!p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
			return vos;
		}

		Vector vecAll = new Vector();
		for (int i = 0; vos != null && i < vos.length; i++) {
			Object code = vos[i].getValue(0);
			if (code.equals(NCLangResOnserver.getInstance().getStrByID(
					"20023030",
					"UPP20023030-000115"))
					|| code.equals(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000471"))
					|| code.equals(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000119"))) {
				continue;
			}
			vecAll.addElement(vos[i]);
		}

		vos = new BalanceBSVO[vecAll.size()];
		vecAll.copyInto(vos);

		vos = accSubjPlusCurrCompute(vos);
		return vos;

	}

	/**
	 * Regroups rows on column 0 alone with CIntelVO, summing columns 5 to 36 and keeping detail
	 * rows, with simple summary labels from keys 000263 and 000473. dealQuery uses it to rebuild
	 * groups after removing rows coded 000119. Null or empty input returns null.
	 */
	private BalanceBSVO[] accSubjPlusCurrCompute(BalanceBSVO[] vos)
			throws Exception {
		Vector vecVO = new Vector();
		if (vos == null || vos.length == 0)
			return null;

		for (int i = 0; i < vos.length; i++) {
			// User data left by earlier passes is cleared before the rows enter the grouping tool,
			// the same preparation compute performs.
			vos[i].setUserData(null);
			vecVO.addElement(vos[i]);
		}

		CGenTool genTool = new CGenTool();
		int[] intSortIndex = null;
		// Column 0 is the only sort and group key, so rows sharing a code but differing in
		// currency or book fall into one group and their amounts are added together.
		intSortIndex = new int[] { 0 };
		genTool.setSortIndex(intSortIndex);

		CDataSource datasource = new CDataSource();
		// sortVector orders the rows by the current sort index before they become the data source;
		// the index is set a second time afterwards, matching the sequence compute uses.
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		genTool.setSortIndex(intSortIndex);

		COutputTool outputTool = new COutputTool();
		// Detail rows stay in the output here, whereas compute switches detail output off.
		outputTool.setRequireOutputDetail(true);

		String[] strSummary = { NCLangResOnserver.getInstance()
				.getStrByID("20023030", "UPP20023030-000263") };
		String[] strInitSummary = { NCLangResOnserver.getInstance()
				.getStrByID("20023030", "UPP20023030-000473") };
		outputTool.setSimpleSummary(true);

		outputTool.setInitSummary(strInitSummary);
		outputTool.setSummary(strSummary);
		outputTool.setSummaryCol(0);

		outputTool.setGenTool(genTool);

		CSumTool sumTool = new CSumTool();
		// The summed span 5 to 36 covers opening columns 5 to 12, occurrence columns 13 to 20,
		// columns 21 to 28 and the end columns 29 to 36 that endBalance derives from 5 to 20.
		int[] sumIndex = { 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
				19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34,
				35, 36 };

		sumTool.setSumIndex(sumIndex);

		CIntelVO tt = new CIntelVO();
		try {
			tt.setGenTool(genTool);
			tt.setDatasource(datasource);

			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);
			// The same CSumTool serves as group and total sum tool, so both levels add the same
			// columns.
			tt.setTotalSumTool(sumTool);

			Vector recVector = tt.getResultVector();
			vos = new BalanceBSVO[recVector.size()];
			recVector.copyInto(vos);

			for (int i = 0; i < vos.length; i++) {
				// Summary rows labelled 000263 get every fourth column from 6 to 34 set to zero,
				// the currency name in column 3 blanked and the subject key in column 50 cleared,
				// so they carry no subject reference.
				if (vos[i].getValue(0).equals(
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000263"))) {
					vos[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(14, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(18, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(22, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(26, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);

					vos[i].setValue(3, "");
					vos[i].setValue(50, null);
				}
			}

			return vos;
		} catch (Throwable e) {
			e.printStackTrace();
			// Any Throwable, Errors included, comes out as a checked Exception with the message
			// only; the stack trace survives only in the printed output.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * 功能:两个数值相加
	 * 
	 * 参数:value1:数据 value2：数据:
	 * 
	 * 返回:UFDouble类型的值:
	 *  
	 */
	private UFDouble add(Object value1, Object value2) {
		// Operands that are not UFDouble are parsed from their string form before adding, e.g.
		// add(new UFDouble(2), "3") gives 5.
		UFDouble d1 = null;
		UFDouble d2 = null;

		if (value1 instanceof UFDouble)
			d1 = (UFDouble) value1;
		else
			d1 = new UFDouble(value1 == null ? "" : value1.toString());

		if (value2 instanceof UFDouble)
			d2 = (UFDouble) value2;
		else
			d2 = new UFDouble(value2 == null ? "" : value2.toString());

		return d1.add(d2);
	}

	public void addBillInfo(IBillInfo infoCenter) {

	}

	/**
	 * 功能:补充数据表中的所有记录
	 * 
	 * 参数:BalanceBSVO:&BD表VO GlQueryVO:&查询VO：
	 * 
	 * 返回:BalanceBSVO值:
	 *  
	 */
	protected BalanceBSVO[] addNoBalanceAndNoOccor(BalanceBSVO[] vos,
			GlQueryVO p_qryVO) throws Exception {
		// Null input is returned as null, and when the format hides zero-amount records the rows
		// come back unchanged without any blank rows being built.
		if (vos == null)
			return vos;

		// 如果不显示无发生额的记录
		if (p_qryVO.getFormatVO().isShowZeroAmountRec() == false)
			return vos;

		// Blank rows from makeBlankRec are placed first and the fetched rows after them, so a
		// subject that already has data appears twice. Blank rows have nothing in columns 13 to
		// 20, so filterOfNoOccor drops them again unless the format keeps rows with no occurrence.
		BalanceBSVO[] blankVos = makeBlankRec(p_qryVO);
		Vector vTwoVos = new Vector();
		for (int i = 0; i < blankVos.length; i++)
			vTwoVos.addElement(blankVos[i]);

		// 追加原有记录
		if (vos != null && vos.length > 0) {
			for (int i = 0; i < vos.length; i++) {
				vTwoVos.addElement(vos[i]);
			}
		}

		BalanceBSVO[] bsVos = new BalanceBSVO[vTwoVos.size()];
		vTwoVos.copyInto(bsVos);

		return bsVos;
	}

	/**
	 * 功能:判断BalanceBSVO的金额是否全为零
	 * 
	 * 参数:vo：&参数:
	 * 
	 * 返回:boolean值:
	 *  
	 */
	protected boolean voIsEmpty(BalanceBSVO vo) throws Exception {
		// Returns false at the first of columns 5 to 36 holding a non-zero UFDouble, and true when
		// all are null or zero; a value of another type in these columns raises
		// ClassCastException.
		if (vo.getValue(26) != null && ((UFDouble) vo.getValue(26)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(27) != null && ((UFDouble) vo.getValue(27)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(28) != null && ((UFDouble) vo.getValue(28)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(25) != null && ((UFDouble) vo.getValue(25)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(22) != null && ((UFDouble) vo.getValue(22)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(23) != null && ((UFDouble) vo.getValue(23)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(24) != null && ((UFDouble) vo.getValue(24)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(21) != null && ((UFDouble) vo.getValue(21)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(18) != null && ((UFDouble) vo.getValue(18)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(19) != null && ((UFDouble) vo.getValue(19)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(20) != null && ((UFDouble) vo.getValue(20)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(17) != null && ((UFDouble) vo.getValue(17)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(14) != null && ((UFDouble) vo.getValue(14)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(15) != null && ((UFDouble) vo.getValue(15)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(16) != null && ((UFDouble) vo.getValue(16)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(13) != null && ((UFDouble) vo.getValue(13)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(34) != null && ((UFDouble) vo.getValue(34)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(35) != null && ((UFDouble) vo.getValue(35)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(36) != null && ((UFDouble) vo.getValue(36)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(33) != null && ((UFDouble) vo.getValue(33)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(30) != null && ((UFDouble) vo.getValue(30)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(31) != null && ((UFDouble) vo.getValue(31)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(32) != null && ((UFDouble) vo.getValue(32)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(29) != null && ((UFDouble) vo.getValue(29)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(10) != null && ((UFDouble) vo.getValue(10)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(11) != null && ((UFDouble) vo.getValue(11)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(12) != null && ((UFDouble) vo.getValue(12)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(9) != null && ((UFDouble) vo.getValue(9)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(6) != null && ((UFDouble) vo.getValue(6)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(7) != null && ((UFDouble) vo.getValue(7)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(8) != null && ((UFDouble) vo.getValue(8)).doubleValue() != 0.0)
			return false;
		if (vo.getValue(5) != null && ((UFDouble) vo.getValue(5)).doubleValue() != 0.0)
			return false;

		return true;

	}

	public void addVO(Object objValue) throws Exception {

	}

	/**
	 * 两个VO的金额字段逐项相加，结果放入vo1
	 */
	private BalanceBSVO addVO(BalanceBSVO vo1, BalanceBSVO vo2) throws Exception {
		if (vo1 == null)
			return vo2;
		if (vo2 == null)
			return vo1;

		vo1.setValue(26, add(vo1.getValue(26), vo2.getValue(26)));
		vo1.setValue(27, add(vo1.getValue(27), vo2.getValue(27)));
		vo1.setValue(28, add(vo1.getValue(28), vo2.getValue(28)));
		vo1.setValue(25, add(vo1.getValue(25), vo2.getValue(25)));
		vo1.setValue(18, add(vo1.getValue(18), vo2.getValue(18)));
		vo1.setValue(19, add(vo1.getValue(19), vo2.getValue(19)));
		vo1.setValue(20, add(vo1.getValue(20), vo2.getValue(20)));
		vo1.setValue(17, add(vo1.getValue(17), vo2.getValue(17)));
		vo1.setValue(22, add(vo1.getValue(22), vo2.getValue(22)));
		vo1.setValue(23, add(vo1.getValue(23), vo2.getValue(23)));
		vo1.setValue(24, add(vo1.getValue(24), vo2.getValue(24)));
		vo1.setValue(21, add(vo1.getValue(21), vo2.getValue(21)));
		vo1.setValue(14, add(vo1.getValue(14), vo2.getValue(14)));
		vo1.setValue(15, add(vo1.getValue(15), vo2.getValue(15)));
		vo1.setValue(16, add(vo1.getValue(16), vo2.getValue(16)));
		vo1.setValue(13, add(vo1.getValue(13), vo2.getValue(13)));

		vo1.setValue(34, add(vo1.getValue(34), vo2.getValue(34)));
		vo1.setValue(35, add(vo1.getValue(35), vo2.getValue(35)));
		vo1.setValue(36, add(vo1.getValue(36), vo2.getValue(36)));
		vo1.setValue(33, add(vo1.getValue(33), vo2.getValue(33)));
		vo1.setValue(30, add(vo1.getValue(30), vo2.getValue(30)));
		vo1.setValue(31, add(vo1.getValue(31), vo2.getValue(31)));
		vo1.setValue(32, add(vo1.getValue(32), vo2.getValue(32)));
		vo1.setValue(29, add(vo1.getValue(29), vo2.getValue(29)));

		vo1.setValue(10, add(vo1.getValue(10), vo2.getValue(10)));
		vo1.setValue(11, add(vo1.getValue(11), vo2.getValue(11)));
		vo1.setValue(12, add(vo1.getValue(12), vo2.getValue(12)));
		vo1.setValue(9, add(vo1.getValue(9), vo2.getValue(9)));
		vo1.setValue(6, add(vo1.getValue(6), vo2.getValue(6)));
		vo1.setValue(7, add(vo1.getValue(7), vo2.getValue(7)));
		vo1.setValue(8, add(vo1.getValue(8), vo2.getValue(8)));
		vo1.setValue(5, add(vo1.getValue(5), vo2.getValue(5)));

		return vo1;
	}

	/**
	 * 功能:补充表体中的相应项目
	 * 
	 * 参数:vos:&数据 p_qryVO：&查询VO:
	 * 
	 * 返回:BalanceBSVo值:
	 */
	protected BalanceBSVO[] adjustContent(BalanceBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		// Keeps only rows whose code is in the subject list or whose name contains one of five
		// label texts, rewrites the labelled rows so they sort where wanted, sorts, restores their
		// labels, then zeroes amount columns according to the chosen currency. Labels are found by
		// substring search in column 1, so a subject name containing one of those texts is handled
		// as a labelled row.
		String[] pk_subjs = p_qryVO.getPk_accsubj();
		String[] subjsCode = p_qryVO.getAccsubjCode();
		Vector vecTemp = new Vector();
		// The code list from getfinalQryvos wins over the query's codes; vecTemp then refers to
		// vSubjcodes itself, so changes to vecTemp here would change the shared list.
		if (vSubjcodes != null && vSubjcodes.size() != 0) {
			vecTemp = vSubjcodes;
		} else {
			for (int i = 0; i < subjsCode.length; i++)
				vecTemp.addElement(subjsCode[i]);
		}

		Vector tmpResult = new Vector();

		for (int j = 0; vos != null && j < vos.length; j++) {
			// 如果查询了下级公司，则表体中的所有公司pk设置为null，以便显示为“合计”
			if (p_qryVO.isMultiCorpCombine() == true) {
				vos[j].setValue(59, null);
				vos[j].setValue(61, null);
			}
			String strCode = (String) vos[j].getValue(0);
			String strName = (String) vos[j].getValue(1);
			if (strName == null) {
				strName = "";
			}
			// Rows whose name contains any of the labels 000075, 000471, 000119, 000115 or 000474
			// get column 53, the slot that holds the two-direction flag elsewhere, set to Boolean
			// true.
			if (strName.indexOf(NCLangResOnserver.getInstance()
					.getStrByID("20023030", "UPP20023030-000075")) >= 0
					|| strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000471")) >= 0
					|| strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000119")) >= 0
					|| strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000115")) >= 0
					|| strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000474")) >= 0) {
				vos[j].setValue(53, new Boolean(true));
			}

			// A name containing 000115 turns the row into the closing row: book code 60 becomes
			// "zzzz", book name 61 empty, type column 57 "Z", currency 4 a run of twenty Z
			// characters, the code column takes the label text, and name and subject key are
			// cleared.
			if (strName.indexOf(NCLangResOnserver.getInstance().getStrByID(
					"20023030", "UPP20023030-000115"))
					>= 0) {
				// 合计行排到最后
				vos[j].setValue(60, "zzzz");
				vos[j].setValue(61, "");

				vos[j].setValue(57, "Z");
				vos[j].setValue(4, "ZZZZZZZZZZZZZZZZZZZZ");
				vos[j].setValue(0, NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000115"));
				vos[j].setValue(1, "");
				vos[j].setValue(50, null);
			}

			// For labels 000471, 000119 and 000474 the name text moves into the code column. Rows
			// with 000471 take the Z run as currency so they sort behind the currencies of their
			// book; rows with 000119 take the Z run as code and "Z" as type so they sort behind
			// the codes; the loop after sorting turns both back into label texts.
			if (strName.indexOf(NCLangResOnserver.getInstance().getStrByID(
					"20023030", "UPP20023030-000471"))
					>= 0
					|| strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000119")) >= 0
					|| strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000474")) >= 0) {
				String subStr = vos[j].getValue(1).toString();
				vos[j].setValue(0, subStr);
				vos[j].setValue(1, "");
				vos[j].setValue(50, null);
				if (strName.indexOf(NCLangResOnserver.getInstance()
						.getStrByID("20023030", "UPP20023030-000471")) >= 0) {
					vos[j].setValue(4, "ZZZZZZZZZZZZZZZZZZZZ");
				}

				if (strName.indexOf(NCLangResOnserver.getInstance()
						.getStrByID("20023030", "UPP20023030-000119")) >= 0) {
					vos[j].setValue(0, "ZZZZZZZZZZZZZZZZZZZZ");
					vos[j].setValue(57, "Z");
				}
			}

			// A row survives when its code is in the list or its name holds one of the labels;
			// rows failing both are dropped for the rest of the query.
			if (vecTemp.contains(strCode)
					|| strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000471")) >= 0
					|| strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000119")) >= 0
					|| strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000115")) >= 0
					|| strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000075")) >= 0
					|| strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000474")) >= 0) {
				if (vecTemp.contains(strCode)) {
					// pk_subjs and subjsCode are parallel arrays, so the key at the first matching
					// position goes into column 50. A code taken from vSubjcodes that is missing
					// from subjsCode leaves the row's existing key in place.
					for (int x = 0; subjsCode != null && subjsCode.length > 0
							&& x < subjsCode.length; x++) {
						if (subjsCode[x] != null
								&& subjsCode[x].equals(strCode)) {
							vos[j].setValue(50, pk_subjs[x]);
							break;
						}
					}

				}
				tmpResult.addElement(vos[j]);
			}
		}

		// Cleared once filtering is done, undoing the value getfinalQryvos set for this query.
		bQryAllGlorgbookAllAccsubj = false;

		// Separate books sort by book code 60, then currency 4, then code 0; otherwise by currency
		// and code. The sort works in place on the new array.
		vos = new BalanceBSVO[tmpResult.size()];
		tmpResult.copyInto(vos);

		// 多账簿分列时先排账簿再排币种、科目，否则排币种、科目
		if (p_qryVO.getPk_glorgbook().length > 1
				&& !p_qryVO.isMultiCorpCombine())
			sort(vos, new int[] { 60, 4, 0 });
		else
			sort(vos, new int[] { 4, 0 });
		// 排序后恢复合计行的显示文字
		for (int j = 0; vos != null && j < vos.length; j++) {
			// Code cells containing 000471 are reset to the exact label, and cells containing the
			// Z run get the 000119 label back, reversing the sort keys written in the loop above.
			String strName = (String) vos[j].getValue(0);
			if (strName.indexOf(NCLangResOnserver.getInstance()
					.getStrByID("20023030", "UPP20023030-000471")) >= 0) {
				vos[j].setValue(0,
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000471"));
			}

			if (strName.indexOf("ZZZZZZZZZZZZZZZZZZZZ") >= 0) {
				vos[j].setValue(0,
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000119"));

			}

		}

		// 如果币种不是“所有”，合计行的币种取第一行的币种

		if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE()) == false
				&& p_qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE()) == false
				&& p_qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE()) == false) {
			// For one named currency every labelled row copies the currency key of row 0, so
			// labelled rows show the same currency as the data rows.
			if (vos != null && vos.length != 0) {
				for (int j = 0; vos != null && j < vos.length; j++) {
					String strCode = (String) vos[j].getValue(0);
					if (strCode.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000471")) >= 0
							|| strCode.indexOf(NCLangResOnserver.getInstance()
									.getStrByID("20023030", "UPP20023030-000119")) >= 0
							|| strCode.indexOf(NCLangResOnserver.getInstance()
									.getStrByID("20023030", "UPP20023030-000115")) >= 0
							|| strCode.indexOf(NCLangResOnserver.getInstance()
									.getStrByID("20023030", "UPP20023030-000474")) >= 0) {
						vos[j].setValue(4, vos[0].getValue(4));
					}
				}
			}
		}

		// With a single subject code, books listed separately and any currency choice other than
		// all currencies, rows whose code equals label 000471 are removed.
		if (p_qryVO.getSubjCodes().length == 1 && !p_qryVO.isMultiCorpCombine()) {

			if (p_qryVO.getPk_glorgbook().length > 1
					&& !p_qryVO.getCurrTypeName().equals(
							CurrTypeConst.ALL_CURRTYPE())) {
				Vector vTemp = new Vector();
				for (int i = 0; i < vos.length; i++)
					if (vos[i].getValue(0)
							.equals(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000471")) == false)
						vTemp.addElement(vos[i]);

				vos = new BalanceBSVO[vTemp.size()];
				vTemp.copyInto(vos);
			}

		}
		// 全部币种
		if (p_qryVO.isMultiCorpCombine() == false
				&& p_qryVO.getPk_glorgbook().length > 1
				&& p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
			// With all currencies and separate books, rows coded 000471 or 000115 get every fourth
			// column from 6 to 34 set to zero.
			for (int i = 0; i < vos.length; i++) {
				if (vos[i].getValue(0)
						.equals(NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000471"))
						|| vos[i].getValue(0).equals(
								NCLangResOnserver.getInstance().getStrByID(
										"20023030", "UPP20023030-000115"))) {
					vos[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(14, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(18, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(22, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(26, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);
				}
			}
		}
		// With all currencies, rows coded 000115 get the same columns zeroed whether books are
		// combined or not.
		if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.ALL_CURRTYPE())) {
			for (int i = 0; i < vos.length; i++) {
				if (vos[i].getValue(0)
						.equals(NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000115"))) {
					vos[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(14, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(18, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(22, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(26, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
					vos[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);
				}
			}
		}

		// The local currency choice zeroes columns 6, 10 … 34 and 7, 11 … 35 on every row, leaving
		// the 5 and 8 series; e.g. of opening columns 5 to 12 only 5, 8, 9 and 12 keep their
		// values.
		if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.LOC_CURRTYPE())) {
			for (int i = 0; i < vos.length; i++) {
				vos[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(14, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(18, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(22, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(26, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);

				vos[i].setValue(7, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(11, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(15, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(19, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(23, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(27, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(31, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(35, ZeroUFdoubleConstant.DFDB_ZERO);

			}
		} else if (p_qryVO.getCurrTypeName().equals(CurrTypeConst.AUX_CURRTYPE())) {
			// The assistant currency choice zeroes the 6 and 8 series instead, so of opening
			// columns 5 to 12 only 5, 7, 9 and 11 keep their values.
			for (int i = 0; i < vos.length; i++) {
				vos[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(14, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(18, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(22, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(26, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);

				vos[i].setValue(8, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(12, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(16, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(20, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(24, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(28, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(32, ZeroUFdoubleConstant.DFDB_ZERO);
				vos[i].setValue(36, ZeroUFdoubleConstant.DFDB_ZERO);

			}

		}
		return vos;
	}

	/**
	 * 功能:补充表体中的公司名称
	 * 
	 * 参数:vos:数据 qryVO:查询VO:
	 * 
	 * 返回:BalanceBSVO值:
	 *  
	 */
	protected BalanceBSVO[] adjustCorp(BalanceBSVO[] vos, GlQueryVO qryVO) {
		// Writes company unit names into column 2 for rows whose column 51 equals one of the
		// query's book keys, pairing corpVOs[k] with pk_orgs[k] by position in the service's
		// result; a failure is printed and the rows are returned as far as they were filled.
		if (vos == null || vos.length == 0)
			return vos;

		String[] pk_orgs = qryVO.getPk_glorgbook();

		try {
			if (pk_orgs.length > 0) {
				CorpVO[] corpVOs = new CorpVO[pk_orgs.length];
				ICorpQry corpService = (ICorpQry) NCLocator
						.getInstance().lookup(ICorpQry.class);
				corpVOs = corpService.findCorpVOByPK(pk_orgs, "", "");
				for (int i = 0; i < vos.length; i++)
					for (int k = 0; k < pk_orgs.length; k++) {
						if (pk_orgs[k].equals(vos[i].getValue(51)))
							vos[i].setValue(2, corpVOs[k].getUnitname());
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vos;
	}

	/**
	 * 功能:补充表体中账簿名称及编码
	 * 
	 * 参数:BalanceBSVO:&BD表VO GlQueryVO:&查询VO：
	 * 
	 * 返回:BalanceBSVo值:
	 *  
	 */
	protected BalanceBSVO[] adjustGlorgbook(BalanceBSVO[] vos, GlQueryVO qryVO) {
		// Only for several books listed separately: fetches the book VOs and writes name into 61
		// and code into 60 for rows whose book key 59 matches, pairing glorgbookvos[k] with
		// pk_orgs[k] by position. Errors are printed and the rows returned as far as they were
		// filled.
		if (vos == null || vos.length == 0)
			return vos;

		String[] pk_orgs = qryVO.getPk_glorgbook();
		try {
			if (pk_orgs.length > 1 && !qryVO.isMultiCorpCombine()) {
				GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor
						.getGlOrgBookVOByPrimaryKeys(qryVO.getPk_glorgbook());
				for (int i = 0; i < vos.length; i++)
					for (int k = 0; k < pk_orgs.length; k++) {
						if (pk_orgs[k].equals(vos[i].getValue(59))) {
							vos[i].setValue(61, glorgbookvos[k].getGlorgbookname());
							vos[i].setValue(60, glorgbookvos[k].getGlorgbookcode());
						}
					}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return vos;
	}

	/**
	 * 功能:币种VO的补充
	 * 
	 * 参数:BalanceBSVO:&BD表VO GlQueryVO:&查询VO：
	 * 
	 * 返回:BalanceBSVo值:
	 *  
	 */
	protected BalanceBSVO[] adjustCurrType(BalanceBSVO[] vos, GlQueryVO qryVO) {
		if (vos == null || vos.length == 0)
			return vos;

		String pk_currtype = qryVO.getPk_currtype();
		String currTypeName = qryVO.getCurrTypeName();
		try {
			// With all currencies and no currency key, currency VOs are joined onto the rows by
			// matching row column 4 to currency column 0, and currency column 2 is appended into
			// row column 3; the joined array replaces vos.
			if (pk_currtype == null
					&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE())) {
				CurrtypeVO[] currVOs = getCurrencyVOBypkCorp(null);
				VoWizard wizard = new VoWizard();
				wizard.setMatchingIndex(new int[] { 4 }, new int[] { 0 });
				wizard.setAppendIndex(new int[] { 3 }, new int[] { 2 });
				// When no currencies come back the rows are returned without the join.
				if (currVOs == null || currVOs.length == 0)
					return vos;

				Object[] obj = wizard.concat((IVoAccess[]) vos,
						(IVoAccess[]) currVOs, false);
				vos = new BalanceBSVO[obj.length];
				System.arraycopy(obj, 0, vos, 0, obj.length);
			} else if (currTypeName.equals(CurrTypeConst.LOC_CURRTYPE)) {
				// The local or assistant currency choice stamps the base book's main or assistant
				// currency key, from the cached lookups, into column 4 of every row.
				String pk_LocCurrType = PkLocalCurr(qryVO.getBaseGlOrgBook());
				for (int i = 0; i < vos.length; i++) {
					vos[i].setValue(4, pk_LocCurrType);
				}
			} else if (currTypeName.equals(CurrTypeConst.AUX_CURRTYPE)) {
				String pk_auxCurrType = PkFracCurr(qryVO.getBaseGlOrgBook());
				for (int i = 0; i < vos.length; i++) {
					vos[i].setValue(4, pk_auxCurrType);
				}
			} else if (pk_currtype != null) {
				// A concrete currency key in the query is written to every row; when no branch
				// applies column 4 stays as it was, and an exception leaves the rows as far as
				// they were changed.
				for (int i = 0; i < vos.length; i++) {
					vos[i].setValue(4, pk_currtype);
				}
			}
		} catch (Exception e) {
		}

		return vos;
	}

	/**
	 * 功能:VO科目名称的重新设置
	 * 
	 * 参数:param:&数据VO:
	 * 
	 * 返回:BalanceBSvo值:
	 */
	private BalanceBSVO[] adjustSubjCombin(BalanceBSVO[] param)
			throws Exception {

		boolean blnIsEngName = ClientEnvironment.getInstance().getLanguage()
				.trim().equalsIgnoreCase("English");

		String[] orgPks = m_qryVO.getPk_glorgbook();
		Object[] accSubjCodesPerCorp = new Object[orgPks.length];
		for (int i = 0; i < accSubjCodesPerCorp.length; i++) {
			Vector vCorpPlusAccsubj = new Vector();
			for (int j = 0; j < param.length; j++) {
				// 只处理有科目名称和科目编码的记录
				if (param[j].getValue(1) != null
						&& !param[j].getValue(1).toString().trim().equals("")
						&& param[j].getValue(0) != null) {
					// 收集不重复的科目编码
					if (vCorpPlusAccsubj.contains(param[j].getValue(0).toString()) == false)
						vCorpPlusAccsubj.addElement(param[j].getValue(0).toString());
				}

			}

			accSubjCodesPerCorp[i] = vCorpPlusAccsubj;
		}

		Vector vAccsubjVO = new Vector();
		for (int i = 0; i < accSubjCodesPerCorp.length; i++) {
			if (((Vector) accSubjCodesPerCorp[i]).size() == 0)
				continue;

			String[] accCodes = new String[((Vector) accSubjCodesPerCorp[i])
					.size()];
			((Vector) accSubjCodesPerCorp[i]).copyInto(accCodes);
			AccsubjVO[] AccsubjVOs = queryByCodes(
					orgPks[i],
					null,
					accCodes,
					m_qryVO.getSubjVersionYear(),
					m_qryVO.getSubjVerisonPeriod());
			if (AccsubjVOs != null && AccsubjVOs.length > 0)
				for (int k = 0; k < AccsubjVOs.length; k++) {
					vAccsubjVO.addElement(AccsubjVOs[k]);
				}
		}

		// 去掉空的科目VO
		for (int i = 0; i < vAccsubjVO.size(); i++)
			if (vAccsubjVO.elementAt(i) == null)
				vAccsubjVO.removeElementAt(i);

		for (int i = 0; i < param.length; i++) {
			if (param[i].getValue(0) == null
					|| param[i].getValue(1) == null
					|| param[i].getValue(1).toString().trim().equals(""))
				continue;

			String sAcc = param[i].getValue(0).toString();
			AccsubjVO aAccsubjVO = null;
			try {

				for (int j = 0; j < vAccsubjVO.size(); j++) {
					if (sAcc.equals(((AccsubjVO) vAccsubjVO.elementAt(j))
							.getSubjcode())) {
						aAccsubjVO = (AccsubjVO) vAccsubjVO.elementAt(j);
						break;
					}
				}

				param[i].setValue(52, aAccsubjVO.getBalanorient());
				param[i].setValue(53, aAccsubjVO.getBothorientflag());
				param[i].setValue(50, aAccsubjVO.getPk_accsubj());

				if (blnIsEngName)
					param[i].setValue(1, aAccsubjVO.getEngsubjname());
				else
					param[i].setValue(1, aAccsubjVO.getDispname());

			} // 如果根据代码没有找到科目，则设为默认值
			catch (NullPointerException e) {
				param[i].setValue(52, "1");
				param[i].setValue(53, "true");
				param[i].setValue(1,
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000270"));
			}
		}
		return param;
	}

	/**
	 * 功能: 多账簿分列时的科目处理
	 * 
	 * 参数:param[]
	 * 
	 * 返回:
	 */
	private BalanceBSVO[] adjustSubjMultiList(BalanceBSVO[] param)
			throws Exception {

		boolean blnIsEngName = ClientEnvironment.getInstance().getLanguage()
				.trim().equalsIgnoreCase("English");

		String[] orgPks = m_qryVO.getPk_glorgbook();
		Object[] accSubjCodesPerCorp = new Object[orgPks.length];
		for (int i = 0; i < accSubjCodesPerCorp.length; i++) {
			Vector vCorpPlusAccsubj = new Vector();
			for (int j = 0; j < param.length; j++) {
				// 只处理本账簿下有科目名称和科目编码的记录
				if (param[j].getValue(59) != null
						&& param[j].getValue(59).toString().equals(orgPks[i])
						&& param[j].getValue(1) != null
						&& !param[j].getValue(1).toString().trim().equals("")
						&& param[j].getValue(0) != null) {
					// 收集不重复的科目编码
					if (vCorpPlusAccsubj.contains(param[j].getValue(0).toString()) == false)
						vCorpPlusAccsubj.addElement(param[j].getValue(0).toString());
				}

			}

			accSubjCodesPerCorp[i] = vCorpPlusAccsubj;
		}

		Vector vAccsubjVO = new Vector();
		for (int i = 0; i < accSubjCodesPerCorp.length; i++) {
			if (((Vector) accSubjCodesPerCorp[i]).size() == 0)
				continue;

			String[] accCodes = new String[((Vector) accSubjCodesPerCorp[i])
					.size()];
			((Vector) accSubjCodesPerCorp[i]).copyInto(accCodes);

			AccsubjVO[] AccsubjVOs = queryByCodes(
					orgPks[i],
					null,
					accCodes,
					m_qryVO.getSubjVersionYear(),
					m_qryVO.getSubjVerisonPeriod());

			for (int k = 0; AccsubjVOs != null && k < AccsubjVOs.length; k++) {

				vAccsubjVO.addElement(AccsubjVOs[k]);
			}

		}

		// 去掉空的科目VO
		for (int i = 0; i < vAccsubjVO.size(); i++)
			if (vAccsubjVO.elementAt(i) == null)
				vAccsubjVO.removeElementAt(i);

		for (int i = 0; i < param.length; i++) {
			if (param[i].getValue(0) == null
					|| param[i].getValue(1) == null
					|| param[i].getValue(1).toString().trim().equals("")
					|| param[i].getValue(59) == null)
				continue;

			String sAcc = param[i].getValue(0).toString();
			String sCorpPk = param[i].getValue(59).toString();
			AccsubjVO aAccsubjVO = null;
			try {

				for (int j = 0; j < vAccsubjVO.size(); j++) {
					if (sCorpPk
							.equals(((AccsubjVO) vAccsubjVO.elementAt(j))
									.getPk_glorgbook())
							&& sAcc
									.equals(((AccsubjVO) vAccsubjVO.elementAt(j))
											.getSubjcode())) {
						aAccsubjVO = (AccsubjVO) vAccsubjVO.elementAt(j);
						break;
					}
				}

				param[i].setValue(52, aAccsubjVO.getBalanorient());
				param[i].setValue(53, aAccsubjVO.getBothorientflag());
				param[i].setValue(50, aAccsubjVO.getPk_accsubj());

				if (blnIsEngName)
					param[i].setValue(1, aAccsubjVO.getEngsubjname());
				else
					param[i].setValue(1, aAccsubjVO.getDispname());

			} // 如果根据代码没有找到科目，则设为默认值
			catch (NullPointerException e) {
				param[i].setValue(52, "1");
				param[i].setValue(53, "true");
				param[i].setValue(1,
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000270"));
			}
		}
		return param;
	}

	// 按账簿和科目编码从科目缓存中取科目名称及主键
	private BalanceBSVO[] adjustSubjNameByCode(BalanceBSVO[] param,
			GlQueryVO qryVO) throws Exception {
		for (int i = 0; i < param.length; i++) {
			if (param[i].getValue(0) == null
					|| param[i].getValue(59) == null)
				continue;
			String subjcode = param[i].getValue(0).toString();
			String pk_glorgbook = param[i].getValue(59).toString();

			if (!qryVO.isUseSubjVersion()) {
				String subjname = null;
				if (AccsubjDataCache2.getInstance()
						.getAccsubjVOByCode(pk_glorgbook, subjcode) != null) {
					AccsubjVO vo = AccsubjDataCache2
							.getInstance()
							.getAccsubjVOByCode(pk_glorgbook, subjcode);
					subjname = vo.getDispname();
					param[i].setValue(1, subjname);
					param[i].setValue(50, vo.getPk_accsubj());
				}
			} else {
				String subjname = null;
				AccsubjVO vo = AccsubjDataCache2
						.getInstance().getAccsubjVOByCode(pk_glorgbook,
								subjcode, qryVO.getSubjVersionYear(),
								qryVO.getSubjVerisonPeriod());
				if (vo != null) {
					subjname = vo.getDispname();
					param[i].setValue(1, subjname);
					param[i].setValue(50, vo.getPk_accsubj());
				}
			}
		}

		return param;
	}

	/**
	 * 功能:查出已选择会计科目所对应的基础会计科目
	 * 
	 * 参数:param:&数据VO:
	 * 
	 * 返回:BalanceBsvo值:
	 */
	private BalanceBSVO[] adjustPkSubjByCode(BalanceBSVO[] param,
			GlQueryVO qryVO) throws Exception {
		// Used by dealQuery for combined queries: each row with a code is looked up in
		// AccsubjDataCache2 under the base book, and its subject key 50, name 1 and two-direction
		// flag 53 are replaced by the base book's subject. Codes the base book lacks and rows
		// without a code keep their values; a null base book changes nothing.
		String pk_baseOrgbook = qryVO.getBaseGlOrgBook();

		// Without subject versions the plain lookup supplies all three fields; with versions,
		// presence is checked with the plain lookup and the fields are read from the lookup for
		// the query's version year and period.
		if (!qryVO.isUseSubjVersion()) {
			for (int i = 0; i < param.length; i++) {
				if (param[i].getValue(0) == null)
					continue;

				String subjcode = param[i].getValue(0).toString();

				if (pk_baseOrgbook != null
						&& AccsubjDataCache2.getInstance()
								.getAccsubjVOByCode(pk_baseOrgbook, subjcode) != null) {
					String pk_basesubj = AccsubjDataCache2
							.getInstance().getAccsubjVOByCode(pk_baseOrgbook,
									subjcode).getPk_accsubj();

					param[i].setValue(50, pk_basesubj);

					// 基础科目的科目名称
					String subjname = AccsubjDataCache2
							.getInstance().getAccsubjVOByCode(pk_baseOrgbook,
									subjcode).getDispname();

					param[i].setValue(1, subjname);

					// 基础科目的余额方向是否双向
					UFBoolean bothBalance = AccsubjDataCache2
							.getInstance().getAccsubjVOByCode(pk_baseOrgbook,
									subjcode).getBothorientflag();

					param[i].setValue(53, bothBalance);

				}
			}
		} else {
			for (int i = 0; i < param.length; i++) {
				if (param[i].getValue(0) == null)
					continue;

				String subjcode = param[i].getValue(0).toString();

				if (pk_baseOrgbook != null
						&& AccsubjDataCache2.getInstance()
								.getAccsubjVOByCode(pk_baseOrgbook, subjcode) != null) {
					String pk_basesubj = AccsubjDataCache2
							.getInstance().getAccsubjVOByCode(
									pk_baseOrgbook,
									subjcode,
									qryVO.getSubjVersionYear(),
									qryVO.getSubjVerisonPeriod())
							.getPk_accsubj();

					param[i].setValue(50, pk_basesubj);

					// 基础科目的科目名称
					String subjname = AccsubjDataCache2
							.getInstance().getAccsubjVOByCode(pk_baseOrgbook,
									subjcode, qryVO.getSubjVersionYear(),
									qryVO.getSubjVerisonPeriod()).getDispname();

					param[i].setValue(1, subjname);

					// 基础科目的余额方向是否双向
					UFBoolean bothBalance = AccsubjDataCache2
							.getInstance().getAccsubjVOByCode(pk_baseOrgbook,
									subjcode, qryVO.getSubjVersionYear(),
									qryVO.getSubjVerisonPeriod()).getBothorientflag();

					param[i].setValue(53, bothBalance);
				}
			}
		}
		return param;
	}

	/**
	 * Refreshes subject key 50, name 1, balance direction 52 and two-direction flag 53 from
	 * subject VOs fetched by code. Separate books match a row on book key 59 and code; otherwise
	 * rows match on code alone across the VOs of every book in book order, so the first book
	 * holding the code wins. Null or empty input returns null.
	 */
	protected BalanceBSVO[] adjustSubj(BalanceBSVO[] param) throws Exception {
		if (param == null || param.length == 0)
			return null;

		// English subject names are used for an English client in the separate-books branch only;
		// the other branch takes the display name regardless of language.
		boolean blnIsEngName = ClientEnvironment.getInstance().getLanguage()
				.trim().equalsIgnoreCase("English");

		String[] orgPks = m_qryVO.getPk_glorgbook();
		// 如果按账簿分列显示
		if (!m_qryVO.isMultiCorpCombine() && orgPks.length != 1) {
			// Codes are collected per book without duplicates and only from rows that belong to
			// that book and have both code and name; a book with no such rows is not queried.
			Object[] accSubjCodesPerCorp = new Object[orgPks.length];
			for (int i = 0; i < accSubjCodesPerCorp.length; i++) {
				Vector vCorpPlusAccsubj = new Vector();
				for (int j = 0; j < param.length; j++) {
					// 只处理本账簿下有科目名称和科目编码的记录
					if (param[j].getValue(59) != null
							&& param[j].getValue(59).toString().equals(orgPks[i])
							&& param[j].getValue(1) != null
							&& !param[j].getValue(1).toString().trim().equals("")
							&& param[j].getValue(0) != null) {
						// 收集不重复的科目编码
						if (vCorpPlusAccsubj.contains(param[j].getValue(0)
								.toString()) == false)
							vCorpPlusAccsubj.addElement(param[j].getValue(0)
									.toString());
					}

				}

				accSubjCodesPerCorp[i] = vCorpPlusAccsubj;
			}

			Vector vAccsubjVO = new Vector();
			for (int i = 0; i < accSubjCodesPerCorp.length; i++) {
				if (((Vector) accSubjCodesPerCorp[i]).size() == 0)
					continue;

				String[] accCodes = new String[((Vector) accSubjCodesPerCorp[i])
						.size()];
				((Vector) accSubjCodesPerCorp[i]).copyInto(accCodes);
				AccsubjVO[] AccsubjVOs = queryByCodes(
						orgPks[i],
						null,
						accCodes,
						m_qryVO.getSubjVersionYear(),
						m_qryVO.getSubjVerisonPeriod());
				for (int k = 0; AccsubjVOs != null && k < AccsubjVOs.length; k++) {
					vAccsubjVO.addElement(AccsubjVOs[k]);
				}

			}

			// 去掉空的科目VO
			for (int i = 0; i < vAccsubjVO.size(); i++)
				if (vAccsubjVO.elementAt(i) == null)
					vAccsubjVO.removeElementAt(i);

			for (int i = 0; i < param.length; i++) {
				if (param[i].getValue(0) == null
						|| param[i].getValue(1) == null
						|| param[i].getValue(1).toString().trim().equals("")
						|| param[i].getValue(59) == null)
					continue;

				String sAcc = param[i].getValue(0).toString();
				String sCorpPk = param[i].getValue(59).toString();
				AccsubjVO aAccsubjVO = null;
				try {

					for (int j = 0; j < vAccsubjVO.size(); j++) {
						if (sCorpPk
								.equals(((AccsubjVO) vAccsubjVO.elementAt(j))
										.getPk_glorgbook())
								&& sAcc
										.equals(((AccsubjVO) vAccsubjVO
												.elementAt(j)).getSubjcode())) {
							aAccsubjVO = (AccsubjVO) vAccsubjVO.elementAt(j);
							break;
						}
					}

					param[i].setValue(52, aAccsubjVO.getBalanorient());
					param[i].setValue(53, aAccsubjVO.getBothorientflag());
					param[i].setValue(50, aAccsubjVO.getPk_accsubj());

					if (blnIsEngName)
						param[i].setValue(1, aAccsubjVO.getEngsubjname());
					else
						param[i].setValue(1, aAccsubjVO.getDispname());

				} // 如果根据代码没有找到科目，则设为默认值
				catch (NullPointerException e) {
					// Reached when no fetched subject matched and aAccsubjVO stayed null:
					// direction "1", flag text "true" and the name for key 000270 are written, and
					// dealQuery's filterOfSubj step drops rows with that name when zero-amount
					// records are shown.
					param[i].setValue(52, "1");
					param[i].setValue(53, "true");
					param[i].setValue(1,
							NCLangResOnserver.getInstance().getStrByID(
									"20023030", "UPP20023030-000270"));
				}
			}
		} else {
			// Each book receives the same code list, because this collecting loop ignores the
			// row's book, so every code is queried once per book.
			Object[] accSubjCodesPerCorp = new Object[orgPks.length];
			for (int i = 0; i < accSubjCodesPerCorp.length; i++) {
				Vector vCorpPlusAccsubj = new Vector();
				for (int j = 0; j < param.length; j++) {
					// 只处理有科目名称和科目编码的记录
					if (param[j].getValue(1) == null
							|| param[j].getValue(1).toString().trim().equals(""))
						continue;

					if (param[j].getValue(0) == null)
						continue;

					// 收集不重复的科目编码
					if (vCorpPlusAccsubj.contains(param[j].getValue(0).toString()) == false)
						vCorpPlusAccsubj.addElement(param[j].getValue(0).toString());
				}

				accSubjCodesPerCorp[i] = vCorpPlusAccsubj;
			}

			Vector vAccsubjVO = new Vector();
			for (int i = 0; i < accSubjCodesPerCorp.length; i++) {
				if (((Vector) accSubjCodesPerCorp[i]).size() == 0)
					continue;

				String[] accCodes = new String[((Vector) accSubjCodesPerCorp[i])
						.size()];
				((Vector) accSubjCodesPerCorp[i]).copyInto(accCodes);
				AccsubjVO[] AccsubjVOs = queryByCodes(
						orgPks[i],
						null,
						accCodes,
						m_qryVO.getSubjVersionYear(),
						m_qryVO.getSubjVerisonPeriod());
				if (AccsubjVOs != null && AccsubjVOs.length > 0)
					for (int k = 0; k < AccsubjVOs.length; k++) {
						vAccsubjVO.addElement(AccsubjVOs[k]);
					}
			}
			for (int i = 0; i < vAccsubjVO.size(); i++)
				if (vAccsubjVO.elementAt(i) == null)
					vAccsubjVO.removeElementAt(i);
			// Rows without code or name are skipped; the rest take the first code match and fall
			// back to the same defaults as the other branch.
			for (int i = 0; i < param.length; i++) {
				if (param[i].getValue(0) == null
						|| param[i].getValue(1) == null
						|| param[i].getValue(1).toString().trim().equals(""))
					continue;

				String sAcc = param[i].getValue(0).toString();
				AccsubjVO aAccsubjVO = null;
				try {

					for (int j = 0; j < vAccsubjVO.size(); j++) {
						if (sAcc.equals(((AccsubjVO) vAccsubjVO.elementAt(j))
								.getSubjcode())) {
							aAccsubjVO = (AccsubjVO) vAccsubjVO.elementAt(j);
							break;
						}
					}

					param[i].setValue(52, aAccsubjVO.getBalanorient());
					param[i].setValue(53, aAccsubjVO.getBothorientflag());
					param[i].setValue(50, aAccsubjVO.getPk_accsubj());

					param[i].setValue(1, aAccsubjVO.getDispname());

				} // 如果根据代码没有找到科目，则设为默认值
				catch (NullPointerException e) {
					param[i].setValue(52, "1");
					param[i].setValue(53, "true");
					param[i].setValue(1,
							NCLangResOnserver.getInstance().getStrByID(
									"20023030", "UPP20023030-000270"));
				}
			}
		}
		return param;
	}

	/**
	 * 功能:双向余额轧差，按期初和期末的方向把借贷差额放到一方
	 * 
	 * 参数:param:&VO数组 inEndData:为false时跳过合计行:
	 * 
	 * 返回:VO数组值:
	 *  
	 */
	protected BalanceBSVO[] twoWayBalance(BalanceBSVO[] param, boolean inEndData)
			throws Exception {
		// Nets debit and credit pairs onto one side per row, choosing the side from the Integer in
		// column 37 for opening columns 5 to 12 and column 43 for end columns 29 to 36: 0 zeroes
		// all eight, 1 stores debit minus credit in the first four and zeroes the last four, 2
		// stores credit minus debit in the last four and zeroes the first four, other values leave
		// them. E.g. opening 5=100, 9=30 gives 5=70, 9=0 under 1 and 5=0, 9=-70 under 2.
		if (param == null || param.length == 0)
			return null;

		for (int i = 0; i < param.length; i++) {
			// With inEndData false, as in dealQuery's pass after compute, rows whose name equals
			// label 000471, 000119 or 000115 or contains 000474 are skipped, and DoWhlTwoBlc sets
			// their amounts afterwards.
			if (inEndData == false) {
				String strName = null;
				if ((strName = (String) param[i].getValue(1)) != null
						&& (strName.equals(NCLangResOnserver.getInstance()
								.getStrByID("20023030", "UPP20023030-000471"))
								|| strName.equals(NCLangResOnserver.getInstance()
										.getStrByID("20023030", "UPP20023030-000119"))
								|| strName.equals(NCLangResOnserver.getInstance()
										.getStrByID("20023030", "UPP20023030-000115"))
								|| strName.indexOf(NCLangResOnserver.getInstance()
										.getStrByID("20023030", "UPP20023030-000474")) >= 0))

					continue;
			}
			// Columns 37 and 43 must hold Integer values on every processed row; a null or another
			// type there stops the whole pass with an exception.
			int iInit = ((Integer) param[i].getValue(37)).intValue();
			int iEnd = ((Integer) param[i].getValue(43)).intValue();

			// Null amounts count as zero, so a row with only 50 in column 5 and direction 1 keeps
			// 50 there and gets 0 in column 9.
			UFDouble dIDQ = param[i].getValue(5) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(5);
			UFDouble dICQ = param[i].getValue(9) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(9);
			UFDouble dIDA = param[i].getValue(6) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(6);
			UFDouble dICA = param[i].getValue(10) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(10);
			UFDouble dIDAA = param[i].getValue(7) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(7);
			UFDouble dICAA = param[i].getValue(11) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(11);
			UFDouble dIDLA = param[i].getValue(8) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(8);
			UFDouble dICLA = param[i].getValue(12) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(12);

			UFDouble dEDQ = param[i].getValue(29) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(29);
			UFDouble dECQ = param[i].getValue(33) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(33);
			UFDouble dEDA = param[i].getValue(30) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(30);
			UFDouble dECA = param[i].getValue(34) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(34);
			UFDouble dEDAA = param[i].getValue(31) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(31);
			UFDouble dECAA = param[i].getValue(35) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(35);
			UFDouble dEDLA = param[i].getValue(32) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(32);
			UFDouble dECLA = param[i].getValue(36) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) param[i].getValue(36);

			switch (iInit) {
			case 0:
				param[i].setValue(5, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(7, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(8, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(9, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(11, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(12, ZeroUFdoubleConstant.DFDB_ZERO);
				break;
			case 1:
				param[i].setValue(5, dIDQ.sub(dICQ));
				param[i].setValue(6, dIDA.sub(dICA));
				param[i].setValue(7, dIDAA.sub(dICAA));
				param[i].setValue(8, dIDLA.sub(dICLA));
				// 轧差到借方，贷方清0
				param[i].setValue(9, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(10, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(11, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(12, ZeroUFdoubleConstant.DFDB_ZERO);
				break;
			case 2:
				param[i].setValue(5, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(6, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(7, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(8, ZeroUFdoubleConstant.DFDB_ZERO);

				param[i].setValue(9, dICQ.sub(dIDQ));
				param[i].setValue(10, dICA.sub(dIDA));
				param[i].setValue(11, dICAA.sub(dIDAA));
				param[i].setValue(12, dICLA.sub(dIDLA));
				break;
			default:
				break;
			}

			switch (iEnd) {
			case 0:
				param[i].setValue(29, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(31, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(32, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(33, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(35, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(36, ZeroUFdoubleConstant.DFDB_ZERO);
				break;
			case 1:
				param[i].setValue(29, dEDQ.sub(dECQ));
				param[i].setValue(30, dEDA.sub(dECA));
				param[i].setValue(31, dEDAA.sub(dECAA));
				param[i].setValue(32, dEDLA.sub(dECLA));

				// 轧差到借方，贷方清0
				param[i].setValue(33, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(34, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(35, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(36, ZeroUFdoubleConstant.DFDB_ZERO);
				break;
			case 2:
				param[i].setValue(29, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(30, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(31, ZeroUFdoubleConstant.DFDB_ZERO);
				param[i].setValue(32, ZeroUFdoubleConstant.DFDB_ZERO);

				param[i].setValue(33, dECQ.sub(dEDQ));
				param[i].setValue(34, dECA.sub(dEDA));
				param[i].setValue(35, dECAA.sub(dEDAA));
				param[i].setValue(36, dECLA.sub(dEDLA));
				break;
			default:
				break;
			}

		}
		return param;
	}

	/**
	 * 功能:按科目编码补充科目主键及名称
	 * 
	 * 参数:vos:&VO数组 strPk_orgbook:&账簿:
	 * 
	 * 返回:VO数组值:
	 *  
	 */
	protected BalanceBSVO[] adjustSubj(BalanceBSVO[] vos, String strPk_orgbook)
			throws Exception {
		// Fills subject key 50 and name 1 by looking codes up in the given book, sending at most
		// 500 codes per queryByCodes call. Null or empty input returns null.
		if (vos == null || vos.length == 0)
			return null;

		Vector vecCode = new Vector();
		AccsubjVO[] subjs = new AccsubjVO[0];
		Vector vecTemp = new Vector(); // 所有的科目

		// Codes are collected only when the given book is the query's base book, skipping rows
		// whose name contains label 000115; for any other book nothing is fetched and the rows
		// come back unchanged.
		for (int i = 0; i < vos.length; i++) {
			String strCode = (String) vos[i].getValue(0);
			String strName = (String) vos[i].getValue(1);

			String strPkglorg = (String) vos[i].getValue(59);

			// 如果是基础账簿，且科目代码不为空
			if (strPk_orgbook.equals(m_qryVO.getBaseGlOrgBook())
					&& strCode != null) {
				// 跳过合计行
				if (strName != null
						&& strName.indexOf(NCLangResOnserver.getInstance()
								.getStrByID("20023030", "UPP20023030-000115")) >= 0) {
					continue;
				}

				vecCode.addElement(vos[i].getValue(0));
			}

			// Every 500 codes go out as one batch and the buffer is cleared, and the block after
			// the loop sends the rest; e.g. 1,203 codes are sent as 500, 500 and 203.
			if (vecCode.size() == 500) {
				String[] strTemp = new String[vecCode.size()];
				vecCode.copyInto(strTemp);

				String[] strCodes = new String[vecCode.size()];
				vecCode.copyInto(strCodes);
				subjs = queryByCodes(
						strPk_orgbook,
						null,
						strCodes,
						m_qryVO.getSubjVersionYear(),
						m_qryVO.getSubjVerisonPeriod());
				vecTemp.addElement(subjs);
				vecCode.clear();
			}

		}

		// 处理集合中剩余的没有处理的记录
		if (vecCode.isEmpty() == false) {
			String[] strTemp = new String[vecCode.size()];
			vecCode.copyInto(strTemp);
			String[] strCodes = new String[vecCode.size()];
			vecCode.copyInto(strCodes);
			subjs = queryByCodes(
					strPk_orgbook,
					null,
					strCodes,
					m_qryVO.getSubjVersionYear(),
					m_qryVO.getSubjVerisonPeriod());
			vecTemp.addElement(subjs);
			vecCode.clear();
		}

		// 合并数组
		if (vecTemp.size() == 0)
			subjs = new AccsubjVO[0];
		else if (vecTemp.size() == 1)
			subjs = (AccsubjVO[]) vecTemp.elementAt(0);
		else {
			AccsubjVO[] subjArray = new AccsubjVO[0];
			// Batches are joined at offsets i*500, with room for 500 per batch except the last:
			// batches of 500, 500 and 203 give (3-1)*500+203 = 1,203 slots. Every batch but the
			// last has to return exactly 500 VOs for the copies to fit.
			subjArray = new AccsubjVO[(vecTemp.size() - 1) * 500
					+ ((AccsubjVO[]) vecTemp.lastElement()).length];
			for (int i = 0; i < vecTemp.size(); i++) {
				AccsubjVO[] subjTemp = (AccsubjVO[]) vecTemp.elementAt(i);
				System.arraycopy(vecTemp.elementAt(i), 0, subjArray, i * 500,
						subjTemp.length);
			}
			subjs = subjArray;
		}

		// Null entries are removed before matching, so the comparison below works only on real
		// subjects.
		Vector vS = new Vector();
		for (int i = 0; i < subjs.length; i++) {
			if (subjs[i] != null)
				vS.addElement(subjs[i]);
		}

		subjs = new AccsubjVO[vS.size()];
		vS.copyInto(subjs);

		// 对合计之外的行填充
		for (int i = 0; i < vos.length; i++) {
			// Rows lacking code or name, or whose name contains label 000263, are left untouched;
			// for the others the first subject with an equal code supplies key and name.
			if (vos[i].getValue(0) == null
					|| vos[i].getValue(1) == null
					|| vos[i].getValue(1).toString()
							.indexOf(NCLangResOnserver.getInstance()
									.getStrByID("20023030", "UPP20023030-000263")) >= 0)
				continue;
			for (int j = 0; j < subjs.length; j++) {
				if (vos[i].getValue(0).equals(subjs[j].getSubjcode())) {
					vos[i].setValue(50, subjs[j].getPk_accsubj());
					// The English test here is case-sensitive, while adjustSubj(BalanceBSVO[])
					// uses equalsIgnoreCase.
					if (!ClientEnvironment.getInstance().getLanguage().trim()
							.equals("English")) {
						vos[i].setValue(1, subjs[j].getDispname());
					} else {
						vos[i].setValue(1, subjs[j].getEngsubjname());
					}
					break;
				}
			}
		}

		return vos;
	}

	/**
	 * 功能: 补零
	 * 
	 * 参数:Object code
	 * 
	 * 返回:
	 */
	private String appendZero(Object code) {
		if (code == null)
			return null;

		int bitLen = 9;
		String strNO = "";
		String no = code.toString().trim();
		int zeroNum = (bitLen - no.length()) > 0 ? (bitLen - no.length()) : 0;
		Object value = numberMap.get(new Integer(zeroNum));

		if (value != null && !value.equals("")) {
			strNO = value.toString();
		} else {
			for (int k = 0; k < zeroNum; k++)
				strNO += "0";

			numberMap.put(new Integer(zeroNum), strNO);
		}
		strNO += no;

		return strNO;
	}

	/**
	 * 功能:对VO进行比较
	 * 
	 * 参数:voBlank与vo比较
	 * 
	 * 返回:返回比较结果true/false
	 */
	private boolean compareVo(BalanceBSVO voBlank, BalanceBSVO vo)
			throws Exception {
		String voBlankPkOrgbook = voBlank.getValue(59) == null ? null
				: voBlank.getValue(59).toString();
		String voBlankPkCurrType = voBlank.getValue(4) == null ? null
				: voBlank.getValue(4).toString();
		String voBlankAccsubjCode = voBlank.getValue(0) == null ? null
				: voBlank.getValue(0).toString();

		String voPkOrgbook = vo.getValue(59) == null ? null
				: vo.getValue(59).toString();
		String voPkCurrType = vo.getValue(4) == null ? null
				: vo.getValue(4).toString();
		String voAccsubjCode = vo.getValue(0) == null ? null
				: vo.getValue(0).toString();

		try {
			// 合并查询或单账簿时不比较账簿
			if (m_qryVO.isMultiCorpCombine()
					|| m_qryVO.getPk_glorgbook().length == 1) {
				if (m_qryVO.getCurrTypeName().equals(
						NCLangResOnserver.getInstance().getStrByID("20023030",
								"UPP20023030-000053"))
						|| m_qryVO.getCurrTypeName().equals(
								NCLangResOnserver.getInstance().getStrByID(
										"20023030", "UPP20023030-000052"))) {
					if (voAccsubjCode.equals(voBlankAccsubjCode))
						return true;
					else
						return false;
				} else {
					// 同时比较科目和币种
					if (voBlankPkCurrType.equals(voPkCurrType)
							&& voAccsubjCode.equals(voBlankAccsubjCode)) {
						return true;
					} else {
						return false;
					}
				}
			} else {
				if (m_qryVO.getCurrTypeName().equals(
						NCLangResOnserver.getInstance().getStrByID("20023030",
								"UPP20023030-000053"))
						|| m_qryVO.getCurrTypeName().equals(
								NCLangResOnserver.getInstance().getStrByID(
										"20023030", "UPP20023030-000052")))
					if (voBlankPkOrgbook.equals(voPkOrgbook)
							&& voAccsubjCode.equals(voBlankAccsubjCode))
						return true;
					else
						return false;
				else if (voBlankPkOrgbook.equals(voPkOrgbook)
						&& voBlankPkCurrType.equals(voPkCurrType)
						&& voAccsubjCode.equals(voBlankAccsubjCode))
					return true;
			}
		} catch (NullPointerException e) {
			return false;
		}

		return false;

	}

	/**
	 * 功能:返回已排序字段
	 * 
	 * 参数:&参数:
	 * 
	 * 返回:数组值:
	 *  
	 */
	private int[] getComputeSortIndex(GlQueryVO p_qryVO) {
		// Chooses compute's grouping keys. With all currencies, currency 4 comes before code 0;
		// separate books put book code 60 first; summing by subject type inserts type column 56
		// before the code, but only when books are not separate. E.g. all currencies and two
		// separate books give {60, 4, 0}; one currency, one book, by type gives {56, 0}.
		int[] intSortIndex = null;
		// The currency test reads the argument while the book and format tests read m_qryVO, so
		// both describe the same query only when dealQuery has stored it first.
		String currTypeName = p_qryVO.getCurrTypeName();
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE))
			if (!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length > 1)
			{
				intSortIndex = new int[] { 60, 4, 0 };
			} else if (!m_qryVO.getFormatVO().isSumbySubjType())
				intSortIndex = new int[] { 4, 0 };
			else
				intSortIndex = new int[] { 4, 56, 0 };
		else {
			if (!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length > 1)
				intSortIndex = new int[] { 60, 0 };
			else if (!m_qryVO.getFormatVO().isSumbySubjType())
				intSortIndex = new int[] { 0 };
			else
				intSortIndex = new int[] { 56, 0 };
		}

		return intSortIndex;
	}

	/**
	 * 功能:返回进行累加的字段序号
	 * 
	 * 参数:&参数:
	 * 
	 * 返回:数组值:
	 *  
	 */
	private int[] getComPuterSumIndex() {
		// The same span 5 to 36 that endBalance and accSubjPlusCurrCompute sum, built as a new
		// array on each call.
		int[] sumIndex = { 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
				19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34,
				35, 36 };
		return sumIndex;
	}

	/**
	 * 功能:返回数值的合计标记名
	 * 
	 * 参数:&参数:
	 * 
	 * 返回:数组值:
	 *  
	 */
	private String[] getComputerInitSummary(GlQueryVO p_qryVO) {
		// Returns one opening label per key of getComputeSortIndex, in the same branch order, with
		// null for the code level, so the arrays line up: {60, 4, 0} pairs with labels 000472,
		// 000475 and null, and {0} pairs with {null}.
		String currTypeName = p_qryVO.getCurrTypeName();
		String[] strInitSummary = null;
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE))
			if (!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length > 1)
			{
				strInitSummary = new String[] {
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000472"),
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000475"), null };

			} else if (!m_qryVO.getFormatVO().isSumbySubjType()) {
				strInitSummary = new String[] {
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000475"), null };
			} else {
				strInitSummary = new String[] {
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000475"),
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000476"), null };
			}
		else {
			if (!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length > 1)
			{
				strInitSummary = new String[] {
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000477"), null };
			} else if (!m_qryVO.getFormatVO().isSumbySubjType())
				strInitSummary = new String[] { null };
			else
				strInitSummary = new String[] {
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000476"), null };

		}

		return strInitSummary;
	}

	/**
	 * 功能:返回合计标记名
	 * 
	 * 参数:&参数:
	 * 
	 * 返回:数组值:
	 *  
	 */
	private String[] getComputerSummary(GlQueryVO p_qryVO) {
		// Same shape as getComputerInitSummary with the closing labels; compute writes them into
		// column 1, where twoWayBalance, DoWhlTwoBlc and adjustContent search for them. E.g. one
		// currency with separate books gives {000471, null} beside keys {60, 0}.
		String currTypeName = p_qryVO.getCurrTypeName();
		String[] strSummary = null;
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE))
			if (!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length > 1)
			{
				strSummary = new String[] {
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000471"),
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000119"), null };
			} else if (!m_qryVO.getFormatVO().isSumbySubjType()) {
				strSummary = new String[] {
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000119"), null };
			} else {
				strSummary = new String[] {
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000119"),
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000474"), null };
			}
		else {
			if (!m_qryVO.isMultiCorpCombine() && m_qryVO.getPk_glorgbook().length > 1)
			{
				strSummary = new String[] {
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000471"), null };
			} else if (!m_qryVO.getFormatVO().isSumbySubjType())
				strSummary = new String[] { null };
			else
				strSummary = new String[] {
						NCLangResOnserver.getInstance().getStrByID(
								"20023030", "UPP20023030-000474"), null };
		}
		return strSummary;
	}

	/**
	 * Builds summary rows with CIntelVO: rows get subject-type data when summing by type, are
	 * sorted and grouped on getComputeSortIndex, and the output tool labels group rows in column 1
	 * from getComputerSummary and getComputerInitSummary while summing columns 5 to 36. Detail
	 * output is off. Null or empty input returns null.
	 */
	private BalanceBSVO[] compute(BalanceBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		Vector vecVO = new Vector();
		if (vos == null || vos.length == 0)
			return null;

		// Subject-type data is filled before sorting, since type column 56 can be one of the
		// grouping keys.
		vos = fillSubjTypeInfo(vos, p_qryVO);
		for (int i = 0; i < vos.length; i++) {
			vos[i].setUserData(null);
			vecVO.addElement(vos[i]);
		}

		CGenTool genTool = new CGenTool();
		CCorpLevel corpLevel = null;
		p_qryVO.getCurrTypeName();
		int[] intSortIndex = null;
		intSortIndex = getComputeSortIndex(p_qryVO);

		genTool.setSortIndex(intSortIndex);

		genTool.setGenRatio(100);

		// Keys 0 and 50 are registered as special and this object acts as element provider, so the
		// tool consults getGenToolElement, which answers key 0 with a CSubjGenToolElement2 for the
		// base book.
		genTool.setSpecialToolKey(new int[] { 0, 50 });

		genTool.setGenToolElementProvider(this);

		CDataSource datasource = new CDataSource();
		datasource.setSumVector(CDataSource.sortVector(vecVO, genTool, false));

		genTool.setLimitSumGen(0);

		genTool.setSortIndex(intSortIndex);

		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);
		outputTool.setGenTool(genTool);

		outputTool.setInitSummary(getComputerInitSummary(p_qryVO));

		outputTool.setSummary(getComputerSummary(p_qryVO));

		outputTool.setSummaryCol(1);
		outputTool.setSimpleSummary(false);

		CSumTool sumTool = new CSumTool();
		int[] sumIndex = getComPuterSumIndex();

		sumTool.setSumIndex(sumIndex);

		CIntelVO tt = new CIntelVO();
		try {

			tt.setGenTool(genTool);
			tt.setDatasource(datasource);

			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);
			tt.setTotalSumTool(sumTool);

			Vector recVector = tt.getResultVector();
			vos = new BalanceBSVO[recVector.size()];
			recVector.copyInto(vos);

			// Unless books are combined, rows without a code lose book key and name in
			// cleanSumRow, so group rows carry no single book.
			if (vos != null && vos.length > 0
					&& p_qryVO.getPk_glorgbook() != null
					&& p_qryVO.getPk_glorgbook().length > 0
					&& !p_qryVO.isMultiCorpCombine()) {
				cleanSumRow(vos);
			}

			return vos;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * 功能:清除合计行（无科目编码）的账簿信息
	 */
	private void cleanSumRow(BalanceBSVO[] vos) throws Exception {
		// Clears book key 59 and book name 61 on every row whose code column 0 is null; rows with
		// a code keep theirs.
		if (null == vos || 0 == vos.length) {
			return;
		}
		for (int i = 0; i < vos.length; i++) {
			if (null == vos[i].getValue(0)) {
				vos[i].setValue(61, null);
				vos[i].setValue(59, null);
			}
		}
	}

	private int[] getQryGroupField(GlQueryVO p_qryVO) {
		int[] iGroupField = null;
		String currTypeName = p_qryVO.getCurrTypeName();
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
			iGroupField = new int[] { 31, 4, 7 };
		else
			iGroupField = new int[] { 31, 4 };

		return iGroupField;
	}

	/**
	 * 功能:按账簿拆分查询条件，并为每个账簿填充科目
	 * 
	 * 参数:p_qryVO:查询VO
	 */
	protected GlQueryVO[] getfinalQryvos(GlQueryVO p_qryVO) throws Exception {
		// Splits the query into one clone per book when books are not combined and base-book
		// subjects are not requested; each clone gets that book as its only and base book and that
		// book's subjects within the format's chooser range. Otherwise the original query is
		// returned alone in a one-element array.
		GlQueryVO[] qryVOs = null;

		// 非合并查询且不按基础账簿科目查询时，按账簿分别查询
		if (p_qryVO.getPk_glorgbook().length >= 1
				&& !p_qryVO.getFormatVO().isMultiOrgCombine()
				&& !p_qryVO.getFormatVO().isQryByBaseOrgSubj()) {

			// vSubjcodes is rebuilt here for adjustContent, and the flag is raised for the same
			// query.
			vSubjcodes = new Vector();
			bQryAllGlorgbookAllAccsubj = true;

			int iPkglOrgbook = p_qryVO.getPk_glorgbook().length;
			qryVOs = new GlQueryVO[iPkglOrgbook];

			// 每个查询VO对应一个账簿
			for (int i = 0; i < iPkglOrgbook; i++) {
				qryVOs[i] = (GlQueryVO) p_qryVO.clone();
				String sPkorgbook = p_qryVO.getPk_glorgbook()[i];
				qryVOs[i].setPk_glorgbook(new String[] { sPkorgbook });
				qryVOs[i].setBaseGlOrgBook(sPkorgbook);

				String subjCode1 = p_qryVO.getFormatVO().getSubjChooserSubj0();
				String subjCode2 = p_qryVO.getFormatVO().getSubjChooserSubj1();
				String subjclass1 = (new Integer(p_qryVO.getFormatVO()
						.getISubjChooserLevel0()).toString());
				String subjclass2 = (new Integer(p_qryVO.getFormatVO()
						.getISubjChooserLevel1()).toString());
				Boolean isEndClass = new Boolean(p_qryVO.getFormatVO()
						.isBlSubjChooserSub());
				Boolean isOutSubj = new Boolean(p_qryVO.getFormatVO()
						.isBlSubjChooserShowOutsubj());

				// Stopped subjects are excluded when versions are off; with versions the filter
				// becomes " 1=1 " and the version year and period go to the query instead.
				String wherePart = "  (bd_accsubj.stoped='N' or bd_accsubj.stoped is null) ";

				AccsubjVO[] AccsubjVOs = null;
				// 是否使用科目版本
				if (!p_qryVO.isUseSubjVersion()) {
					AccsubjVOs = query(sPkorgbook, null, subjCode1, subjCode2,
							subjclass1, subjclass2, isEndClass.booleanValue(),
							isOutSubj, wherePart, null, null);
				} else {
					wherePart = " 1=1 ";
					AccsubjVOs = query(sPkorgbook, null, subjCode1, subjCode2,
							subjclass1, subjclass2, isEndClass.booleanValue(),
							isOutSubj, wherePart, p_qryVO.getSubjVersionYear(),
							p_qryVO.getSubjVerisonPeriod());
				}
				// A book with no matching subjects keeps the code and key lists its clone started
				// with.
				if (AccsubjVOs != null && AccsubjVOs.length > 0) {
					String[] AccPks = new String[AccsubjVOs.length];
					String[] AccCodes = new String[AccsubjVOs.length];
					for (int j = 0; j < AccsubjVOs.length; j++) {
						AccPks[j] = AccsubjVOs[j].getPk_accsubj();
						AccCodes[j] = AccsubjVOs[j].getSubjcode();
						// Codes gather across books without duplicates, e.g. book A with 1001,
						// 1002 and book B with 1002, 2001 give 1001, 1002, 2001.
						if (vSubjcodes.contains(AccCodes[j]) == false)
							vSubjcodes.addElement(AccCodes[j]);
					}
					qryVOs[i].setPk_accsubj(AccPks);
					qryVOs[i].setSubjCodes(AccCodes);
				}

			}
		} else {
			vSubjcodes = null;
		}

		if (qryVOs == null) {
			qryVOs = new GlQueryVO[1];
			qryVOs[0] = p_qryVO;
		}
		return qryVOs;
	}

	private BalanceBSVO[] getJoinedBalancevos(GlBalanceVO[] initBalanceVOs,
			GlBalanceVO[] occurBalanceVOs, GlBalanceVO[] accumOccurBalanceVOs)
			throws Exception {
		BalanceBSVO[] balanceVOs = null;

		VoWizard wizard = new VoWizard();
		int[] intIndexBalance = { 50, 59, 4 };
		int[] intIndexInit = { 4, 31, 7 };

		wizard.setMatchingIndex(intIndexBalance, intIndexInit);

		wizard.setAppendIndex(new int[] { 50, 0, 1, 52, 53, 59, 61, 4, 5, 6,
				7, 8, 9, 10, 11, 12 }, new int[] { 4, 5, 6, 21, 22, 31, 34, 7,
				10, 11, 12, 13, 14, 15, 16, 17 });
		wizard.setLeftClass(BalanceBSVO.class);

		// 期初余额
		if (initBalanceVOs != null && initBalanceVOs.length != 0) {
			Object[] obj = wizard.concat((IVoAccess[]) balanceVOs,
					(IVoAccess[]) initBalanceVOs, true);
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
		}

		// 本期发生额
		if (occurBalanceVOs != null && occurBalanceVOs.length != 0) {
			wizard.setAppendIndex(new int[] { 50, 0, 1, 52, 53, 59, 61, 4, 13,
					14, 15, 16, 17, 18, 19, 20 }, new int[] { 4, 5, 6, 21, 22,
					31, 34, 7, 10, 11, 12, 13, 14, 15, 16, 17 });

			Object[] obj = wizard.concat((IVoAccess[]) balanceVOs,
					(IVoAccess[]) occurBalanceVOs, true);
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
		}

		// 本期累计发生额
		if (accumOccurBalanceVOs != null && accumOccurBalanceVOs.length != 0) {
			wizard.setAppendIndex(new int[] { 50, 0, 1, 52, 53, 59, 61, 4, 21,
					22, 23, 24, 25, 26, 27, 28 }, new int[] { 4, 5, 6, 21, 22,
					31, 34, 7, 10, 11, 12, 13, 14, 15, 16, 17 });

			Object[] obj = wizard.concat((IVoAccess[]) balanceVOs,
					(IVoAccess[]) accumOccurBalanceVOs, true);
			balanceVOs = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, balanceVOs, 0, obj.length);
		}

		return balanceVOs;
	}

	/**
	 * 功能:执行余额查询
	 * 
	 * 参数:&参数:
	 * 
	 * 返回:VO值:
	 *  
	 */
	@Override
	public Object dealQuery(GlQueryVO p_qryVO) throws Exception {
		// The clone is stored before any step; getComputeSortIndex, the label helpers, DoWhlTwoBlc
		// and getGenToolElement read it instead of the argument.
		m_qryVO = (GlQueryVO) p_qryVO.clone();
		String currTypeName = p_qryVO.getCurrTypeName();
		IRemoteBillModel blnsbjAssMdl = GLPubProxy.getIRemoteBillModel();
		// The remote result maps "balanceVo" to the rows and "qryVo" to a query whose subject
		// display info feeds the name fill near the end.
		Map restMap = (Map) blnsbjAssMdl.dealQueryBalance(p_qryVO);
		BalanceBSVO[] balanceVOs = null;
		GlQueryVO qryVO = null;
		if (restMap != null) {
			balanceVOs = (BalanceBSVO[]) restMap.get("balanceVo");
			qryVO = (GlQueryVO) restMap.get("qryVo");
			// 过滤特殊科目
			balanceVOs = filterAccsubj(balanceVOs, m_qryVO);
		}
		// 科目基本显示信息
		p_qryVO.setSubjdispinfo(qryVO.getSubjdispinfo());
		SubjDispVO subjdispinfo = p_qryVO.getSubjdispinfo();
		// Order matters from here: blank rows are added before the occurrence filter, end balances
		// are derived before the direction filter and netting, book codes are filled before
		// compute sorts on them, and netting runs again on compute's output.
		balanceVOs = addNoBalanceAndNoOccor(balanceVOs, p_qryVO);

		// 过滤无发生额的记录
		balanceVOs = filterOfNoOccor(balanceVOs, p_qryVO);

		// 计算期末余额
		balanceVOs = endBalance(balanceVOs, p_qryVO);

		// 余额方向过滤
		balanceVOs = filterByBalanceOrient(balanceVOs, p_qryVO);

		// 双向
		if (p_qryVO.getFormatVO().isTwoWayBalance()) {
			// First netting pass: inEndData true means no row is skipped by its name.
			balanceVOs = twoWayBalance(balanceVOs, true);
		}

		// 补充账簿名称
		String[] pk_temporgbooks = p_qryVO.getPk_glorgbook();
		// Book names and codes must be present before compute, because book code 60 leads the
		// grouping keys when books are separate.
		if ((pk_temporgbooks.length > 1) && !p_qryVO.isMultiCorpCombine()) {
			balanceVOs = adjustGlorgbook(balanceVOs, p_qryVO);
		}
		
		// 过滤有发生无余额的记录
		balanceVOs = filterOfNoBalance(balanceVOs, p_qryVO);

		// 合计运算
		balanceVOs = compute(balanceVOs, p_qryVO);

		if (p_qryVO.getFormatVO().isTwoWayBalance()) {
			// The second pass skips labelled rows, and DoWhlTwoBlc then fills their amounts in
			// place, which is why its return value is not used.
			balanceVOs = twoWayBalance(balanceVOs, false);
			// 轧差
			DoWhlTwoBlc(balanceVOs, p_qryVO);
		}

		// 补充币种
		balanceVOs = adjustCurrType(balanceVOs, p_qryVO);

		// 科目名称及补充几项数据
		balanceVOs = adjustContent(balanceVOs, p_qryVO);

		// Uses the query's own flag, while addNoBalanceAndNoOccor reads the format's; removes rows
		// whose name is the label 000270.
		if (p_qryVO.isShowZeroAmountRec()) {
			// 过滤没有科目行的记录
			balanceVOs = filterOfSubj(balanceVOs);
		}

		// 按科目类型排序
		if (p_qryVO.getFormatVO().isSumbySubjType()) {
			// Re-sorts by subject type column 57 and code, with currency 4 first when all
			// currencies are shown.
			int[] iSortIndex = null;
			if (p_qryVO.getFormatVO().isSumbySubjType()) {
				if (currTypeName != null
						&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE()))
					iSortIndex = new int[] { 4, 57, 0 };
				else
					iSortIndex = new int[] { 57, 0 };
			}
			sort(balanceVOs, iSortIndex);
		}

		// 如果即选了多币种，又要把科目和币种分开的话，则处理一下(对每个币种计算科目合计)
		if (currTypeName != null
				&& currTypeName
						.equals(CurrTypeConst.ALL_CURRTYPE())
				&& (p_qryVO.getFormatVO().isCurrTypePlusSubj() == false)
				&& balanceVOs != null && balanceVOs.length > 0) {
			// 把每个币种的合计去掉
			BalanceBSVO aSumUpVo = balanceVOs[balanceVOs.length - 1];
			// With all currencies and currency not joined to subject, the last row is set aside,
			// rows coded 000119 are dropped, the rest regrouped by code through
			// accSubjPlusCurrCompute, and the set-aside row overwrites the regrouped last row.
			// E.g. with ten rows, row 9 is held, rows 0 to 8 minus those coded 000119 are
			// regrouped, and row 9 replaces the final one.
			Vector vsubjPlusCurr = new Vector();
			for (int i = 0; i < balanceVOs.length - 1; i++)
				if (balanceVOs[i].getValue(0).toString()
						.equals(NCLangResOnserver.getInstance()
								.getStrByID("20023030", "UPP20023030-000119")) == false)
					vsubjPlusCurr.addElement(balanceVOs[i]);

			BalanceBSVO[] vos0 = new BalanceBSVO[vsubjPlusCurr.size()];
			vsubjPlusCurr.copyInto(vos0);
			vos0 = this.accSubjPlusCurrCompute(vos0);
			vos0[vos0.length - 1] = aSumUpVo;
			balanceVOs = vos0;
		}

		// 补充科目名称
		if(!p_qryVO.isMultiCorpCombine()){
			// Separate or single books: names and flags come from the display info of the remote
			// query, keyed by book.
			for (int i=0;i<balanceVOs.length;i++){
				System.out.print("^^^^^"+i);

				if(balanceVOs[i].getValue(0)!=null 
						&& balanceVOs[i].getValue(59) != null){
					String subjcode = balanceVOs[i].getValue(0).toString();
					String pk_glorgbook = balanceVOs[i].getValue(59).toString();
					// 按账簿和科目编码取科目名称
					String subjname = null;

					// The map under the book key sends codes to names; a code absent from it sets
					// the name to null, while a book absent from the info leaves the row's name as
					// it was.
					if(subjdispinfo!=null && subjdispinfo.getSubjDispInfo().get(pk_glorgbook)!=null){
						subjname = (String) ((Map)subjdispinfo.getSubjDispInfo().get(pk_glorgbook)).get(subjcode);
						balanceVOs[i].setValue(1, subjname);
					}
					
					String both = null;
					// The map under the book key plus "BOTH" sends codes to flag text for
					// UFBoolean, with a missing code read as "N".
					if(subjdispinfo!=null && subjdispinfo.getSubjDispInfo().get(pk_glorgbook+"BOTH")!=null){
						both= (String) ((Map)subjdispinfo.getSubjDispInfo().get(pk_glorgbook+"BOTH")).get(subjcode);
						UFBoolean bothFlag = new UFBoolean(both == null ? "N" : both);
						balanceVOs[i].setValue(53, bothFlag);
					}
				}
			}
		}else{// 合并查询时按基础账簿的科目填充
			// Combined queries take subject key, name and flag from the base book instead.
			balanceVOs = adjustPkSubjByCode(balanceVOs,p_qryVO);
		}
		// Stored for getValue, getVO and getSize and also returned to the caller.
		m_dataVos = balanceVOs;

		return m_dataVos;
	}
	/**
	 * 功能:按查询条件中的科目类型过滤特殊科目
	 */
	private BalanceBSVO[] filterAccsubj(BalanceBSVO[] totalAccsubjs,GlQueryVO queryvo){
		// Filters rows by the query's subject type text: null or label 000649 returns the input
		// array itself; label 000650 keeps rows whose key 50 makes
		// PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj false, label 000651 those that make it true;
		// any other text yields an empty array.
		List<BalanceBSVO> accsubjList=new ArrayList<BalanceBSVO>();
		
		String accsubjtype=queryvo.getAccsubjType();
		if(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000649").equals(accsubjtype)||accsubjtype==null)
			return totalAccsubjs;
		else if(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000650").equals(accsubjtype)){
			for (BalanceBSVO bsvo : totalAccsubjs) {
				try {
					String accsubj=(String)bsvo.getValue(50);
					if(!PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj))
						accsubjList.add(bsvo);
				} catch (Exception e) {
					e.printStackTrace();
					// A check failure aborts the whole query with BusinessRuntimeException
					// carrying the original message.
					throw new BusinessRuntimeException(e.getMessage());
				}
			}
		}
		else if(NCLangResOnserver.getInstance().getStrByID("20023030","UPP20023030-000651").equals(accsubjtype)){
			for (BalanceBSVO bsvo : totalAccsubjs) {
				try {
					String accsubj=(String)bsvo.getValue(50);
					if(PxjzAccsubjCheckUtil.isPxjzBudgetAccsubj(accsubj))
						accsubjList.add(bsvo);
				} catch (Exception e) {
					e.printStackTrace();
					throw new BusinessRuntimeException(e.getMessage());
				}
			}
		}
		return accsubjList.toArray(new BalanceBSVO[0]);
	}

	/**
	 * 功能:返回结束数据
	 * 
	 * 参数:vos:&VO数组:
	 * 
	 * 返回:VO数组值:
	 *  
	 */
	private BalanceBSVO[] endBalance(BalanceBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		// Derives end columns 29 to 36 with UFDCBalanceTool, each paired with an opening column
		// plus the occurrence column eight further on: 34 with [10]+[18], 29 with [5]+[13], so end
		// column c relates to c-24 and c-16. Columns 5 to 36 are summed per group on the way; null
		// or empty input returns null.
		Vector vecVO = new Vector();
		if (vos == null || vos.length == 0)
			return null;

		for (int i = 0; i < vos.length; i++)
			vecVO.addElement(vos[i]);

		CGenTool genTool = new CGenTool();
		int[] intSortIndex = null;
		// Groups run by book key 59, then currency 4 when all currencies are shown, then code 0;
		// setLimitSumGen receives the index of the last key, 2 or 1.
		String currTypeName = p_qryVO.getCurrTypeName();
		if (currTypeName != null
				&& currTypeName.equals(CurrTypeConst.ALL_CURRTYPE))
			intSortIndex = new int[] { 59, 4, 0 };
		else
			intSortIndex = new int[] { 59, 0 };
		genTool.setSortIndex(intSortIndex);
		genTool.setLimitSumGen(intSortIndex.length - 1);
		genTool.setUpSumGen(0);

		UFDCBalanceTool balanceTool = new UFDCBalanceTool();
		int[] balanceIndex = { 34, 35, 36, 33, 30, 31, 32, 29 };
		String[] relateExpression = { "[10]+[18]", "[11]+[19]", "[12]+[20]",
				"[9]+[17]", "[6]+[14]", "[7]+[15]", "[8]+[16]", "[5]+[13]" };
		balanceTool.setBalanceIndex(balanceIndex);
		balanceTool.setRelateIndex(relateExpression);

		CUFDoubleSumTool sumTool = new CUFDoubleSumTool();
		int[] sumIndex = { 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
				19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34,
				35, 36 };
		sumTool.setSumIndex(sumIndex);

		COutputTool outputTool = new COutputTool();
		outputTool.setRequireOutputDetail(false);

		CDataSource datasource = new CDataSource();
		if (intSortIndex == null) {
			datasource.setSumVector(vecVO);
		} else {
			datasource
					.setSumVector(CDataSource.sortVector(vecVO, genTool, false));
		}

		CIntelVO tt = new CIntelVO();
		try {
			if (intSortIndex != null)
				tt.setGenTool(genTool);

			tt.setBalanceTool(balanceTool);
			tt.setDatasource(datasource);
			tt.setOutputTool(outputTool);
			tt.setSumTool(sumTool);

			Vector recVector = tt.getResultVector();
			vos = new BalanceBSVO[recVector.size()];
			recVector.copyInto(vos);
			return vos;
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions are rethrown with the message only, after the trace is printed.
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * 功能:按科目类型汇总时补充明细科目类型
	 * 
	 * 参数:vos:&数据VO GlQueryVO:&查询VO：
	 * 
	 * 返回:VO数组值:
	 *  
	 */
	private BalanceBSVO[] fillSubjTypeInfo(BalanceBSVO[] vos, GlQueryVO qryVO) {
		// Only when summing by subject type: distinct subject keys from column 50 are fetched as
		// subject VOs, at the version year and period when versions are used; each row's type key
		// goes into 55, and the base book's subject type VOs are joined so their columns 3 and 4
		// land in row columns 57 and 56.
		if (vos == null || vos.length == 0)
			return vos;

		if (!qryVO.getFormatVO().isSumbySubjType())
			return vos;

		try {
			Vector vecPk = new Vector();
			AccsubjVO[] subjs = new AccsubjVO[0];
			for (int i = 0; i < vos.length; i++) {
				// Keys are deduplicated with contains, so a key shared by many rows is fetched
				// once.
				if (vecPk.contains(vos[i].getValue(50)) == false)
					vecPk.addElement(vos[i].getValue(50));
			}
			String[] strPks = new String[vecPk.size()];
			vecPk.copyInto(strPks);

			IAccsubjDataQuery iIAccsubjDataQuery = (IAccsubjDataQuery) NCLocator
					.getInstance().lookup(IAccsubjDataQuery.class.getName());

			if (!qryVO.isUseSubjVersion()) {
				subjs = iIAccsubjDataQuery.queryAccsubjVosByPks(strPks);
			} else {
				subjs = iIAccsubjDataQuery.queryAccsubjVosByPks(strPks,
						qryVO.getSubjVersionYear(), qryVO
								.getSubjVerisonPeriod());
			}

			for (int i = 0; i < vos.length; i++) {

				for (int j = 0; j < subjs.length; j++) {
					// A row whose key is not among the fetched subjects keeps column 55 as it was;
					// the first match ends the inner search.
					if (vos[i].getValue(50).equals(subjs[j].getPk_accsubj())) {
						vos[i].setValue(55, subjs[j].getPk_subjtype());
						break;
					}
				}
			}

			ISubjTypeQry iSubjTypeQry = (ISubjTypeQry) NCLocator.getInstance()
					.lookup(ISubjTypeQry.class.getName());

			SubjtypeVO[] subjtypeVo = iSubjTypeQry.querySubjTypeVos(qryVO
					.getBaseGlOrgBook());

			VoWizard wizard = new VoWizard();
			int[] intIndexInit = { 55 };
			int[] intIndexSubjtype = { 1 };
			// The join matches row column 55 against type column 1.
			wizard.setMatchingIndex(intIndexInit, intIndexSubjtype);
			wizard.setAppendIndex(new int[] { 57, 56 }, new int[] { 3, 4 });
			Object[] obj = wizard.concat((IVoAccess[]) vos,
					(IVoAccess[]) subjtypeVo);
			vos = new BalanceBSVO[obj.length];
			System.arraycopy(obj, 0, vos, 0, obj.length);

		} catch (Exception e) {
			// Any exception is printed and the rows come back with whatever type keys were already
			// written, without the type join.
			e.printStackTrace();
		}
		return vos;
	}

	/**
	 * 功能:按余额方向过滤
	 * 
	 * 参数:vos:&VO数组 p_qryVO:&查询VO:
	 * 
	 * 返回:VO数组值:
	 *  
	 */
	private BalanceBSVO[] filterByBalanceOrient(BalanceBSVO[] vos,
			GlQueryVO p_qryVO) throws Exception {
		// Keeps rows whose direction in column 43 equals the format's chosen direction; 0 means no
		// filter and returns the input untouched, and choice 3 is mapped to 0 so it keeps rows
		// whose column 43 is 0. E.g. choice 2 keeps only rows holding 2.
		int orient = p_qryVO.getFormatVO().getBalanceOrient();
		// 未选择余额方向时不过滤
		if (vos == null || vos.length == 0 || orient == 0)
			return vos;

		Vector result = new Vector();
		if (orient == 3)
			orient = 0;
		for (int i = 0; i < vos.length; i++) {
			// Column 43 is parsed from its string form, so it must be present and numeric on every
			// row.
			int endOri = (new Integer(vos[i].getValue(43).toString()))
					.intValue();

			if (orient == endOri) {
				result.addElement(vos[i]);
				// Kept rows have their user data cleared before later grouping.
				vos[i].setUserData(null);
			}
		}

		vos = new BalanceBSVO[result.size()];
		result.copyInto(vos);
		return vos;
	}

	/**
	 * 功能:过滤掉无发生额的记录
	 * 
	 * 参数:vos:&VO数组 p_qryVO:&查询VO:
	 * 
	 * 返回:VO数组值:
	 *  
	 */
	protected BalanceBSVO[] filterOfNoOccor(BalanceBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		// Unless the format shows rows with balance but no occurrence, a row is kept only if one
		// of occurrence columns 13 to 20 is non-null and its string form differs from the zero
		// constant's. E.g. a row with opening balance 500 and nothing in 13 to 20 is dropped. Null
		// input is returned as is.
		if (p_qryVO.getFormatVO().isShowHasBalanceButZeroOccur() == false
				&& vos != null) {
			Vector vTemp = new Vector();
			for (int i = 0; i < vos.length; i++) {

				if ((vos[i].getValue(13) != null && !vos[i].getValue(13).toString().equals(ZeroUFdoubleConstant.DFDB_ZERO.toString()))
						|| (vos[i].getValue(14) != null && !vos[i].getValue(14).toString().equals(ZeroUFdoubleConstant.DFDB_ZERO.toString()))
						|| (vos[i].getValue(15) != null && !vos[i].getValue(15).toString().equals(ZeroUFdoubleConstant.DFDB_ZERO.toString()))
						|| (vos[i].getValue(16) != null && !vos[i].getValue(16).toString().equals(ZeroUFdoubleConstant.DFDB_ZERO.toString()))
						|| (vos[i].getValue(17) != null && !vos[i].getValue(17).toString().equals(ZeroUFdoubleConstant.DFDB_ZERO.toString()))
						|| (vos[i].getValue(18) != null && !vos[i].getValue(18).toString().equals(ZeroUFdoubleConstant.DFDB_ZERO.toString()))
						|| (vos[i].getValue(19) != null && !vos[i].getValue(19).toString().equals(ZeroUFdoubleConstant.DFDB_ZERO.toString()))
						|| (vos[i].getValue(20) != null && !vos[i].getValue(20).toString().equals(ZeroUFdoubleConstant.DFDB_ZERO.toString())))
				vTemp.addElement(vos[i]);
			}
			vos = new BalanceBSVO[vTemp.size()];
			vTemp.copyInto(vos);
			return vos;
		} else
			return vos;
	}

	/**
	 * 功能:过滤没有科目行的记录
	 * 
	 * 参数:vos:&VO数组:
	 * 
	 * 返回:VO数组值:
	 *  
	 */
	protected BalanceBSVO[] filterOfSubj(BalanceBSVO[] vos) throws Exception {
		// Drops rows whose name equals label 000270; rows with a null name stay. Null input
		// returns null.
		if (vos == null)
			return vos;

		Vector vTemp = new Vector();
		for (int i = 0; i < vos.length; i++) {
			if (vos[i].getValue(1) == null
					|| !vos[i].getValue(1).equals(
							NCLangResOnserver.getInstance().getStrByID(
									"20023030", "UPP20023030-000270")))
				vTemp.addElement(vos[i]);
		}

		vos = new BalanceBSVO[vTemp.size()];
		vTemp.copyInto(vos);
		return vos;
	}

	/**
	 * 功能:返回当前的记录位置
	 * 
	 * 参数:&参数:
	 * 
	 * 返回:整型值:
	 *  
	 */
	public int getCurrentIndex() throws Exception {
		return m_currentIndex;
	}

	/**
	 * 功能:返回当前参数数据
	 * 
	 * 参数:&参数:
	 * 
	 * 返回:BalanceBSVO数组值:
	 *  
	 */
	public BalanceBSVO[] getData() {
		return m_dataVos;
	}

	/**
	 * 功能:返回查询参数
	 * 
	 * 参数:&参数:
	 * 
	 * 返回:GLQUeryvo值:
	 *  
	 */
	public GlQueryVO getQueryVO() {
		return m_qryVO;
	}

	/**
	 * 功能:返回数据集的数据数量
	 * 
	 * 参数:&参数:
	 * 
	 * 返回:整型值:
	 *  
	 */
	public int getSize() throws Exception {
		return m_dataVos.length;
	}

	/**
	 * 功能:返回排序工具
	 * 
	 * 
	 * 返回:ISortTool类型的值:
	 *  
	 */
	public ISortTool getSortTool(Object objCompared) {
		return null;
	}

	/**
	 * 功能:返回指定列的数据
	 * 
	 * 参数:intKey:&字段名字 ：
	 * 
	 * 返回:Object值:
	 *  
	 */
	public Object getValue(int intKey) throws Exception {
		// Reads a column of the row at m_currentIndex; the index starts at -1, so setCurrentIndex
		// must be called first or the read throws ArrayIndexOutOfBoundsException.
		return m_dataVos[getCurrentIndex()].getValue(intKey);
	}

	/**
	 * 功能:返回指定行的VO
	 * 
	 * 参数:iIndex:&行 ：
	 * 
	 * 返回:Object值:
	 *  
	 */
	public Object getVO(int iIndex) throws Exception {
		return m_dataVos[iIndex];
	}

	/**
	 * 功能:返回空白记录VO数组
	 * 
	 * 
	 * 返回:VO数组 :
	 *  
	 */
	protected BalanceBSVO[] makeBlankRec(GlQueryVO p_qryVO) throws Exception {
		// Builds amount-free rows for the query's subjects, one per currency when the currency
		// name equals label 000116 and one per book when books are not combined. Each row gets
		// currency name 3, currency key 4, subject key 50, and code 0, name 1, direction 52 and
		// flag 53 from AccsubjDataCache2.
		int iCurrCount = 1; // 币种个数

		CurrtypeVO[] currTypes = null;

		// Under label 000116 every currency returned by getCurrencyVOBypkCorp(null) gets a row;
		// otherwise one row per subject carries the query's currency name and key.
		if (p_qryVO.getCurrTypeName().equals(
				NCLangResOnserver.getInstance().getStrByID("20023030",
						"UPP20023030-000116"))) {
			currTypes = getCurrencyVOBypkCorp(null);
			iCurrCount = currTypes.length;
		}

		BalanceBSVO[] vos = null;
		Vector tmpVos = new Vector();
		// Combined: one row per currency and subject, with no book key.
		if (p_qryVO.isMultiCorpCombine()) {
			for (int j = 0; j < iCurrCount; j++) {
				for (int k = 0; k < p_qryVO.getPk_accsubj().length; k++) {
					BalanceBSVO zeroRec = new BalanceBSVO();
					AccsubjVO accVoTemp = null;
					// 得到会计科目的属性
					accVoTemp = AccsubjDataCache2.getInstance().getAccsubjVOByPK(
							p_qryVO.getPk_accsubj()[k]);
					// Subjects missing from AccsubjDataCache2 produce no row.
					if (accVoTemp != null) {

						zeroRec.setValue(3, currTypes == null ? p_qryVO
								.getCurrTypeName() : currTypes[j]
								.getCurrtypename());

						zeroRec.setValue(4, currTypes == null ? p_qryVO
								.getPk_currtype() : currTypes[j]
								.getPk_currtype());
						zeroRec.setValue(50, p_qryVO.getPk_accsubj()[k]);

						zeroRec.setValue(0, accVoTemp.getSubjcode());

						zeroRec.setValue(1, accVoTemp.getDispname());
						zeroRec.setValue(52, accVoTemp.getBalanorient());
						zeroRec.setValue(53, accVoTemp.getBothorientflag());
						tmpVos.addElement(zeroRec);
					}
				}
			}

		} else
			for (int i = 0; i < p_qryVO.getPk_glorgbook().length; i++) {
				for (int j = 0; j < iCurrCount; j++) {
					for (int k = 0; k < p_qryVO.getPk_accsubj().length; k++) {
						BalanceBSVO zeroRec = new BalanceBSVO();
						AccsubjVO accVoTemp = null;
						// 得到会计科目的属性
						accVoTemp = AccsubjDataCache2.getInstance().getAccsubjVOByPK(
								p_qryVO.getPk_accsubj()[k]);

						// A subject is emitted only under the book it belongs to; e.g. two
						// currencies and three subjects of book A yield six rows, all under book A
						// and none under book B.
						if (accVoTemp != null
								&& p_qryVO.getPk_glorgbook()[i]
										.equals(accVoTemp.getPk_glorgbook())) {
							zeroRec.setValue(59, p_qryVO.getPk_glorgbook()[i]);

							zeroRec.setValue(3, currTypes == null ? p_qryVO
									.getCurrTypeName() : currTypes[j]
									.getCurrtypename());

							zeroRec.setValue(4, currTypes == null ? p_qryVO
									.getPk_currtype() : currTypes[j]
									.getPk_currtype());

							zeroRec.setValue(50, p_qryVO.getPk_accsubj()[k]);

							zeroRec.setValue(0, accVoTemp.getSubjcode());

							zeroRec.setValue(1, accVoTemp.getDispname());

							zeroRec.setValue(52, accVoTemp.getBalanorient());

							zeroRec.setValue(53, accVoTemp.getBothorientflag());

							tmpVos.addElement(zeroRec);
						}
					}
				}
			}

		vos = new BalanceBSVO[tmpVos.size()];
		tmpVos.copyInto(vos);
		return vos;
	}

	/**
	 * 功能:修改VO
	 * 
	 * 参数:objValue:&VO！！
	 * 
	 * 
	 */
	public void modifyVO(Object objValue) throws Exception {

	}

	/**
	 * 功能:删除指定的VO
	 * 
	 * 参数:objValue:&VO！！
	 * 
	 * 
	 */
	public void removeVO(Object objValue) throws Exception {
	}

	/**
	 * 功能:设置当前的记录位置
	 * 
	 * 参数:currentIndex:&索引:
	 * 
	 * 
	 */
	public void setCurrentIndex(int currentIndex) throws Exception {
		m_currentIndex = currentIndex;
	}

	/**
	 * 功能:设置数据
	 * 
	 * 参数:intkey：索引 objValue：数据:
	 * 
	 * 
	 */
	public void setValue(int intKey, Object objValue) throws Exception {

	}

	/**
	 * 功能:排序
	 * 
	 * 参数:vosToSorted:&VO数组 iIndex:&序号:
	 * 
	 * 
	 */
	public void sort(BalanceBSVO[] vosToSorted, int[] iIndex) {
		// Sorts in place with CShellSort on the given column keys, passing false as the third
		// argument; errors are printed and not rethrown, so callers continue with the array as it
		// stands.
		CShellSort objShellSort = new CShellSort();
		CVoSortTool objVoSortTool = new CVoSortTool();
		objVoSortTool.setSortIndex(iIndex);
		try {
			objShellSort.sort(vosToSorted, objVoSortTool, false);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/*
	 * 功能:轧差
	 * 
	 * 参数:vos:最末层合计VO数组 p_qryVO:查询条件
	 */
	private BalanceBSVO[] DoWhlTwoBlc(BalanceBSVO[] vos, GlQueryVO p_qryVO)
			throws Exception {
		// Fills amounts on labelled rows after the second netting pass. Walking rows in order, it
		// buffers rows whose code level equals getHghLvl's result; at a row whose name contains
		// label 000471, 000119 or 000474 it writes the buffered sums of columns 6 to 8, 10 to 12,
		// 30 to 32 and 34 to 36 via cmptWhlTwoBlc, records the row, and empties the buffer.
		// Columns 5, 9, 29 and 33 stay untouched.
		if (vos == null || vos.length == 0)
			return null;

		Vector v = new Vector();
		Vector vSubSum = new Vector();
		int iSbjLvl = getHghLvl(vos);

		for (int i = 0; i < vos.length; i++) {
			String strName = (String) vos[i].getValue(1);
			if ((strName != null)
					&& (strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000471")) >= 0
							|| strName.indexOf(NCLangResOnserver.getInstance()
									.getStrByID("20023030", "UPP20023030-000119")) >= 0
							|| strName.indexOf(NCLangResOnserver.getInstance()
									.getStrByID("20023030", "UPP20023030-000474")) >= 0))

			{
				if (v != null && v.size() > 0) {
					// 小计行用本组最高级次科目的合计轧差
					BalanceBSVO[] tempvos = new BalanceBSVO[v.size()];
					v.copyInto(tempvos);
					BalanceBSVO tempvo = cmptWhlTwoBlc(tempvos);

					vos[i].setValue(30, tempvo.getValue(30));
					vos[i].setValue(31, tempvo.getValue(31));
					vos[i].setValue(32, tempvo.getValue(32));
					vos[i].setValue(34, tempvo.getValue(34));
					vos[i].setValue(35, tempvo.getValue(35));
					vos[i].setValue(36, tempvo.getValue(36));

					vos[i].setValue(10, tempvo.getValue(10));
					vos[i].setValue(11, tempvo.getValue(11));
					vos[i].setValue(12, tempvo.getValue(12));
					vos[i].setValue(6, tempvo.getValue(6));
					vos[i].setValue(7, tempvo.getValue(7));
					vos[i].setValue(8, tempvo.getValue(8));

					vSubSum.addElement(vos[i]);
				}
				v.removeAllElements();
			} else if (NCLangResOnserver.getInstance().getStrByID(
					"20023030", "UPP20023030-000115").equals(strName)) {

				// 合计行：无未汇总明细时用各小计轧差，否则用明细轧差
				BalanceBSVO[] tempvos = null;
				// At a row named exactly 000115 the buffered rows are used if any remain, else the
				// recorded labelled rows. E.g. details D1 and D2, then a 000119 row S, then a
				// 000115 row T: S gets D1+D2, and T, with an empty buffer, gets S's amounts.
				if (v.size() != 0 || vSubSum.size() != 0) {
					if (v.size() == 0 && vSubSum.size() > 0) {
						tempvos = new BalanceBSVO[vSubSum.size()];
						vSubSum.copyInto(tempvos);
					} else {
						tempvos = new BalanceBSVO[v.size()];
						v.copyInto(tempvos);
					}
					BalanceBSVO tempvo = cmptWhlTwoBlc(tempvos);

					vos[i].setValue(30, tempvo.getValue(30));
					vos[i].setValue(31, tempvo.getValue(31));
					vos[i].setValue(32, tempvo.getValue(32));
					vos[i].setValue(34, tempvo.getValue(34));
					vos[i].setValue(35, tempvo.getValue(35));
					vos[i].setValue(36, tempvo.getValue(36));

					vos[i].setValue(10, tempvo.getValue(10));
					vos[i].setValue(11, tempvo.getValue(11));
					vos[i].setValue(12, tempvo.getValue(12));
					vos[i].setValue(6, tempvo.getValue(6));
					vos[i].setValue(7, tempvo.getValue(7));
					vos[i].setValue(8, tempvo.getValue(8));

				}

			} else {
				// 非合计行，收集最高级次的科目
				String strSbjCd = (String) vos[i].getValue(0);
				// Levels use the first book's code scheme even when rows come from several books.
				int iHghLvl = getSumGen(strSbjCd, m_qryVO.getPk_glorgbook()[0]);
				if (iHghLvl == iSbjLvl)
					v.addElement(vos[i]);

			}
		}

		return vos;
	}

	/*
	 * 功能:得到非合计行中科目的最高级次
	 * 
	 * 参数:vos:VO数组
	 */
	private int getHghLvl(BalanceBSVO[] vos) throws Exception {
		// Returns the smallest getSumGen level among rows carrying none of the labels, a null name
		// counting as unlabelled. The minimum is seeded from row 0 when row 0 qualifies and starts
		// at -1 otherwise; later rows only lower it. E.g. codes 1001, 100101 and 10010101 under
		// 4-2-2-2 give levels 1, 2 and 3, so the result is 1.
		int iSbjLevl = -1;
		for (int i = 0; i < vos.length; i++) {
			String strName = (String) vos[i].getValue(1);
			if ((strName == null)
					|| (strName.indexOf(NCLangResOnserver.getInstance()
							.getStrByID("20023030", "UPP20023030-000471")) < 0
							&& strName.indexOf(NCLangResOnserver.getInstance()
									.getStrByID("20023030", "UPP20023030-000119")) < 0
							&& !strName.equals(NCLangResOnserver.getInstance()
									.getStrByID("20023030", "UPP20023030-000115"))
							&& strName.indexOf(NCLangResOnserver.getInstance()
									.getStrByID("20023030", "UPP20023030-000474")) < 0)) {
				String strSbjCd = (String) vos[i].getValue(0);
				int iHghLvl = getSumGen(strSbjCd, m_qryVO.getPk_glorgbook()[0]);
				if (i == 0)
					iSbjLevl = iHghLvl;
				else if (iHghLvl < iSbjLevl)
					iSbjLevl = iHghLvl;
			}
		}
		return iSbjLevl;
	}

	/*
	 * 功能:轧差运算
	 * 
	 * 参数:vos:VO数组
	 */
	private BalanceBSVO cmptWhlTwoBlc(BalanceBSVO[] vos) throws Exception {
		// Sums columns 6 to 8, 10 to 12, 30 to 32 and 34 to 36 over the rows into a new
		// BalanceBSVO, nulls counting as zero; other columns of the result stay unset. E.g. column
		// 30 values 50, 20 and null give 70. DoWhlTwoBlc passes only non-empty arrays, so the null
		// return for empty input does not reach it.
		if (vos == null || vos.length == 0)
			return null;

		BalanceBSVO tempvo = new BalanceBSVO();
		UFDouble initdEDA = ZeroUFdoubleConstant.DFDB_ZERO;
		UFDouble initdECA = ZeroUFdoubleConstant.DFDB_ZERO;
		UFDouble initdEDAA = ZeroUFdoubleConstant.DFDB_ZERO;
		UFDouble initdECAA = ZeroUFdoubleConstant.DFDB_ZERO;
		UFDouble initdEDLA = ZeroUFdoubleConstant.DFDB_ZERO;
		UFDouble initdECLA = ZeroUFdoubleConstant.DFDB_ZERO;

		UFDouble initDEInitCA = ZeroUFdoubleConstant.DFDB_ZERO;
		UFDouble initDEInitCAA = ZeroUFdoubleConstant.DFDB_ZERO;
		UFDouble initDEInitCLA = ZeroUFdoubleConstant.DFDB_ZERO;

		UFDouble initDEInitDA = ZeroUFdoubleConstant.DFDB_ZERO;
		UFDouble initDEInitDAA = ZeroUFdoubleConstant.DFDB_ZERO;
		UFDouble initDEInitDLA = ZeroUFdoubleConstant.DFDB_ZERO;

		for (int i = 0; i < vos.length; i++) {
			new UFDouble(0);
			UFDouble dEDA = vos[i].getValue(30) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(30);
			UFDouble dECA = vos[i].getValue(34) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(34);
			UFDouble dEDAA = vos[i].getValue(31) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(31);
			UFDouble dECAA = vos[i].getValue(35) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(35);
			UFDouble dEDLA = vos[i].getValue(32) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(32);
			UFDouble dECLA = vos[i].getValue(36) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(36);

			UFDouble dEInitCA = vos[i].getValue(10) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(10);
			UFDouble dEInitCAA = vos[i].getValue(11) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(11);
			UFDouble dEInitCLA = vos[i].getValue(12) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(12);

			UFDouble dEInitDA = vos[i].getValue(6) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(6);
			UFDouble dEInitDAA = vos[i].getValue(7) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(7);
			UFDouble dEInitDLA = vos[i].getValue(8) == null ? ZeroUFdoubleConstant.DFDB_ZERO
					: (UFDouble) vos[i].getValue(8);

			initdEDA = initdEDA.add(dEDA);
			initdECA = initdECA.add(dECA);
			initdEDAA = initdEDAA.add(dEDAA);
			initdECAA = initdECAA.add(dECAA);
			initdEDLA = initdEDLA.add(dEDLA);
			initdECLA = initdECLA.add(dECLA);

			initDEInitCA = initDEInitCA.add(dEInitCA);
			initDEInitCAA = initDEInitCAA.add(dEInitCAA);
			initDEInitCLA = initDEInitCLA.add(dEInitCLA);

			initDEInitDA = initDEInitDA.add(dEInitDA);
			initDEInitDAA = initDEInitDAA.add(dEInitDAA);
			initDEInitDLA = initDEInitDLA.add(dEInitDLA);
		}

		// 组本期合计VO

		tempvo.setValue(30, initdEDA);
		tempvo.setValue(34, initdECA);
		tempvo.setValue(31, initdEDAA);
		tempvo.setValue(35, initdECAA);
		tempvo.setValue(32, initdEDLA);
		tempvo.setValue(36, initdECLA);

		tempvo.setValue(10, initDEInitCA);
		tempvo.setValue(11, initDEInitCAA);
		tempvo.setValue(12, initDEInitCLA);

		tempvo.setValue(6, initDEInitDA);
		tempvo.setValue(7, initDEInitDAA);
		tempvo.setValue(8, initDEInitDLA);

		return tempvo;
	}

	/**
	 * 功能:对结束数据进行过滤
	 * 
	 * 参数:vos:&VO数组 p_qryVO:&查询VO:
	 * 
	 * 返回:VO数组值:
	 *  
	 */
	protected BalanceBSVO[] filterOfNoBalance(BalanceBSVO[] vos,
			GlQueryVO p_qryVO) throws Exception {
		// Unless the format shows rows with occurrence but zero balance, drops rows whose column
		// 44 reads as zero while column 16 or 20 does not; rows where all three read zero stay.
		// Nulls in 44, 16 and 20 are first replaced with zero on the rows themselves. Null input
		// is returned as is.
		if (p_qryVO.getFormatVO().isShowHasOccurButZeroBalance() == false
				&& vos != null) {
			Vector vTemp = new Vector();
			List list = new ArrayList();
			for (int i = 0; i < vos.length; i++) {

				if (vos[i].getValue(44) == null)
					vos[i].setValue(44, ZeroUFdoubleConstant.DFDB_ZERO);
				if (vos[i].getValue(16) == null)
					vos[i].setValue(16, ZeroUFdoubleConstant.DFDB_ZERO);
				if (vos[i].getValue(20) == null)
					vos[i].setValue(20, ZeroUFdoubleConstant.DFDB_ZERO);

				String endNum = (vos[i].getValue(44) != null ? vos[i]
						.getValue(44).toString() : UFDouble.ZERO_DBL.toString());
				String debNum = (vos[i].getValue(16) != null ? vos[i]
						.getValue(16).toString() : UFDouble.ZERO_DBL.toString());
				String creNum = (vos[i].getValue(20) != null ? vos[i]
						.getValue(20).toString() : UFDouble.ZERO_DBL.toString());

				boolean debJugg = false;
				boolean creJugg = false;

				// 最后一行（合计）扣除被过滤记录的金额
				if (i == vos.length - 1 && list.size() > 0) {
					UFDouble InitDebNum = (UFDouble) vos[i].getValue(8);
					if (InitDebNum == null)
						InitDebNum = UFDouble.ZERO_DBL;
					UFDouble InitCreNum = (UFDouble) vos[i].getValue(12);
					if (InitCreNum == null)
						InitCreNum = UFDouble.ZERO_DBL;
					UFDouble totalDebNum = new UFDouble(debNum);
					UFDouble totalCreNum = new UFDouble(creNum);
					UFDouble fillterInitDeb = UFDouble.ZERO_DBL;
					UFDouble fillterInitCre = UFDouble.ZERO_DBL;
					UFDouble fillterDeb = UFDouble.ZERO_DBL;
					UFDouble fillterCre = UFDouble.ZERO_DBL;
					for (int j = 0; j < list.size(); j++) {
						// Nulls in 8, 12, 16 and 20 of dropped rows are set to zero so the sums
						// below can add them.
						if (vos[((Integer) list.get(j)).intValue()].getValue(8) == null) {
							vos[((Integer) list.get(j)).intValue()].setValue(8,
									ZeroUFdoubleConstant.DFDB_ZERO);
						}
						if (vos[((Integer) list.get(j)).intValue()].getValue(12) == null) {
							vos[((Integer) list.get(j)).intValue()].setValue(12,
									ZeroUFdoubleConstant.DFDB_ZERO);
						}
						if (vos[((Integer) list.get(j)).intValue()].getValue(16) == null) {
							vos[((Integer) list.get(j)).intValue()].setValue(16,
									ZeroUFdoubleConstant.DFDB_ZERO);
						}
						if (vos[((Integer) list.get(j)).intValue()].getValue(20) == null) {
							vos[((Integer) list.get(j)).intValue()].setValue(20,
									ZeroUFdoubleConstant.DFDB_ZERO);
						}
						fillterInitDeb = fillterInitDeb
								.add((UFDouble) vos[((Integer) list.get(j))
										.intValue()].getValue(8));
						fillterInitCre = fillterInitCre
								.add((UFDouble) vos[((Integer) list.get(j))
										.intValue()].getValue(12));
						fillterDeb = fillterDeb
								.add((UFDouble) vos[((Integer) list.get(j))
										.intValue()].getValue(16));
						fillterCre = fillterCre
								.add((UFDouble) vos[((Integer) list.get(j))
										.intValue()].getValue(20));
					}
					InitDebNum = InitDebNum.sub(fillterInitDeb);
					InitCreNum = InitCreNum.sub(fillterInitCre);
					totalDebNum = totalDebNum.sub(fillterDeb);
					totalCreNum = totalCreNum.sub(fillterCre);
					vos[i].setValue(8, InitDebNum);
					vos[i].setValue(12, InitCreNum);
					vos[i].setValue(16, totalDebNum);
					vos[i].setValue(24, totalDebNum);
					vos[i].setValue(20, totalCreNum);
					vos[i].setValue(28, totalCreNum);
					vTemp.addElement(vos[i]);
				} else {
					// Zero tests compare string forms with the zero constant's text.
					if (endNum.equals(ZeroUFdoubleConstant.DFDB_ZERO
							.toString())) {
						debJugg = debNum
								.equals(ZeroUFdoubleConstant.DFDB_ZERO
										.toString());
						creJugg = creNum
								.equals(ZeroUFdoubleConstant.DFDB_ZERO
										.toString());
						if (creJugg && debJugg) {
							vTemp.addElement(vos[i]);
						} else {
							list.add(Integer.valueOf(i));
						}
					} else {
						vTemp.addElement(vos[i]);
					}
				}
			}
			vos = new BalanceBSVO[vTemp.size()];
			vTemp.copyInto(vos);
		}
		return vos;
	}

	/**
	 * 功能:取得币种设置
	 * 
	 * 参数:&参数:
	 * 
	 * 返回:币种vo数组值:
	 *  
	 */
	public CurrtypeVO[] getCurrencyVOBypkCorp(String pk_corp) {

		// Returns Currency.queryAll's result for the company key, or null if it throws
		// BusinessException; makeBlankRec and adjustCurrType pass null as the key.
		CurrtypeVO[] tempvos = null;
		try {
			tempvos = Currency.queryAll(pk_corp);
		} catch (BusinessException e) {
			e.printStackTrace();
		}

		return tempvos;
	}

	/**
	 * Returns the main currency key of a book, loading it through BDGLOrgBookAccessor on a cache
	 * miss and storing it in the static map. A null book gives null; a failed load is printed and
	 * gives null, and because nothing is stored the next call loads again.
	 */
	public String PkLocalCurr(String pk_orgbook) {
		if (pk_orgbook == null) {
			return null;
		}

		// The empty-map branch and the miss branch below perform the same load and differ only in
		// how they return the value.
		if (Parameter_pk_localcurr == null
				|| Parameter_pk_localcurr.size() == 0) {
			try {
				Logger.debug("Para has not been loaded.\n");
				Logger.debug("Now loading Para...\n");
				String temp = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
								pk_orgbook).getPk_main_currtype();
			
				Parameter_pk_localcurr.put(pk_orgbook, temp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.debug("Para has been loaded");
			return (String) Parameter_pk_localcurr.get(pk_orgbook);
		}
		// A stored null value counts as a miss, so a book whose main currency key is null is
		// loaded on every call.
		String temp = (String) Parameter_pk_localcurr.get(pk_orgbook);
		if (temp != null) {
			return temp;
		} else {
			try {
				Logger.debug("para has not been loaded.\n");
				Logger.debug("Now loading para...\n");
				temp = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
								pk_orgbook).getPk_main_currtype();
				Parameter_pk_localcurr.put(pk_orgbook, temp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.debug("para has been loaded");
			return temp;
		}
	}

	/**
	 * Same scheme as PkLocalCurr for the assistant currency key, cached in Parameter_pk_fraccurr.
	 */
	public String PkFracCurr(String pk_orgbook) {

		if (pk_orgbook == null) {
			return null;
		}

		if (Parameter_pk_fraccurr == null
				|| Parameter_pk_fraccurr.size() == 0) {
			try {
				Logger.debug("Para has not been loaded.\n");
				Logger.debug("Now loading Para...\n");
				String temp =BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
								pk_orgbook).getPk_ass_currtype();
				Parameter_pk_fraccurr.put(pk_orgbook, temp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.debug("Para has been loaded");
			return (String) Parameter_pk_fraccurr.get(pk_orgbook);
		}
		String temp = (String) Parameter_pk_fraccurr.get(pk_orgbook);
		if (temp != null) {
			return temp;
		} else {
			try {
				Logger.debug("para has not been loaded.\n");
				Logger.debug("Now loading para...\n");
				temp = BDGLOrgBookAccessor.getGlBookVOByPk_glOrgBook(
								pk_orgbook).getPk_ass_currtype();
				Parameter_pk_fraccurr.put(pk_orgbook, temp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.debug("para has been loaded");
			return temp;
		}
	}

	public  static AccsubjVO[] queryByCodes(String pk_glorgbook,
			String pk_corp, String[] subjCodes,String subjVersionYear,String subjVersionPeriod)
			throws Exception {

		// Looks up IAccsubjDataQuery through NCLocator on each call and fetches one book's subject
		// VOs for the given codes, at the version year and period when given.
		IAccsubjDataQuery iIAccsubjDataQuery = (IAccsubjDataQuery) NCLocator
				.getInstance().lookup(IAccsubjDataQuery.class.getName());
		AccsubjVO[] o = null;
		o = iIAccsubjDataQuery.queryAccsubjVosByCodes(pk_glorgbook, pk_corp, subjCodes,
				subjVersionYear,subjVersionPeriod);
		return o;
	}

	public static AccsubjVO[] query(String pk_glorgbook, String pk_corp,
			String subjCode1, String subjCode2, String subjclass1,
			String subjclass2, boolean isEndClass, Boolean isOutSubj,
			String wherePart, String subjVersionYear,
			String subjVersionPeriod) throws Exception {

		// Same lookup for a code range and level range with a SQL where fragment; getfinalQryvos
		// passes the format's chooser bounds and the stopped-subject filter.
		IAccsubjDataQuery iIAccsubjDataQuery = (IAccsubjDataQuery) NCLocator
				.getInstance().lookup(IAccsubjDataQuery.class.getName());
		AccsubjVO[] o = null;
		o = iIAccsubjDataQuery.queryAccsubjVos(pk_glorgbook, pk_corp, subjCode1,
				subjCode2, subjclass1, subjclass2, isEndClass, isOutSubj,
				wherePart,subjVersionYear,
				subjVersionPeriod);
		return o;
	}

	private int[] getSubjLevel(String pk_glorgbook) throws Exception {
		if (pk_glorgbook == null) {
			// 默认科目编码规则 4-2-2-2
			return new int[] { 4, 2, 2, 2 };
		} else {
			// Other books read their segment lengths from AccsubjDataCache2; getSumGen measures
			// code levels against them.
			return AccsubjDataCache2.getInstance().getSubjLevelScheme(
					pk_glorgbook);
		}

	}

	/**
	 * Returns how many leading segments a code fills completely: segment lengths are added until
	 * the running total exceeds the code length, and the index reached is returned, or the segment
	 * count when the code covers all segments. E.g. under 4-2-2-2, "100" gives 0, "1001" 1,
	 * "100101" 2 and a ten-character code 4. objSumed must be a String.
	 */
	public int getSumGen(Object objSumed, String pk_glorgbook)
			throws Exception {
		int[] m_iLevel = getSubjLevel(pk_glorgbook);
		String str1 = (String) objSumed;
		int iLength = 0;
		int i = 0;
		for (i = 0; i < m_iLevel.length; i++) {
			iLength += m_iLevel[i];
			if (str1.length() < iLength)
				return i;
		}
		return i;

	}

	/**
	 * Grouping tool callback: key 0 gets a CSubjGenToolElement2 for m_qryVO's base book, rebuilt
	 * when the base book changes; key 51 gets a CCorpGenToolElement2 with scheme 3-2-2-2 built
	 * once; other keys get null.
	 */
	public IGenToolElement getGenToolElement(Object objKey) {
		if (objKey.equals(new Integer(0))) {
			// On first use the element is built for the current base book; if building throws, the
			// trace is printed and null is returned.
			if (m == null) {
				try {
					m = new CSubjGenToolElement2(getQueryVO().getBaseGlOrgBook());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// The cached element reports its book, and a different base book in the current
				// query forces a rebuild; a failed rebuild prints the trace and keeps the old
				// element.
				String pk_toolorgbook = ((CSubjGenToolElement2) m).getPk_glorgbook();
				String pk_thisorgbook = this.getQueryVO().getBaseGlOrgBook();
				if (!pk_thisorgbook.equals(pk_toolorgbook)) {
					try {
						m = new CSubjGenToolElement2(getQueryVO().getBaseGlOrgBook());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			return m;
		}
		
		if (objKey.equals(new Integer(51))) {
			if (corpGenElement == null) {
				corpGenElement  = new CCorpGenToolElement2();
				((CCorpGenToolElement2) corpGenElement).setCorpScheme(new int[]{3,2,2,2});
			}
			return corpGenElement;
		}
		return null;
	}
}
