// Stand-in for the platform class nc.bd.accperiod.InvalidAccperiodExcetion (outside this module).
package nc.bd.accperiod;

public class InvalidAccperiodExcetion extends nc.vo.pub.BusinessException {
}
