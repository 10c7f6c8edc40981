/*
 * Fills in the counterpart side of an internal reconciliation: for each counterpart voucher detail
 * it picks the other party's GL org book, accounting subject and voucher type, working from the
 * self-side detail that the counterpart mirrors. isGenOtherUnit keeps only the reconcile units
 * whose use flag is set, and caches the self org book and an index of reconcile-subject rows in
 * instance fields. It then runs each detail through four steps in a fixed order: subject,
 * auxiliary-code, customer-document and voucher-type. The subject and auxiliary steps act only
 * while the detail has no org book yet, so the first step or unit that assigns one wins.
 * getOrgbookAndDocCode turns wildcard settings into counterpart codes, and getAccsubjByCode
 * resolves a subject code within the chosen book.
 */
package nc.impl.gl.pubreconcile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.exception.ComponentException;
import nc.bs.logging.Logger;
import nc.itf.fi.pub.Accsubj;
import nc.itf.fi.pub.Vouchertype;
import nc.itf.gl.pub.IFreevaluePub;
import nc.itf.gl.pubreconcile.IGenOtherUnit;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.itf.uap.bd.cust.ICustBasDocQuery;
import nc.itf.uap.bd.cust.ICustManDocQuery;
import nc.ui.bd.BDGLOrgBookAccessor;
import nc.vo.bd.CorpVO;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.bd.b08.CubasdocVO;
import nc.vo.bd.b09.CumandocVO;
import nc.vo.bd.b09.CustManVO;
import nc.vo.bd.b18.VouchertypeVO;
import nc.vo.bd.b54.GlorgbookVO;
import nc.vo.gl.pubreconcile.PubReconArithVO;
import nc.vo.gl.pubreconcile.ReconcilesubjVO;
import nc.vo.gl.pubreconcile.ReconcileunitVO;
import nc.vo.gl.pubreconcile.ReconcileunitsubVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.tools.GLPubProxy;
import nc.vo.pub.BusinessException;

/**
 * The two fields are per-call working state: isGenOtherUnit refills both before it handles any
 * detail, but only when at least one unit is active.
 */
public class ImpGenOtherUnit implements IGenOtherUnit {
    /**
     * Org book of the self voucher; dealAccsubj and checkvalid read it through the getter.
     */
    private GlorgbookVO selfGlorgbookVO = null;

    /**
     * Reconcile-subject rows indexed by trimmed subject code, each row appearing under both its
     * one-side and another-side code; rebuilt by setOtherReconcileSubj and read by checkvalid.
     */
    private HashMap<String, ReconcilesubjVO[]> otherReconcileSubj = new HashMap<String, ReconcilesubjVO[]>();

    /**
     * Returns the same vo, with its counterpart details updated in place. The generate flag is set
     * false only when no unit is active; otherwise it keeps its incoming value unless some step
     * sets it true.
     */
    @Override
    public PubReconArithVO isGenOtherUnit(PubReconArithVO vo)
	    throws BusinessException {

	ArrayList<ReconcileunitVO> reconcileunit_isusing_sorted = getReconcileUnitAndSorted(vo);

	if (reconcileunit_isusing_sorted.size() > 0) {
	    // Both caches must be filled before the loops, because dealAccsubj and checkvalid read
	    // them for every detail.
	    setSelfGlorgbookVO(BDGLOrgBookAccessor
		    .getGlOrgBookVOByPrimaryKey(vo.getSelfVoucher()
			    .getPk_glorgbook()));
	    setOtherReconcileSubj(vo.getReconcilesubjvos());
	    Iterator iter = reconcileunit_isusing_sorted.iterator();
	    while (iter.hasNext()) {
		ReconcileunitVO element = (ReconcileunitVO) iter.next();
		ReconcileunitsubVO[] subvos = element.getSubvos();

		Vector<DetailVO> details = vo.getOtherDetails();

		Iterator detailIterator = details.iterator();
		while (detailIterator.hasNext()) {
		    DetailVO detail = (DetailVO) detailIterator.next();
		    // Each counterpart detail carries its self-side detail as user data; every step reads
		    // codes and auxiliary entries from that self detail.
		    DetailVO selfdetailvo = (DetailVO) detail.getUserData();
		    boolean selfisinierreconcile = isSelfInnerReconcile(
			    selfdetailvo, vo);
		    boolean checkinnercust = false;
		    if (selfisinierreconcile)
			checkinnercust = setCheckinnercust(selfdetailvo,
				checkinnercust);
		    // checkinnercust can only become true for inner-only subjects, so two cases pass: a
		    // subject not limited to inner customers, or a limited one whose customer is
		    // cooperating in the self company. An inner-only subject with any other customer is
		    // skipped.
		    if ((selfisinierreconcile && checkinnercust)
			    || (!selfisinierreconcile && !checkinnercust)) {
			// Runs first; the next two steps see any org book it assigns and then leave the detail
			// alone.
			dealAccsubj(vo, element, subvos, detail, selfdetailvo);

			// The auxiliary steps need an auxiliary id on the self detail to load its check
			// values.
			if (selfdetailvo.getAssid() != null
				&& selfdetailvo.getAssid().length() > 0) {
			    dealDeptAndCust(vo, element, subvos, detail,
				    selfdetailvo);
			    dealCustDoc(vo, element, detail, selfdetailvo,
				    selfisinierreconcile);
			}

			// Runs last, so the voucher type is looked up in whatever org book the earlier steps
			// chose.
			dealVoucherType(vo, element, subvos, detail, selfdetailvo);


		    }
		}
	    }
	} else {
	    vo.setIsGenOtherUnit(false);
	}
	return vo;
    }

