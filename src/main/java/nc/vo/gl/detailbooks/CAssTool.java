package nc.vo.gl.detailbooks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import nc.bs.logging.Logger;
import nc.vo.bd.access.AccessorManager;
import nc.vo.bd.access.BddataVO;
import nc.vo.glcom.ass.AssVO;
import nc.vo.glcom.balance.GlQueryVO;
import nc.vo.glpub.IVoAccess;
import nc.vo.pub.lang.UFDouble;

/**
 * 辅助核算合计工具: balance rows of one subject and currency whose assist values agree on the
 * query's assist types are one row, their amounts added up.
 */
public class CAssTool {

	/**
	 * Merges the rows (of the named class) that have the same subject, currency and values of the
	 * query's assist types; every amount (UFDouble property) of a merged row is the sum.
	 */
	public IVoAccess[] mergeAss(IVoAccess[] vos, String className, GlQueryVO qvo) {
		if (vos == null)
			return null;
		AssVO[] queryAss = qvo == null ? null : qvo.getAssVos();
		Map<String, IVoAccess> merged = new LinkedHashMap<String, IVoAccess>();
		for (int i = 0; i < vos.length; i++) {
			String key = read(vos[i], "pk_accsubj") + "|" + read(vos[i], "pk_currtype") + "|" + assKey(vos[i], queryAss);
			IVoAccess sum = merged.get(key);
			if (sum == null)
				merged.put(key, (IVoAccess) vos[i].clone());
			else
				add(sum, vos[i]);
		}
		return merged.values().toArray(new IVoAccess[0]);
	}

	/** The row's values of the query's assist types, in the query's order. */
	private String assKey(IVoAccess vo, AssVO[] queryAss) {
		if (queryAss == null || queryAss.length == 0)
			return "";
		Object ass = read(vo, "assVos");
		if (ass == null)
			ass = read(vo, "ass");
		StringBuffer key = new StringBuffer();
		for (int q = 0; q < queryAss.length; q++) {
			String value = null;
			for (int a = 0; ass != null && a < ((AssVO[]) ass).length; a++) {
				AssVO item = ((AssVO[]) ass)[a];
				if (queryAss[q].getPk_Checktype() != null && queryAss[q].getPk_Checktype().equals(item.getPk_Checktype()))
					value = item.getPk_Checkvalue();
			}
			key.append(value).append(',');
		}
		return key.toString();
	}

	private void add(IVoAccess sum, IVoAccess row) {
		for (Method getter : sum.getClass().getMethods()) {
			if (getter.getParameterTypes().length != 0 || getter.getReturnType() != UFDouble.class || !getter.getName().startsWith("get"))
				continue;
			try {
				Method setter = sum.getClass().getMethod("set" + getter.getName().substring(3), UFDouble.class);
				UFDouble a = (UFDouble) getter.invoke(sum);
				UFDouble b = (UFDouble) getter.invoke(row);
				if (b != null)
					setter.invoke(sum, a == null ? b : a.add(b));
			} catch (NoSuchMethodException e) {
				// an amount without a setter is derived: left as it is
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Puts the text in place of a missing value at the given items of each assist value; items by
	 * AssVO's field order: 0 type pk, 1 value pk, 2 type code, 3 type name, 4 value code, 5 value
	 * name, 6 inner code.
	 */
	public static void convertNull(AssVO[] vos, int[] items, String text) {
		for (int i = 0; vos != null && i < vos.length; i++) {
			for (int k = 0; k < items.length; k++) {
				AssVO vo = vos[i];
				switch (items[k]) {
				case 0: if (vo.getPk_Checktype() == null) vo.setPk_Checktype(text); break;
				case 1: if (vo.getPk_Checkvalue() == null) vo.setPk_Checkvalue(text); break;
				case 2: if (vo.getChecktypecode() == null) vo.setChecktypecode(text); break;
				case 3: if (vo.getChecktypename() == null) vo.setChecktypename(text); break;
				case 4: if (vo.getCheckvaluecode() == null) vo.setCheckvaluecode(text); break;
				case 5: if (vo.getCheckvaluename() == null) vo.setCheckvaluename(text); break;
				case 6: if (vo.getInnerCode() == null) vo.setInnerCode(text); break;
				default: throw new IllegalArgumentException("assist item " + items[k]);
				}
			}
		}
	}

	/** The columns that hold the inner code of the first, second, ... assist value of a row. */
	private static final int[] INNER_CODE_COLS = { 80, 81, 82, 83, 100, 101, 102, 103, 104 };

	/**
	 * Gives each assist value (AssVO[] at column assIndex of each row) without an inner code the
	 * code of its document in the corp (the code runs down the document hierarchy), else its value
	 * code, and puts the inner codes into columns 80-83, 100-104 in the order of the values.
	 */
	public static void buildAssInnerCode(IVoAccess[] vos, String pk_corp, int assIndex) {
		for (int i = 0; vos != null && i < vos.length; i++) {
			AssVO[] ass = (AssVO[]) vos[i].getValue(assIndex);
			for (int j = 0; ass != null && j < ass.length; j++) {
				if (ass[j] == null)
					continue;
				if (ass[j].getInnerCode() == null && ass[j].getPk_Checktype() != null && ass[j].getPk_Checkvalue() != null) {
					BddataVO doc = null;
					try {
						doc = AccessorManager.getAccessor(ass[j].getPk_Checktype(), pk_corp).getDocByPk(ass[j].getPk_Checkvalue());
					} catch (RuntimeException e) {
						Logger.error(e.getMessage(), e);
					}
					ass[j].setInnerCode(doc != null ? doc.getCode() : ass[j].getCheckvaluecode());
				}
				if (j < INNER_CODE_COLS.length)
					vos[i].setValue(INNER_CODE_COLS[j], ass[j].getInnerCode());
			}
		}
	}

	/** A property by its getter (any case), else its field. */
	private static Object read(Object vo, String name) {
		try {
			for (Method m : vo.getClass().getMethods()) {
				if (m.getParameterTypes().length == 0 && m.getName().equalsIgnoreCase("get" + name))
					return m.invoke(vo);
			}
			for (Class<?> c = vo.getClass(); c != null; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getName().equalsIgnoreCase(name)) {
						f.setAccessible(true);
						return f.get(vo);
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return null;
	}
}
