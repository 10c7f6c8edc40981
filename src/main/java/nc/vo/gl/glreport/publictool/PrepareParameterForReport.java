package nc.vo.gl.glreport.publictool;

import java.util.Vector;

import nc.bs.gl.formula.PrepareParameter;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.ui.gl.cache.BookDataCache;
import nc.ui.gl.cache.OrgDataCache;
import nc.vo.bd.b52.GlbookVO;
import nc.vo.bd.b54.GlorgVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.glreportexception.NoAccsubjException;
import nc.vo.gl.transfer.TransferEnvVO;

/**
 * Positions in the parameter vector of a report function (GLQM, GLFS, ...). The first ten are
 * those of nc.bs.gl.formula.PrepareParameter; the two after the book hold the amount limits for
 * the big-amount functions (DEFS) and the include-transfer and include-error flags for the others.
 */
public class PrepareParameterForReport {
	public static int POS_ACCOUNT = 0;//科目
	public static int POS_YEAR = 1;//业务年
	/** Date functions keep their begin date in the year slot. */
	public static int POS_BEGINDATE = POS_YEAR;
	public static int POS_MONTH = 2;//业务期间
	/** Date functions keep their end date in the month slot. */
	public static int POS_ENDDATE = POS_MONTH;
	public static int POS_ASS = 3;//辅助核算
	public static int POS_ORIENTATION = 4;//取数方向
	public static int POS_CURRTYPE = 5;//币种
	public static int POS_UNTALLIED = 6;//是否包括未记账凭证
	public static int POS_ORG = 7;//主体
	public static int POS_RETCURRTYPE = 8;//取数币种
	public static int POS_BOOK = 9;//账簿
	/** Read as the lower amount limit by DEFS. */
	public static int POS_INCLUDETRANSFER = 10;//是否包含转账凭证
	/** Read as the upper amount limit by DEFS. */
	public static int POS_INCLUDEERROR = 11;//是否包含错误凭证

	/**
	 * 报表取数函数的参数准备：主体、账簿编码转换为主键（未给出时取环境账簿或环境公司的默认账簿），
	 * 其余参数按该账簿由PrepareParameter.prepareGrpParasForReport补全和转换。
	 * 环境不被修改；账簿不存在时抛出NoAccsubjException。
	 */
	public static FunctionVO prepareParasForReport(FunctionVO fvo, TransferEnvVO envvo) throws NoAccsubjException, Exception {
		Vector v = fvo.getPara();
		v.setSize(POS_INCLUDEERROR + 1);
		String pk_orgbook = envvo.getPk_orgbook() == null ? BDGLOrgBookAccessor.getDefaultPk_GLOrgBook(envvo.getPk_corp()) : envvo.getPk_orgbook();
		GlorgbookVO defaultBook = pk_orgbook == null ? null : BDGLOrgBookAccessor.getGlOrgBookVOByPrimaryKey(pk_orgbook);
		String pk_org = defaultBook == null ? null : defaultBook.getPk_glorg();
		if (given(v.elementAt(POS_ORG))) {
			GlorgVO org = OrgDataCache.getInstance().getGlorgVOByCode(v.elementAt(POS_ORG).toString());
			if (org == null)
				throw new NoAccsubjException(v.elementAt(POS_ORG).toString());
			pk_org = org.getPk_glorg();
		}
		String pk_book = defaultBook == null ? null : defaultBook.getPk_glbook();
		if (given(v.elementAt(POS_BOOK))) {
			GlbookVO book = BookDataCache.getInstance().getGlBookVOByCode(v.elementAt(POS_BOOK).toString());
			if (book == null)
				throw new NoAccsubjException(v.elementAt(POS_BOOK).toString());
			pk_book = book.getPrimaryKey();
		} else if (given(v.elementAt(POS_ORG))) {
			GlorgbookVO orgDefault = BDGLOrgBookAccessor.getDefaultGLOrgBookVOByPk_GlOrg(pk_org);
			pk_book = orgDefault == null ? null : orgDefault.getPk_glbook();
		}
		GlorgbookVO orgbook = BDGLOrgBookAccessor.getGlOrgBookVOByPk_GlorgAndPk_Glbook(pk_org, pk_book);
		if (orgbook == null)
			throw new NoAccsubjException(pk_org + "/" + pk_book);
		v.setElementAt(pk_org, POS_ORG);
		v.setElementAt(pk_book, POS_BOOK);
		Object includeError = v.elementAt(POS_INCLUDEERROR);
		TransferEnvVO env = (TransferEnvVO) envvo.clone();
		env.setPk_orgbook(orgbook.getPrimaryKey());
		PrepareParameter.prepareGrpParasForReport(new nc.vo.gl.compute.FunctionVO[] { fvo }, env);
		v.setSize(POS_INCLUDEERROR + 1);
		v.setElementAt(includeError, POS_INCLUDEERROR);
		return fvo;
	}

	private static boolean given(Object o) {
		return o != null && o.toString().trim().length() > 0 && !o.toString().equals("null");
	}
}
