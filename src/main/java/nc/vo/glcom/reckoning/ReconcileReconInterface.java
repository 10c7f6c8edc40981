/*
 * Reports whether an unconfirmed reconciliation item checked at settle time is a public one.
 */
package nc.vo.glcom.reckoning;

import nc.vo.pub.lang.UFBoolean;

/**
 * 结账时检查的未确认对账项：是否为公有协同。
 */
public interface ReconcileReconInterface {

	UFBoolean getIsPub();
}
