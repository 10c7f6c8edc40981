// Stand-in for the platform class nc.vo.bd.b02.AccsubjVO (outside this module).
package nc.vo.bd.b02;

import java.util.Vector;
import nc.vo.pub.lang.UFBoolean;

public class AccsubjVO extends nc.vo.pub.SuperVO implements nc.vo.glpub.IVoAccess {

	private String pk_accsubj;
	private String pk_subjtype;
	private String pk_glorgbook;
	private String pk_subjscheme;
	private String subjcode;
	private String subjname;
	private String dispname;
	private String engsubjname;
	private Integer subjlev;
	private Integer balanorient;
	private UFBoolean bothorientflag;
	private UFBoolean endflag;
	private UFBoolean incurflag;
	private UFBoolean balanflag;
	private Integer cashbankflag;
	private String unit;
	private String remcode;
	private Integer checktype;
	private String beginYear;
	private String beginPeriod;
	private String endYear;
	private String endPeriod;
	private Integer sumprint_level;
	private Vector subjass;

	public String getTableName() {
		return "bd_accsubj";
	}

	public String getPKFieldName() {
		return "pk_accsubj";
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public String getPk_subjtype() {
		return pk_subjtype;
	}

	public void setPk_subjtype(String pk_subjtype) {
		this.pk_subjtype = pk_subjtype;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_subjscheme() {
		return pk_subjscheme;
	}

	public void setPk_subjscheme(String pk_subjscheme) {
		this.pk_subjscheme = pk_subjscheme;
	}

	public String getSubjcode() {
		return subjcode;
	}

	public void setSubjcode(String subjcode) {
		this.subjcode = subjcode;
	}

	public String getSubjname() {
		return subjname;
	}

	public void setSubjname(String subjname) {
		this.subjname = subjname;
	}

	public String getDispname() {
		return dispname;
	}

	public void setDispname(String dispname) {
		this.dispname = dispname;
	}

	public String getEngsubjname() {
		return engsubjname;
	}

	public void setEngsubjname(String engsubjname) {
		this.engsubjname = engsubjname;
	}

	public Integer getSubjlev() {
		return subjlev;
	}

	public void setSubjlev(Integer subjlev) {
		this.subjlev = subjlev;
	}

	public Integer getBalanorient() {
		return balanorient;
	}

	public void setBalanorient(Integer balanorient) {
		this.balanorient = balanorient;
	}

	public UFBoolean getBothorientflag() {
		return bothorientflag;
	}

	public void setBothorientflag(UFBoolean bothorientflag) {
		this.bothorientflag = bothorientflag;
	}

	public UFBoolean getEndflag() {
		return endflag;
	}

	public void setEndflag(UFBoolean endflag) {
		this.endflag = endflag;
	}

	public UFBoolean getIncurflag() {
		return incurflag;
	}

	public void setIncurflag(UFBoolean incurflag) {
		this.incurflag = incurflag;
	}

	public UFBoolean getBalanflag() {
		return balanflag;
	}

	public void setBalanflag(UFBoolean balanflag) {
		this.balanflag = balanflag;
	}

	public Integer getCashbankflag() {
		return cashbankflag;
	}

	public void setCashbankflag(Integer cashbankflag) {
		this.cashbankflag = cashbankflag;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getRemcode() {
		return remcode;
	}

	public void setRemcode(String remcode) {
		this.remcode = remcode;
	}

	public Integer getChecktype() {
		return checktype;
	}

	public void setChecktype(Integer checktype) {
		this.checktype = checktype;
	}

	public String getBeginYear() {
		return beginYear;
	}

	public void setBeginYear(String beginYear) {
		this.beginYear = beginYear;
	}

	public String getBeginPeriod() {
		return beginPeriod;
	}

	public void setBeginPeriod(String beginPeriod) {
		this.beginPeriod = beginPeriod;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getEndPeriod() {
		return endPeriod;
	}

	public void setEndPeriod(String endPeriod) {
		this.endPeriod = endPeriod;
	}

	public Vector getSubjass() {
		return subjass;
	}

	public void setSubjass(Vector subjass) {
		this.subjass = subjass;
	}

	/** The subject's head part; the stand-in keeps head and body in this one VO. */
	public AccsubjVO getAccsubjParentVO() {
		return this;
	}

	/** The level down to which vouchers print this subject summed. */
	public Integer getSumprint_level() {
		return sumprint_level;
	}

	public void setSumprint_level(Integer sumprint_level) {
		this.sumprint_level = sumprint_level;
	}

	/** By key, as the report tools read a subject: 1 the pk, 2 the balance direction, 3 the code, 4 the name. */
	public Object getValue(int key) {
		switch (key) {
		case 1: return pk_accsubj;
		case 2: return balanorient;
		case 3: return subjcode;
		case 4: return subjname;
		default: return null;
		}
	}

	public void setValue(int key, Object value) {
		if (key == 1) pk_accsubj = (String) value;
		else if (key == 2) balanorient = (Integer) value;
		else if (key == 3) subjcode = (String) value;
		else if (key == 4) subjname = (String) value;
	}

	public Object getUserData() {
		return null;
	}
}