    /**
     * Acts only for units of this doc type. The self voucher's type name is matched against the
     * unit's settings to pick a counterpart book. freevalue29 then gets the key of the counterpart
     * voucher type whose name equals freevalue30 followed by a setting's leading code.
     */
    private void dealVoucherType(PubReconArithVO vo, ReconcileunitVO element,
	    ReconcileunitsubVO[] subvos, DetailVO detail, DetailVO selfdetailvo)
	    throws BusinessException {

	if (element.getPk_doctype().equals("00010000000000000035")) {
	    String vouchertypename = getVoucherTypename(vo);

	    getOtherUnitByCode(detail, vouchertypename, subvos);
	    String cated_subjcode = null;
	    if (subvos != null && subvos.length > 0) {
		for (int j = 0; j < subvos.length; j++) {
		    ReconcileunitsubVO unitsubvo = subvos[j];
		    if (unitsubvo.getAnotherorgbook().equals(
			    selfdetailvo.getPk_glorgbook())) {
			// The first token before any '*' or '?' is the fixed part of the setting; e.g. code
			// 'AB*' with freevalue30 'X' gives 'XAB'. When several subs point at the self book,
			// the last one wins.
			StringTokenizer st = new StringTokenizer(unitsubvo
				.getCode(), "*?");
			String _subjcode = st.nextToken();
			cated_subjcode = detail.getFreevalue30() + _subjcode;

		    }
		}
	    }

	    // Skipped when no counterpart book is set; with no name match, freevalue29 stays
	    // unchanged.
	    if (detail.getPk_glorgbook() != null) {
		VouchertypeVO[] vouchertypes = Vouchertype
			.queryAllByGlorgbookSimple(detail.getPk_glorgbook());
		for (int i = 0; i < vouchertypes.length; i++) {
		    VouchertypeVO vouchertype = vouchertypes[i];

		    if (cated_subjcode != null
			    && cated_subjcode.equals(vouchertype.getVouchtypename())) {
			detail.setFreevalue29(vouchertype.getPk_vouchertype());
		    }
		}
	    }
	}
    }

    /**
     * For each auxiliary entry whose check type equals this unit's doc type, follows the entry's
     * base doc to the company in its pk_corp1 attribute. It picks a book of that company, then
     * resolves the detail's own subject code in that book.
     */
    private void dealCustDoc(PubReconArithVO vo, ReconcileunitVO element,
	    DetailVO detail, DetailVO selfdetailvo, boolean selfisinierreconcile)
	    throws BusinessException, DAOException {

	if (element.getPk_doctype().equals("00010000000000000073")
		&& detail.getPk_glorgbook() == null) {
	    AssVO[] ass = selfdetailvo.getAss();
	    // Auxiliary entries are loaded by id when the detail has none attached.
	    if (ass == null)
		ass = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(
			selfdetailvo.getAssid());
	    for (int i = 0; i < ass.length; i++) {
		AssVO assVO = ass[i];
		if (assVO.getPk_Checktype().equals("00010000000000000073")
			&& assVO.getPk_Checkvalue() != null
			&& assVO.getPk_Checkvalue().length() > 0) {
		    ICustBasDocQuery cusquery = (ICustBasDocQuery) NCLocator
			    .getInstance().lookup(
				    ICustBasDocQuery.class.getName());
		    CubasdocVO cubasdoc = cusquery.queryCustBasDocVOByPK(assVO
			    .getPk_Checkvalue());
		    String pk_othercorp = (String) cubasdoc.getCustBasVO()
			    .getAttributeValue("pk_corp1");
		    // Single quotes in the key are doubled before it goes into the where clause.
		    Collection<CorpVO> corpcollection = new BaseDAO()
			    .retrieveByClause(CorpVO.class,
				    "pk_corp='"
					    + (pk_othercorp == null ? null
						    : pk_othercorp.replace("'",
							    "''")) + "'");

		    String corpcode = null;
		    String pk_glorgbook = null;
		    for (Iterator corpIterator = corpcollection.iterator(); corpIterator
			    .hasNext();) {
			CorpVO corp = (CorpVO) corpIterator.next();
			GlorgbookVO[] glorgbookvos = BDGLOrgBookAccessor
				.getGLOrgBookVOsByPk_Corp2(corp.getPk_corp());
			for (int j = 0; j < glorgbookvos.length; j++) {
			    GlorgbookVO glorgbookVO = glorgbookvos[j];
			    // Inner-only subjects need a book that passes checkvalid for the counterpart
			    // subject code; otherwise the company's main book is taken. break leaves only the
			    // book loop, so a later company row can replace the choice.
			    if (selfisinierreconcile) {
				boolean guigeshifou = checkvalid(glorgbookVO,
					detail.getAccsubjcode());
				if (guigeshifou) {
				    pk_glorgbook = glorgbookVO.getPrimaryKey();
				    detail.setPk_glorgbook(pk_glorgbook);

				    vo.setIsGenOtherUnit(true);
				    break;
				}
			    }
			    else {
				if (glorgbookVO.isMainGLOrgBook()) {
				    pk_glorgbook = glorgbookVO.getPrimaryKey();
				    detail.setPk_glorgbook(pk_glorgbook);
				    vo.setIsGenOtherUnit(true);
				    break;
				}
			    }
			}
		    }
		    // The detail's own code is passed as both candidates, so only that exact code is
		    // tried.
		    if (pk_glorgbook != null) {
			AccsubjVO accsubj = getAccsubjByCode(pk_glorgbook, detail
				.getAccsubjcode(), detail.getAccsubjcode());
			if (accsubj != null) {
			    detail.setPk_accsubj(accsubj.getPk_accsubj());
			    detail.setAccsubjcode(accsubj.getSubjcode());
			    vo.setIsGenOtherUnit(new Boolean(true));
			}
		    }

		}

	    }
	}
    }

