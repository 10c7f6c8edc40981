/*
 * Matches the own voucher's detail lines against many-to-many subject settings to produce
 * counterpart detail stubs. isMatchSubj first drops detail lines that are already reconciled,
 * loads every setting and usable unit when none were supplied, and resets the matched-detail map.
 * It then runs matchAccsubj, which tries each setting in both directions. A matching own-side line
 * gets a new DetailVO with the other subject code and the own line as user data, added to vo's
 * other details. The line's pk is recorded so it is matched at most once.
 */
package nc.impl.gl.pubreconcile;

import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import nc.bs.framework.common.NCLocator;
import nc.bs.gl.reconcilecenter.ReconcileCheckBO;
import nc.itf.fi.pub.Accsubj;
import nc.itf.gl.pubreconcile.IMatchSubj;
import nc.itf.gl.pubreconcile.IReconcileSubj;
import nc.itf.gl.pubreconcile.IReconcileUnit;
import nc.itf.uap.bd.accsubj.IAccsubjDataQuery;
import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.pubreconcile.PubReconArithVO;
import nc.vo.gl.pubreconcile.ReconcilesubjVO;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.pub.BusinessException;

public class ImpMatchSubj implements IMatchSubj {

	/*
	 * 功能描述：用本方凭证的分录匹配多对多科目设置 参数：PubReconArithVO:一笔业务的vo，包括了本方凭证以及科目设置信息
	 * 返回：PubReconArithVO:返回以它为参数传入的vo参数，可能其中的一些字段信息被修改过
	 */
	@Override
	@SuppressWarnings("unchecked")
	public PubReconArithVO isMatchSubj(PubReconArithVO vo) throws BusinessException 
	{

		String voucherPk = vo.getSelfVoucher().getPk_voucher();

		ReconcileCheckBO checkbo = new ReconcileCheckBO();
		String detailpk[] = null;

		Vector<DetailVO> detail = vo.getSelfVoucher().getDetail();

		try {

			// An exception here is rethrown, so reconciled details are never matched again.
			detailpk = checkbo
					.getRecDetailPKsByVoucher(new String[] { voucherPk });

		} catch (Exception e) {

			e.printStackTrace();
			throw new BusinessException(e.getMessage());
		}

		// Lines with a non-blank business reconcile number are also dropped. This only happens
		// when the voucher has at least one reconciled detail PK.
		if (detailpk != null && detailpk.length > 0) {

			for (int i = 0; i < detailpk.length; i++) {

				int detailcount = detail.size();
				// Iterating from the end keeps remove(j) from shifting lines that have not been
				// visited yet.
				for (int j = detailcount - 1; j >= 0; j--) {

					DetailVO element = (DetailVO) detail.get(j);
					if (element.getPk_detail().equals(detailpk[i])) {

						detail.remove(j);
					}

					else if (element.getBusireconno() != null
							&& element.getBusireconno().trim().length() > 0) {

						detail.remove(j);
					}

				}
			}

		}

		/*
		 * 未传入多对多科目设置时，查询全部科目设置和可用的核算单元
		 */
		if (vo.getReconcilesubjvos() == null
				|| vo.getReconcilesubjvos().length == 0) {

			// Settings and units are both fetched through NCLocator service lookups.
			IReconcileSubj reconcilesubj = (IReconcileSubj) NCLocator
					.getInstance().lookup(IReconcileSubj.class.getName());
			IReconcileUnit reconcileunit = (IReconcileUnit) NCLocator
					.getInstance().lookup(IReconcileUnit.class.getName());

			vo.setReconcilesubjvos(reconcilesubj.queryAllReconcileSubj());
			vo.setReconcileunitvos(reconcileunit.queryUsableAll());

		}

		// Clearing first means matches from an earlier call cannot block lines in this run.
		vo.getMatcheddetailhm().clear();
		matchAccsubj(vo);

		return vo;
	}

	/*
	 * 按多对多科目设置的两个方向分别匹配本方分录
	 */
	@SuppressWarnings("unchecked")
	private void matchAccsubj(PubReconArithVO vo) throws BusinessException {
		ReconcilesubjVO[] subjvos = vo.getReconcilesubjvos();
		
		// 处理单边科目
		for (int i = 0; i < subjvos.length; i++) {
			boolean ismatched = false;
			ReconcilesubjVO reconcilesubjVO = subjvos[i];
			String onesubjcode = reconcilesubjVO.getOnesubjcode();
			
			matchOneDirection(vo, subjvos, i, ismatched, onesubjcode);
			
			// 反过来单边科目再匹配一次
			String onecode = reconcilesubjVO.getAnothersubjcode();
			// The swap changes the setting stored in vo, so after this method each setting's two
			// codes are left reversed. In the second pass, stubs get the original one-side code as
			// their counterpart subject.
			reconcilesubjVO.setAnothersubjcode(reconcilesubjVO
					.getOnesubjcode());
			reconcilesubjVO.setOnesubjcode(onecode);

			matchOneDirection(vo, subjvos, i, ismatched, onecode);

		}

	}

