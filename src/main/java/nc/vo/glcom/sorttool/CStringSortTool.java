package nc.vo.glcom.sorttool;

/**
 * Compares two strings in their natural order, so a code sorts before the codes that extend it;
 * null comes first.
 */
public class CStringSortTool implements ISortTool, java.io.Serializable {

	public int compare(Object obj1, Object obj2) {
		return CVoSortTool.compareValue(obj1, obj2, null);
	}
}
