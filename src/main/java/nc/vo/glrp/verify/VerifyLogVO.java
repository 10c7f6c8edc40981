package nc.vo.glrp.verify;

import nc.vo.pub.lang.UFDouble;

import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.pub.lang.UFDouble;

public class VerifyLogVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private String batchNo;
	private UFDate businessdate;
	private UFDate bybusinessdate;
	private UFDate byvoucherdate;
	private Integer clid;
	private UFDouble creDitBalaMny_b;
	private UFDouble creDitBalaMny_f;
	private UFDouble creDitBalaMny_y;
	private VerifyDetailVO data;
	private UFDouble debitBalaMny_b;
	private UFDouble debitBalaMny_f;
	private UFDouble debitBalaMny_y;
	private Integer detailIndex;
	private Integer dr;
	private Integer iType;
	private UFDate opdate;
	private String operator;
	private VerifyDetailVO oppData;
	private String pk_VerifyDetail;
	private String pk_VerifyDetail1;
	private String pk_VerifyObj;
	private String pk_VerifyObj1;
	private String pk_detail;
	private String pk_detail1;
	private String pk_verify_log;
	private String pk_voucher;
	private String pk_voucher1;
	private UFDateTime ts;
	private UFDouble verifycreditamount;
	private UFDouble verifycreditquantity;
	private UFDouble verifydebitamount;
	private UFDouble verifydebitquantity;
	private UFDouble verifyfraccreditamount;
	private UFDouble verifyfracdebitamount;
	private UFDouble verifylocalcreditamount;
	private UFDouble verifylocaldebitamount;
	private UFDate voucherdate;

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public UFDate getBusinessdate() {
		return businessdate;
	}

	public void setBusinessdate(UFDate businessdate) {
		this.businessdate = businessdate;
	}

	public UFDate getBybusinessdate() {
		return bybusinessdate;
	}

	public void setBybusinessdate(UFDate bybusinessdate) {
		this.bybusinessdate = bybusinessdate;
	}

	public UFDate getByvoucherdate() {
		return byvoucherdate;
	}

	public void setByvoucherdate(UFDate byvoucherdate) {
		this.byvoucherdate = byvoucherdate;
	}

	public Integer getClid() {
		return clid;
	}

	public void setClid(Integer clid) {
		this.clid = clid;
	}

	public UFDouble getCreDitBalaMny_b() {
		return creDitBalaMny_b;
	}

	public UFDouble getCreDitBalaMny_f() {
		return creDitBalaMny_f;
	}

	public UFDouble getCreDitBalaMny_y() {
		return creDitBalaMny_y;
	}

	public VerifyDetailVO getData() {
		return data;
	}

	public UFDouble getDebitBalaMny_b() {
		return debitBalaMny_b;
	}

	public UFDouble getDebitBalaMny_f() {
		return debitBalaMny_f;
	}

	public UFDouble getDebitBalaMny_y() {
		return debitBalaMny_y;
	}

	public Integer getDetailIndex() {
		return detailIndex;
	}

	public void setDetailIndex(Integer detailIndex) {
		this.detailIndex = detailIndex;
	}

	public Integer getDr() {
		return dr;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}

	public Integer getIType() {
		return iType;
	}

	public void setIType(Integer iType) {
		this.iType = iType;
	}

	public UFDate getOpdate() {
		return opdate;
	}

	public void setOpdate(UFDate opdate) {
		this.opdate = opdate;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public VerifyDetailVO getOppData() {
		return oppData;
	}

	public String getPk_VerifyDetail() {
		return pk_VerifyDetail;
	}

	public void setPk_VerifyDetail(String pk_VerifyDetail) {
		this.pk_VerifyDetail = pk_VerifyDetail;
	}

	public String getPk_VerifyDetail1() {
		return pk_VerifyDetail1;
	}

	public void setPk_VerifyDetail1(String pk_VerifyDetail1) {
		this.pk_VerifyDetail1 = pk_VerifyDetail1;
	}

	public String getPk_VerifyObj() {
		return pk_VerifyObj;
	}

	public void setPk_VerifyObj(String pk_VerifyObj) {
		this.pk_VerifyObj = pk_VerifyObj;
	}

	public String getPk_VerifyObj1() {
		return pk_VerifyObj1;
	}

	public void setPk_VerifyObj1(String pk_VerifyObj1) {
		this.pk_VerifyObj1 = pk_VerifyObj1;
	}

	public String getPk_detail() {
		return pk_detail;
	}

	public void setPk_detail(String pk_detail) {
		this.pk_detail = pk_detail;
	}

	public String getPk_detail1() {
		return pk_detail1;
	}

	public void setPk_detail1(String pk_detail1) {
		this.pk_detail1 = pk_detail1;
	}

	public String getPk_verify_log() {
		return pk_verify_log;
	}

	public void setPk_verify_log(String pk_verify_log) {
		this.pk_verify_log = pk_verify_log;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		this.pk_voucher = pk_voucher;
	}

	public String getPk_voucher1() {
		return pk_voucher1;
	}

	public void setPk_voucher1(String pk_voucher1) {
		this.pk_voucher1 = pk_voucher1;
	}

	public UFDateTime getTs() {
		return ts;
	}

	public void setTs(UFDateTime ts) {
		this.ts = ts;
	}

	public UFDouble getVerifycreditamount() {
		return verifycreditamount;
	}

	public void setVerifycreditamount(UFDouble verifycreditamount) {
		this.verifycreditamount = verifycreditamount;
	}

	public UFDouble getVerifycreditquantity() {
		return verifycreditquantity;
	}

	public void setVerifycreditquantity(UFDouble verifycreditquantity) {
		this.verifycreditquantity = verifycreditquantity;
	}

	public UFDouble getVerifydebitamount() {
		return verifydebitamount;
	}

	public void setVerifydebitamount(UFDouble verifydebitamount) {
		this.verifydebitamount = verifydebitamount;
	}

	public UFDouble getVerifydebitquantity() {
		return verifydebitquantity;
	}

	public void setVerifydebitquantity(UFDouble verifydebitquantity) {
		this.verifydebitquantity = verifydebitquantity;
	}

	public UFDouble getVerifyfraccreditamount() {
		return verifyfraccreditamount;
	}

	public void setVerifyfraccreditamount(UFDouble verifyfraccreditamount) {
		this.verifyfraccreditamount = verifyfraccreditamount;
	}

	public UFDouble getVerifyfracdebitamount() {
		return verifyfracdebitamount;
	}

	public void setVerifyfracdebitamount(UFDouble verifyfracdebitamount) {
		this.verifyfracdebitamount = verifyfracdebitamount;
	}

	public UFDouble getVerifylocalcreditamount() {
		return verifylocalcreditamount;
	}

	public void setVerifylocalcreditamount(UFDouble verifylocalcreditamount) {
		this.verifylocalcreditamount = verifylocalcreditamount;
	}

	public UFDouble getVerifylocaldebitamount() {
		return verifylocaldebitamount;
	}

	public void setVerifylocaldebitamount(UFDouble verifylocaldebitamount) {
		this.verifylocaldebitamount = verifylocaldebitamount;
	}

	public UFDate getVoucherdate() {
		return voucherdate;
	}

	public void setVoucherdate(UFDate voucherdate) {
		this.voucherdate = voucherdate;
	}


	public void setCreDitBalaMny_b(UFDouble creDitBalaMny_b) {
		this.creDitBalaMny_b = creDitBalaMny_b;
	}

	public void setCreDitBalaMny_f(UFDouble creDitBalaMny_f) {
		this.creDitBalaMny_f = creDitBalaMny_f;
	}

	public void setCreDitBalaMny_y(UFDouble creDitBalaMny_y) {
		this.creDitBalaMny_y = creDitBalaMny_y;
	}

	public void setDebitBalaMny_b(UFDouble debitBalaMny_b) {
		this.debitBalaMny_b = debitBalaMny_b;
	}

	public void setDebitBalaMny_f(UFDouble debitBalaMny_f) {
		this.debitBalaMny_f = debitBalaMny_f;
	}

	public void setDebitBalaMny_y(UFDouble debitBalaMny_y) {
		this.debitBalaMny_y = debitBalaMny_y;
	}
}
