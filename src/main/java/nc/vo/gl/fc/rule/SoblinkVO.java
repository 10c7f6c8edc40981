/*
 * Holds one book-link row as twenty-two fields with plain getters and setters and no checks. These
 * are the link key and a serial string, an org key and name, source and destination book keys, an
 * fcstyle code and time, an exceptionhandlestyle code with pk_repairsubj, the keys pk_assessor,
 * pk_tally, pk_prepared and pk_casher, pdstyle and five switches. pk_soblink is shared by the
 * one-argument constructor, its accessors and getPrimaryKey/setPrimaryKey. FcconvrefVO and
 * Fcrulebd carry fields of the same name, and LinkAndRuleVO pairs one link with its rules.
 */
package nc.vo.gl.fc.rule;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;

/**
 * 账簿关联：gl_soblink 的一行，源账簿凭证折算到目的账簿的方式。
 */
public class SoblinkVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_soblink;
	/**
	 * sn is a String, so comparing or sorting links by it follows text order: "10" comes before
	 * "9".
	 */
	private String sn;
	private String pk_org;
	private String orgname;
	private String pk_srcbook;
	private String pk_desbook;
	/**
	 * pk_srcorgbook_book and pk_desorgbook_book are set apart from pk_srcbook and pk_desbook.
	 * Nothing here derives one pair from the other.
	 */
	private String pk_srcorgbook_book;
	private String pk_desorgbook_book;
	/**
	 * fcstyle and exceptionhandlestyle are Integer, so they are null when unset. The class stores
	 * any value without a range check.
	 */
	private Integer fcstyle;
	private UFDateTime fctime;
	private Integer exceptionhandlestyle;
	private String pk_repairsubj;
	/**
	 * The five UFBoolean switches (autoCreateVS, realtimeflag, initConvert, combindetail,
	 * isdifflag) start null, so a reader must handle null as well as true and false.
	 */
	private UFBoolean autoCreateVS;
	private String pk_assessor;
	private String pk_tally;
	private String pk_prepared;
	private String pk_casher;
	private UFBoolean realtimeflag;
	/**
	 * Unlike the other codes, pdstyle is a primitive int. It starts at 0 and cannot be null, so 0
	 * also stands for never set.
	 */
	private int pdstyle;
	private UFBoolean initConvert;
	private UFBoolean combindetail;
	private UFBoolean isdifflag;

	public SoblinkVO() {
		super();
	}

	/**
	 * Sets only pk_soblink. Every other object field stays null and pdstyle stays 0.
	 */
	public SoblinkVO(String pk_soblink) {
		super();
		this.pk_soblink = pk_soblink;
	}

	public String getPrimaryKey() {
		return pk_soblink;
	}

	public void setPrimaryKey(String key) {
		this.pk_soblink = key;
	}

	public String getPk_soblink() {
		return pk_soblink;
	}

	public void setPk_soblink(String pk_soblink) {
		this.pk_soblink = pk_soblink;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getPk_org() {
		return pk_org;
	}

	public void setPk_org(String pk_org) {
		this.pk_org = pk_org;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public String getPk_srcbook() {
		return pk_srcbook;
	}

	public void setPk_srcbook(String pk_srcbook) {
		this.pk_srcbook = pk_srcbook;
	}

	public String getPk_desbook() {
		return pk_desbook;
	}

	public void setPk_desbook(String pk_desbook) {
		this.pk_desbook = pk_desbook;
	}

	public String getPk_srcorgbook_book() {
		return pk_srcorgbook_book;
	}

	public void setPk_srcorgbook_book(String pk_srcorgbook_book) {
		this.pk_srcorgbook_book = pk_srcorgbook_book;
	}

	public String getPk_desorgbook_book() {
		return pk_desorgbook_book;
	}

	public void setPk_desorgbook_book(String pk_desorgbook_book) {
		this.pk_desorgbook_book = pk_desorgbook_book;
	}

	public Integer getFcstyle() {
		return fcstyle;
	}

	public void setFcstyle(Integer fcstyle) {
		this.fcstyle = fcstyle;
	}

	public UFDateTime getFctime() {
		return fctime;
	}

	public void setFctime(UFDateTime fctime) {
		this.fctime = fctime;
	}

	public Integer getExceptionhandlestyle() {
		return exceptionhandlestyle;
	}

	public void setExceptionhandlestyle(Integer exceptionhandlestyle) {
		this.exceptionhandlestyle = exceptionhandlestyle;
	}

	public String getPk_repairsubj() {
		return pk_repairsubj;
	}

	public void setPk_repairsubj(String pk_repairsubj) {
		this.pk_repairsubj = pk_repairsubj;
	}

	public UFBoolean getAutoCreateVS() {
		return autoCreateVS;
	}

	public void setAutoCreateVS(UFBoolean autoCreateVS) {
		this.autoCreateVS = autoCreateVS;
	}

	public String getPk_assessor() {
		return pk_assessor;
	}

	public void setPk_assessor(String pk_assessor) {
		this.pk_assessor = pk_assessor;
	}

	public String getPk_tally() {
		return pk_tally;
	}

	public void setPk_tally(String pk_tally) {
		this.pk_tally = pk_tally;
	}

	public String getPk_prepared() {
		return pk_prepared;
	}

	public void setPk_prepared(String pk_prepared) {
		this.pk_prepared = pk_prepared;
	}

	public String getPk_casher() {
		return pk_casher;
	}

	public void setPk_casher(String pk_casher) {
		this.pk_casher = pk_casher;
	}

	public UFBoolean getRealtimeflag() {
		return realtimeflag;
	}

	public void setRealtimeflag(UFBoolean realtimeflag) {
		this.realtimeflag = realtimeflag;
	}

	public int getPdstyle() {
		return pdstyle;
	}

	public void setPdstyle(int pdstyle) {
		this.pdstyle = pdstyle;
	}

	public UFBoolean getInitConvert() {
		return initConvert;
	}

	public void setInitConvert(UFBoolean initConvert) {
		this.initConvert = initConvert;
	}

	public UFBoolean getCombindetail() {
		return combindetail;
	}

	public void setCombindetail(UFBoolean combindetail) {
		this.combindetail = combindetail;
	}

	public UFBoolean getIsdifflag() {
		return isdifflag;
	}

	public void setIsdifflag(UFBoolean isdifflag) {
		this.isdifflag = isdifflag;
	}
}
