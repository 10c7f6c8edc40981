/*
 * Holds a voucher header plus an ordered list of its entries, and tracks changes to the numbering
 * factors. The setters for book, voucher type, year and period call keepNoFeature before
 * assigning. The first real change therefore snapshots the earlier key fields, and
 * isNoFactorChanged compares that snapshot with the current values. getValue maps integer keys to
 * some of the header fields, and clone copies the header and clones each entry.
 */
package nc.vo.gl.pubvoucher;

import java.util.Vector;

import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDate;
import nc.vo.pub.lang.UFDouble;

/**
 * 凭证：gl_voucher 的一行及其分录（DetailVO）。
 */
public class VoucherVO extends CircularlyAccessibleValueObject implements Cloneable {
	private static final long serialVersionUID = 1L;

	/**
	 * Never null: setDetails builds a new Vector and setDetail swaps null for an empty one, so the
	 * entry methods call size() and elementAt() without checks.
	 */
	private Vector<DetailVO> details = new Vector<DetailVO>();

	/** 编号因素（账簿、凭证类别、年度、期间）第一次改变前的凭证，未改变时为空 */
	private VoucherVO noFeature;

	private String pk_glorgbook;
	private String pk_vouchertype;
	private String year;
	private String period;
	private Object userData;
	private boolean hasCashflowModified;
	private String pk_voucher;
	private Integer no;
	private String pk_corp;
	private UFDate prepareddate;
	private UFBoolean discardflag;
	private Integer voucherkind;
	private String pk_manager;
	private String pk_checked;
	private String pk_casher;
	private String errmessage;
	private String pk_prepared;
	private UFBoolean signflag;
	private String modifyflag;
	private String explanation;
	private Integer attachment;
	private UFBoolean detailmodflag;
	private String pk_system;
	private UFDouble totalcredit;
	private UFDouble totaldebit;
	private String free1;
	private String addclass;
	private String deleteclass;
	private UFDate tallydate;
	private String free9;
	private String free7;
	private String free6;
	private String pk_glorg;
	private String free8;
	private UFDate checkeddate;
	private Integer contrastflag;
	private String free10;
	private String free2;
	private String free3;
	private String free4;
	private String free5;
	private String modifyclass;
	private String pk_sob;
	private UFDate signdate;
	private String pk_glbook;
	private String pk_sourcepk;
	private UFBoolean convertflag;
	private String offervoucher;
	private UFBoolean isdifflag;
	private String errmessageh;
	private String systemname;
	private UFDouble m_budgettotalcredit;
	private UFDouble m_budgettotaldebit;
	private String vouchertypename;
	private String preparedname;
	private UFBoolean ismatched;
	private UFBoolean tabflag;
	private Integer accvouchertype;
	private String m_pk_srcvoucher;
	private Integer iprintcount;

	/**
	 * Leaves every header field null; the entry list starts empty.
	 */
	public VoucherVO() {
		super();
	}

	public VoucherVO(String pk_voucher) {
		super();
		this.pk_voucher = pk_voucher;
	}

	/**
	 * Same field as getPk_voucher and setPk_voucher.
	 */
	public String getPrimaryKey() {
		return pk_voucher;
	}

	public void setPrimaryKey(String key) {
		this.pk_voucher = key;
	}

	/**
	 * Returns a new array each call. Replacing or nulling slots in it does not change the
	 * voucher's list, but the DetailVO objects are shared, so editing one edits the voucher's
	 * entry.
	 */
	public DetailVO[] getDetails() {
		return details.toArray(new DetailVO[details.size()]);
	}

	/**
	 * Copies the references into a fresh Vector; a null array gives an empty list and null
	 * elements are kept.
	 */
	public void setDetails(DetailVO[] newDetails) {
		details = new Vector<DetailVO>();
		for (int i = 0; newDetails != null && i < newDetails.length; i++)
			details.addElement(newDetails[i]);
	}

	/**
	 * Returns the live Vector, unlike getDetails: adding or removing through it changes this
	 * voucher directly.
	 */
	public Vector<DetailVO> getDetail() {
		return details;
	}

