/*
 * Persistent value object for one last-page row. getTableName and getPKFieldName give the SuperVO
 * base the table and key column. The key lives in one field that is reached through both
 * getPrimaryKey/setPrimaryKey and getPk_lastpagedata/setPk_lastpagedata, so either pair reads and
 * changes the same value. Every other column has a plain getter and setter that stores its
 * argument unchecked, and each field starts null.
 */
package nc.vo.gl.accbookprint;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * A row printed on the last page of an account book (a gl_lastpagedata row), kept under its query condition so the next print goes on from it.
 */
public class LastpagedataVO extends SuperVO {

	/**
	 * A fixed id keeps serialized rows readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null until set through either key setter or the one-argument constructor.
	 */
	private String pk_lastpagedata;
	private String pk_querycondition;
	/**
	 * Year and month are kept as text, so ordering them as strings differs from numeric order. For
	 * example, "10" sorts before "9".
	 */
	private String year;
	private String month;
	/**
	 * day and daybak are separate fields, and nothing here keeps them equal or copies one into the
	 * other.
	 */
	private UFDate day;
	private UFDate daybak;
	private String pk_corp;
	private String corpcode;
	private String corpname;
	private String pk_vouchertype;
	private String vouchertypename;
	private String pk_currtype;
	private String currtypename;
	private String pk_voucher;
	private String explanation;
	private String voucherno;
	/**
	 * The rates and prices are stored exactly as given. No rounding or scale is applied here.
	 */
	private UFDouble excrate1;
	private UFDouble excrate2;
	private UFDouble price;
	private UFDouble averageprice;
	private String pk_accsubj;
	private String subjcode;
	private String subjname;
	private String oppositesubj;
	/**
	 * The directions are boxed Integers, so an unset value is null. Unboxing it to int throws
	 * NullPointerException.
	 */
	private Integer subjdirect;
	private Integer balancedirect;
	/**
	 * An unset flag is null, not UFBoolean false, so a reader must test for null first.
	 */
	private UFBoolean bothoriflag;
	private String assid;
	private String settleinfo;
	/**
	 * The digit count is stored only. Nothing in this class uses it to round the amounts.
	 */
	private Integer digitnum;
	private String rowproperty;
	private String subfieldproperty;
	/**
	 * Sixteen amount fields follow. Debit, credit, balance-debit and balance-credit each have
	 * quantity, local, original and fractional variants. Any of them may be null, and null is not
	 * treated as zero, so totals must handle it.
	 */
	private UFDouble debitquant;
	private UFDouble debitlocalamount;
	private UFDouble debitamount;
	private UFDouble debitfracamount;
	private UFDouble creditquant;
	private UFDouble creditlocalamount;
	private UFDouble creditamount;
	private UFDouble creditfracamount;
	private UFDouble baldebitquant;
	private UFDouble baldebitlocalamount;
	private UFDouble baldebitamount;
	private UFDouble baldebitfracamount;
	private UFDouble balcreditquant;
	private UFDouble balcreditlocalamount;
	private UFDouble balcreditamount;
	private UFDouble balcreditfracamount;
	/**
	 * The book, organization and organization-book keys are stored next to their codes and names.
	 * Nothing here keeps a code or name in line with its key.
	 */
	private String pk_glbook;
	private String glbookcode;
	private String glbookname;
	private String pk_glorg;
	private String glorgcode;
	private String glorgname;
	private String pk_glorgbook;
	/**
	 * Five free text columns. No method in this class reads them or gives them meaning.
	 */
	private String free1;
	private String free2;
	private String free3;
	private String free4;
	private String free5;

	/**
	 * The no-argument form leaves every field null, the key included.
	 */
	public LastpagedataVO() {
	}

	/**
	 * Sets only the key. All other columns stay null.
	 */
	public LastpagedataVO(String pk_lastpagedata) {
		this.pk_lastpagedata = pk_lastpagedata;
	}

	/**
	 * The returned name must match the database table. Changing one without the other breaks reads
	 * and writes of these rows.
	 */
	public String getTableName() {
		return "gl_lastpagedata";
	}

	/**
	 * The returned name must equal the key field and column pk_lastpagedata. Rename them together.
	 */
	public String getPKFieldName() {
		return "pk_lastpagedata";
	}