    /**
     * For the two doc types handled here, takes the self entry's check-value code and the self
     * book code. Each sub's wildcard settings derive a counterpart book code, the first book with
     * that code is assigned, and then the detail's subject code is resolved in it.
     */
    private void dealDeptAndCust(PubReconArithVO vo, ReconcileunitVO element,
	    ReconcileunitsubVO[] subvos, DetailVO detail, DetailVO selfdetailvo)
	    throws BusinessException, DAOException {

	if ((element.getPk_doctype().equals("00010000000000000002") || element
		.getPk_doctype().equals("00010000000000000073") )
		&& detail.getPk_glorgbook() == null
		&& selfdetailvo.getAssid() != null) {
	    AssVO[] ass = selfdetailvo.getAss();
	    if (ass == null)
		ass = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(
			selfdetailvo.getAssid());
	    for (int i = 0; i < ass.length; i++) {
		AssVO assVO = ass[i];
		// Only entries whose check type equals the unit's doc type are used, so a unit of one type
		// ignores entries of the other.
		if ((assVO.getPk_Checktype().equals("00010000000000000002") || assVO
			.getPk_Checktype()
			.equals("00010000000000000073") )
			&& assVO.getPk_Checktype().equals(element.getPk_doctype())) {
		    String selfdoccode = assVO.getCheckvaluecode();

		    String selforgbookcode = BDGLOrgBookAccessor
			    .getGlOrgBookVOByPrimaryKey(
				    selfdetailvo.getPk_glorgbook())
			    .getGlorgbookcode();
		    // The loop does not start when the entry has no code or the unit has no subs.
		    for (int j = 0; selfdoccode != null && subvos != null
			    && subvos.length > 0 && j < subvos.length; j++) {

			ReconcileunitsubVO unitsubvo = subvos[j];
			HashMap<String, String> codehm = getOrgbookAndDocCode(
				unitsubvo.getCode(), unitsubvo
					.getAnotherorgbook(), selfdoccode,
				selforgbookcode);
			// An empty map means this sub's settings do not match the self code.
			if (codehm.size() > 0) {
			    String glorgbookcode = (String) codehm
				    .get("other_orgbook_code");
			    String doccode = (String) codehm.get("other_doc_code");
			    if (glorgbookcode != null) {
				Collection<GlorgbookVO> glorgbookcollection = new BaseDAO()
					.retrieveByClause(
						GlorgbookVO.class,
						" glorgbookcode ='"
							+ glorgbookcode.replace("'", "''") + "'");
				if (glorgbookcollection.size() > 0) {
				    for (Iterator glorgbookIterator = glorgbookcollection
					    .iterator(); glorgbookIterator
					    .hasNext();) {
					GlorgbookVO glorgbookElement = (GlorgbookVO) glorgbookIterator
						.next();
					// Only the first book row with that code is used.
					detail.setPk_glorgbook(glorgbookElement
						.getPrimaryKey());
					vo.setIsGenOtherUnit(new Boolean(true));
					break;
				    }
				}
				if (detail.getPk_glorgbook() != null) {
				    AccsubjVO accsubj = getAccsubjByCode(detail
					    .getPk_glorgbook(), detail
					    .getAccsubjcode(), detail
					    .getAccsubjcode());
				    if (accsubj != null) {
					detail.setPk_accsubj(accsubj
						.getPk_accsubj());
					detail.setAccsubjcode(accsubj
						.getSubjcode());
					vo.setIsGenOtherUnit(new Boolean(true));
				    }
				}
			    }
			}

		    }
		}
	    }
	}
    }

