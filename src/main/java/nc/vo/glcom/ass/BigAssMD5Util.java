/*
 * Turns a set of auxiliary items into one digest string, so the same type and value pairs give the
 * same key in any order.
 */
package nc.vo.glcom.ass;

import java.util.ArrayList;
import java.util.Arrays;

import nc.vo.glcom.tools.MD5;

/**
 * 一组核算维的摘要键（gl_bigfreevalue.pk_checktypevalue）：各维“类型+值”排序后连接再取 MD5
 */
public class BigAssMD5Util {

	public String getMD5ByAssvos(AssVO[] assvos) {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; assvos != null && i < assvos.length; i++) {
			// Null items and items with a blank type pk are dropped. A null value pk counts as
			// empty, so type "T" with no value contributes just "T".
			if (assvos[i] == null || assvos[i].getPk_Checktype() == null || assvos[i].getPk_Checktype().trim().length() == 0)
				continue;
			list.add(assvos[i].getPk_Checktype().trim() + (assvos[i].getPk_Checkvalue() == null ? "" : assvos[i].getPk_Checkvalue().trim()));
		}
		// When no item is usable, the result is an empty string, not a digest.
		if (list.size() == 0)
			return "";
		String[] values = list.toArray(new String[list.size()]);
		// Sorting removes the effect of input order. Items giving "B1" and "A2" are joined as
		// "A2B1" whichever comes first.
		Arrays.sort(values);
		StringBuffer paramValue = new StringBuffer();
		for (int i = 0; i < values.length; i++)
			paramValue.append(values[i]);
		return new MD5().getMD5ofStr(paramValue.toString());
	}
}
