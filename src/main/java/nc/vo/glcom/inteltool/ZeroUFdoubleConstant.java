package nc.vo.glcom.inteltool;

import nc.vo.pub.lang.UFDouble;

/**
 * The zero amount that the summing tools and their callers use for a missing amount.
 */
public class ZeroUFdoubleConstant implements java.io.Serializable {

	public static final UFDouble DFDB_ZERO = new UFDouble(0);
}
