// Stand-in for the platform class nc.bd.accperiod.InvalidAccperiodExcetion (outside this module).
package nc.bd.accperiod;

/** No period of the scheme matches the year, month or date asked for. */
public class InvalidAccperiodExcetion extends nc.vo.pub.BusinessException {
}
