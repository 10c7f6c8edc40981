// Stand-in for the platform class nc.vo.bd.service.IBDOperate (outside this module).
package nc.vo.bd.service;

public interface IBDOperate {
}