    /**
     * Maps the self subject code and self book code through each sub's settings. When a
     * counterpart book code results, the detail's subject code plus the derived tail is looked up
     * in that book, falling back to the plain code.
     */
    private void dealAccsubj(PubReconArithVO vo, ReconcileunitVO element,
	    ReconcileunitsubVO[] subvos, DetailVO detail, DetailVO selfdetailvo)
	    throws DAOException, BusinessException {
	if (element.getPk_doctype().equals("00010000000000000034")
		&& detail.getPk_glorgbook() == null) {

	    String selfsubjcode = selfdetailvo.getAccsubjcode();
	    // Relies on isGenOtherUnit having cached the self book.
	    String selforgbookcode = getSelfGlorgbookVO().getGlorgbookcode();
	    for (int i = 0; i < subvos.length; i++) {

		ReconcileunitsubVO reconcileunitsubVO = subvos[i];
		HashMap<String, String> codehm = getOrgbookAndDocCode(
			reconcileunitsubVO.getCode(), reconcileunitsubVO
				.getAnotherorgbook(), selfsubjcode,
			selforgbookcode);
		if (codehm.size() > 0) {
		    String glorgbookcode = (String) codehm
			    .get("other_orgbook_code");
		    String doc_trail_code = (String) codehm
			    .get("other_doc_code_tail");
		    if (glorgbookcode != null) {
			String doccode = null;
			// E.g. detail code '1122' with tail '02' gives '112202'.
			if (doc_trail_code != null) {
			    doccode = detail.getAccsubjcode().concat(
				    doc_trail_code);
			} else {
			    doccode = detail.getAccsubjcode();
			}
			Collection<GlorgbookVO> glorgbookcollection = new BaseDAO()
				.retrieveByClause(GlorgbookVO.class,
					" glorgbookcode ='" + glorgbookcode.replace("'", "''")
						+ "'");

			String pk_glorgbook = null;
			// The detail keeps the first book row even if the subject lookup then fails; later
			// subs in this loop may still reassign it.
			if (glorgbookcollection.size() > 0) {
			    for (Iterator it_glorgbook = glorgbookcollection
				    .iterator(); it_glorgbook.hasNext();) {
				GlorgbookVO glorgbookvo = (GlorgbookVO) it_glorgbook
					.next();
				pk_glorgbook = glorgbookvo.getPrimaryKey();
				detail.setPk_glorgbook(pk_glorgbook);
				break;
			    }
			}
			if (pk_glorgbook != null) {
			    AccsubjVO accsubj = getAccsubjByCode(pk_glorgbook,
				    doccode, detail.getAccsubjcode());
			    if (accsubj != null) {
				detail.setPk_accsubj(accsubj.getPk_accsubj());
				detail.setAccsubjcode(accsubj.getSubjcode());
				vo.setIsGenOtherUnit(new Boolean(true));
			    }
			}
		    }
		}
	    }
	}
    }

    /**
     * Returns true when an auxiliary entry of the checked type has a value that
     * isBaseCustInnerReconcile reports as cooperating in the self detail's company. Otherwise it
     * returns the passed flag, which the caller passes as false.
     */
    private boolean setCheckinnercust(DetailVO selfdetailvo,
	    boolean checkinnercust) throws BusinessException {
	AssVO[] ass1 = selfdetailvo.getAss();
	if (ass1 == null && selfdetailvo.getAssid() != null)
	    ass1 = GLPubProxy.getRemoteFreevaluePub().queryAssvosByid(
		    selfdetailvo.getAssid());
	if (ass1 == null)
	    return checkinnercust;
	for (int i = 0; i < ass1.length; i++) {
	    AssVO assVO = ass1[i];
	    if (assVO.getPk_Checktype().equals("00010000000000000073")
		    && null != assVO.getPk_Checkvalue()
		    && assVO.getPk_Checkvalue().trim().length() > 0
		    && isBaseCustInnerReconcile(assVO.getPk_Checkvalue(),
			    BDGLOrgBookAccessor.getPk_corp(selfdetailvo
				    .getPk_glorgbook()))) {
		checkinnercust = true;
	    }
	}
	return checkinnercust;
    }

    /**
     * True when the self subject code starts with the one-side or another-side code of a row
     * flagged inner-customer only, e.g. '112201' against a row whose one-side code is '1122'.
     */
    private boolean isSelfInnerReconcile(DetailVO selfdetailvo, PubReconArithVO vo) {
	AccsubjVO subjvo = null;
	// A missing code is filled in from the subject key, which also updates the self detail.
	if (selfdetailvo.getAccsubjcode() == null
		|| selfdetailvo.getAccsubjcode().trim().length() == 0) {
	    try {
		subjvo = Accsubj.findByPrimaryKey(selfdetailvo
			.getPk_accsubj());
		selfdetailvo.setAccsubjcode(subjvo.getSubjcode());
	    } catch (BusinessException e) {
		e.printStackTrace();
	    }
	}

	// A failed lookup is only printed, leaving the code null and the answer false.
	if (selfdetailvo.getAccsubjcode() == null) {
	    return false;
	}
	for (int i = 0; i < vo.getReconcilesubjvos().length; i++) {
	    ReconcilesubjVO array_element = vo.getReconcilesubjvos()[i];
	    if (array_element != null
		    && array_element.getIsonlyinnercust() != null
		    && array_element.getIsonlyinnercust().booleanValue()) {
		if (array_element.getOnesubjcode() != null
			&& selfdetailvo.getAccsubjcode().startsWith(
				array_element.getOnesubjcode()))
		{
		    return true;
		}
		if (array_element.getAnothersubjcode() != null
			&& selfdetailvo.getAccsubjcode().startsWith(
				array_element.getAnothersubjcode())) {
		    return true;
		}

	    }
	}
	return false;
    }

