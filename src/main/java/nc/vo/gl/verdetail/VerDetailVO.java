/*
 * Holds one detail row that combines a subject reference, code and name, nine valuecode/valuename
 * pairs, voucher and batch text, three UFDate values and three families of debit/credit amounts.
 * The families are the unprefixed amounts, their balance copies and their verify copies, each in
 * plain, frac and local form. Only the implicit constructor exists, so every field starts null,
 * and each field is read and written through one getter and one setter with no checks. No member
 * derives the balance or verify values from the amounts, so keeping the families consistent is the
 * caller's job.
 */
package nc.vo.gl.verdetail;

import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * Shares most field names and types with VerBalanceVO, even though it sits in a different package.
 * It lacks accountage and adds batchNO, type, verifyDate and the six verify amounts.
 */
public class VerDetailVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private String assid;
	/**
	 * The balance pairs mirror the unprefixed amount pairs below but are stored separately, so
	 * setting creditamount leaves balancecreditamount unchanged.
	 */
	private UFDouble balancecreditamount;
	private UFDouble balancedebitamount;
	private UFDouble balancefraccreditamount;
	private UFDouble balancefracdebitamount;
	private UFDouble balancelocalcreditamount;
	private UFDouble balancelocaldebitamount;
	/**
	 * batchNO is free text; nothing here relates it to verifyno or voucherno.
	 */
	private String batchNO;
	private UFDate businessdate;
	private UFDouble creditamount;
	private UFDouble debitamount;
	private String explanation;
	/**
	 * flag and type are two distinct boxed Integers to which this class assigns no meaning. Both
	 * stay null until their setters are called, so code that switches on them must handle null
	 * first.
	 */
	private Integer flag;
	private UFDouble fraccreditamount;
	private UFDouble fracdebitamount;
	private UFDouble localcreditamount;
	private UFDouble localdebitamount;
	/**
	 * Spelled pk_VerifyDetail with capitals, unlike pk_verifydetail in VerBalanceVO and
	 * VerifydetailVO. Bean-style lookups by property name therefore use a different key here, and
	 * copying fields by matching names will not pair the two.
	 */
	private String pk_VerifyDetail;
	private String pk_accsubj;
	private UFDate prepareddate;
	private String subjcode;
	private String subjname;
	private Integer type;
	/**
	 * Nine numbered valuecode/valuename pairs linked only by their suffix; a caller filling code 3
	 * and name 3 has to call both setters.
	 */
	private String valuecode1;
	private String valuecode2;
	private String valuecode3;
	private String valuecode4;
	private String valuecode5;
	private String valuecode6;
	private String valuecode7;
	private String valuecode8;
	private String valuecode9;
	private String valuename1;
	private String valuename2;
	private String valuename3;
	private String valuename4;
	private String valuename5;
	private String valuename6;
	private String valuename7;
	private String valuename8;
	private String valuename9;
	/**
	 * verifyDate is separate from businessdate and prepareddate, and no ordering among the three
	 * dates is enforced.
	 */
	private UFDate verifyDate;
	/**
	 * The verify pairs mirror the plain, frac and local amount pairs but are set independently.
	 * Setting verifydebitamount to 40 while debitamount holds 100 leaves balancedebitamount as it
	 * was, because any arithmetic between these values happens outside this class.
	 */
	private UFDouble verifycreditamount;
	private UFDouble verifydebitamount;
	private UFDouble verifyfraccreditamount;
	private UFDouble verifyfracdebitamount;
	private UFDouble verifylocalcreditamount;
	private UFDouble verifylocaldebitamount;
	private String verifyno;
	private String vouchTypeName;
	private Integer voucherno;

	/**
	 * Getters return the stored reference unchanged, and return null for any field that was never
	 * set.
	 */
	public String getAssid() {
		return assid;
	}

	public UFDouble getBalancecreditamount() {
		return balancecreditamount;
	}

	public UFDouble getBalancedebitamount() {
		return balancedebitamount;
	}

	public UFDouble getBalancefraccreditamount() {
		return balancefraccreditamount;
	}

	public UFDouble getBalancefracdebitamount() {
		return balancefracdebitamount;
	}

	public UFDouble getBalancelocalcreditamount() {
		return balancelocalcreditamount;
	}

	public UFDouble getBalancelocaldebitamount() {
		return balancelocaldebitamount;
	}

	public String getBatchNO() {
		return batchNO;
	}

	public UFDate getBusinessdate() {
		return businessdate;
	}

	public UFDouble getCreditamount() {
		return creditamount;
	}

	public UFDouble getDebitamount() {
		return debitamount;
	}

	public String getExplanation() {
		return explanation;
	}

	public Integer getFlag() {
		return flag;
	}

	public UFDouble getFraccreditamount() {
		return fraccreditamount;
	}

	public UFDouble getFracdebitamount() {
		return fracdebitamount;
	}

	public UFDouble getLocalcreditamount() {
		return localcreditamount;
	}

	public UFDouble getLocaldebitamount() {
		return localdebitamount;
	}

	public String getPk_VerifyDetail() {
		return pk_VerifyDetail;
	}

	public String getPk_accsubj() {
		return pk_accsubj;
	}

	public UFDate getPrepareddate() {
		return prepareddate;
	}

	public String getSubjcode() {
		return subjcode;
	}

	public String getSubjname() {
		return subjname;
	}

	public Integer getType() {
		return type;
	}

	public String getValuecode1() {
		return valuecode1;
	}

	public String getValuecode2() {
		return valuecode2;
	}

	public String getValuecode3() {
		return valuecode3;
	}

	public String getValuecode4() {
		return valuecode4;
	}

	public String getValuecode5() {
		return valuecode5;
	}

	public String getValuecode6() {
		return valuecode6;
	}

	public String getValuecode7() {
		return valuecode7;
	}

	public String getValuecode8() {
		return valuecode8;
	}

	public String getValuecode9() {
		return valuecode9;
	}

	public String getValuename1() {
		return valuename1;
	}

	public String getValuename2() {
		return valuename2;
	}

	public String getValuename3() {
		return valuename3;
	}

	public String getValuename4() {
		return valuename4;
	}

	public String getValuename5() {
		return valuename5;
	}

	public String getValuename6() {
		return valuename6;
	}

	public String getValuename7() {
		return valuename7;
	}

	public String getValuename8() {
		return valuename8;
	}

	public String getValuename9() {
		return valuename9;
	}

	public UFDate getVerifyDate() {
		return verifyDate;
	}

	public UFDouble getVerifycreditamount() {
		return verifycreditamount;
	}

	public UFDouble getVerifydebitamount() {
		return verifydebitamount;
	}

	public UFDouble getVerifyfraccreditamount() {
		return verifyfraccreditamount;
	}

	public UFDouble getVerifyfracdebitamount() {
		return verifyfracdebitamount;
	}

	public UFDouble getVerifylocalcreditamount() {
		return verifylocalcreditamount;
	}

	public UFDouble getVerifylocaldebitamount() {
		return verifylocaldebitamount;
	}

	public String getVerifyno() {
		return verifyno;
	}

	public String getVouchTypeName() {
		return vouchTypeName;
	}

	public Integer getVoucherno() {
		return voucherno;
	}


	/**
	 * Setters assign the argument directly and accept null and amounts of any sign without
	 * checking.
	 */
	public void setAssid(String assid) {
		this.assid = assid;
	}

	public void setBalancecreditamount(UFDouble balancecreditamount) {
		this.balancecreditamount = balancecreditamount;
	}

	public void setBalancedebitamount(UFDouble balancedebitamount) {
		this.balancedebitamount = balancedebitamount;
	}

	public void setBalancefraccreditamount(UFDouble balancefraccreditamount) {
		this.balancefraccreditamount = balancefraccreditamount;
	}

	public void setBalancefracdebitamount(UFDouble balancefracdebitamount) {
		this.balancefracdebitamount = balancefracdebitamount;
	}

	public void setBalancelocalcreditamount(UFDouble balancelocalcreditamount) {
		this.balancelocalcreditamount = balancelocalcreditamount;
	}

	public void setBalancelocaldebitamount(UFDouble balancelocaldebitamount) {
		this.balancelocaldebitamount = balancelocaldebitamount;
	}

	public void setBatchNO(String batchNO) {
		this.batchNO = batchNO;
	}

	public void setBusinessdate(UFDate businessdate) {
		this.businessdate = businessdate;
	}

	public void setCreditamount(UFDouble creditamount) {
		this.creditamount = creditamount;
	}

	public void setDebitamount(UFDouble debitamount) {
		this.debitamount = debitamount;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public void setFraccreditamount(UFDouble fraccreditamount) {
		this.fraccreditamount = fraccreditamount;
	}

	public void setFracdebitamount(UFDouble fracdebitamount) {
		this.fracdebitamount = fracdebitamount;
	}

	public void setLocalcreditamount(UFDouble localcreditamount) {
		this.localcreditamount = localcreditamount;
	}

	public void setLocaldebitamount(UFDouble localdebitamount) {
		this.localdebitamount = localdebitamount;
	}

	/**
	 * The setter name follows the capitalised field, so a call to setPk_verifydetail on this class
	 * will not compile.
	 */
	public void setPk_VerifyDetail(String pk_VerifyDetail) {
		this.pk_VerifyDetail = pk_VerifyDetail;
	}

	public void setPk_accsubj(String pk_accsubj) {
		this.pk_accsubj = pk_accsubj;
	}

	public void setPrepareddate(UFDate prepareddate) {
		this.prepareddate = prepareddate;
	}

	public void setSubjcode(String subjcode) {
		this.subjcode = subjcode;
	}

	public void setSubjname(String subjname) {
		this.subjname = subjname;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setValuecode1(String valuecode1) {
		this.valuecode1 = valuecode1;
	}

	public void setValuecode2(String valuecode2) {
		this.valuecode2 = valuecode2;
	}

	public void setValuecode3(String valuecode3) {
		this.valuecode3 = valuecode3;
	}

	public void setValuecode4(String valuecode4) {
		this.valuecode4 = valuecode4;
	}

	public void setValuecode5(String valuecode5) {
		this.valuecode5 = valuecode5;
	}

	public void setValuecode6(String valuecode6) {
		this.valuecode6 = valuecode6;
	}

	public void setValuecode7(String valuecode7) {
		this.valuecode7 = valuecode7;
	}

	public void setValuecode8(String valuecode8) {
		this.valuecode8 = valuecode8;
	}

	public void setValuecode9(String valuecode9) {
		this.valuecode9 = valuecode9;
	}

	public void setValuename1(String valuename1) {
		this.valuename1 = valuename1;
	}

	public void setValuename2(String valuename2) {
		this.valuename2 = valuename2;
	}

	public void setValuename3(String valuename3) {
		this.valuename3 = valuename3;
	}

	public void setValuename4(String valuename4) {
		this.valuename4 = valuename4;
	}

	public void setValuename5(String valuename5) {
		this.valuename5 = valuename5;
	}

	public void setValuename6(String valuename6) {
		this.valuename6 = valuename6;
	}

	public void setValuename7(String valuename7) {
		this.valuename7 = valuename7;
	}

	public void setValuename8(String valuename8) {
		this.valuename8 = valuename8;
	}

	public void setValuename9(String valuename9) {
		this.valuename9 = valuename9;
	}

	public void setVerifyDate(UFDate verifyDate) {
		this.verifyDate = verifyDate;
	}

	public void setVerifycreditamount(UFDouble verifycreditamount) {
		this.verifycreditamount = verifycreditamount;
	}

	public void setVerifydebitamount(UFDouble verifydebitamount) {
		this.verifydebitamount = verifydebitamount;
	}

	public void setVerifyfraccreditamount(UFDouble verifyfraccreditamount) {
		this.verifyfraccreditamount = verifyfraccreditamount;
	}

	public void setVerifyfracdebitamount(UFDouble verifyfracdebitamount) {
		this.verifyfracdebitamount = verifyfracdebitamount;
	}

	public void setVerifylocalcreditamount(UFDouble verifylocalcreditamount) {
		this.verifylocalcreditamount = verifylocalcreditamount;
	}

	public void setVerifylocaldebitamount(UFDouble verifylocaldebitamount) {
		this.verifylocaldebitamount = verifylocaldebitamount;
	}

	public void setVerifyno(String verifyno) {
		this.verifyno = verifyno;
	}

	public void setVouchTypeName(String vouchTypeName) {
		this.vouchTypeName = vouchTypeName;
	}

	/**
	 * An int argument autoboxes to Integer, and passing null clears the stored number.
	 */
	public void setVoucherno(Integer voucherno) {
		this.voucherno = voucherno;
	}
}
