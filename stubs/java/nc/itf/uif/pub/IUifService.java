// Stand-in for the platform class nc.itf.uif.pub.IUifService (outside this module).
package nc.itf.uif.pub;

public interface IUifService {
}
