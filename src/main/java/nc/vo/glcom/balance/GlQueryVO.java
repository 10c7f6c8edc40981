package nc.vo.glcom.balance;

import nc.vo.glcom.ass.AssVO;
import nc.vo.pub.ValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * The conditions of a balance, occurrence or detail query: org books, period or date range,
 * subjects, currency, auxiliary items, group fields and the switches the queries read. The
 * display settings sit in the format VO.
 */
public class GlQueryVO extends ValueObject {

	private String[] m_pk_glorgbook;
	private String m_baseGlOrgBook;
	private String m_baseCorp;
	private String[] m_pk_corp;
	private String m_pk_sob;
	private String m_pk_user;
	private String m_funname;
	private String m_year;
	private String m_period;
	private String m_endYear;
	private String m_endPeriod;
	private UFDate m_date;
	private UFDate m_endDate;
	private boolean m_queryByPeriod = true;
	private String m_subjVersionYear;
	private String m_subjVerisonPeriod;
	private boolean m_useSubjVersion;
	private String[] m_pk_accsubj;
	private String[] m_accsubjCode;
	private String[] m_subjCodes;
	private String m_accsubjType;
	private String[] m_pk_oppositeSubjs;
	private String[] m_oppositeSubjCodes;
	private AssVO[] m_oppositeassvos;
	private String m_pk_currtype;
	private String m_currTypeName;
	private AssVO[] m_assVos;
	private String[] m_assIDs;
	private boolean m_queryByAssVo;
	private int m_assSortStyle;
	private int[] m_groupFields;
	private int m_booksType;
	private boolean m_multiCorpCombine;
	private boolean m_includeLast = true;
	private boolean m_includeUnTallyed;
	private boolean m_includeError;
	private boolean m_includeTransfer = true;
	private boolean m_showZeroAmountRec;
	private boolean m_needSubjInfo;
	private boolean m_requireDataPower;
	private boolean m_defaultAdjust;
	private boolean m_localFrac;
	private Boolean m_isOnlyAdjustPeriodData;
	private UFBoolean m_isQueryBySignatureDate = UFBoolean.FALSE;
	private UFBoolean m_isQueryBySettleDate = UFBoolean.FALSE;
	private String m_difFlg;
	private String m_explanation;
	private UFBoolean m_orientation;
	private Object m_userData;
	private String m_otherSystemUserData;
	private SubjDispVO m_subjdispinfo;
	private boolean m_includeRealtimeVoucher;
	private boolean m_needCheckData;
	private boolean m_ispubcorprelation;
	private GLQueryObj m_oppSubjQryObj;
	private UFDouble m_lowLargeAmout;
	private UFDouble m_hightLargeAmout;
	private GlQueryFormatVO m_formatVO = new GlQueryFormatVO();

	public String[] getPk_glorgbook() {
		return m_pk_glorgbook;
	}

	public void setPk_glorgbook(String[] value) {
		m_pk_glorgbook = value;
	}

	public String getBaseGlOrgBook() {
		return m_baseGlOrgBook;
	}

	public void setBaseGlOrgBook(String value) {
		m_baseGlOrgBook = value;
	}

	public String getBaseCorp() {
		return m_baseCorp;
	}

	public void setBaseCorp(String value) {
		m_baseCorp = value;
	}

	public String[] getPk_corp() {
		return m_pk_corp;
	}

	public void setPk_corp(String[] value) {
		m_pk_corp = value;
	}

	public String getPk_sob() {
		return m_pk_sob;
	}

	public void setPk_sob(String value) {
		m_pk_sob = value;
	}

	public String getPk_user() {
		return m_pk_user;
	}

	public void setPk_user(String value) {
		m_pk_user = value;
	}

	public String getFunname() {
		return m_funname;
	}

	public void setFunname(String value) {
		m_funname = value;
	}

	public String getYear() {
		return m_year;
	}

	public void setYear(String value) {
		m_year = value;
	}

	public String getPeriod() {
		return m_period;
	}

	public void setPeriod(String value) {
		m_period = value;
	}

	public String getEndYear() {
		return m_endYear;
	}

	public void setEndYear(String value) {
		m_endYear = value;
	}

	public String getEndPeriod() {
		return m_endPeriod;
	}

