/*
 * Holds the outcome of comparing a 'self' side with an 'other' side. For each side it keeps
 * opening (init-prefixed) and current balances, debit, credit and total figures, and detail rows,
 * most amounts in three variants: no suffix, 'f' and 'l'. Alongside these sit difference amounts
 * and UFBoolean result flags. The class only stores and returns values. Nothing here computes a
 * difference or a flag, so the figures are only as consistent as the code that sets them. Every
 * field starts null, and each setter stores the given reference without copying or checking it.
 */
package nc.vo.gl.balancecontrast;

import java.util.HashMap;
import nc.vo.gl.corprelation.CorprelationAllVO;
import nc.vo.glcom.balance.GlDetailVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDouble;

/**
 * 一个对账关系在一个币种上的余额对账结果
 */
public class BalanceContrastVO extends nc.vo.pub.CircularlyAccessibleValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The relation this result was produced for, kept by reference.
	 */
	private CorprelationAllVO corprelationvo;
	/**
	 * Key of the currency the figures are in. Only one key fits, so figures for several currencies
	 * need several instances.
	 */
	private String pk_currtype;
	/**
	 * A raw HashMap with no declared key or value types. Readers must cast what they take out, and
	 * a wrong cast fails only at run time with ClassCastException.
	 */
	private HashMap otherdebitdetailsinfo;
	private HashMap othercreditdetailsinfo;
	private HashMap selfdebitdetailsinfo;
	private HashMap selfcreditdetailsinfo;
	/**
	 * selfbalance and selfbalancel here, and the f-suffixed, debit and credit variants further
	 * down, are independent fields. Setting one never updates the others, so a caller changing a
	 * balance must set each variant it relies on.
	 */
	private UFDouble selfbalance;
	/**
	 * The UFBoolean flags start null rather than false. A reader must handle null before taking a
	 * boolean value from one.
	 */
	private UFBoolean isybbalanceresult;
	private UFDouble selfbalancel;
	private UFBoolean isbbbalanceresult;
	private UFDouble otherbalance;
	private UFDouble otherbalancel;
	private UFBoolean isbbdebitcreditresult;
	private UFBoolean isybdebitcreditresult;
	private UFBoolean isbbcreditdebitresult;
	private UFBoolean isybcreditdebitresult;
	private UFBoolean isbbtotaldebitcreditresult;
	private UFBoolean isybtotaldebitcreditresult;
	/**
	 * Kept as free text. This class attaches no format or allowed values to it.
	 */
	private String ybcontrast;
	private String bbcontrast;
	/**
	 * The init-prefixed fields repeat the names of the unprefixed balance fields. The two sets are
	 * stored apart, and nothing here derives one from the other.
	 */
	private UFDouble initselfbalance;
	private UFDouble initotherbalance;
	private UFDouble initselfbalancel;
	private UFDouble initotherbalancel;
	/**
	 * The GlDetailVO arrays are held by reference. The getter returns the stored array, so writing
	 * into it changes this object's contents as well.
	 */
	private GlDetailVO[] otherdetailvos;
	private GlDetailVO[] selfdetailvos;
	private UFDouble selfbalancef;
	private UFDouble selfbalancecredit;
	private UFDouble selfbalancecreditf;
	private UFDouble selfbalancecreditl;
	private UFDouble selfbalancedebit;
	private UFDouble selfbalancedebitf;
	private UFDouble selfbalancedebitl;
	private UFDouble initselfbalancef;
	private UFDouble initselfbalancecredit;
	private UFDouble initselfbalancecreditf;
	private UFDouble initselfbalancecreditl;
	private UFDouble initselfbalancedebit;
	private UFDouble initselfbalancedebitf;
	private UFDouble initselfbalancedebitl;
	private UFDouble otherbalancef;
	private UFDouble otherbalancecredit;
	private UFDouble otherbalancecreditf;
	private UFDouble otherbalancecreditl;
	private UFDouble otherbalancedebit;
	private UFDouble otherbalancedebitf;
	private UFDouble otherbalancedebitl;
	private UFDouble initotherbalancef;
	private UFDouble initotherbalancecredit;
	private UFDouble initotherbalancecreditf;
	private UFDouble initotherbalancecreditl;
	private UFDouble initotherbalancedebit;
	private UFDouble initotherbalancedebitf;
	private UFDouble initotherbalancedebitl;
	/**
	 * A second set of four raw maps, separate from the detailsinfo maps above. Filling one set
	 * does not fill the other.
	 */
	private HashMap selfbalancedebitdetailsinfo;
	private HashMap selfbalancecreditdetailsinfo;
	private HashMap otherbalancedebitdetailsinfo;
	private HashMap otherbalancecreditdetailsinfo;
	/**
	 * Debit and credit figures per side, again in plain, f and l variants. This class does not sum
	 * them from the detail maps or the detail arrays.
	 */
	private UFDouble selfdebit;
	private UFDouble selfdebitf;
	private UFDouble selfdebitl;
	private UFDouble selfcredit;
	private UFDouble selfcreditf;
	private UFDouble selfcreditl;
	private UFDouble otherdebit;
	private UFDouble otherdebitf;
	private UFDouble otherdebitl;
	private UFDouble othercredit;
	private UFDouble othercreditf;
	private UFDouble othercreditl;
	/**
	 * Totals per side in the three variants. This class does not compute them from the debit and
	 * credit fields.
	 */
	private UFDouble selftotal;
	private UFDouble selftotalf;
	private UFDouble selftotall;
	private UFDouble othertotal;
	private UFDouble othertotalf;
	private UFDouble othertotall;
	/**
	 * These six amounts are set from outside. None is computed here from the balance, debit,
	 * credit or total fields.
	 */
	private UFDouble jdbbce;
	private UFDouble jdybce;
	private UFDouble djybce;
	private UFDouble djbbce;
	private UFDouble jdljybce;
	private UFDouble jdljbbce;
	/**
	 * Overall flags kept apart from the more detailed is...result flags above. Setting either kind
	 * leaves the other unchanged.
	 */
	private UFBoolean ybresult;
	private UFBoolean bbresult;
	/**
	 * Another raw HashMap. Its entries are whatever the caller put in, so readers cast on the way
	 * out.
	 */
	private HashMap contrastedhm;

	public BalanceContrastVO() {
	}

	public CorprelationAllVO getCorprelationvo() {
		return corprelationvo;
	}

	public void setCorprelationvo(CorprelationAllVO corprelationvo) {
		this.corprelationvo = corprelationvo;
	}

	public String getPk_currtype() {
		return pk_currtype;
	}

	public void setPk_currtype(String pk_currtype) {
		this.pk_currtype = pk_currtype;
	}

	/**
	 * Returns the map itself, not a copy. Entries put into the returned map are seen by every
	 * holder of this object.
	 */
	public HashMap getOtherdebitdetailsinfo() {
		return otherdebitdetailsinfo;
	}

	public void setOtherdebitdetailsinfo(HashMap otherdebitdetailsinfo) {
		this.otherdebitdetailsinfo = otherdebitdetailsinfo;
	}

	public HashMap getOthercreditdetailsinfo() {
		return othercreditdetailsinfo;
	}

	public void setOthercreditdetailsinfo(HashMap othercreditdetailsinfo) {
		this.othercreditdetailsinfo = othercreditdetailsinfo;
	}

	public HashMap getSelfdebitdetailsinfo() {
		return selfdebitdetailsinfo;
	}

	public void setSelfdebitdetailsinfo(HashMap selfdebitdetailsinfo) {
		this.selfdebitdetailsinfo = selfdebitdetailsinfo;
	}

	public HashMap getSelfcreditdetailsinfo() {
		return selfcreditdetailsinfo;
	}

	public void setSelfcreditdetailsinfo(HashMap selfcreditdetailsinfo) {
		this.selfcreditdetailsinfo = selfcreditdetailsinfo;
	}

	public UFDouble getSelfbalance() {
		return selfbalance;
	}

	public void setSelfbalance(UFDouble selfbalance) {
		this.selfbalance = selfbalance;
	}

	public UFBoolean getIsybbalanceresult() {
		return isybbalanceresult;
	}

	/**
	 * Accepts null, and no default of false is substituted.
	 */
	public void setIsybbalanceresult(UFBoolean isybbalanceresult) {
		this.isybbalanceresult = isybbalanceresult;
	}

	public UFDouble getSelfbalancel() {
		return selfbalancel;
	}

	public void setSelfbalancel(UFDouble selfbalancel) {
		this.selfbalancel = selfbalancel;
	}

	public UFBoolean getIsbbbalanceresult() {
		return isbbbalanceresult;
	}

	public void setIsbbbalanceresult(UFBoolean isbbbalanceresult) {
		this.isbbbalanceresult = isbbbalanceresult;
	}

	public UFDouble getOtherbalance() {
		return otherbalance;
	}

	public void setOtherbalance(UFDouble otherbalance) {
		this.otherbalance = otherbalance;
	}

	public UFDouble getOtherbalancel() {
		return otherbalancel;
	}

	public void setOtherbalancel(UFDouble otherbalancel) {
		this.otherbalancel = otherbalancel;
	}

	public UFBoolean getIsbbdebitcreditresult() {
		return isbbdebitcreditresult;
	}

	public void setIsbbdebitcreditresult(UFBoolean isbbdebitcreditresult) {
		this.isbbdebitcreditresult = isbbdebitcreditresult;
	}

	public UFBoolean getIsybdebitcreditresult() {
		return isybdebitcreditresult;
	}

	public void setIsybdebitcreditresult(UFBoolean isybdebitcreditresult) {
		this.isybdebitcreditresult = isybdebitcreditresult;
	}

	public UFBoolean getIsbbcreditdebitresult() {
		return isbbcreditdebitresult;
	}

	public void setIsbbcreditdebitresult(UFBoolean isbbcreditdebitresult) {
		this.isbbcreditdebitresult = isbbcreditdebitresult;
	}

	public UFBoolean getIsybcreditdebitresult() {
		return isybcreditdebitresult;
	}

	public void setIsybcreditdebitresult(UFBoolean isybcreditdebitresult) {
		this.isybcreditdebitresult = isybcreditdebitresult;
	}

	public UFBoolean getIsbbtotaldebitcreditresult() {
		return isbbtotaldebitcreditresult;
	}

	public void setIsbbtotaldebitcreditresult(UFBoolean isbbtotaldebitcreditresult) {
		this.isbbtotaldebitcreditresult = isbbtotaldebitcreditresult;
	}

	public UFBoolean getIsybtotaldebitcreditresult() {
		return isybtotaldebitcreditresult;
	}

	public void setIsybtotaldebitcreditresult(UFBoolean isybtotaldebitcreditresult) {
		this.isybtotaldebitcreditresult = isybtotaldebitcreditresult;
	}

	public String getYbcontrast() {
		return ybcontrast;
	}

	public void setYbcontrast(String ybcontrast) {
		this.ybcontrast = ybcontrast;
	}

	public String getBbcontrast() {
		return bbcontrast;
	}

	public void setBbcontrast(String bbcontrast) {
		this.bbcontrast = bbcontrast;
	}

	public UFDouble getInitselfbalance() {
		return initselfbalance;
	}

	public void setInitselfbalance(UFDouble initselfbalance) {
		this.initselfbalance = initselfbalance;
	}

	public UFDouble getInitotherbalance() {
		return initotherbalance;
	}

	public void setInitotherbalance(UFDouble initotherbalance) {
		this.initotherbalance = initotherbalance;
	}

	public UFDouble getInitselfbalancel() {
		return initselfbalancel;
	}

	public void setInitselfbalancel(UFDouble initselfbalancel) {
		this.initselfbalancel = initselfbalancel;
	}

	public UFDouble getInitotherbalancel() {
		return initotherbalancel;
	}

	public void setInitotherbalancel(UFDouble initotherbalancel) {
		this.initotherbalancel = initotherbalancel;
	}

	public GlDetailVO[] getOtherdetailvos() {
		return otherdetailvos;
	}

	/**
	 * Stores the caller's array as is. Later writes by the caller into that array show through
	 * getOtherdetailvos.
	 */
	public void setOtherdetailvos(GlDetailVO[] otherdetailvos) {
		this.otherdetailvos = otherdetailvos;
	}

	public GlDetailVO[] getSelfdetailvos() {
		return selfdetailvos;
	}

	public void setSelfdetailvos(GlDetailVO[] selfdetailvos) {
		this.selfdetailvos = selfdetailvos;
	}

	public UFDouble getSelfbalancef() {
		return selfbalancef;
	}

	public void setSelfbalancef(UFDouble selfbalancef) {
		this.selfbalancef = selfbalancef;
	}

	public UFDouble getSelfbalancecredit() {
		return selfbalancecredit;
	}

	public void setSelfbalancecredit(UFDouble selfbalancecredit) {
		this.selfbalancecredit = selfbalancecredit;
	}

	public UFDouble getSelfbalancecreditf() {
		return selfbalancecreditf;
	}

	public void setSelfbalancecreditf(UFDouble selfbalancecreditf) {
		this.selfbalancecreditf = selfbalancecreditf;
	}

	public UFDouble getSelfbalancecreditl() {
		return selfbalancecreditl;
	}

	public void setSelfbalancecreditl(UFDouble selfbalancecreditl) {
		this.selfbalancecreditl = selfbalancecreditl;
	}

	public UFDouble getSelfbalancedebit() {
		return selfbalancedebit;
	}

	public void setSelfbalancedebit(UFDouble selfbalancedebit) {
		this.selfbalancedebit = selfbalancedebit;
	}

	public UFDouble getSelfbalancedebitf() {
		return selfbalancedebitf;
	}

	public void setSelfbalancedebitf(UFDouble selfbalancedebitf) {
		this.selfbalancedebitf = selfbalancedebitf;
	}

	public UFDouble getSelfbalancedebitl() {
		return selfbalancedebitl;
	}

	public void setSelfbalancedebitl(UFDouble selfbalancedebitl) {
		this.selfbalancedebitl = selfbalancedebitl;
	}

	public UFDouble getInitselfbalancef() {
		return initselfbalancef;
	}

	public void setInitselfbalancef(UFDouble initselfbalancef) {
		this.initselfbalancef = initselfbalancef;
	}

	public UFDouble getInitselfbalancecredit() {
		return initselfbalancecredit;
	}

	public void setInitselfbalancecredit(UFDouble initselfbalancecredit) {
		this.initselfbalancecredit = initselfbalancecredit;
	}

	public UFDouble getInitselfbalancecreditf() {
		return initselfbalancecreditf;
	}

	public void setInitselfbalancecreditf(UFDouble initselfbalancecreditf) {
		this.initselfbalancecreditf = initselfbalancecreditf;
	}

	public UFDouble getInitselfbalancecreditl() {
		return initselfbalancecreditl;
	}

	public void setInitselfbalancecreditl(UFDouble initselfbalancecreditl) {
		this.initselfbalancecreditl = initselfbalancecreditl;
	}

	public UFDouble getInitselfbalancedebit() {
		return initselfbalancedebit;
	}

	public void setInitselfbalancedebit(UFDouble initselfbalancedebit) {
		this.initselfbalancedebit = initselfbalancedebit;
	}

	public UFDouble getInitselfbalancedebitf() {
		return initselfbalancedebitf;
	}

	public void setInitselfbalancedebitf(UFDouble initselfbalancedebitf) {
		this.initselfbalancedebitf = initselfbalancedebitf;
	}

	public UFDouble getInitselfbalancedebitl() {
		return initselfbalancedebitl;
	}

	public void setInitselfbalancedebitl(UFDouble initselfbalancedebitl) {
		this.initselfbalancedebitl = initselfbalancedebitl;
	}

	public UFDouble getOtherbalancef() {
		return otherbalancef;
	}

	public void setOtherbalancef(UFDouble otherbalancef) {
		this.otherbalancef = otherbalancef;
	}

	public UFDouble getOtherbalancecredit() {
		return otherbalancecredit;
	}

	public void setOtherbalancecredit(UFDouble otherbalancecredit) {
		this.otherbalancecredit = otherbalancecredit;
	}

	public UFDouble getOtherbalancecreditf() {
		return otherbalancecreditf;
	}

	public void setOtherbalancecreditf(UFDouble otherbalancecreditf) {
		this.otherbalancecreditf = otherbalancecreditf;
	}

	public UFDouble getOtherbalancecreditl() {
		return otherbalancecreditl;
	}

	public void setOtherbalancecreditl(UFDouble otherbalancecreditl) {
		this.otherbalancecreditl = otherbalancecreditl;
	}

	public UFDouble getOtherbalancedebit() {
		return otherbalancedebit;
	}

	public void setOtherbalancedebit(UFDouble otherbalancedebit) {
		this.otherbalancedebit = otherbalancedebit;
	}

	public UFDouble getOtherbalancedebitf() {
		return otherbalancedebitf;
	}

	public void setOtherbalancedebitf(UFDouble otherbalancedebitf) {
		this.otherbalancedebitf = otherbalancedebitf;
	}

	public UFDouble getOtherbalancedebitl() {
		return otherbalancedebitl;
	}

	public void setOtherbalancedebitl(UFDouble otherbalancedebitl) {
		this.otherbalancedebitl = otherbalancedebitl;
	}

	public UFDouble getInitotherbalancef() {
		return initotherbalancef;
	}

	public void setInitotherbalancef(UFDouble initotherbalancef) {
		this.initotherbalancef = initotherbalancef;
	}

	public UFDouble getInitotherbalancecredit() {
		return initotherbalancecredit;
	}

	public void setInitotherbalancecredit(UFDouble initotherbalancecredit) {
		this.initotherbalancecredit = initotherbalancecredit;
	}

	public UFDouble getInitotherbalancecreditf() {
		return initotherbalancecreditf;
	}

	public void setInitotherbalancecreditf(UFDouble initotherbalancecreditf) {
		this.initotherbalancecreditf = initotherbalancecreditf;
	}

	public UFDouble getInitotherbalancecreditl() {
		return initotherbalancecreditl;
	}

	public void setInitotherbalancecreditl(UFDouble initotherbalancecreditl) {
		this.initotherbalancecreditl = initotherbalancecreditl;
	}

	public UFDouble getInitotherbalancedebit() {
		return initotherbalancedebit;
	}

	public void setInitotherbalancedebit(UFDouble initotherbalancedebit) {
		this.initotherbalancedebit = initotherbalancedebit;
	}

	public UFDouble getInitotherbalancedebitf() {
		return initotherbalancedebitf;
	}

	public void setInitotherbalancedebitf(UFDouble initotherbalancedebitf) {
		this.initotherbalancedebitf = initotherbalancedebitf;
	}

	public UFDouble getInitotherbalancedebitl() {
		return initotherbalancedebitl;
	}

	public void setInitotherbalancedebitl(UFDouble initotherbalancedebitl) {
		this.initotherbalancedebitl = initotherbalancedebitl;
	}

	public HashMap getSelfbalancedebitdetailsinfo() {
		return selfbalancedebitdetailsinfo;
	}

	public void setSelfbalancedebitdetailsinfo(HashMap selfbalancedebitdetailsinfo) {
		this.selfbalancedebitdetailsinfo = selfbalancedebitdetailsinfo;
	}

	public HashMap getSelfbalancecreditdetailsinfo() {
		return selfbalancecreditdetailsinfo;
	}

	public void setSelfbalancecreditdetailsinfo(HashMap selfbalancecreditdetailsinfo) {
		this.selfbalancecreditdetailsinfo = selfbalancecreditdetailsinfo;
	}

	public HashMap getOtherbalancedebitdetailsinfo() {
		return otherbalancedebitdetailsinfo;
	}

	public void setOtherbalancedebitdetailsinfo(HashMap otherbalancedebitdetailsinfo) {
		this.otherbalancedebitdetailsinfo = otherbalancedebitdetailsinfo;
	}

	public HashMap getOtherbalancecreditdetailsinfo() {
		return otherbalancecreditdetailsinfo;
	}

	public void setOtherbalancecreditdetailsinfo(HashMap otherbalancecreditdetailsinfo) {
		this.otherbalancecreditdetailsinfo = otherbalancecreditdetailsinfo;
	}

	public UFDouble getSelfdebit() {
		return selfdebit;
	}

	public void setSelfdebit(UFDouble selfdebit) {
		this.selfdebit = selfdebit;
	}

	public UFDouble getSelfdebitf() {
		return selfdebitf;
	}

	public void setSelfdebitf(UFDouble selfdebitf) {
		this.selfdebitf = selfdebitf;
	}

	public UFDouble getSelfdebitl() {
		return selfdebitl;
	}

	public void setSelfdebitl(UFDouble selfdebitl) {
		this.selfdebitl = selfdebitl;
	}

	public UFDouble getSelfcredit() {
		return selfcredit;
	}

	public void setSelfcredit(UFDouble selfcredit) {
		this.selfcredit = selfcredit;
	}

	public UFDouble getSelfcreditf() {
		return selfcreditf;
	}

	public void setSelfcreditf(UFDouble selfcreditf) {
		this.selfcreditf = selfcreditf;
	}

	public UFDouble getSelfcreditl() {
		return selfcreditl;
	}

	public void setSelfcreditl(UFDouble selfcreditl) {
		this.selfcreditl = selfcreditl;
	}

	public UFDouble getOtherdebit() {
		return otherdebit;
	}

	public void setOtherdebit(UFDouble otherdebit) {
		this.otherdebit = otherdebit;
	}

	public UFDouble getOtherdebitf() {
		return otherdebitf;
	}

	public void setOtherdebitf(UFDouble otherdebitf) {
		this.otherdebitf = otherdebitf;
	}

	public UFDouble getOtherdebitl() {
		return otherdebitl;
	}

	public void setOtherdebitl(UFDouble otherdebitl) {
		this.otherdebitl = otherdebitl;
	}

	public UFDouble getOthercredit() {
		return othercredit;
	}

	public void setOthercredit(UFDouble othercredit) {
		this.othercredit = othercredit;
	}

	public UFDouble getOthercreditf() {
		return othercreditf;
	}

	public void setOthercreditf(UFDouble othercreditf) {
		this.othercreditf = othercreditf;
	}

	public UFDouble getOthercreditl() {
		return othercreditl;
	}

	public void setOthercreditl(UFDouble othercreditl) {
		this.othercreditl = othercreditl;
	}

	public UFDouble getSelftotal() {
		return selftotal;
	}

	public void setSelftotal(UFDouble selftotal) {
		this.selftotal = selftotal;
	}

	public UFDouble getSelftotalf() {
		return selftotalf;
	}

	public void setSelftotalf(UFDouble selftotalf) {
		this.selftotalf = selftotalf;
	}

	public UFDouble getSelftotall() {
		return selftotall;
	}

	public void setSelftotall(UFDouble selftotall) {
		this.selftotall = selftotall;
	}

	public UFDouble getOthertotal() {
		return othertotal;
	}

	public void setOthertotal(UFDouble othertotal) {
		this.othertotal = othertotal;
	}

	public UFDouble getOthertotalf() {
		return othertotalf;
	}

	public void setOthertotalf(UFDouble othertotalf) {
		this.othertotalf = othertotalf;
	}

	public UFDouble getOthertotall() {
		return othertotall;
	}

	public void setOthertotall(UFDouble othertotall) {
		this.othertotall = othertotall;
	}

	public UFDouble getJdbbce() {
		return jdbbce;
	}

	/**
	 * Like every setter here, this one only assigns the field. No check or recalculation runs.
	 */
	public void setJdbbce(UFDouble jdbbce) {
		this.jdbbce = jdbbce;
	}

	public UFDouble getJdybce() {
		return jdybce;
	}

	public void setJdybce(UFDouble jdybce) {
		this.jdybce = jdybce;
	}

	public UFDouble getDjybce() {
		return djybce;
	}

	public void setDjybce(UFDouble djybce) {
		this.djybce = djybce;
	}

	public UFDouble getDjbbce() {
		return djbbce;
	}

	public void setDjbbce(UFDouble djbbce) {
		this.djbbce = djbbce;
	}

	public UFDouble getJdljybce() {
		return jdljybce;
	}

	public void setJdljybce(UFDouble jdljybce) {
		this.jdljybce = jdljybce;
	}

	public UFDouble getJdljbbce() {
		return jdljbbce;
	}

	public void setJdljbbce(UFDouble jdljbbce) {
		this.jdljbbce = jdljbbce;
	}

	public UFBoolean getYbresult() {
		return ybresult;
	}

	public void setYbresult(UFBoolean ybresult) {
		this.ybresult = ybresult;
	}

	public UFBoolean getBbresult() {
		return bbresult;
	}

	public void setBbresult(UFBoolean bbresult) {
		this.bbresult = bbresult;
	}

	public HashMap getContrastedhm() {
		return contrastedhm;
	}

	public void setContrastedhm(HashMap contrastedhm) {
		this.contrastedhm = contrastedhm;
	}
}
