// Stand-in for the platform class nc.itf.uap.bd.accsubj.IAccsubjDataQuery (outside this module).
package nc.itf.uap.bd.accsubj;

public interface IAccsubjDataQuery {
}