	public void setEndPeriod(String value) {
		m_endPeriod = value;
	}

	public UFDate getDate() {
		return m_date;
	}

	public void setDate(UFDate value) {
		m_date = value;
	}

	public UFDate getEndDate() {
		return m_endDate;
	}

	public void setEndDate(UFDate value) {
		m_endDate = value;
	}

	public boolean isQueryByPeriod() {
		return m_queryByPeriod;
	}

	public void setQueryByPeriod(boolean value) {
		m_queryByPeriod = value;
	}

	public String getSubjVersionYear() {
		return m_subjVersionYear;
	}

	public void setSubjVersionYear(String value) {
		m_subjVersionYear = value;
	}

	public String getSubjVerisonPeriod() {
		return m_subjVerisonPeriod;
	}

	public void setSubjVerisonPeriod(String value) {
		m_subjVerisonPeriod = value;
	}

	public boolean isUseSubjVersion() {
		return m_useSubjVersion;
	}

	public void setUseSubjVersion(boolean value) {
		m_useSubjVersion = value;
	}

	public String[] getPk_accsubj() {
		return m_pk_accsubj;
	}

	public void setPk_accsubj(String[] value) {
		m_pk_accsubj = value;
	}

	public String[] getAccsubjCode() {
		return m_accsubjCode;
	}

	public void setAccsubjCode(String[] value) {
		m_accsubjCode = value;
	}

	public String[] getSubjCodes() {
		return m_subjCodes;
	}

	public void setSubjCodes(String[] value) {
		m_subjCodes = value;
	}

	public String getAccsubjType() {
		return m_accsubjType;
	}

	public void setAccsubjType(String value) {
		m_accsubjType = value;
	}

	public String[] getPk_oppositeSubjs() {
		return m_pk_oppositeSubjs;
	}

	public void setPk_oppositeSubjs(String[] value) {
		m_pk_oppositeSubjs = value;
	}

	public String[] getOppositeSubjCodes() {
		return m_oppositeSubjCodes;
	}

	public void setOppositeSubjCodes(String[] value) {
		m_oppositeSubjCodes = value;
	}

	public AssVO[] getOppositeassvos() {
		return m_oppositeassvos;
	}

	public void setOppositeassvos(AssVO[] value) {
		m_oppositeassvos = value;
	}

	public String getPk_currtype() {
		return m_pk_currtype;
	}

	public void setPk_currtype(String value) {
		m_pk_currtype = value;
	}

	public String getCurrTypeName() {
		return m_currTypeName;
	}

	public void setCurrTypeName(String value) {
		m_currTypeName = value;
	}

	public AssVO[] getAssVos() {
		return m_assVos;
	}

	public void setAssVos(AssVO[] value) {
		m_assVos = value;
	}

	public String[] getAssIDs() {
		return m_assIDs;
	}

	public void setAssIDs(String[] value) {
		m_assIDs = value;
	}

	public boolean isQueryByAssVo() {
		return m_queryByAssVo;
	}

	public void setQueryByAssVo(boolean value) {
		m_queryByAssVo = value;
	}

	public int getAssSortStyle() {
		return m_assSortStyle;
	}

	public void setAssSortStyle(int value) {
		m_assSortStyle = value;
	}

	public int[] getGroupFields() {
		return m_groupFields;
	}

	public void setGroupFields(int[] value) {
		m_groupFields = value;
	}

	public int getBooksType() {
		return m_booksType;
	}

	public void setBooksType(int value) {
		m_booksType = value;
	}

	public boolean isMultiCorpCombine() {
		return m_multiCorpCombine;
	}

	public void setMultiCorpCombine(boolean value) {
		m_multiCorpCombine = value;
	}

	public boolean isIncludeLast() {
		return m_includeLast;
	}

	public void setIncludeLast(boolean value) {
		m_includeLast = value;
	}

	public boolean isIncludeUnTallyed() {
		return m_includeUnTallyed;
	}

	public void setIncludeUnTallyed(boolean value) {
		m_includeUnTallyed = value;
	}

	public boolean isIncludeError() {
		return m_includeError;
	}

	public void setIncludeError(boolean value) {
		m_includeError = value;
	}

