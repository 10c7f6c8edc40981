// Stand-in for the platform class nc.vo.bd.access.IBDAccessor (outside this module).
package nc.vo.bd.access;

public interface IBDAccessor {
}