	/**
	 * Stores the caller's Vector itself, so caller and voucher share the same list afterwards.
	 */
	public void setDetail(Vector<DetailVO> newDetails) {
		details = newDetails == null ? new Vector<DetailVO>() : newDetails;
	}

	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException unless 0 <= index < getNumDetails().
	 */
	public DetailVO getDetail(int index) {
		return details.elementAt(index);
	}

	/**
	 * Accepts null; clearEmptyDetail later drops such slots.
	 */
	public void addDetail(DetailVO detail) {
		details.addElement(detail);
	}

	public int getNumDetails() {
		return details.size();
	}

	/** 去掉空分录：没有科目、也没有金额的分录 */
	public void clearEmptyDetail() {
		// Walks from the end so each removal shifts only indexes already visited. With [A, empty,
		// empty, B], i=3 keeps B, i=2 and i=1 remove, i=0 keeps A, leaving [A, B]. A forward loop
		// would skip the second empty entry after the first removal.
		for (int i = details.size() - 1; i >= 0; i--) {
			DetailVO detail = details.elementAt(i);
			if (detail == null || detail.isEmpty())
				details.removeElementAt(i);
		}
	}

	/** 按属性序号取表头值 */
	public Object getValue(int key) {
		// Keys not listed return null, which a caller cannot tell apart from a listed field that
		// is still unset.
		switch (key) {
		case 11:
			return pk_vouchertype;
		case 13:
			return pk_corp;
		case 14:
			return year;
		case 15:
			return period;
		case 16:
			return no;
		case 17:
			return prepareddate;
		case 20:
			return pk_prepared;
		case 28:
			return pk_system;
		case 55:
			return pk_glorgbook;
		default:
			return null;
		}
	}

	public String getPk_glorgbook() {
		return pk_glorgbook;
	}

	public void setPk_glorgbook(String pk_glorgbook) {
		// keepNoFeature must run before the assignment so that the snapshot copies the old values;
		// the same order holds in the three factor setters below.
		keepNoFeature(this.pk_glorgbook, pk_glorgbook);
		this.pk_glorgbook = pk_glorgbook;
	}

	public String getPk_vouchertype() {
		return pk_vouchertype;
	}

	public void setPk_vouchertype(String pk_vouchertype) {
		keepNoFeature(this.pk_vouchertype, pk_vouchertype);
		this.pk_vouchertype = pk_vouchertype;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		keepNoFeature(this.year, year);
		this.year = year;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		keepNoFeature(this.period, period);
		this.period = period;
	}

	/** 已有的编号因素第一次被改成别的值时，记下改变前的凭证（凭证号随之归还） */
	private void keepNoFeature(String oldValue, String newValue) {
		// The snapshot is taken only when none exists, the old value is non-null and the new one
		// differs. Period "01" to "02" takes it; null to "01" does not, so the first load of an
		// empty voucher is not counted; "02" to "02" does not.
		if (noFeature == null && oldValue != null && !oldValue.equals(newValue)) {
			// Copies only the numbering factors, company, key and number by direct field access;
			// the snapshot's entry list is empty.
			VoucherVO old = new VoucherVO(pk_voucher);
			old.pk_corp = pk_corp;
			old.pk_glorgbook = pk_glorgbook;
			old.pk_vouchertype = pk_vouchertype;
			old.year = year;
			old.period = period;
			old.no = no;
			noFeature = old;
		}
	}

	/**
	 * Without a snapshot the answer is false. The four factors are compared null-safely, so
	 * changing period "01" to "02" and back to "01" gives false even though the snapshot remains.
	 */
	public boolean isNoFactorChanged() {
		if (noFeature == null)
			return false;
		return !same(noFeature.pk_glorgbook, pk_glorgbook) || !same(noFeature.pk_vouchertype, pk_vouchertype)
				|| !same(noFeature.year, year) || !same(noFeature.period, period);
	}

	/**
	 * Two nulls count as equal; null and a value do not.
	 */
	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Typed as Object, so callers must cast to VoucherVO; null while no factor has changed.
	 */
	public Object getNoFeature() {
		return noFeature;
	}

	public Object getUserData() {
		return userData;
	}

	public boolean isHasCashflowModified() {
		return hasCashflowModified;
	}