    /**
     * Rows indexed under the counterpart subject code decide, and the first row that accepts
     * returns true. A row without a reconcile book accepts any main book. A row with one accepts
     * only when the self and counterpart books both have a prop whose text equals it.
     */
    private boolean checkvalid(GlorgbookVO otherorgbookvo, String othersubjCode)
	    throws BusinessException {
	boolean result = false;
	ReconcilesubjVO vos[] = (ReconcilesubjVO[]) otherReconcileSubj
		.get(othersubjCode.trim());
	for (int i = 0; i < vos.length; i++) {
	    if (vos[i].getReconcilebook() == null
		    || vos[i].getReconcilebook().trim().length() == 0) {
		if (otherorgbookvo.isMainGLOrgBook()) {

		    return true;
		}

	    } else {

		if (getSelfGlorgbookVO().prop != null
			&& getSelfGlorgbookVO().prop.toString().equals(
				vos[i].getReconcilebook())
			&& otherorgbookvo.prop != null
			&& otherorgbookvo.prop.toString().equals(
				vos[i].getReconcilebook())) {
		    return true;
		}
	    }
	}

	return result;
    }

    /**
     * Loads the customer as managed in the given company; the cooperate flag of its first
     * managed-doc item is the answer. No items, or a query failure, gives false.
     */
    private boolean isBaseCustInnerReconcile(String one_pk_basecust,
	    String selfpk_corp) {
	ICustManDocQuery cusquery = (ICustManDocQuery) NCLocator.getInstance()
		.lookup(ICustManDocQuery.class.getName());
	CustManVO vo;
	try {
	    vo = cusquery.getCustByBasPkAndCorpPk(one_pk_basecust, selfpk_corp);
	    CumandocVO[] items = (CumandocVO[]) vo.getChildrenVO();
	    if (null != items && items.length > 0) {
		for (CumandocVO cumandocVO : items) {
		    return cumandocVO.getCooperateflag().booleanValue();
		}
	    }
	} catch (BusinessException e) {
	    e.printStackTrace();
	}

	return false;
    }

    private String getDeptDocCatedCode(ReconcileunitsubVO[] subvos,
	    DetailVO detail, DetailVO selfdetailvo) {
	String cated_subjcode = null;
	String selfcode = null;

	if (subvos != null && subvos.length > 0) {

	    for (int j = 0; j < subvos.length; j++) {
		ReconcileunitsubVO unitsubvo = subvos[j];
		if (selfdetailvo.getAss() == null) {
		    if (selfdetailvo.getAssid() == null) {
			return null;
		    }
		    try {
			selfdetailvo
				.setAss(((IFreevaluePub) NCLocator
					.getInstance().lookup(
						IFreevaluePub.class
							.getName()))
					.queryAssvosByid(selfdetailvo
						.getAssid()));
		    } catch (ComponentException e) {
			e.printStackTrace();
		    } catch (BusinessException e) {
			e.printStackTrace();
		    }
		}
		for (int i = 0; i < selfdetailvo.getAss().length; i++) {
		    AssVO assvo = selfdetailvo.getAss()[i];
		    if (assvo.getPk_Checktype().equals(
			    "00010000000000000002")) {
			selfcode = assvo.getCheckvaluecode();
		    }
		}

		for (int i = 0; i < subvos.length; i++) {
		    StringTokenizer st = new StringTokenizer(selfcode, "*?");
		    if (st.hasMoreTokens()) {
			String _subjcode = st.nextToken();
			if (selfcode.indexOf(_subjcode) >= 0) {
			    for (int k = 0; k < subvos.length; k++) {
				if (unitsubvo.getAnotherorgbook().equals(
					detail.getPk_glorgbook())) {
				    if (st.hasMoreTokens()) {
					String _deptcode = st.nextToken();
					cated_subjcode = _deptcode;
				    }
				}
			    }
			}
		    }
		}
	    }
	}

	return cated_subjcode;
    }

