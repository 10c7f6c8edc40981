/*
 * An LRU cache of account data per book that, when a book is evicted, removes that book's accounts
 * from the two index maps given to the constructor, so those indexes stay in step with the cache.
 */
package nc.impl.gl.accbookprint;

import java.util.Map;

import nc.vo.bd.b02.AccsubjVO;
import nc.vo.gl.datacache.AccsubjDataCacheVO;

/**
 * 按核算账簿缓存科目数据；一个账簿被挤出时，其科目也从按主键、按编码的索引中去掉
 */
public class AccsubjMainCache2 extends LRUCache2<String, AccsubjDataCacheVO> {

	private static final long serialVersionUID = 1L;

	private final Map pkKeys;

	/**
	 * Keyed by book key followed directly by account code; for example, book "B1" and code "1001"
	 * give "B11001", the same string evicted() builds to remove the entry.
	 */
	private final Map codeKeys;

	public AccsubjMainCache2(int capacity, Map pkKeys, Map codeKeys) {
		super(capacity);
		this.pkKeys = pkKeys;
		this.codeKeys = codeKeys;
	}

	protected void evicted(String pk_orgbook, AccsubjDataCacheVO datavo) {
		// A null cache value or a null account array leaves both indexes untouched.
		AccsubjVO[] vos = datavo == null ? null : datavo.getAccsubjvos();
		for (int i = 0; vos != null && i < vos.length; i++) {
			pkKeys.remove(vos[i].getPk_accsubj());
			codeKeys.remove(pk_orgbook + vos[i].getSubjcode());
		}
	}
}