	private boolean matchOneDirection(PubReconArithVO vo,
			ReconcilesubjVO[] subjvos, int i, boolean ismatched, String onesubjcode)
			throws BusinessException {

		// Holds the segments of the code split on '*'. A code without '*' is a single segment.
		ArrayList<String> containsubjcode = new ArrayList<String>();
		getPrefixSubjCode(onesubjcode, containsubjcode);
		DetailVO[] details = vo.getSelfVoucher().getDetails();

		for (int j = 0; j < details.length; j++) {
			DetailVO detailVO = details[j];

			// Lines without a subject code get it looked up by pk_accsubj so the prefix test can
			// run.
			if (detailVO.getAccsubjcode() == null) {
				IAccsubjDataQuery ia = (IAccsubjDataQuery) NCLocator
						.getInstance()
						.lookup(IAccsubjDataQuery.class.getName());
				
				AccsubjVO accsubj = (AccsubjVO)ia.findAccsubjVOByPrimaryKey(detailVO.getPk_accsubj());
				detailVO.setAccsubjcode(accsubj.getSubjcode());
			}
			
			// Lines already matched by an earlier setting or direction are skipped.
			if (vo.getMatcheddetailhm().get(detailVO.getPk_detail()) == null) {
				ismatched = getMatchedDetail(vo, subjvos, i, containsubjcode,
						detailVO);
			}
		}
		return ismatched;
	}

	@SuppressWarnings("unchecked")
	public Boolean getMatchedDetail(PubReconArithVO vo,
			ReconcilesubjVO[] subjvos, int i,
			ArrayList<String> containsubjcode, DetailVO detailVO) {

		Boolean subjmatched = new Boolean(false);
		// An empty segment list, as produced by a code of only '*', matches nothing.
		if (containsubjcode.size() > 0) {
			int from = 0;
			for (int k = 0; k < containsubjcode.size(); k++) {

				// 分录科目不以设置的前缀开头则不匹配
				
				if (detailVO.getAccsubjcode() == null)
					try {
						detailVO.setAccsubjcode(Accsubj.findByPrimaryKey(
								detailVO.getPk_accsubj()).getSubjcode());						
					} catch (BusinessException e) {
						e.printStackTrace();
					}				
				
				// The first segment must start the code and each later one must follow the one
				// before it. For "10*" the list is ["10"], so "1002" matches; "10*01" matches "100201".
				int at = detailVO.getAccsubjcode().indexOf(containsubjcode.get(k), from);
				if (at < 0 || (k == 0 && at != 0)) {
					
					return subjmatched;
				}
				// Advancing from past the matched segment stops segments from overlapping. For
				// "10*01" against "1001", "10" is found at 0, so from becomes 2, and "01" is then
				// found at 2.
				from = at + containsubjcode.get(k).length();

				// 当每个和范围符匹配的子串都匹配且没有被关联，则形成关联公式
				if (k == containsubjcode.size() - 1
						&& vo.getMatcheddetailhm().get(
								detailVO.getPk_detail()) == null) {

					// The stub only carries the counterpart subject code and the link to the
					// own-side line. ImpGenOtherVoucher later fills in its amounts.
					DetailVO detail = new DetailVO();
					detail.setAccsubjcode(subjvos[i].getAnothersubjcode());
					detail.setUserData(detailVO);

					if (vo.getOtherDetails() == null)
						vo.setOtherDetails(new Vector<DetailVO>());
					vo.getOtherDetails().add(detail);

					if (!subjmatched)
						subjmatched = new Boolean(true);

					// Set on the vo as a whole once any line matches any setting.
					vo.setIsSubjMatched(new Boolean(true));

					vo.getMatcheddetailhm().put(detailVO.getPk_detail(),
							detailVO.getPk_detail());
				}
			}
		}
		return subjmatched;
	}

	/*
	 * containsubjcode放入以星为通配符的科目的前缀
	 */
	private void getPrefixSubjCode(String onesubjcode,
			ArrayList<String> containsubjcode)

	{

		if (onesubjcode.indexOf("*") >= 0) {

			// 以通配符*分割出的各段放入列表
			if (onesubjcode.indexOf("*") >= 0) {
				// StringTokenizer drops empty tokens, so "*01" yields ["01"]. That segment must
				// then start the code because of the first-segment rule.
				StringTokenizer st = (new StringTokenizer(onesubjcode, "*"));
				while (st.hasMoreTokens()) {

					containsubjcode.add(st.nextToken());
				}

			}

		}
		// 保留不含通配符的科目
		else {
			containsubjcode.add(onesubjcode);
		}

	}
}