    /**
     * Queries the book's subject scheme for the first code and returns the row whose code equals
     * it exactly; if none, repeats with the second code. Returns null when neither is found.
     */
    private AccsubjVO getAccsubjByCode(String pk_glorgbook,
	    String accsubjcode, String detailsubjcode) throws BusinessException {
	IAccsubjDataQuery accsubjDataQuery = (IAccsubjDataQuery) NCLocator
		.getInstance().lookup(IAccsubjDataQuery.class.getName());
	AccsubjVO[] accsubjs = null;
	accsubjs = accsubjDataQuery.queryAccsubjVosByCodes(pk_glorgbook,
		BDGLOrgBookAccessor
			.getPk_SubjSchemeByPk_OrgBook(pk_glorgbook),
		new String[] { accsubjcode });
	if (accsubjs != null && accsubjs.length > 0) {
	    for (int i = 0; i < accsubjs.length; i++) {
		AccsubjVO accsubjVO = accsubjs[i];
		if (accsubjVO != null
			&& accsubjVO.getSubjcode().equals(accsubjcode))
		    return accsubjVO;
	    }
	}
	accsubjs = accsubjDataQuery.queryAccsubjVosByCodes(pk_glorgbook,
		BDGLOrgBookAccessor
			.getPk_SubjSchemeByPk_OrgBook(pk_glorgbook),
		new String[] { detailsubjcode });
	if (accsubjs != null && accsubjs.length > 0) {
	    for (int i = 0; i < accsubjs.length; i++) {
		AccsubjVO accsubjVO = accsubjs[i];
		if (accsubjVO != null
			&& accsubjVO.getSubjcode().equals(detailsubjcode))
		    return accsubjVO;
	    }
	}
	return null;
    }

    /**
     * Loads the type name by key when the self voucher lacks it, and caches it on the voucher so
     * later details skip the lookup.
     */
    private String getVoucherTypename(PubReconArithVO vo)
	    throws BusinessException {
	String vouchertypename = vo.getSelfVoucher().getVouchertypename();
	if (vouchertypename == null) {
	    vouchertypename = Vouchertype.findByPrimaryKey(
		    vo.getSelfVoucher().getPk_vouchertype())
		    .getVouchtypename();
	    vo.getSelfVoucher().setVouchertypename(vouchertypename);
	}

	return vouchertypename;
    }

    /**
     * Matches doccode against each sub's setting and, on a match, copies the sub's other org book
     * onto the counterpart detail; does nothing once the detail has a book.
     */
    private void getOtherUnitByCode(DetailVO otherdetail, String doccode,
	    ReconcileunitsubVO[] subvos) {
	DetailVO selfdetail = (DetailVO) otherdetail.getUserData();
	if (otherdetail.getPk_glorgbook() == null) {

	    for (int i = 0; i < subvos.length; i++) {
		ReconcileunitsubVO reconcileunitsubVO = subvos[i];
		String subjcode = null;
		if (reconcileunitsubVO.getCode().indexOf("*") >= 0) {
		    StringTokenizer st = new StringTokenizer(reconcileunitsubVO
			    .getCode(), "*");
		    if (st.hasMoreTokens()) {
			subjcode = st.nextToken();
		    }
		    if (reconcileunitsubVO.getCode().startsWith("*")) {
			if (doccode.endsWith(subjcode)) {
			    String pk_glorgbook = null;
			    pk_glorgbook = getGlorgbookBycode(selfdetail,
				    reconcileunitsubVO);
			    if (pk_glorgbook != null) {
				otherdetail.setPk_glorgbook(reconcileunitsubVO
					.getAnotherorgbook());
				break;
			    }
			}
		    }
		    if (reconcileunitsubVO.getCode().endsWith("*")) {
			if (doccode.startsWith(subjcode)) {
			    String pk_glorgbook = null;
			    pk_glorgbook = getGlorgbookBycode(selfdetail,
				    reconcileunitsubVO);
			    if (pk_glorgbook != null) {
				otherdetail.setPk_glorgbook(reconcileunitsubVO
					.getAnotherorgbook());
				break;
			    }
			}
		    }
		} else if (reconcileunitsubVO.getCode().indexOf("?") >= 0) {
		    // '?' in the setting matches any single character
		    String setingcode = reconcileunitsubVO.getCode();

		    for (int index = 0; index < setingcode.length(); index++) {
			if (setingcode.charAt(index) != '?') {
			    char c = setingcode.charAt(index);
			    if (index >= doccode.length()
				    || doccode.charAt(index) != c) {
				break;
			    } else if (doccode.charAt(index) == c
				    && index == (setingcode.length() - 1)) {

				String pk_glorgbook = null;
				pk_glorgbook = getGlorgbookBycode(selfdetail,
					reconcileunitsubVO);

				if (pk_glorgbook != null) {
				    otherdetail.setPk_glorgbook(reconcileunitsubVO
					    .getAnotherorgbook());

				    break;
				}
			    }

			}
		    }
		} else {

		    // A setting with neither '*' nor '?' must equal doccode exactly; the loop goes on, so
		    // a later equal setting overrides.
		    String setingcode = reconcileunitsubVO.getCode();
		    if (setingcode.equals(doccode)) {

			otherdetail.setPk_glorgbook(reconcileunitsubVO
				.getAnotherorgbook());
		    }
		}
	    }
	}
    }