	public boolean isIncludeTransfer() {
		return m_includeTransfer;
	}

	public void setIncludeTransfer(boolean value) {
		m_includeTransfer = value;
	}

	public boolean isShowZeroAmountRec() {
		return m_showZeroAmountRec;
	}

	public void setShowZeroAmountRec(boolean value) {
		m_showZeroAmountRec = value;
	}

	public void setNeedSubjInfo(boolean value) {
		m_needSubjInfo = value;
	}

	public void setRequireDataPower(boolean value) {
		m_requireDataPower = value;
	}

	public void setDefaultAdjust(boolean value) {
		m_defaultAdjust = value;
	}

	public void setLocalFrac(boolean value) {
		m_localFrac = value;
	}

	public Boolean getIsOnlyAdjustPeriodData() {
		return m_isOnlyAdjustPeriodData;
	}

	public void setIsOnlyAdjustPeriodData(Boolean value) {
		m_isOnlyAdjustPeriodData = value;
	}

	public UFBoolean getIsQueryBySignatureDate() {
		return m_isQueryBySignatureDate;
	}

	public void setIsQueryBySignatureDate(UFBoolean value) {
		m_isQueryBySignatureDate = value;
	}

	public UFBoolean getIsQueryBySettleDate() {
		return m_isQueryBySettleDate;
	}

	public void setIsQueryBySettleDate(UFBoolean value) {
		m_isQueryBySettleDate = value;
	}

	public String getDifFlg() {
		return m_difFlg;
	}

	public void setDifFlg(String value) {
		m_difFlg = value;
	}

	public String getExplanation() {
		return m_explanation;
	}

	public void setExplanation(String value) {
		m_explanation = value;
	}

	public UFBoolean getOrientation() {
		return m_orientation;
	}

	public void setOrientation(UFBoolean value) {
		m_orientation = value;
	}

	public Object getUserData() {
		return m_userData;
	}

	public void setUserData(Object value) {
		m_userData = value;
	}

	public void setOtherSystemUserData(String value) {
		m_otherSystemUserData = value;
	}

	public SubjDispVO getSubjdispinfo() {
		return m_subjdispinfo;
	}

	public void setSubjdispinfo(SubjDispVO value) {
		m_subjdispinfo = value;
	}

	public UFDouble getLowLargeAmout() {
		return m_lowLargeAmout;
	}

	public void setLowLargeAmout(UFDouble value) {
		m_lowLargeAmout = value;
	}

	public UFDouble getHightLargeAmout() {
		return m_hightLargeAmout;
	}

	public void setHightLargeAmout(UFDouble value) {
		m_hightLargeAmout = value;
	}

	public void setNeedCheckData(boolean value) {
		m_needCheckData = value;
	}

	public void setIspubcorprelation(boolean value) {
		m_ispubcorprelation = value;
	}

	public GLQueryObj getOppSubjQryObj() {
		return m_oppSubjQryObj;
	}

	public void setOppSubjQryObj(GLQueryObj value) {
		m_oppSubjQryObj = value;
	}

	/**
	 * The auxiliary items of the query; the flag asks for copies of them.
	 */
	public AssVO[] getAssVos(boolean blnCopy) {
		if (!blnCopy || m_assVos == null)
			return m_assVos;
		AssVO[] copy = new AssVO[m_assVos.length];
		for (int i = 0; i < copy.length; i++)
			copy[i] = m_assVos[i] == null ? null : (AssVO) m_assVos[i].clone();
		return copy;
	}

	public boolean isIncludeRealtimeVoucher() {
		return m_includeRealtimeVoucher;
	}

	public void setRealtimeVoucher(boolean value) {
		m_includeRealtimeVoucher = value;
	}

	public GlQueryFormatVO getFormatVO() {
		return m_formatVO;
	}

	public void setFormatVO(GlQueryFormatVO value) {
		m_formatVO = value;
	}

	/**
	 * A copy whose format VO is its own, so the copy's display settings can change alone.
	 */
	public Object clone() {
		GlQueryVO vo = (GlQueryVO) super.clone();
		if (m_formatVO != null)
			vo.m_formatVO = (GlQueryFormatVO) m_formatVO.clone();
		return vo;
	}
}