	/** 复制表头，分录逐条复制 */
	public Object clone() {
		VoucherVO vo;
		try {
			vo = (VoucherVO) super.clone();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Gives the copy its own list and its own entry objects, so adding, removing or editing
		// entries on one voucher leaves the other unchanged; null entries stay null.
		vo.details = new Vector<DetailVO>();
		for (int i = 0; i < details.size(); i++)
			vo.details.addElement(details.elementAt(i) == null ? null : (DetailVO) details.elementAt(i).clone());
		return vo;
	}

	public String getPk_voucher() {
		return pk_voucher;
	}

	public void setPk_voucher(String pk_voucher) {
		// Not a numbering factor, so it bypasses keepNoFeature; an existing snapshot keeps the key
		// it copied.
		this.pk_voucher = pk_voucher;
	}

	public Integer getNo() {
		return no;
	}

	/**
	 * The number is not compared by isNoFactorChanged, and changing it takes no snapshot; a
	 * snapshot already taken keeps the earlier number.
	 */
	public void setNo(Integer no) {
		this.no = no;
	}

	public String getPk_corp() {
		return pk_corp;
	}

	/**
	 * Not a numbering factor even though the snapshot copies it, so changing it alone never makes
	 * isNoFactorChanged true.
	 */
	public void setPk_corp(String pk_corp) {
		this.pk_corp = pk_corp;
	}

	public UFDate getPrepareddate() {
		return prepareddate;
	}

	public void setPrepareddate(UFDate prepareddate) {
		this.prepareddate = prepareddate;
	}

	public UFBoolean getDiscardflag() {
		return discardflag;
	}

	public void setDiscardflag(UFBoolean discardflag) {
		this.discardflag = discardflag;
	}

	public Integer getVoucherkind() {
		return voucherkind;
	}

	public void setVoucherkind(Integer voucherkind) {
		this.voucherkind = voucherkind;
	}

	public String getPk_manager() {
		return pk_manager;
	}

	public void setPk_manager(String pk_manager) {
		this.pk_manager = pk_manager;
	}

	public String getPk_checked() {
		return pk_checked;
	}

	public void setPk_checked(String pk_checked) {
		this.pk_checked = pk_checked;
	}

	public String getPk_casher() {
		return pk_casher;
	}

	public void setPk_casher(String pk_casher) {
		this.pk_casher = pk_casher;
	}

	public String getErrmessage() {
		return errmessage;
	}

	public void setErrmessage(String errmessage) {
		this.errmessage = errmessage;
	}

	public String getPk_prepared() {
		return pk_prepared;
	}

	public void setPk_prepared(String pk_prepared) {
		this.pk_prepared = pk_prepared;
	}

	public UFBoolean getSignflag() {
		return signflag;
	}

	public void setSignflag(UFBoolean signflag) {
		this.signflag = signflag;
	}

	public String getModifyflag() {
		return modifyflag;
	}

	public void setModifyflag(String modifyflag) {
		this.modifyflag = modifyflag;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public Integer getAttachment() {
		return attachment;
	}

	public void setAttachment(Integer attachment) {
		this.attachment = attachment;
	}

	public UFBoolean getDetailmodflag() {
		return detailmodflag;
	}

	public void setDetailmodflag(UFBoolean detailmodflag) {
		this.detailmodflag = detailmodflag;
	}

	public String getPk_system() {
		return pk_system;
	}

	public void setPk_system(String pk_system) {
		this.pk_system = pk_system;
	}

	public UFDouble getTotalcredit() {
		return totalcredit;
	}

	/**
	 * Stored as given; nothing here recomputes it from the entries, so it may differ from their
	 * sum until a caller updates it.
	 */
	public void setTotalcredit(UFDouble totalcredit) {
		this.totalcredit = totalcredit;
	}

	public UFDouble getTotaldebit() {
		return totaldebit;
	}

	/**
	 * Like the credit total, never derived from the entries here.
	 */
	public void setTotaldebit(UFDouble totaldebit) {
		this.totaldebit = totaldebit;
	}

	public String getFree1() {
		return free1;
	}

	public void setFree1(String free1) {
		this.free1 = free1;
	}

	public String getAddclass() {
		return addclass;
	}

	public void setAddclass(String addclass) {
		this.addclass = addclass;
	}

	public String getDeleteclass() {
		return deleteclass;
	}

	public void setDeleteclass(String deleteclass) {
		this.deleteclass = deleteclass;
	}

	public UFDate getTallydate() {
		return tallydate;
	}

	public void setTallydate(UFDate tallydate) {
		this.tallydate = tallydate;
	}

	public String getFree9() {
		return free9;
	}

	public void setFree9(String free9) {
		this.free9 = free9;
	}

	public String getFree7() {
		return free7;
	}

	public void setFree7(String free7) {
		this.free7 = free7;
	}

	public String getFree6() {
		return free6;
	}

	public void setFree6(String free6) {
		this.free6 = free6;
	}

	public String getPk_glorg() {
		return pk_glorg;
	}

	public void setPk_glorg(String pk_glorg) {
		this.pk_glorg = pk_glorg;
	}

	public String getFree8() {
		return free8;
	}

	public void setFree8(String free8) {
		this.free8 = free8;
	}

	public UFDate getCheckeddate() {
		return checkeddate;
	}

	public void setCheckeddate(UFDate checkeddate) {
		this.checkeddate = checkeddate;
	}

	public Integer getContrastflag() {
		return contrastflag;
	}

	public void setContrastflag(Integer contrastflag) {
		this.contrastflag = contrastflag;
	}

	public String getFree10() {
		return free10;
	}

	public void setFree10(String free10) {
		this.free10 = free10;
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

	public String getModifyclass() {
		return modifyclass;
	}

	public void setModifyclass(String modifyclass) {
		this.modifyclass = modifyclass;
	}

	public String getPk_sob() {
		return pk_sob;
	}

	public void setPk_sob(String pk_sob) {
		this.pk_sob = pk_sob;
	}

	public UFDate getSigndate() {
		return signdate;
	}

	public void setSigndate(UFDate signdate) {
		this.signdate = signdate;
	}

	public String getPk_glbook() {
		return pk_glbook;
	}

	public void setPk_glbook(String pk_glbook) {
		this.pk_glbook = pk_glbook;
	}

	public String getPk_sourcepk() {
		return pk_sourcepk;
	}

	public void setPk_sourcepk(String pk_sourcepk) {
		this.pk_sourcepk = pk_sourcepk;
	}

	public UFBoolean getConvertflag() {
		return convertflag;
	}

	public void setConvertflag(UFBoolean convertflag) {
		this.convertflag = convertflag;
	}

	public String getOffervoucher() {
		return offervoucher;
	}

	public void setOffervoucher(String offervoucher) {
		this.offervoucher = offervoucher;
	}

	public UFBoolean getIsdifflag() {
		return isdifflag;
	}

	public void setIsdifflag(UFBoolean isdifflag) {
		this.isdifflag = isdifflag;
	}

	public String getErrmessageh() {
		return errmessageh;
	}

	public void setErrmessageh(String errmessageh) {
		this.errmessageh = errmessageh;
	}

	public void setSystemname(String systemname) {
		this.systemname = systemname;
	}

	public UFDouble getM_budgettotalcredit() {
		return m_budgettotalcredit;
	}

	/**
	 * Stored as given with no link to totalcredit or the entries.
	 */
	public void setM_budgettotalcredit(UFDouble m_budgettotalcredit) {
		this.m_budgettotalcredit = m_budgettotalcredit;
	}

	public UFDouble getM_budgettotaldebit() {
		return m_budgettotaldebit;
	}

	public void setM_budgettotaldebit(UFDouble m_budgettotaldebit) {
		this.m_budgettotaldebit = m_budgettotaldebit;
	}

	public String getVouchertypename() {
		return vouchertypename;
	}

	public void setVouchertypename(String vouchertypename) {
		this.vouchertypename = vouchertypename;
	}

	public String getPreparedname() {
		return preparedname;
	}

	public void setPreparedname(String preparedname) {
		this.preparedname = preparedname;
	}

	public UFBoolean getIsmatched() {
		return ismatched;
	}

	public void setTabflag(UFBoolean tabflag) {
		this.tabflag = tabflag;
	}

	public void setAccvouchertype(Integer accvouchertype) {
		this.accvouchertype = accvouchertype;
	}

	public void setM_pk_srcvoucher(String m_pk_srcvoucher) {
		this.m_pk_srcvoucher = m_pk_srcvoucher;
	}

	public void setIprintcount(Integer iprintcount) {
		this.iprintcount = iprintcount;
	}
}
