/*
 * Returns pk_glorgbook when the list is null or empty. For example, ["A","B"] with "C" gives "A".
 * A null entry in the list throws NullPointerException.
 */
package nc.vo.glcom.tools;

/**
 * 多账簿查询的基准账簿：当前账簿在所选账簿中时取当前账簿，否则取所选的第一个
 */
public class BaseCorpChooser {

	public static String getPk_BasCorp(String[] pk_glorgbooks, String pk_glorgbook) {
		if (pk_glorgbooks == null || pk_glorgbooks.length == 0)
			return pk_glorgbook;
		for (int i = 0; i < pk_glorgbooks.length; i++) {
			if (pk_glorgbooks[i].equals(pk_glorgbook))
				return pk_glorgbook;
		}
		return pk_glorgbooks[0];
	}
}
