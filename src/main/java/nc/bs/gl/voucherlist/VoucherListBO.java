/*
 * Serves voucher list operations: it voids vouchers after filtering them by the operator's
 * permissions, exports vouchers as one XML document to a file, and reads entry details for a set
 * of vouchers. Each call builds its own VoucherBO or DMO objects, so the class keeps no state
 * besides its logger. The void path turns the partial result from VoucherBO into one result per
 * permitted key.
 */
package nc.bs.gl.voucherlist;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nc.bs.gl.voucher.DetailExtendDMO;
import nc.bs.gl.voucher.PowerFilterBO;
import nc.bs.gl.voucher.VoucherBO;
import nc.bs.gl.voucher.VoucherExtendDMO;
import nc.bs.logging.Log;
import nc.vo.gl.pubvoucher.DetailVO;
import nc.vo.gl.pubvoucher.OperationResultVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.gl.vouchertools.XML_VoucherTranslator;
import nc.vo.pub.BusinessException;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class VoucherListBO {
	private static final Log log = Log.getInstance(VoucherListBO.class);

	/**
	 * 作废凭证
	 * 
	 * @param strVoucherPK凭证主键
	 * @param strOperator操作人主键
	 * @param op 操作方向
	 * @return OperationResultVO[]
	 * @throws BusinessException
	 */

	public OperationResultVO[] abandonVoucherByPk(String strVoucherPK,
			String strOperator, Boolean op) throws BusinessException {
		// Wraps the single key in a one-element array, so single and batch voiding share one path,
		// including the permission filter.
		return abandonVoucherByPks(new String[] { strVoucherPK }, strOperator,
				op);
	}

	/**
	 * 作废凭证
	 * 
	 * @param strVoucherPK凭证主键
	 * @param strOperator操作人主键
	 * @param op 操作方向
	 * @return OperationResultVO[]
	 * @throws BusinessException
	 */

	public OperationResultVO[] abandonVoucherByPks(String[] strVoucherPK,
			String strOperator, Boolean op) throws BusinessException {
		try {
			VoucherBO bo = new VoucherBO();
			// Only the first row of the filtered result, the keys the operator may act on, is
			// passed on; keys left out of it get no result entry at all.
			String[][] pks = new PowerFilterBO().filterAccsubjByPower(
					strVoucherPK, strOperator, bo);
			OperationResultVO[] rslt = bo.abandonByPks(pks[0], strOperator, op);
			// When filtering leaves no key, null is returned, although abandonByPks above has
			// already been called with the empty array.
			if (pks[0].length <= 0)
				return null;
			// A null result from abandonByPks is read as every permitted key succeeding, so each
			// one gets a result with m_intSuccess 0.
			if (rslt == null) {
				OperationResultVO[] v = new OperationResultVO[pks[0].length];
				for (int i = 0; i < v.length; i++) {
					v[i] = new OperationResultVO();
					v[i].m_intSuccess = 0;
					v[i].m_strPK = pks[0][i];
				}
				return v;
			} else {
				List<OperationResultVO> rl = new ArrayList<OperationResultVO>();
				List<String> falselist = new ArrayList<String>();
				for (OperationResultVO v : rslt) {
					if (v != null && v.m_strPK != null) {
						falselist.add(v.m_strPK);
					}
				}
				// 未出现在返回结果中的主键按成功处理
				for (String str : pks[0]) {
					// For example, with permitted keys A, B, C and a result reporting only B, the
					// output holds new success entries for A and C followed by B's entry exactly
					// as returned.
					if (!falselist.contains(str)) {
						OperationResultVO v = new OperationResultVO();
						v.m_intSuccess = 0;
						v.m_strPK = str;
						rl.add(v);
					}
				}
				rl.addAll(Arrays.asList(rslt));
				return rl.toArray(new OperationResultVO[0]);
			}
		} catch (Exception e) {
			log.error(e.getMessage());
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * 将给定凭证导出为XML文件
	 * 
	 * @param pk_vouchers 凭证PK
	 * @throws BusinessException
	 */
	public void outputVoucherByPKs(String[] pk_vouchers)
			throws BusinessException {
		try {
			VoucherVO[] vouchers = (new VoucherBO()).queryByPks(pk_vouchers);

			StringBuffer fileBuffer = new StringBuffer();

			// With no vouchers found the buffer stays empty, and that empty content is still saved
			// to the file below.
			if ((vouchers == null) || (vouchers.length == 0)) {
			} else {
				Document document = new DocumentImpl();
				Element root = document.createElement("ufinterface");
				root.setAttribute("roottag", "voucher");
				root.setAttribute("billtype", "gl");
				root.setAttribute("docid", "989898989898");
				root.setAttribute("receiver", "2000");
				/*
				 * 获取公司PK
				 */
				root.setAttribute("sender", vouchers[0].getPk_corp());
				root.setAttribute("proc", "add");
				root.setAttribute("codeexchanged", "y");
				for (int i = 0; i < vouchers.length; i++) {
					Node voucherNode = XML_VoucherTranslator.getVoucherNode(
							document, vouchers[i]);
					root.appendChild(voucherNode);
				}

				document.appendChild(root);
				XML_VoucherTranslator.writeXMLFormatString(fileBuffer,
						document, -2);
			}

			// The same fixed relative path is used for every call, whatever vouchers were
			// requested.
			XML_VoucherTranslator.saveToFile(".\\voucher\\voucher.xml",
					fileBuffer);
		} catch (Exception e) {
			log.error(e);
			throw new BusinessException(
					"VoucherListBO::outputVoucher(VoucherPKs) Exception!", e);
		}
	}

	/**
	 * 更新凭证作废标记
	 */
	private int setVoucherAbandoned(String[] strPks, String strOperator,
			Boolean op) throws Exception {
		VoucherExtendDMO voucherdmo = new VoucherExtendDMO();
		return voucherdmo.updateAbandon(strPks, strOperator, op);
	}

	/**
	 * 凭证分录查询
	 * 
	 * @param pk_vouchers
	 *            凭证PK数组
	 * @return 分录 VO 数组
	 * @throws Exception
	 */
	public DetailVO[] queryByVoucherPk(String[] pk_vouchers) throws Exception {
		// 凭证分录
		DetailExtendDMO dmo = new DetailExtendDMO();
		DetailVO[] detailVOs = dmo.queryByVoucherPks(pk_vouchers);
		return detailVOs;
	}

}
