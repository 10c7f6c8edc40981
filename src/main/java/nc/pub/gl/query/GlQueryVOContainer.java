/*
 * Holds pages under String keys in three structures: vKeys keeps the order of addElement calls,
 * and two Hashtables map each key to its GlQueryVO and to its row array. vos holds an unpaged row
 * array that is set on its own.
 */
package nc.pub.gl.query;

import java.util.Hashtable;
import java.util.Vector;

import nc.vo.gl.balancesubjass.BalanceSubjAssBSVO;
import nc.vo.glcom.balance.GlQueryVO;

/**
 * 辅助余额表分页结果：页键（首项辅助核算的编码）依次排列，各页有自己的查询条件和余额行；不分页时只有页键和全部余额行
 */
public class GlQueryVOContainer implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Vector vKeys = new Vector();

	private BalanceSubjAssBSVO[] vos;

	private Hashtable qryVOs = new Hashtable();

	private Hashtable pageVOs = new Hashtable();

	/**
	 * key, qryVO and bvos must all be non-null, since Hashtable rejects null keys and values.
	 * Adding an existing key again lists it twice in vKeys, while the maps keep only the newest
	 * pair.
	 */
	public void addElement(String key, GlQueryVO qryVO, BalanceSubjAssBSVO[] bvos) {
		vKeys.addElement(key);
		qryVOs.put(key, qryVO);
		pageVOs.put(key, bvos);
	}

	public Vector getVKeys() {
		return vKeys;
	}

	/**
	 * Replaces only the key list; keys given here without added pages make getQryVO and getVos
	 * return null.
	 */
	public void setVKeys(Vector keys) {
		vKeys = keys;
	}

	public BalanceSubjAssBSVO[] getVos() {
		return vos;
	}

	public void setVos(BalanceSubjAssBSVO[] vos) {
		this.vos = vos;
	}

	public GlQueryVO getQryVO(String key) {
		return (GlQueryVO) qryVOs.get(key);
	}

	public BalanceSubjAssBSVO[] getVos(String key) {
		return (BalanceSubjAssBSVO[]) pageVOs.get(key);
	}
}
