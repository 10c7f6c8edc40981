package nc.vo.glcom.sorttool;

/**
 * Compares two objects for the sort and grouping tools: negative, zero or positive.
 */
public interface ISortTool {

	int compare(Object obj1, Object obj2);
}
