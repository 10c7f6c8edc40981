/*
 * Holds one rule header as twenty-one fields with plain getters and setters and no checks: keys, a
 * name and Integer code, several Integer settings, a modification time, a raw Vector queryItem and
 * several UFBoolean switches. pk_convertrule is shared by the one-argument constructor, its
 * accessors and getPrimaryKey/setPrimaryKey. FCRuleVO holds one instance and reads its key,
 * pk_soblink and rulename through it, creating an empty one when only a key is set.
 */
package nc.vo.gl.fc.rule;

import java.util.Vector;
import nc.vo.pub.CircularlyAccessibleValueObject;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;

/**
 * 折算规则表头：gl_convertrule 的一行。
 */
public class Fcrulebd extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private String pk_convertrule;
	/**
	 * FCRuleVO.getSoblink returns this field, and SoblinkVO uses the same name for its primary
	 * key. No check here ties the two together.
	 */
	private String pk_soblink;
	private String rulename;
	/**
	 * rulecode is an Integer while rulename is a String, so an unset code is null, not 0.
	 */
	private Integer rulecode;
	private String createorg;
	private UFBoolean subjcodesame;
	/**
	 * subjmatcherro, curconvertstyle and curconverttime are Integer codes with no range check
	 * here, so any value, or null, is stored as given.
	 */
	private Integer subjmatcherro;
	private String defaultsubj;
	private Integer curconvertstyle;
	private Integer curconverttime;
	private UFDateTime lastmodify;
	/**
	 * A raw Vector with no element type. The getter returns the stored Vector itself, so a
	 * caller's edits change this header.
	 */
	private Vector queryItem;
	private UFBoolean vouchertypeautomatch;
	private UFBoolean defaultrule;
	/**
	 * orgname is stored beside pk_org and set on its own, so changing pk_org does not update the
	 * name.
	 */
	private String orgname;
	private String pk_org;
	/**
	 * sourcerule is a plain String, not a reference to another Fcrulebd object, so turning it into
	 * a rule takes a separate lookup.
	 */
	private String sourcerule;
	private UFBoolean cashflow;
	private UFBoolean verify;
	private UFBoolean checkstyle;
	private String pk_docmaptemplet;

	public Fcrulebd() {
		super();
	}

	public Fcrulebd(String pk_convertrule) {
		super();
		this.pk_convertrule = pk_convertrule;
	}

	public String getPrimaryKey() {
		return pk_convertrule;
	}

	public void setPrimaryKey(String key) {
		this.pk_convertrule = key;
	}

	public String getPk_convertrule() {
		return pk_convertrule;
	}

	public void setPk_convertrule(String pk_convertrule) {
		this.pk_convertrule = pk_convertrule;
	}

	public String getPk_soblink() {
		return pk_soblink;
	}

	public void setPk_soblink(String pk_soblink) {
		this.pk_soblink = pk_soblink;
	}

	public String getRulename() {
		return rulename;
	}

	public void setRulename(String rulename) {
		this.rulename = rulename;
	}

	public Integer getRulecode() {
		return rulecode;
	}

	public void setRulecode(Integer rulecode) {
		this.rulecode = rulecode;
	}

	public String getCreateorg() {
		return createorg;
	}

	public void setCreateorg(String createorg) {
		this.createorg = createorg;
	}

	public UFBoolean getSubjcodesame() {
		return subjcodesame;
	}

	public void setSubjcodesame(UFBoolean subjcodesame) {
		this.subjcodesame = subjcodesame;
	}

	public Integer getSubjmatcherro() {
		return subjmatcherro;
	}

	public void setSubjmatcherro(Integer subjmatcherro) {
		this.subjmatcherro = subjmatcherro;
	}

	public String getDefaultsubj() {
		return defaultsubj;
	}

	public void setDefaultsubj(String defaultsubj) {
		this.defaultsubj = defaultsubj;
	}

	public Integer getCurconvertstyle() {
		return curconvertstyle;
	}

	public void setCurconvertstyle(Integer curconvertstyle) {
		this.curconvertstyle = curconvertstyle;
	}

	public Integer getCurconverttime() {
		return curconverttime;
	}

	public void setCurconverttime(Integer curconverttime) {
		this.curconverttime = curconverttime;
	}

	public UFDateTime getLastmodify() {
		return lastmodify;
	}

	public void setLastmodify(UFDateTime lastmodify) {
		this.lastmodify = lastmodify;
	}

	public Vector getQueryItem() {
		return queryItem;
	}

	public void setQueryItem(Vector queryItem) {
		this.queryItem = queryItem;
	}

	public UFBoolean getVouchertypeautomatch() {
		return vouchertypeautomatch;
	}

	public void setVouchertypeautomatch(UFBoolean vouchertypeautomatch) {
		this.vouchertypeautomatch = vouchertypeautomatch;
	}

	public UFBoolean getDefaultrule() {
		return defaultrule;
	}

	public void setDefaultrule(UFBoolean defaultrule) {
		this.defaultrule = defaultrule;
	}

	public String getOrgname() {
		return orgname;
	}

	public void setOrgname(String orgname) {
		this.orgname = orgname;
	}

	public String getPk_org() {
		return pk_org;
	}

	public void setPk_org(String pk_org) {
		this.pk_org = pk_org;
	}

	public String getSourcerule() {
		return sourcerule;
	}

	public void setSourcerule(String sourcerule) {
		this.sourcerule = sourcerule;
	}

	public UFBoolean getCashflow() {
		return cashflow;
	}

	public void setCashflow(UFBoolean cashflow) {
		this.cashflow = cashflow;
	}

	public UFBoolean getVerify() {
		return verify;
	}

	public void setVerify(UFBoolean verify) {
		this.verify = verify;
	}

	public UFBoolean getCheckstyle() {
		return checkstyle;
	}

	public void setCheckstyle(UFBoolean checkstyle) {
		this.checkstyle = checkstyle;
	}

	public String getPk_docmaptemplet() {
		return pk_docmaptemplet;
	}

	public void setPk_docmaptemplet(String pk_docmaptemplet) {
		this.pk_docmaptemplet = pk_docmaptemplet;
	}
}
