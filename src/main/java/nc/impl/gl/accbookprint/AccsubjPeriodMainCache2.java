/*
 * An LRU cache of per-period account data. The constructor accepts index maps but does not keep
 * them, so eviction runs only the base no-op hook.
 */
package nc.impl.gl.accbookprint;

import java.util.Map;

import nc.vo.gl.datacache.AccsubjDataCacheVO;

/**
 * 按核算账簿、年度、期间缓存科目数据（科目版本）；按期间的主键、编码索引由调用方维护
 */
public class AccsubjPeriodMainCache2 extends LRUCache2<String, AccsubjDataCacheVO> {

	private static final long serialVersionUID = 1L;

	public AccsubjPeriodMainCache2(int capacity, Map pkKeys, Map codeKeys) {
		super(capacity);
	}
}
