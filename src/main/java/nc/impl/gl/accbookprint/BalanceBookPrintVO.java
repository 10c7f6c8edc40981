/*
 * Adapts balance-sheet rows to the print data source. The constructor runs the query once through
 * BalancebooksModel2 and keeps the rows, and the print template then asks for item keys and each
 * key's per-row values.
 */
package nc.impl.gl.accbookprint;

import java.util.ArrayList;
import java.util.List;

import nc.ui.pub.print.IDataSource;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.gl.balancebooks.BalanceBSVO;

/**
 * 余额表的打印数据：按查询条件由余额表模型取出各行；模板项的表达式是行的键（如 "38"），取该键各行的值
 */
public class BalanceBookPrintVO implements IDataSource {

	private static final long serialVersionUID = 1L;

	private final GlQueryVO qryVO;

	private final BalanceBSVO[] data;

	public BalanceBookPrintVO(GlQueryVO qryVO) throws Exception {
		this.qryVO = qryVO;
		BalanceBSVO[] rows = (BalanceBSVO[]) new BalancebooksModel2().dealQuery(qryVO);
		// A null result becomes an empty array, so the loops below never need a null check.
		this.data = rows == null ? new BalanceBSVO[0] : rows;
	}

	public BalanceBSVO[] getData() {
		return data;
	}

	public GlQueryVO getQryVO() {
		return qryVO;
	}

	/** 行中有值的键 */
	public String[] getAllDataItemExpress() {
		List<String> keys = new ArrayList<String>();
		// Scans keys 0 to 99 and lists a key once, as soon as any row has a non-null value under
		// it. Keys of 100 and above are never listed.
		for (int key = 0; key < 100; key++) {
			for (int i = 0; i < data.length; i++) {
				if (data[i].getValue(key) != null) {
					keys.add(String.valueOf(key));
					break;
				}
			}
		}
		return keys.toArray(new String[keys.size()]);
	}

	public String[] getAllDataItemNames() {
		return getAllDataItemExpress();
	}

	public String[] getDependentItemExpressByExpress(String itemExpress) {
		return null;
	}

	/** 各行在该键下的值的文本；表达式不是键时为 null */
	public String[] getItemValuesByExpress(String itemExpress) {
		int key;
		try {
			// Only integer expressions are keys: " 38 " trims to key 38, while "abc" makes the
			// method return null.
			key = Integer.parseInt(itemExpress.trim());
		} catch (NumberFormatException e) {
			return null;
		}
		String[] values = new String[data.length];
		for (int i = 0; i < data.length; i++) {
			Object value = data[i].getValue(key);
			// A null value prints as empty text, so the result always has one entry per row.
			values[i] = value == null ? "" : value.toString();
		}
		return values;
	}

	public String getModuleName() {
		return "2002";
	}

	public boolean isNumber(String itemExpress) {
		return false;
	}
}