	/**
	 * Returns the same field as getPk_lastpagedata.
	 */
	public String getPrimaryKey() {
		return pk_lastpagedata;
	}

	/**
	 * Writes the same field as setPk_lastpagedata. Whichever call runs last decides the key.
	 */
	public void setPrimaryKey(String key) {
		pk_lastpagedata = key;
	}

	public String getPk_lastpagedata() {
		return pk_lastpagedata;
	}

	public void setPk_lastpagedata(String pk_lastpagedata) {
		this.pk_lastpagedata = pk_lastpagedata;
	}

	public String getPk_querycondition() {
		return pk_querycondition;
	}

	public void setPk_querycondition(String pk_querycondition) {
		this.pk_querycondition = pk_querycondition;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public UFDate getDay() {
		return day;
	}

	public void setDay(UFDate day) {
		this.day = day;
	}

	public UFDate getDaybak() {
		return daybak;
	}

	public void setDaybak(UFDate daybak) {
		this.daybak = daybak;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public String getCorpcode() {
		return corpcode;
	}

	public void setCorpcode(String corpcode) {
		this.corpcode = corpcode;
	}

	public String getCorpname() {
		return corpname;
	}

	public void setCorpname(String corpname) {
		this.corpname = corpname;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getVouchertypename() {
		return vouchertypename;
	}

	public void setVouchertypename(String vouchertypename) {
		this.vouchertypename = vouchertypename;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	public String getCurrtypename() {
		return currtypename;
	}

	public void setCurrtypename(String currtypename) {
		this.currtypename = currtypename;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public String getVoucherno() {
		return voucherno;
	}

	public void setVoucherno(String voucherno) {
		this.voucherno = voucherno;
	}

	public UFDouble getExcrate1() {
		return excrate1;
	}

	public void setExcrate1(UFDouble excrate1) {
		this.excrate1 = excrate1;
	}

	public UFDouble getExcrate2() {
		return excrate2;
	}

	public void setExcrate2(UFDouble excrate2) {
		this.excrate2 = excrate2;
	}

	public UFDouble getPrice() {
		return price;
	}

	public void setPrice(UFDouble price) {
		this.price = price;
	}

	public UFDouble getAverageprice() {
		return averageprice;
	}

	public void setAverageprice(UFDouble averageprice) {
		this.averageprice = averageprice;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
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

	public String getOppositesubj() {
		return oppositesubj;
	}

	public void setOppositesubj(String oppositesubj) {
		this.oppositesubj = oppositesubj;
	}

	public Integer getSubjdirect() {
		return subjdirect;
	}

	public void setSubjdirect(Integer subjdirect) {
		this.subjdirect = subjdirect;
	}

	public Integer getBalancedirect() {
		return balancedirect;
	}

	public void setBalancedirect(Integer balancedirect) {
		this.balancedirect = balancedirect;
	}

	public UFBoolean getBothoriflag() {
		return bothoriflag;
	}

	public void setBothoriflag(UFBoolean bothoriflag) {
		this.bothoriflag = bothoriflag;
	}

	public String getAssid() {
		return assid;
	}

	public void setAssid(String assid) {
		this.assid = assid;
	}

	public String getSettleinfo() {
		return settleinfo;
	}

	public void setSettleinfo(String settleinfo) {
		this.settleinfo = settleinfo;
	}

	/**
	 * Boxed like the directions, so an unset digit count is null rather than 0.
	 */
	public Integer getDigitnum() {
		return digitnum;
	}

	public void setDigitnum(Integer digitnum) {
		this.digitnum = digitnum;
	}

	public String getRowproperty() {
		return rowproperty;
	}

	public void setRowproperty(String rowproperty) {
		this.rowproperty = rowproperty;
	}

	public String getSubfieldproperty() {
		return subfieldproperty;
	}

	public void setSubfieldproperty(String subfieldproperty) {
		this.subfieldproperty = subfieldproperty;
	}

	public UFDouble getDebitquant() {
		return debitquant;
	}

	public void setDebitquant(UFDouble debitquant) {
		this.debitquant = debitquant;
	}

	public UFDouble getDebitlocalamount() {
		return debitlocalamount;
	}

	public void setDebitlocalamount(UFDouble debitlocalamount) {
		this.debitlocalamount = debitlocalamount;
	}

	public UFDouble getDebitamount() {
		return debitamount;
	}

	public void setDebitamount(UFDouble debitamount) {
		this.debitamount = debitamount;
	}

	public UFDouble getDebitfracamount() {
		return debitfracamount;
	}

	public void setDebitfracamount(UFDouble debitfracamount) {
		this.debitfracamount = debitfracamount;
	}

	public UFDouble getCreditquant() {
		return creditquant;
	}

	public void setCreditquant(UFDouble creditquant) {
		this.creditquant = creditquant;
	}

	public UFDouble getCreditlocalamount() {
		return creditlocalamount;
	}

	public void setCreditlocalamount(UFDouble creditlocalamount) {
		this.creditlocalamount = creditlocalamount;
	}

	public UFDouble getCreditamount() {
		return creditamount;
	}

	public void setCreditamount(UFDouble creditamount) {
		this.creditamount = creditamount;
	}

	public UFDouble getCreditfracamount() {
		return creditfracamount;
	}

	public void setCreditfracamount(UFDouble creditfracamount) {
		this.creditfracamount = creditfracamount;
	}

	public UFDouble getBaldebitquant() {
		return baldebitquant;
	}

	public void setBaldebitquant(UFDouble baldebitquant) {
		this.baldebitquant = baldebitquant;
	}

	public UFDouble getBaldebitlocalamount() {
		return baldebitlocalamount;
	}

	public void setBaldebitlocalamount(UFDouble baldebitlocalamount) {
		this.baldebitlocalamount = baldebitlocalamount;
	}

	public UFDouble getBaldebitamount() {
		return baldebitamount;
	}

	public void setBaldebitamount(UFDouble baldebitamount) {
		this.baldebitamount = baldebitamount;
	}

	public UFDouble getBaldebitfracamount() {
		return baldebitfracamount;
	}

	public void setBaldebitfracamount(UFDouble baldebitfracamount) {
		this.baldebitfracamount = baldebitfracamount;
	}

	public UFDouble getBalcreditquant() {
		return balcreditquant;
	}

	public void setBalcreditquant(UFDouble balcreditquant) {
		this.balcreditquant = balcreditquant;
	}

	public UFDouble getBalcreditlocalamount() {
		return balcreditlocalamount;
	}

	public void setBalcreditlocalamount(UFDouble balcreditlocalamount) {
		this.balcreditlocalamount = balcreditlocalamount;
	}

	public UFDouble getBalcreditamount() {
		return balcreditamount;
	}

	public void setBalcreditamount(UFDouble balcreditamount) {
		this.balcreditamount = balcreditamount;
	}

	public UFDouble getBalcreditfracamount() {
		return balcreditfracamount;
	}

	public void setBalcreditfracamount(UFDouble balcreditfracamount) {
		this.balcreditfracamount = balcreditfracamount;
	}

	public String getPk_glbook() {
		return pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		this.pk_glbook = pk_glbook;
	}

	public String getGlbookcode() {
		return glbookcode;
	}

	public void setGlbookcode(String glbookcode) {
		this.glbookcode = glbookcode;
	}

	public String getGlbookname() {
		return glbookname;
	}

	public void setGlbookname(String glbookname) {
		this.glbookname = glbookname;
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getGlorgcode() {
		return glorgcode;
	}

	public void setGlorgcode(String glorgcode) {
		this.glorgcode = glorgcode;
	}

	public String getGlorgname() {
		return glorgname;
	}

	public void setGlorgname(String glorgname) {
		this.glorgname = glorgname;
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		this.pk_glorgbook = pk_glorgbook;
	}

	/**
	 * The free columns are plain strings with no length or format check here.
	 */
	public String getFree1() {
		return free1;
	}

	public void setFree1(String free1) {
		this.free1 = free1;
	}

	public String getFree2() {
		return free2;
	}

	public void setFree2(String free2) {
		this.free2 = free2;
	}

	public String getFree3() {
		return free3;
	}

	public void setFree3(String free3) {
		this.free3 = free3;
	}

	public String getFree4() {
		return free4;
	}

	public void setFree4(String free4) {
		this.free4 = free4;
	}

	public String getFree5() {
		return free5;
	}

	public void setFree5(String free5) {
		this.free5 = free5;
	}
}
