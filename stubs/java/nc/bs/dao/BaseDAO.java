// Stand-in for the platform class nc.bs.dao.BaseDAO (outside this module).
package nc.bs.dao;

public class BaseDAO implements java.io.Serializable {
}
