package nc.vo.gl.verbalance;

import nc.vo.glcom.ass.AssVO;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;

public class VerDetailFilterVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private AssVO[] assvos;
	private String beginDate;
	private String curPk;
	private String dateType;
	private int direct;
	private String endDate;
	private String m_sPkglorgbook;
	private String rangeType;
	private String subjCode;
	private String subjPk;
	private String userid;
	private boolean hasTally;
	private boolean isEqual;

	public AssVO[] getAssvos() {
		return assvos;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public String getCurPk() {
		return curPk;
	}

	public String getDateType() {
		return dateType;
	}

	public int getDirect() {
		return direct;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getM_sPkglorgbook() {
		return m_sPkglorgbook;
	}

	public String getRangeType() {
		return rangeType;
	}

	public String getSubjCode() {
		return subjCode;
	}

	public String getSubjPk() {
		return subjPk;
	}

	public String getUserid() {
		return userid;
	}

	public boolean isHasTally() {
		return hasTally;
	}

	public boolean isIsEqual() {
		return isEqual;
	}
}