    /**
     * Derives the counterpart orgbook code and doc code from the '*'
     * wildcard settings of a reconcile unit.
     */
    private HashMap<String, String> getOrgbookAndDocCode(String doc,
	    String orgbook, String selfdoccode, String selforgbook) {

	// other_orgbook_code is set on any match; other_doc_code and other_doc_code_tail are set only
	// when the book setting has a '*'. No match leaves the map empty.
	HashMap<String, String> hm = new HashMap<String, String>();
	int doc_star_index = doc.indexOf("*");
	int orgbook_star_index = orgbook.indexOf("*");
	// An exact setting without '*' returns the book setting unchanged.
	if (doc_star_index < 0 && doc.equals(selfdoccode)) {

	    hm.put("other_orgbook_code", orgbook);
	}

	// E.g. doc '1122*', self code '112201', book setting 'A*-01', self book 'A02-01': prefixes
	// '1122' match, and tail '01' gives other book 'A01-01'. The self book's part before '-', from
	// the star position on, is '02', giving other doc code '112202' and tail '02'.
	if (doc_star_index > 0) {
	    if (selfdoccode.substring(0, doc_star_index).equals(
		    doc.substring(0, doc_star_index))) {
		if (orgbook_star_index < 0) {
		    hm.put("other_orgbook_code", orgbook);
		} else if (orgbook_star_index != 0) {

		    String code_str_tail = null;
		    String other_org_code = null;


		    code_str_tail = selfdoccode.substring(doc_star_index,
			    selfdoccode.length());
		    other_org_code = orgbook.substring(0, orgbook_star_index)
			    .concat(code_str_tail);
		    String other_orgbook_code = other_org_code.concat(orgbook
			    .substring(orgbook_star_index + 1, orgbook.length()));
		    hm.put("other_orgbook_code", other_orgbook_code);
		    Logger.debug("other orgbook code:" + other_orgbook_code);
		    String code_str_head = selfdoccode.substring(0,
			    doc_star_index);
		    // Here selforgbook must contain '-', since only its part before '-' is used.
		    String self_org_code = selforgbook.substring(0, selforgbook
			    .indexOf("-"));
		    String org_str_tail = self_org_code.substring(
			    orgbook_star_index, self_org_code.length());
		    hm.put("other_doc_code", code_str_head.concat(org_str_tail));
		    hm.put("other_doc_code_tail", org_str_tail);
		    Logger.debug("other doc code:"
			    + code_str_head.concat(org_str_tail));
		} else {

		    // E.g. doc '1122*', self code '112201', setting '*-01', self book '02-01': other book
		    // '01-01'. The self book less the setting's tail '-01' is '02', giving other doc code
		    // '112202' and tail '02'.
		    String code_str_tail = null;
		    String other_orgbook_code = null;

		    code_str_tail = selfdoccode.substring(doc_star_index,
			    selfdoccode.length());
		    other_orgbook_code = code_str_tail.concat(orgbook.substring(
			    1, orgbook.length()));
		    hm.put("other_orgbook_code", other_orgbook_code);
		    Logger.debug("other orgbook code:" + other_orgbook_code);

		    String code_str_head = selfdoccode.substring(0,
			    doc_star_index);
		    String orgook_tail = orgbook.substring(1, orgbook.length());
		    String self_head_code = selforgbook.substring(0,
			    selforgbook.length() - orgook_tail.length());
		    hm
			    .put("other_doc_code", (code_str_head
				    .concat(self_head_code)));
		    hm.put("other_doc_code_tail", self_head_code);
		    Logger.debug("other doc code:"
			    + code_str_head.concat(self_head_code));
		}

	    }
	} else if (doc_star_index == 0) {


	    // With a leading '*' in doc, the self code must end with the rest; e.g. doc '*01' and self
	    // code '112201' leave head '1122'.
	    String doc_tail = doc.substring(1, doc.length());
	    if (selfdoccode.endsWith(doc_tail)) {
		if (orgbook_star_index < 0) {
		    hm.put("other_orgbook_code", orgbook);
		} else if (orgbook_star_index == 0) {
		    // E.g. setting '*-01' gives other book '1122-01'; self book '02-01' less '-01' is
		    // '02', giving other doc code '0201' and tail '02'.
		    int length_doc_tail = doc_tail.length();
		    String code_head = selfdoccode.substring(0, selfdoccode
			    .length()
			    - length_doc_tail);
		    code_head.concat(doc_tail);
		    String other_orgbook_code = code_head.concat(orgbook
			    .substring(1, orgbook.length()));
		    hm.put("other_orgbook_code", other_orgbook_code);
		    Logger.debug("other orgbook code:" + other_orgbook_code);

		    String orgbook_tail = orgbook.substring(1, orgbook.length());
		    String self_org_code_head = selforgbook.substring(0,
			    selforgbook.length() - orgbook_tail.length());
		    hm.put("other_doc_code", self_org_code_head
			    .concat(doc_tail));
		    hm.put("other_doc_code_tail", self_org_code_head);
		    Logger.debug("other doc code:"
			    + self_org_code_head.concat(doc_tail));
		} else {
		    // E.g. setting 'A*-01' gives 'A' + '1122' + '-01' = 'A1122-01'. Self book 'A02-01'
		    // from the star position up to '-' is '02', giving other doc code '0201' and tail
		    // '02'. Both the setting and selforgbook need a '-'.
		    int length_doc_tail = doc_tail.length();
		    String code_head = selfdoccode.substring(0, selfdoccode
			    .length()
			    - length_doc_tail);
		    String org_code = orgbook.substring(0, orgbook_star_index);
		    String other_org_code = org_code.concat(code_head);
		    hm.put("other_orgbook_code", other_org_code.concat(orgbook
			    .substring(orgbook.indexOf("-"), orgbook.length())));
		    Logger.debug("other orgbook code:"
			    + other_org_code.concat(orgbook.substring(orgbook
				    .indexOf("-"), orgbook.length())));

		    String self_code_tail = selforgbook.substring(
			    orgbook_star_index, selforgbook.indexOf("-"));
		    String other_code = self_code_tail.concat(doc.substring(1,
			    doc.length()));
		    hm.put("other_doc_code", other_code);
		    hm.put("other_doc_code_tail", self_code_tail);
		    Logger.debug("other doc code:" + other_code);
		}

	    }
	}
	return hm;
    }

