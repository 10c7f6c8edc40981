package nc.vo.glcom.sorttool;

/**
 * Hands out the tool that compares values of a kind the generic comparison cannot order, such
 * as AssVO arrays; null leaves the generic comparison in force.
 */
public interface ISortToolProvider {

	ISortTool getSortTool(Object objCompared);
}
