/*
 * Reports the outcome of one voucher operation through public fields, and appendResultVO joins two
 * result arrays in order.
 */
package nc.vo.gl.pubvoucher;

/**
 * 凭证操作（保存、签字、审核、记账……）对一张凭证的结果：0 成功，其他为失败或提示。
 */
public class OperationResultVO implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A newly built result counts as success until a caller sets another code.
	 */
	public int m_intSuccess = 0;

	public String m_strPK;

	public String m_strDescription;

	public Object m_userIdentical;

	public OperationResultVO() {
		super();
	}

	/** 把两组结果接在一起；一组为空时返回另一组 */
	public static OperationResultVO[] appendResultVO(OperationResultVO[] result1, OperationResultVO[] result2) {
		if (result1 == null || result1.length == 0)
			return result2;
		if (result2 == null || result2.length == 0)
			return result1;
		// Arrays of 2 and 3 give a new array of 5, with result1 at 0–1 and result2 at 2–4. If one
		// side is null or empty, the other array itself is returned, not a copy; two nulls give
		// null.
		OperationResultVO[] result = new OperationResultVO[result1.length + result2.length];
		System.arraycopy(result1, 0, result, 0, result1.length);
		System.arraycopy(result2, 0, result, result1.length, result2.length);
		return result;
	}
}