    private String getGlorgbookBycode(DetailVO selfdetail,
	    ReconcileunitsubVO reconcileunitsubVO) {
	return null;
    }

    /**
     * Keeps units whose use flag is true, in input order; a null flag counts as off.
     */
    private ArrayList<ReconcileunitVO> getReconcileUnitAndSorted(
	    PubReconArithVO vo) {
	ReconcileunitVO[] reconcileunit = vo.getReconcileunitvos();
	ArrayList<ReconcileunitVO> reconcileunit_isusing_sorted = new ArrayList<ReconcileunitVO>();
	for (int i = 0; i < reconcileunit.length; i++) {
	    ReconcileunitVO reconcileunitVO = reconcileunit[i];
	    if (reconcileunitVO.getUseflag() != null
		    && reconcileunitVO.getUseflag().booleanValue()) {
		reconcileunit_isusing_sorted.add(reconcileunitVO);
	    }
	}
	return reconcileunit_isusing_sorted;
    }

    private GlorgbookVO getSelfGlorgbookVO() {
	return selfGlorgbookVO;
    }

    private void setSelfGlorgbookVO(GlorgbookVO selfGlorgbookVO) {
	this.selfGlorgbookVO = selfGlorgbookVO;
    }

    /**
     * Appends vo under the trimmed code unless a row already there has the same paired code:
     * indexing by another-side code compares one-side codes, and vice versa. Blank codes are not
     * indexed.
     */
    private void initOtherRecSubjBySubj(ReconcilesubjVO vo, String subjcode,
	    boolean isOneSubjcode) {
	if (subjcode != null && subjcode.trim().length() > 0) {
	    if (otherReconcileSubj.containsKey(subjcode.trim())) {
		ReconcilesubjVO[] tmpvos = otherReconcileSubj.get(subjcode
			.trim());
		ArrayList<ReconcilesubjVO> list = new ArrayList<ReconcilesubjVO>();
		boolean tmpflag = false;
		for (int k = 0; k < tmpvos.length; k++) {
		    list.add(tmpvos[k]);
		    if (isOneSubjcode) {
			if (tmpvos[k].getOnesubjcode() != null
				&& vo.getOnesubjcode() != null
				&& tmpvos[k].getOnesubjcode().equals(
					vo.getOnesubjcode())) {
			    tmpflag = true;
			}
		    } else if (tmpvos[k].getAnothersubjcode() != null
			    && vo.getAnothersubjcode() != null
			    && tmpvos[k].getAnothersubjcode().equals(
				    vo.getAnothersubjcode())) {
			tmpflag = true;
		    }
		}
		if (!tmpflag) {
		    list.add(vo);
		}
		// A new array replaces the old one each time a row is added.
		ReconcilesubjVO[] endvos = new ReconcilesubjVO[list.size()];
		list.toArray(endvos);
		otherReconcileSubj.put(subjcode.trim(), endvos);
	    } else {
		otherReconcileSubj.put(subjcode.trim(),
			new ReconcilesubjVO[] { vo });
	    }
	}
    }

    /**
     * Clears the previous index so rows from an earlier call do not remain, then indexes each row
     * under both of its codes.
     */
    private void setOtherReconcileSubj(ReconcilesubjVO[] vos) {
	if (otherReconcileSubj.size() > 0) {
	    otherReconcileSubj.clear();
	}
	if (vos != null && vos.length > 0) {
	    for (int i = 0; i < vos.length; i++) {
		initOtherRecSubjBySubj(vos[i], vos[i].getAnothersubjcode(), true);
		initOtherRecSubjBySubj(vos[i], vos[i].getOnesubjcode(), false);
	    }
	}
    }

}
