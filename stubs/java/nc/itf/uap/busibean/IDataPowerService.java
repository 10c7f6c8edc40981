// Stand-in for the platform class nc.itf.uap.busibean.IDataPowerService (outside this module).
package nc.itf.uap.busibean;

public interface IDataPowerService {
}
