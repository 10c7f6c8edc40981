/*
 * Declares the contract for DiffAnalyzeVO records: an array insert that returns a String array, an
 * array update, and queries by DiffQueryVO or by voucher keys. It also declares deletes by key
 * list or by voucher, and helpers for merge schemes, subjects and main item codes.
 */
package nc.itf.gl.voucher.diffanaly;

import java.util.Hashtable;
import java.util.List;

import nc.vo.dap.inteface.DetailVO;
import nc.vo.dap.voucher.MergeschemeVO;
import nc.vo.gl.diffanaly.DiffAnalyzeVO;
import nc.vo.gl.diffanaly.DiffQueryVO;
import nc.vo.gl.pubvoucher.VoucherVO;
import nc.vo.pub.BusinessException;

/**
 * 预算结余与财务盈余的差异分析：分录差异的增删改查、差异汇总与差异凭证检查
 */
public interface IDiffAnaly {

	public String[] insert(DiffAnalyzeVO[] vos) throws BusinessException;

	public void update(DiffAnalyzeVO[] vos) throws BusinessException;

	public DiffAnalyzeVO[] queryDiff(DiffQueryVO vo) throws BusinessException;

	public DiffAnalyzeVO[] queryDiffByVouchers(String[] pk_vouchers) throws BusinessException;

	public DiffAnalyzeVO[] queryDiffByVoucher(String pk_voucher) throws BusinessException;

	public void del(List<String> pks) throws BusinessException;

	public void delByVoucher(String pk_voucher) throws BusinessException;

	public String hasDiffvoucherMsg(String year, String month, String pk_glorgbook, boolean account) throws BusinessException;

	public MergeschemeVO queryMergeScheme(String pk_mergeScheme) throws BusinessException;

	/**
	 * Returns a raw Hashtable, so callers cast keys and values. DetailVO here is
	 * nc.vo.dap.inteface.DetailVO, not the voucher entry type.
	 */
	public Hashtable getSubjectIsQuantity(DetailVO[] vos) throws BusinessException;

	public DiffAnalyzeVO[] fillMainitemCode(DiffAnalyzeVO[] vos) throws BusinessException;

	/**
	 * Takes the same four arguments as hasDiffvoucherMsg but returns a List of VoucherVO instead
	 * of a String.
	 */
	public List<VoucherVO> hasDiffvouchers(String year, String month, String pk_glorgbook, boolean account) throws BusinessException;
}
